/*
 * Routes a tap on a goods item by its type label: label 1 opens a web page that searches by the
 * goods name, label 2 opens the flash-sale screen, and any other value opens the detail screen or,
 * when adding, an add-to-cart popup.
 */
package com.brivivan.tr.tools.item;

import android.content.Context;
import android.net.Uri;

import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.web.CommonWebActivity;

public class GoodsItemGo {

    public static void goods_start(Context context, Goods item) {
        // An id of 0 is treated as having no goods record, so the user gets a toast and no screen
        // opens.
        if (item.getId() == 0) {
            CmToast.showLong(context, "未查询到商品信息");
            return;
        }
        switch (item.getGoods_type_label()) {
            case 1:
                CommonWebActivity.start(context, "http://appweb.shop.example/#/grouping?searchName=" + Uri.encode(item.getName()));
                break;
            case 2:
                SeckillActivity.start(context, item.getName(), item.getGoodsId());
                break;
            default:
                GoodsDetailActivity.start(context, item.getId());
                break;
        }
    }

    //添加商品
    public static void goods_add(Context context, Goods item) {
        switch (item.getGoods_type_label()) {
            case 1:
                CommonWebActivity.start(context, "http://appweb.shop.example/#/grouping?searchName=" + Uri.encode(item.getName()));
                break;
            case 2:
                SeckillActivity.start(context, item.getName(), item.getGoodsId());
                break;
            default:
                // Only goods with labels other than 1 and 2 reach the popup; those two labels take
                // the same routes as in goods_start, so adding them never shows it.
                new GoodsAddPop(context, GoodsAddPop.setData(item)).show();
                break;
        }
    }
}
