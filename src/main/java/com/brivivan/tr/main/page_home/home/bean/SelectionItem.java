/*
 * Named group of HomeItem entries; isClick is a flag defaulting to false.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.common.HomeItem;

import java.util.List;

public class SelectionItem {
    public String name;
    public boolean isClick;
    public List<HomeItem> list;
}
