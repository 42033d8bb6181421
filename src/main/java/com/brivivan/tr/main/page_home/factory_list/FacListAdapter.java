/*
 * Binds each Goods row of the factory list into the re_fac_list layout. All field filling is left
 * to GoodsItemClass.setGoodsItem, so these rows are bound by the same code as other goods lists.
 */
package com.brivivan.tr.main.page_home.factory_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.item.GoodsItemClass;

import java.util.List;

public class FacListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public FacListAdapter(List<Goods> data) {
        super(R.layout.re_fac_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {


        GoodsItemClass.setGoodsItem(helper, item);


    }

}
