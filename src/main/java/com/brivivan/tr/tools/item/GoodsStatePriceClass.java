/*
 * Fills a sale-price TextView and an optional struck-through original-price TextView, with one
 * overload for each of three price sources. All three follow the same rule: logged-out users see a
 * login prompt, disabled prices show an under-review text, and the original price appears only
 * when it is above a non-zero sale price. Unparsable values silently become 0.
 */
package com.brivivan.tr.tools.item;

import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.tools.BankTools;

public class GoodsStatePriceClass {

    public static void state_show_price(HomeXGoods price, TextView sellPrice, TextView oldPrice) {//价格显示
        if (MyApp.getInstance().isLogin()) {
            double sell_price = 0;//售价
            double old_price = 0;//原价
            // Both parses share one try block. If price fails, crossed_price is never parsed and
            // both stay 0. If only crossed_price fails, the sale price is kept and the old price
            // stays 0.
            try {
                sell_price = Double.parseDouble(price.price);
                old_price = Double.parseDouble(price.crossed_price);
            } catch (Exception e) {
            }

            //售价
            if (price.priceEnable) {
                sellPrice.setText(BankTools.showRmbMoney(sell_price));
            } else {
                sellPrice.setText("审核中");
            }
            // oldPrice may be null when a caller has no original-price view; sellPrice is written
            // in every case.
            if (oldPrice != null) {
                //原价
                if (price.priceEnable && sell_price > 0.009 && old_price > sell_price) {
                    //显示原价划线
                    oldPrice.setText(BankTools.showRmbMoney(old_price));
                    oldPrice.getPaint().setStrikeThruText(true);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }

            }
        } else {
            sellPrice.setText("登录可见");
            if (oldPrice != null) {
                oldPrice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same logic as the HomeXGoods overload, except that the original price comes from
     * originalPrice.
     */
    public static void state_show_price(SaleList price, TextView sellPrice, TextView oldPrice) {//价格显示
        if (MyApp.getInstance().isLogin()) {
            double sell_price = 0;//售价
            double old_price = 0;//原价
            try {
                sell_price = Double.parseDouble(price.price);
                old_price = Double.parseDouble(price.originalPrice);
            } catch (Exception e) {
            }

            //售价
            if (price.priceEnable) {
                sellPrice.setText(BankTools.showRmbMoney(sell_price));
            } else {
                sellPrice.setText("审核中");
            }
            if (oldPrice != null) {
                //原价
                if (price.priceEnable && sell_price > 0.009 && old_price > sell_price) {
                    //显示原价划线
                    oldPrice.setText(BankTools.showRmbMoney(old_price));
                    oldPrice.getPaint().setStrikeThruText(true);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }

            }
        } else {
            sellPrice.setText("登录可见");
            if (oldPrice != null) {
                oldPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goods variant: only the selling price is a string to parse. The retail price is read as a
     * number without parsing, so the parse is the main step that can throw.
     */
    public static void state_show_price(Goods goods, TextView sellPrice, TextView oldPrice) {//价格显示
        if (MyApp.getInstance().isLogin()) {
            double sell_price = 0;//售价
            double old_price = 0;//原价
            try {
                sell_price = Double.parseDouble(goods.getSellingPrice());

                old_price = goods.getRetailPrice();
            } catch (Exception e) {
            }

            //售价
            if (goods.isPriceEnable()) {
                sellPrice.setText(BankTools.showRmbMoney(sell_price));
            } else {
                sellPrice.setText("审核中");
            }
            if (oldPrice != null) {
                //原价
                if (goods.isPriceEnable() && sell_price > 0.009 && old_price > sell_price) {
                    //显示原价划线
                    oldPrice.setText(BankTools.showRmbMoney(old_price));
                    oldPrice.getPaint().setStrikeThruText(true);
                    oldPrice.setVisibility(View.VISIBLE);
                } else {
                    oldPrice.setVisibility(View.GONE);
                }

            }
        } else {
            sellPrice.setText("登录可见");
            if (oldPrice != null) {
                oldPrice.setVisibility(View.GONE);
            }
        }
    }
}
