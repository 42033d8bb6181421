/*
 * A page of goods search results holding only the goods ids, with the paging numbers.
 */
package com.brivivan.tr.bean.common;

import java.util.ArrayList;
import java.util.List;

public class ListGoodsKey {
    private List<Item> list = new ArrayList<>();
    public int pageNumber;
    public int totalPage;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
