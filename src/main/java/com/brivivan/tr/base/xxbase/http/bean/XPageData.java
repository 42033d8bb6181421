/*
 * One page of a paged reply whose rows are under "data": the page number, the last page, the
 * record count, and the banners sent with the first page of the first-purchase zone.
 */
package com.brivivan.tr.base.xxbase.http.bean;

import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class XPageData<T> {
    public List<T> data;
    public int current_page;
    public int last_page;
    public int total;
    public List<HomeBanner> banner_app;
}
