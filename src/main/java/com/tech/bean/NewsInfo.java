/*
 * Wraps code and message around a NewsPageInfo payload in data.
 */
package com.tech.bean;

public class NewsInfo {
    public int code;
    public String message;
    public NewsPageInfo data;
}
