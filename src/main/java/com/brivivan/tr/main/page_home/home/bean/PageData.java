/*
 * Paging metadata (counts, page number and size) around one generic payload of type T.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class PageData<T> {

    public int totalPage;
    public int totalRecords;
    public int pageNumber;
    public int pageSize;

    public T data;
}
