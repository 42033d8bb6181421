/*
 * Rows of an extra home tab's goods list (XMoreListView): the common goods row, whose regm_lyout
 * and regm_add children raise child clicks.
 */
package com.brivivan.tr.main.page_home.home.more;

import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.adapter.GoodsListAdapter;

import java.util.List;

public class MoreListAdapter extends GoodsListAdapter {
    public MoreListAdapter(List<Goods> data) {
        super(data);
    }
}
