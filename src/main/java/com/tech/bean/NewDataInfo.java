/*
 * One news item: id, title, brief, content, image, view count and timestamps. It is Serializable.
 */
package com.tech.bean;

import java.io.Serializable;

public class NewDataInfo implements Serializable {

    public int id;
    public String brief;
    public String content;
    public String created_at;
    public String created_at_name;
    public String image;
    public String title;
    public String updated_at;
    public int view_number;
}
