/*
 * Rows of the home page's recommended goods feed: the common goods row, whose regm_lyout and
 * regm_add children raise child clicks.
 */
package com.brivivan.tr.main.page_home.home.view.adapter;

import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.adapter.GoodsListAdapter;

import java.util.List;

public class HomeButAdapter extends GoodsListAdapter {
    public HomeButAdapter(List<Goods> data) {
        super(data);
    }
}
