/*
 * Checks GoodsStatePriceClass's price display for three beans, Goods, HomeXGoods and SaleList,
 * built from JSON with matching values. It also checks the expiry colour from GoodsStateClass and
 * which add button GoodsStateAddView shows. show() sends one price and original through all three
 * beans into the shared TextViews sell and old. After each one, shown() reduces the views to
 * "price|struck original", so a single string compares all three. Login state comes from
 * UserTool.setToken, set before each group of calls.
 */
package com.brivivan.tr.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.manage.UserTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The rules of the goods rows: price by login and priceEnable, expiry colour, add button look. */
@RunWith(RobolectricTestRunner.class)
public class GoodsStateRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every state_show_price call writes to these same two views, so shown() must read them right
     * after each call.
     */
    private final TextView sell = new TextView(context), old = new TextView(context);

    /** The price as shown for each of the three sources, with the struck original ("-" when hidden). */
    private String show(String price, String original, boolean enabled) {
        StringBuilder shown = new StringBuilder();
        String json = "{\"price\":\"" + price + "\",\"priceEnable\":" + enabled;
        // Goods takes sellingPrice with an unquoted numeric retailPrice. The other two beans take
        // "price" with a quoted crossed_price or originalPrice.
        Goods goods = JSONTools.fromJson("{\"sellingPrice\":\"" + price + "\",\"retailPrice\":" + original + ",\"priceEnable\":" + enabled + "}", Goods.class);
        GoodsStatePriceClass.state_show_price(goods, sell, old);
        shown.append(shown()).append(' ');
        GoodsStatePriceClass.state_show_price((HomeXGoods) JSONTools.fromJson(json + ",\"crossed_price\":\"" + original + "\"}", HomeXGoods.class), sell, old);
        shown.append(shown()).append(' ');
        GoodsStatePriceClass.state_show_price((SaleList) JSONTools.fromJson(json + ",\"originalPrice\":\"" + original + "\"}", SaleList.class), sell, old);
        return shown.append(shown()).toString();
    }

    private String shown() {
        boolean struck = (old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
        // Gives "-" unless the original is both visible and struck, so a visible but unstruck
        // original also reads "-".
        return sell.getText() + "|" + (old.getVisibility() == View.VISIBLE && struck ? old.getText() : "-");
    }

    @Test
    public void priceShowsByLoginAndPriceEnableWithAHigherOriginalStruck() {
        UserTool.setToken("demo-token");
        assertEquals("¥12.50|¥18.00 ¥12.50|¥18.00 ¥12.50|¥18.00", show("12.50", "18", true));
        // An original equal to the price (12.5 against 12.50) is hidden. priceEnable false shows
        // 审核中, and a non-numeric price shows ¥0.00.
        assertEquals("¥12.50|- ¥12.50|- ¥12.50|-", show("12.50", "12.5", true));
        assertEquals("审核中|- 审核中|- 审核中|-", show("12.50", "18", false));
        assertEquals("¥0.00|- ¥0.00|- ¥0.00|-", show("x", "18", true));
        // An empty token counts as logged out, so every source shows 登录可见 with no original.
        UserTool.setToken("");
        assertEquals("登录可见|- 登录可见|- 登录可见|-", show("12.50", "18", true));
    }

    @Test
    public void expiryColourAndAddButtonFollowTheGoods() {
        // A date 30 days from now, formatted yyyy-MM-dd, must be coloured C1; the far-off
        // 2099-01-01 gets C3.
        String soon = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        TextView date = new TextView(context);
        GoodsStateClass.show_xiaoqi(JSONTools.fromJson("{\"expirationDate\":\"" + soon + "\"}", Goods.class), date);
        assertEquals(context.getColor(R.color.C1), date.getCurrentTextColor());
        GoodsStateClass.show_xiaoqi(JSONTools.fromJson("{\"expirationDate\":\"2099-01-01\"}", Goods.class), date);
        assertEquals(context.getColor(R.color.C3), date.getCurrentTextColor());

        // The same view is reused: goods_type_label 1 shows only regm_add_qiang, and 2 shows only
        // regm_add_zc, so setData has to switch both.
        GoodsStateAddView add = new GoodsStateAddView(context);
        add.setData(JSONTools.fromJson("{\"goods_type_label\":1}", Goods.class));
        assertEquals(View.VISIBLE, add.findViewById(R.id.regm_add_qiang).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.regm_add_zc).getVisibility());
        add.setData(JSONTools.fromJson("{\"goods_type_label\":2}", Goods.class));
        assertEquals(View.GONE, add.findViewById(R.id.regm_add_qiang).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.regm_add_zc).getVisibility());
    }
}
