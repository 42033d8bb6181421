/*
 * One goods cell of HomeCommodityView's four-column grid: picture, name, specification and the
 * price (login and review rules of GoodsStatePriceClass).
 */
package com.brivivan.tr.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.item.GoodsStatePriceClass;

import java.util.List;

public class HomeCommButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeCommButAdapter(List<Goods> data) {
        // Each cell inflates re_reco_two_items; the column count comes from the caller's layout
        // manager.
        super(R.layout.re_reco_two_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Goods pictures go through ImgDown.loadGoods rather than the plain loader used by the
        // banner tiles.
        ImgDown.loadGoods(helper.getView(R.id.re_rco_img), item.getImg());
        helper.setText(R.id.re_rco_name, item.getName());
        helper.setText(R.id.re_rco_des, item.getSpecification());
        // Both price views are handed over, and GoodsStatePriceClass decides from the goods' state
        // what each of them shows.
        GoodsStatePriceClass.state_show_price(item, helper.getView(R.id.re_rco_price), helper.getView(R.id.re_rco_price_0));
    }
}
