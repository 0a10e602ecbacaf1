/*
 * Holds only the code and message pair found in other responses.
 */
package com.tech.bean;

public class BaseInfo {
    public int code;
    public String message;
}
