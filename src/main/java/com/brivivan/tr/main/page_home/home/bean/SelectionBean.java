/*
 * Selection section header with its url, an int targetType and a list of SelectionItem groups.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class SelectionBean {
    public String name;
    public int targetType;
    public String url;
    public List<SelectionItem> data;
}
