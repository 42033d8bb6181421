/*
 * Static helpers that style single TextViews of a goods row from a Goods record, each choosing its
 * output by the type label or a price field. Every branch sets visibility or text, so a recycled
 * row does not keep the previous item's state.
 */
package com.brivivan.tr.tools.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.TimeTools;

public class GoodsStateClass {
    /*
    标题状态显示(title)
     */
    public static void show_title(Goods item, TextView textView) {
        if (item.getGoods_type_label() != 1) {
            textView.setText(item.getName());
        } else {
            // Label 1 builds an HTML title: a red prefix, then the group's minimum quantity plus
            // unit in red, then the name in dark grey. getGroup_data() must be non-null for these
            // goods.
            String minText = "<font color='#FF3D3D'>" + item.getGroup_data().minimum + item.getUnit() + "</font>";
            String nameText = "<font color='#222222'>" + item.getName() + "</font>";
            textView.setText(Html.fromHtml("<font color='#FF3D3D'>【康健商城】最小</font>" + minText + "<font color='#FF3D3D'>包邮 </font>" + nameText));
        }
    }

    /*
    效期状态显示
     */
    public static void show_xiaoqi(Goods item, TextView textView) {
        // Only the text colour changes here; the caller sets the expiry text itself before this
        // runs.
        if (TimeTools.isGoodsSoon(item.getExpirationDate())) {
            textView.setTextColor(MyApp.getInstance().getColor(R.color.C1));
        } else {
            textView.setTextColor(MyApp.getInstance().getColor(R.color.C3));
        }
    }

    /*
    券后显示
     */
    public static void show_quanhou(Goods goods, TextView textView) {
        // Shown only when pricing is enabled and the post-discount price string is non-empty; an
        // empty or null string hides the view.
        if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getAfter_discount_price())) {
            textView.setText("券后约 " + BankTools.showRmbMoney(goods.getAfter_discount_price()));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 拼团秒杀显示
     */
    public static void show_ptxg(Goods item, TextView textView, TextView textView2) {
        String numText, maxText;
        switch (item.getGoods_type_label()) {
            case 1:
                //拼团
                numText = "<font color='#FF3D3D'>" + item.getGroup_data().minimum + "</font> ";
                maxText = "<font color='#FF3D3D'>" + item.getGroup_data().maximum + "</font>";
                // For label 1, a minimum of 5 and a maximum of 20 render as the quantity line with
                // 5 and 20 in red, and the second view is hidden.
                String groupHtml = "<font color='#666666'>购买量：最小</font>" + numText + "<font color='#666666'>最大</font>" + maxText;
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(groupHtml));
                break;
            case 2:
                //秒杀
                numText = "<font color='#FF3D3D'>" + item.getFlash_data().getMaximum() + "</font> ";
                String flashHtml = "<font color='#666666'>固定抢购量：</font>" + numText;

                // Label 2 reads the flash data instead: the fixed maximum goes to the first view
                // and the remaining quantity to the second.
                textView2.setText("剩余：" + item.getFlash_data().getQuantity());
                textView.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(flashHtml));
                break;
            default:
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                break;
        }
    }
}
