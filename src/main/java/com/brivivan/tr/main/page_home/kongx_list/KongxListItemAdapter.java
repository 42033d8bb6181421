/*
 * Binds one Goods into a zone grid cell: image, name, specification, then either the price or a
 * review-pending text when prices are not enabled, an optional struck-through retail price, and
 * the goods tags.
 */
package com.brivivan.tr.main.page_home.kongx_list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class KongxListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public KongxListItemAdapter(List<Goods> data) {
        super(R.layout.re_kongx_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods goods) {
        //设置图片
        ImgDown.load(helper.getView(R.id.re_rco_img), goods.getImg());

        //设置名字
        helper.setText(R.id.re_rco_name, goods.getName());

        //规格
        helper.setText(R.id.re_rco_model, goods.getSpecification());

        //价格
        if (goods.isPriceEnable()) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(goods.getSellingPrice()));
        } else {
            // When prices are not enabled, a fixed review-status text takes the price's place.
            helper.setText(R.id.re_rco_price, "审核中");
        }

        // 对比售价与零售价
        double sellingPriceValue = 0;
        double retailPriceValue = 0;
        // A null or non-numeric selling price, or a null retail price being unboxed, throws here.
        // The exception is swallowed and the values stay at 0.
        try {
            sellingPriceValue = Double.parseDouble(goods.getSellingPrice());
            retailPriceValue = goods.getRetailPrice();
        } catch (Exception e) {
        }

        // The retail price shows only when prices are enabled, retail is non-null, selling is
        // above 0.009, and retail exceeds selling. Example: selling 9.90 with retail 12.00 shows
        // it; selling 0, or retail equal to selling, hides it.
        if (goods.isPriceEnable() && goods.getRetailPrice() != null && sellingPriceValue > 0.009 && retailPriceValue > sellingPriceValue) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
            ((TextView) helper.getView(R.id.re_rco_price_0)).getPaint().setStrikeThruText(true);
            // Both branches set visibility explicitly, so a recycled cell never keeps a previous
            // item's retail price.
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }

        // 设置标签
        GoodsTabsView goodsTabsView = helper.getView(R.id.re_tabs);
        goodsTabsView.setTabs(goods);
    }
}
