/*
 * Binds one goods cell: image, name, specification, price text, an optional struck-through retail
 * price, and tags.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class ClinListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ClinListItemAdapter(List<Goods> data) {
        super(R.layout.re_clin_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load(helper.getView(R.id.re_rco_img), item.getImg());
        helper.setText(R.id.re_rco_name, item.getName());
        helper.setText(R.id.re_rco_model, item.getSpecification());
        // The formatted selling price is shown only when the price is enabled; otherwise a fixed
        // placeholder text is shown.
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.re_rco_price, "审核中");
        }
        double retailPriceValue = 0, sellingPriceValue = 0;
        // Selling price arrives as a string and is parsed here. If parsing throws, both values
        // stay 0. If the retail value is null, unboxing throws, which leaves retailPriceValue at 0.
        try {
            sellingPriceValue = Double.parseDouble(item.getSellingPrice());
            retailPriceValue = item.getRetailPrice();
        } catch (Exception e) {
            // unparsable or missing price: no strikethrough price is shown
        }
        // The retail price is shown only when it is higher than a nonzero selling price. For
        // example, selling "80" with retail 100 shows a struck 100; selling "0", or retail 80,
        // hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && sellingPriceValue > 0.009 && retailPriceValue > sellingPriceValue) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
            ((TextView) helper.getView(R.id.re_rco_price_0)).getPaint().setStrikeThruText(true);
            // In this BaseViewHolder the boolean means visible: true shows the old price, false
            // removes it from layout.
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }
        ((GoodsTabsView) helper.getView(R.id.re_tabs)).setTabs(item);
    }
}
