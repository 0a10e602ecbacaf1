/*
 * Maps a login reply whose data carries the token type, lifetime and access token.
 */
package com.tech.bean;

public class LoginInfo {

    public int code;
    public String message;
    public DataInfo data;

    public static class DataInfo {
        public String token_type;
        public int expires_in;
        public String access_token;
    }
}
