/*
 * Binds HomeXGoods entries to the re_reco_items card layout inside a RecyclerView. It shows the
 * picture, name and specification, plus the same price rules as the hand-built cards in
 * HomeRecoAdapter. No click handling or card width is set here.
 */
package com.brivivan.tr.main.page_home.home.view.reco_one_list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class HomeRecoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeRecoItemAdapter(List<HomeXGoods> list) {
        super(R.layout.re_reco_items, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load(helper.getView(R.id.re_rco_img), item.pic);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);

        double price = 0d;
        double price_0 = 0d;
        // A parse failure leaves any value not yet parsed at 0. A bad price therefore leaves both
        // at 0, which hides the crossed price below.
        try {
            price = Double.parseDouble(item.price);
            price_0 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {

        }
        if (item.priceEnable) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_rco_price, "审核中");
        }
        // The crossed price appears only when the price is enabled, above 0.009, and lower than
        // crossed_price. Each bind also sets the view's visibility explicitly, so a recycled
        // holder never keeps a stale strike-through.
        if (item.priceEnable && price > 0.009 && price_0 > price) {
            // crossed-out original price
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(price_0));
            TextView re_rco_price_0 = helper.getView(R.id.re_rco_price_0);
            re_rco_price_0.getPaint().setStrikeThruText(true);
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }

    }
}
