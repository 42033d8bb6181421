/*
 * One ad position of a page with its items.
 */
package com.brivivan.tr.bean.common;

import java.util.ArrayList;
import java.util.List;

public class HomeUnit {
    private List<HomeItem> items = new ArrayList<>();

    public List<HomeItem> getItems() {
        return items;
    }
}
