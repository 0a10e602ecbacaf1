/*
 * Maps a paged list of learning videos under code, message and data. data holds paging numbers,
 * namely current_page, last_page, per_page, the from/to range of the shown page and total, plus
 * page URLs and the list of items.
 */
package com.tech.bean;

import java.util.List;

public class LearnVideoInfo {
    public int code;
    public String message;
    public DataInfoX data;

    public static class DataInfoX {

        public int current_page;
        public int from;
        public int last_page;
        public int per_page;
        public int to;
        public int total;
        public String first_page_url;
        public String last_page_url;
        public String next_page_url;
        public String path;
        /**
         * This is Object rather than String, so it can hold any JSON value, including null on the
         * first page.
         */
        public Object prev_page_url;
        public List<DataInfo> data;

        /**
         * Each item keeps most values as strings, including counts, price and rating. Only
         * grade_id, id and subject_id are ints, so numeric use of the rest needs parsing.
         */
        public static class DataInfo {

            public String AppraisalResult;
            public String CourseId;
            public String CourseName;
            public String CreateDate;
            public String Description;
            public String DurationTime;
            public String HeadTitle;
            public String InFolder;
            public String IsAudit;
            public String IsPurchase;
            public String KeyWord;
            public String MediaFile;
            /**
             * Alongside MediaFile there are two more media fields, MediaFile_water and
             * MediaFile_water_Low, plus water_status.
             */
            public String MediaFile_water;
            public String MediaFile_water_Low;
            public String Name;
            public String Price;
            public String QuestionCount;
            public String Rating;
            public String ReCount;
            public String ResourceId;
            public String SchoolParagraphId;
            public String SchoolParagraphName;
            public String TocId;
            public String TocPath;
            public String TocTitle;
            public String UserId;
            public String VisitCount;
            public String created_at;
            public int grade_id;
            public int id;
            public int subject_id;
            public String updated_at;
            public String water_status;
        }
    }
}
