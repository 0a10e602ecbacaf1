/*
 * Describes a room by id, name and picture, with its subjects and grades. The nested types are
 * Serializable too, so the whole object graph can be serialized.
 */
package com.tech.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable {

    public int roomId;
    public String roomName;
    public String roomPic;
    public List<SubjectsInfo> subjects;
    public List<GradeInfo> grade;
    public static class SubjectsInfo implements Serializable{
        public int subjectId;
        public String subjectName;
    }

    public static class GradeInfo implements Serializable{
        public int gradeId;
        public String gradeName;
    }

}
