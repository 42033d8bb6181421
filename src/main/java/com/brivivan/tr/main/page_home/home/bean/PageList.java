/*
 * Paging metadata around a list of T; the list is null until it is assigned.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class PageList<T> {

    public int totalPage;
    public int pageSize;
    public int pageNumber;
    public int totalRecords;
    public List<T> list;

}
