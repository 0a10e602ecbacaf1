/*
 * Maps the profile reply that SplashActivity parses. It checks code against 200 before storing the
 * object. data holds the account, and userstudent holds the student record with its duty and grade
 * objects.
 */
package com.tech.bean;

public class UserInfo {

    /**
     * 200 is the only value that SplashActivity accepts as success.
     */
    public int code;
    public String message;
    public DataInfo data;


    public static class DataInfo {
        public String created_at;
        public int id;
        public String openid;
        /**
         * The account record includes a password field next to username, openid and role.
         */
        public String password;
        public int role;
        public String updated_at;
        public String username;
        public UserstudentInfo userstudent;

        public static class UserstudentInfo {
            public String created_at;
            public int grade_id;
            public String icon;
            public int id;
            public String name;
            /**
             * parent_name is Object, so it can hold any JSON value, while parent_num is a String.
             */
            public Object parent_name;
            public String parent_num;
            public int school_id;
            public int sex;
            public String updated_at;
            public int user_id;
            /**
             * duty_id and grade_id are ints that match the ids of the nested duty and grade
             * objects.
             */
            public int duty_id;
            public DutyInfo duty;
            public GradeInfo grade;

            public static class DutyInfo {

                public String created_at;
                public int grade_id;
                public int id;
                public int master_id;
                public String name;
                public int school_id;
                public String updated_at;
            }

            public static class GradeInfo {

                public String created_at;
                public int id;
                public String name;
                public int schoolParagraph_id;
                /**
                 * school_id is a String here but an int on the student and duty records.
                 */
                public String school_id;
                public String updated_at;
            }
        }
    }
}
