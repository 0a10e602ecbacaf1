package com.tech.bean;

import java.util.List;

/**
 * One page of news. next_page_url is null on the last page.
 */
public class NewsPageInfo {
    public String last_page_url;
    public String next_page_url;
    public List<NewDataInfo> data;
}
