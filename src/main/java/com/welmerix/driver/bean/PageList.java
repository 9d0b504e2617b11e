/*
 * Generic page: a list of T plus the page count; list is null and pages is 0 until set.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 分页数据 {"list":[...],"pages":n}
 */
public class PageList<T> {
    private List<T> list;
    private int pages;

    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
}
