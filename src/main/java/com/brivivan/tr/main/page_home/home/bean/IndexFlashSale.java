/*
 * Flash-sale section made of time fields kept as strings, an int status and the SaleList entries.
 * An absent status reads 0.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class IndexFlashSale {
    public List<SaleList> list;
    public String now;
    public String startTime;
    public String startTimeDisplay;
    public String endTime;
    public String name;
    public int status;//状态。0还没开始，1正是开始,2暂无
}
