package com.tech.bean;

import java.util.List;

/**
 * One page of news. next_page_url is null on the last page.
 */
public class NewsPageInfo {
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
    public String prev_page_url;
    public List<NewDataInfo> data;
}
