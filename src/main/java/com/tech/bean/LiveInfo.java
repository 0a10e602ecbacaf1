/*
 * Maps a response with code, message and a list of live entries. Each entry links a student to a
 * lesson and a lesson list entry by id, and carries an enter_url. It also nests the full lesson,
 * the lesson list entry with its teacher, and a params block of room and user values. Field names
 * match response keys as they stand, so renaming a field breaks the mapping by name.
 */
package com.tech.bean;

import java.util.List;

public class LiveInfo {

    public int code;
    public String message;
    public List<DataInfo> data;

    /**
     * lesson_id and lesson_list_id repeat the ids of the nested lesson and lessonlist objects, so
     * either can be read.
     */
    public static class DataInfo {

        public String created_at;
        public int id;
        public int lesson_id;
        public int lesson_list_id;
        /**
         * status is an int code. LessonInfo keeps a status code and a separate status_name string.
         */
        public int status;
        public String student_code;
        public int student_id;
        public String updated_at;
        public String enter_url;
        public LessonInfo lesson;
        public LessonlistInfo lessonlist;
        public ParamsInfo params;

        public static class LessonInfo {

            public String content;
            public String created_at;
            public String desc;
            public int grade_id;
            public int id;
            public int is_command;
            public String price;
            public int school_id;
            public int status;
            public String status_name;
            public int stock;
            public int subject_id;
            public String title;
            public int type;
            public String type_name;
            public String updated_at;
        }

        /**
         * Holds the scheduled session: start, end and full times as strings, a pre_enter_time int,
         * a playback URL, codes and a token.
         */
        public static class LessonlistInfo {


            public String created_at;
            public String admin_code;
            public String end_time;
            public String full_time;
            public int id;
            public int lesson_id;
            public String playbackurl;
            public int pre_enter_time;
            public String start_time;
            public String teacher_code;
            public int teacher_id;
            public String title;
            public String updated_at;
            public String student_code;
            public String token;
            public String week_info;
            /**
             * room_id is a long here and in ParamsInfo, unlike the int ids elsewhere.
             */
            public long room_id;
            /**
             * The duty ids arrive as a list of strings, not ints.
             */
            public List<String> dutys_id;

            public TeacherInfo teacher;

            /**
             * The teacher nests its own subject and grade objects next to the subject_id and
             * grade_id ints.
             */
            public static class TeacherInfo {

                public String content;
                public String cellphone;
                public String created_at;
                public String icon;
                public int id;
                public String name;
                public int school_id;
                public int subject_id;
                public int grade_id;
                public String updated_at;
                public int user_id;
                public SubjectInfo subject;
                public GradeInfo grade;

                public static class SubjectInfo {

                    public String created_at;
                    public int id;
                    public String name;
                    public String updated_at;
                }

                public static class GradeInfo {

                    public String created_at;
                    public int id;
                    public String name;
                    public int schoolParagraph_id;
                    /**
                     * school_id is a String here but an int on the teacher.
                     */
                    public String school_id;
                    public String updated_at;
                }
            }
        }

        /**
         * Room and user values, namely room id, user number, avatar, name and an int role, grouped
         * apart from the lesson data.
         */
        public static class ParamsInfo {
            public long room_id;
            public int user_number;
            public String user_avatar;
            public String user_name;
            public int user_role;
        }
    }
}
