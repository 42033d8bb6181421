/*
 * Binds Goods items into the re_goods_list row layout and delegates all per-row view filling to
 * GoodsItemClass.setGoodsItem, so row display changes belong there.
 */
package com.brivivan.tr.main.page_home.goods_list.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.item.GoodsItemClass;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        GoodsItemClass.setGoodsItem(holder, item);

    }
}
