/*
 * Binds one goods cell of the nested activity grid: image, name, specification, price and an error
 * marker. It also registers the add button and the cell body as child clicks, which
 * FullListAdapter's listener handles.
 */
package com.brivivan.tr.module.full_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class FullListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullListItemAdapter(List<Goods> goodses) {
        super(R.layout.re_fullg_item2, goodses);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Without this registration, FullListAdapter's child click listener would never receive
        // these two ids.
        helper.addOnClickListener(R.id.full2_add, R.id.full2_lyout);
        ImgDown.load(helper.getView(R.id.full2_img), item.getImg());
        helper.setText(R.id.full2_name, item.getName());
        helper.setText(R.id.full2_gg, item.getSpecification());
        // The price goes through BankTools.showRmbMoney before it is displayed.
        helper.setText(R.id.full2_price, BankTools.showRmbMoney(item.getSellingPrice()));
        // The marker depends on getQuantity(), while adding is checked with getStockNum(). Both
        // branches set the visibility, so a recycled cell never keeps the state of the goods it
        // showed before.
        if (item.getQuantity() <= 0) {
            helper.setGone(R.id.full2_error, true);
        } else {
            helper.setGone(R.id.full2_error, false);
        }

    }
}
