/*
 * Binds one Goods to a list row, filling text and prices and showing or hiding the optional price
 * and promotion parts. Every optional part is explicitly set to visible or gone on each bind,
 * because BaseQuickAdapter reuses row views and a state left from a previous item would otherwise
 * remain.
 */
package com.brivivan.tr.main.page_min.bohai_goods.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsTabsView;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.Tools;

import java.util.List;

public class BhaiGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public BhaiGoodsAdapter(List<Goods> data) {
        super(R.layout.re_bohai_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Registers these ids so the screen's item-child listener receives taps on them.
        helper.addOnClickListener(R.id.bhai_add);
        helper.addOnClickListener(R.id.bhai_lyout);
        ImgDown.load(helper.getView(R.id.bhai_img), item.getImg());
        helper.setText(R.id.bhai_name, item.getName());
        helper.setText(R.id.bhai_cj, item.getManufacturerName());
        helper.setText(R.id.bhai_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.bhai_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.bhai_gxz, "贡献值：" + Tools.subZeroAndDot(item.getContribution()));
        // The label text is set first and then hidden when the value is empty, so an empty value
        // never shows a bare label.
        helper.setGone(R.id.bhai_gxz, !TextUtils.isEmpty(item.getContribution()));//是否显示贡献值
        // When the price is not enabled, a pending text replaces the price, and the struck-through
        // and coupon lines below are also suppressed.
        if (item.isPriceEnable()) {
            helper.setText(R.id.bhai_prcie, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.bhai_prcie, "审核中");
        }
        // 如果原价 与 销售价格不同
        double xprice = 0;
        double yprice = 0;
        // A non-numeric selling price, or a null retail price failing to unbox, ends in the catch
        // and leaves the value at 0, which fails the check below.
        try {
            xprice = Double.parseDouble(item.getSellingPrice());
            yprice = item.getRetailPrice();
        } catch (Exception e) {
        }
        // Example: a selling price of "12.5" with retail 15.0 shows a struck-through 15.0. Retail
        // 12.5, or a selling price of 0, hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && xprice > 0.009 && (yprice > xprice)) {
            helper.setText(R.id.bhai_yprice, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
            ((TextView) helper.getView(R.id.bhai_yprice)).getPaint().setStrikeThruText(true);
            helper.setGone(R.id.bhai_yprice, true);
        } else {
            helper.setGone(R.id.bhai_yprice, false);
        }
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            helper.setText(R.id.bhai_cprice, "券后约 " + BankTools.showRmbMoney(item.getAfter_discount_price()));
            helper.setVisible(R.id.bhai_cprice, true);
        } else {
            helper.setGone(R.id.bhai_cprice, false);
        }
        if (!TextUtils.isEmpty(item.getCouponMsg())) {
            helper.setText(R.id.bhai_jhy, item.getCouponMsg());
            helper.setVisible(R.id.bhai_jhy,true);
        }else{
            helper.setGone(R.id.bhai_jhy,false);
        }

        ((GoodsTabsView) helper.getView(R.id.bhai_tabs)).setTabs(item);

        // These two panels exclude each other: a label containing both "17" and "4" shows neither.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setGone(R.id.bhai_hg_lyout, true);
            helper.setText(R.id.bhai_hg_price, BankTools.showRmbMoney(item.getGiftPrice()));
        } else {
            helper.setGone(R.id.bhai_hg_lyout, false);
        }

        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {// 满赠
            helper.setGone(R.id.bhai_mz_lyout, true);
            helper.setText(R.id.bhai_mz_msg, BankTools.showRmbMoney(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.bhai_mz_lyout, false);
        }
    }
}
