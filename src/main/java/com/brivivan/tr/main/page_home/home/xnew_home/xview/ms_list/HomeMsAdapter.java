/*
 * Binds one flash-sale item into an item_skill_goods cell: the picture, or a default drawable when
 * the URL is empty; the selling price formatted by BankTools; the original price as a raw string
 * drawn with a strike-through; the name; the specification; and the price row's visibility.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomeMsAdapter(List<SaleList> list) {
        super(R.layout.item_skill_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        //商品图片
        if (TextUtils.isEmpty(item.picture)) {
            // A null or empty picture falls back to the bundled default image, so a recycled cell
            // never keeps the previous item's picture.
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods(helper.getView(R.id.iv_img), item.picture);
        }
        //商品售价
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));

        //商品原价
        helper.setText(R.id.tv_price_0, item.originalPrice);
        ((TextView) helper.getView(R.id.tv_price_0)).getPaint().setStrikeThruText(true);

        //商品名字
        helper.setText(R.id.tv_name, item.name);

        //商品规格
        helper.setText(R.id.tv_model, item.specification);
        // With setGone(id, visible), the price row is visible only when isShowPrice equals 1; any
        // other value, including 0, hides it.
        helper.setGone(R.id.ll_price_lyout, item.isShowPrice == 1);
    }
}
