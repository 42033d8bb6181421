/*
 * Binds one goods entry into a cell of the two-item grid: picture, name, specification, current
 * price and, when it is a real discount, a struck-through original price.
 */
package com.brivivan.tr.main.page_home.home.view.reco_two_list;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

/**
 * 推荐列表显示2个
 */

public class HomeRecoTwoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    public HomeRecoTwoItemAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.re_reco_two_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {

        ImgDown.load(helper.getView(R.id.re_rco_img), item.pic);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);

        double price = 0.0;
        double price_0 = 0.0;
        // Both prices arrive as strings. A parse failure leaves the value at 0.0, and if price
        // fails, crossed_price is never parsed.
        try {
            price = Double.parseDouble(item.price);
            price_0 = Double.parseDouble(item.crossed_price);
        } catch (Exception ex) {
        }

        if (item.priceEnable) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_rco_price, "审核中");
        }

        // The crossed price shows only if prices are enabled, price is above 0.009 and
        // crossed_price is higher; e.g. 99 against 129 shows 129 struck through, while 129 against
        // 99 or a price of 0.0 hides it.
        if (item.priceEnable && price > 0.009 && price_0 > price) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(price_0));
            TextView re_rco_price_0 = helper.getView(R.id.re_rco_price_0);
            re_rco_price_0.getPaint().setStrikeThruText(true);
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }


    }

}
