/*
 * Binds one Goods record into a list row held by a BaseViewHolder: plain text fields are set
 * directly, the price and image areas are handed to their own custom views, and GoodsStateClass
 * then styles the title, expiry colour, post-coupon price and purchase-limit lines from the goods
 * type.
 */
package com.brivivan.tr.tools.item;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;

public class GoodsItemClass {

    /*
    生产商
    规格
    效期
    图片
    商品名称
    价格
    加入购物车
     */
    public static void setGoodsItem(BaseViewHolder helper, Goods item) {
        // Registers these two child views so that the owning adapter's child-click listener
        // receives taps on them.
        helper.addOnClickListener(R.id.regm_add, R.id.regm_lyout);

        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());

        GoodsStatePriceView stPriceView = helper.getView(R.id.regm_price_view);
        stPriceView.setData(item);
        GoodsStateImgView imageView = helper.getView(R.id.regm_img_view);
        imageView.setData(item);

        GoodsStateClass.show_title(item, helper.getView(R.id.regm_name));
        // Runs after the expiry text is set above, because show_xiaoqi changes only the colour of
        // that same view.
        GoodsStateClass.show_xiaoqi(item, helper.getView(R.id.regm_xq));
        GoodsStateClass.show_quanhou(item, helper.getView(R.id.regm_cprice));
        GoodsStateClass.show_ptxg(item,
                helper.getView(R.id.regm_pt_xg),
                helper.getView(R.id.regm_syu));

    }

}
