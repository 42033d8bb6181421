/*
 * Binds each Goods of one activity to the re_full_goods_add row layout; all the field binding is
 * done by GoodsItemClass.setGoodsItem.
 */
package com.brivivan.tr.module.full_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.item.GoodsItemClass;

import java.util.List;

public class FullDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullDelAdapter(List<Goods> fullDels) {
        super(R.layout.re_full_goods_add, fullDels);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setGoodsItem(helper, item);
    }
}
