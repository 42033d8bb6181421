/*
 * One page of a paged reply whose rows are under "list", with both paging styles the server
 * uses: current_page/last_page and totalPage/totalRecords.
 */
package com.brivivan.tr.base.xxbase.http.bean;

import java.util.List;

public class XPageList<T> {
    public List<T> list;
    public int current_page;
    public int last_page;
    public int totalPage;
    public int totalRecords;
}
