/*
 * Drives a goods list and its add-to-cart popup under Robolectric, checking quantity rules,
 * refusals, popup contents, row forms and where row taps lead. Before each test a shop server is
 * started and a user signed in, and tests edit ShopServer.data() in place to shape goods, stock
 * and cart before a screen loads. The list helper builds GoodsListActivity from a search intent
 * and waits for its rows. The add helper taps the first row's add button and returns the newest
 * dialog. num and ok read and submit its quantity field, and cartLine and started read the outcome
 * from the server data and the next started activity.
 */
package com.brivivan.tr.main.page_home.currency;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.tools.item.GoodsItemGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add-to-cart popup from a goods list, its quantity rules and checks, and the cart badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GoodsAddPopTest {

    /**
     * Every test opens screens that fetch data, so the server and the signed-in user are set up
     * again before each one.
     */
    @Before
    public void signedIn() {
        ShopRun.server();
        ShopRun.login();
    }

    /** The goods list searched for keyWords, with its rows loaded. */
    private static RecyclerView list(String keyWords) {
        GoodsWords words = new GoodsWords();
        words.keyWords = keyWords;
        // The title is empty and the words extra carries the search as the JSON text of a
        // GoodsWords, which is how the list reads its query from the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("title", "").putExtra("words", JSON.toJSON(words).toString());
        // setup() runs the activity through create, start and resume, so its first load has begun
        // when this returns.
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.goods_list_view).findViewById(R.id.base_lits_recy);
        // Rows arrive asynchronously; waiting until any add button exists ensures at least one row
        // is bound before callers search the children.
        assertTrue(ShopRun.waitFor(() -> rows.findViewById(R.id.regm_add) != null));
        return rows;
    }

    /** The row view with that id in the row of the goods called name. */
    private static View row(RecyclerView rows, String name, int id) {
        // Only laid-out children are searched, so a row outside the screen would not be found; the
        // tall screen qualifier on the class keeps the result rows inside it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ShopRun.texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i).findViewById(id);
        }
        // The message gives the number of rows seen, which tells an empty list apart from a
        // missing name.
        throw new AssertionError("no row " + name + " in " + rows.getChildCount());
    }

    /** The 换购 and 买赠 boxes and the corner icon of a goods row. */
    private static String boxes(RecyclerView rows, String name) {
        // Each box reports its first text when visible and "-" otherwise, and the icon reports
        // only presence; for example, a row showing just the 换购 box gives "换购 ¥9.90, 买赠 -, 角标 -".
        View hg = row(rows, name, R.id.regm_hg_lyout), mz = row(rows, name, R.id.regm_mz_lyout), icon = row(rows, name, R.id.regm_type_img);
        return "换购 " + (hg.getVisibility() == View.VISIBLE ? ShopRun.texts(hg).get(0) : "-")
                + ", 买赠 " + (mz.getVisibility() == View.VISIBLE ? ShopRun.texts(mz).get(0) : "-")
                + ", 角标 " + (icon.getVisibility() == View.VISIBLE ? "有" : "-");
    }

    /**
     * Goods ids count from 1 and the array from 0, so id 6 is index 5; the object returned is
     * edited in place, so later loads see the change.
     */
    private static JSONObject goods(int id) {
        return ShopServer.data().getJSONArray("goods").getJSONObject(id - 1);
    }

    private static Dialog add(String keyWords) {
        // findViewById returns the first add button in view order, so keyWords must narrow the
        // list until the wanted goods comes first.
        list(keyWords).findViewById(R.id.regm_add).performClick();
        // The popup is not handed back by the list, so it is taken as the most recently created
        // dialog.
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof GoodsAddPop && pop.isShowing());
        return pop;
    }

    private static String num(Dialog pop) {
        return ((EditText) pop.findViewById(R.id.adp_num)).getText().toString();
    }

    private static void ok(Dialog pop, String typed) {
        ((EditText) pop.findViewById(R.id.adp_num)).setText(typed);
        pop.findViewById(R.id.adp_ok).performClick();
    }

    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The url and goodsId extras are joined directly, so a missing one prints as "null", as in
        // ".module.activits.SeckillActivity null22"; each call consumes one started intent.
        return next.getComponent().getShortClassName() + " " + next.getExtras().get("url") + next.getExtras().get("goodsId");
    }

    private static JSONObject cartLine(int goodsId) {
        // Returns the first cart line with that goods id, or null when the goods is not in the
        // cart, so callers that read its number then fail.
        for (Object line : ShopServer.data().getJSONArray("cart")) {
            if (((JSONObject) line).getIntValue("goodsId") == goodsId) return (JSONObject) line;
        }
        return null;
    }

    @Test
    public void addFromTheListReachesTheCartAndTheBadge() {
        // The badge is read by reflection, so this depends on the bar's fields being named
        // cartBadge and number.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object bar = main.findViewById(R.id.bottom_bar);
        assertTrue(ShopRun.waitFor(() -> ReflectionHelpers.getField(bar, "cartBadge") != null));
        // The cart starts with five lines; after this goods is added with four units the badge
        // shows 6, one more, so it moves by one here rather than by the units added.
        assertEquals(5, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "cartBadge"), "number"));

        Dialog pop = add("口罩");
        assertEquals("2", num(pop));   // minimum 2, step 2
        pop.findViewById(R.id.adp_add).performClick();
        assertEquals("4", num(pop));
        // From 4, the first minus tap gives 2; the second would go below the minimum, so the field
        // stays 2 and the toast names the minimum.
        pop.findViewById(R.id.adp_min).performClick();
        pop.findViewById(R.id.adp_min).performClick();
        assertEquals("2", num(pop));
        assertEquals("最少购买2包", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.adp_add).performClick();
        // One plus tap from 2 makes the quantity sent 4.
        pop.findViewById(R.id.adp_ok).performClick();

        // The popup closes only once the add has succeeded, so the cart is read after waiting for
        // it to close.
        assertTrue(ShopRun.waitFor(() -> !pop.isShowing()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, cartLine(16).getIntValue("number"));
        assertTrue(ShopRun.waitFor(() -> (int) ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "cartBadge"), "number") == 6));
    }

    @Test
    public void addChecksRefuseBadQuantitiesAndKeepThePopupOpen() {
        // With a maximum of 0 the refusal comes from the popup itself, before any request.
        Dialog pop = add("复方甘草片");   // maximum 0
        pop.findViewById(R.id.adp_ok).performClick();
        assertEquals("该商品可购买数量已达上限", ShadowToast.getTextOfLatestToast());

        pop = add("红霉素软膏");   // no stock
        // Text that is not a number and then zero are both refused locally; after the zero the
        // field is set back to 1.
        ok(pop, "abc");
        assertEquals("请输入正确的购买数量", ShadowToast.getTextOfLatestToast());
        ok(pop, "0");
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("1", num(pop));
        pop.findViewById(R.id.adp_ok).performClick();
        // A quantity of 1 passes the local checks, so this refusal comes from the server's answer.
        assertTrue(ShopRun.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        // An unreachable local port makes the next request fail on the network, which gives the
        // network error toast.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        pop.findViewById(R.id.adp_ok).performClick();
        assertTrue(ShopRun.waitFor(() -> "加入购物车失败,请检查网络是否通畅".equals(ShadowToast.getTextOfLatestToast())));
        // Neither failure closes the popup or changes the cart line of goods 15, which keeps its
        // 5.
        assertTrue(pop.isShowing());
        assertEquals(5, cartLine(15).getIntValue("number"));
    }

    @Test
    public void popupShowsPriceStockLimitDetailsAndTags() {
        Dialog pop = add("维生素C");
        // Texts are listed in layout order, so moving a view inside the popup changes this list.
        assertEquals(List.of("维生素C片", "首购", "¥4.50", "建议零售价: ", "¥6.00", "库存: ", "充足",
                "生产厂家", "东北制药", "规格", "100mg*100片", "效期", "2027-01-01", "生产标准", "国药准字H21021901",
                "包装单位", "瓶", "件装数", "1.0", "中包装", "1", "购买数量", "(限购: 20)", "1", "加入购物车"), ShopRun.texts(pop.findViewById(android.R.id.content)));
        // Each of the seventeen label codes maps to one tag, shown in the same order as the codes.
        goods(6).putAll(Map.of("priceEnable", false, "restriction", 1,
                "label", List.of("101", "2", "3", "4", "5", "6", "10", "11", "14", "16", "17", "21", "22", "991", "992", "993", "8")));
        pop = add("硝苯地平");
        assertEquals("审核中", ((TextView) pop.findViewById(R.id.adp_prcie)).getText().toString());
        assertEquals("150", ((TextView) pop.findViewById(R.id.adp_kc)).getText().toString());
        assertEquals("(限购: 不限)", ((TextView) pop.findViewById(R.id.adp_xg)).getText().toString());
        assertEquals(View.GONE, pop.findViewById(R.id.adp_cprice).getVisibility());
        assertEquals(List.of("首购", "优惠", "效期", "买赠", "阶梯", "独家", "特价", "秒杀", "拼团", "爆品", "换购", "新人特价", "满赠",
                "零选", "优选", "特选", "RX"), ShopRun.texts(pop.findViewById(R.id.adp_tabs)));
        pop = add("感冒灵");
        assertEquals("券后约 ¥12.90", ((TextView) pop.findViewById(R.id.adp_cprice)).getText().toString());
    }

    @Test
    public void typedQuantityIsHeldToLimitStockAndStep() {
        // Over-limit input is clamped as it is typed, without pressing OK.
        Dialog pop = add("维生素C");   // limit 20
        ((EditText) pop.findViewById(R.id.adp_num)).setText("25");
        assertEquals("20", num(pop));
        assertEquals("限购20瓶", ShadowToast.getTextOfLatestToast());
        pop = add("连花清瘟");   // stock 200
        ((EditText) pop.findViewById(R.id.adp_num)).setText("300");
        assertEquals("200", num(pop));
        assertEquals("库存不足,最多可购买200盒", ShadowToast.getTextOfLatestToast());

        goods(16).put("promotionMaximum", 4);
        pop = add("口罩");   // minimum 2, step 2
        EditText field = pop.findViewById(R.id.adp_num);
        TextView msg = pop.findViewById(R.id.adp_msg);
        assertEquals("特价限购4包", msg.getText().toString());
        // The step rule applies when focus leaves the field: 5 is off the step of 2 from the
        // minimum 2, so it becomes 6, and because 6 exceeds the special-price limit of 4 the
        // message gains the note on the extra units.
        field.requestFocus();
        field.setText("5");
        field.clearFocus();
        assertEquals("6", num(pop));
        assertEquals("购买数量须按2递增,已调整为6", ShadowToast.getTextOfLatestToast());
        assertEquals("特价限购4包,超出部分按原价购买", msg.getText().toString());
    }

    @Test
    public void offStepQuantityGoesToTheCartAsCorrected() {
        Dialog pop = add("口罩");   // minimum 2, step 2
        // OK applies the same step correction without a focus change, so typing 5 puts 6 in the
        // cart.
        ok(pop, "5");
        assertTrue(ShopRun.waitFor(() -> !pop.isShowing()));
        assertEquals(6, cartLine(16).getIntValue("number"));
    }

    @Test
    public void rowTapsRouteByTypeLabelAndRowsShowIt() {
        // Goods 10 and 22 get type labels with group and flash data, which switch their rows to
        // the group-buy and flash-sale forms checked below.
        goods(4).putAll(Map.of("label", List.of("10", "17"), "giftPrice", "9.90"));
        goods(10).putAll(Map.of("goods_type_label", 1, "group_data", Map.of("minimum", 2, "maximum", 10), "label", List.of("4"), "giftDesc", "2.28"));
        goods(22).putAll(Map.of("goods_type_label", 2, "flash_data", Map.of("maximum", 5, "quantity", 30), "label", List.of("4", "17")));
        RecyclerView rows = list("颗粒");
        assertEquals("换购 ¥9.90, 买赠 -, 角标 -", boxes(rows, "感冒灵颗粒"));
        assertEquals("换购 -, 买赠 ¥2.28, 角标 有", boxes(rows, "拼团价"));
        assertEquals("换购 -, 买赠 -, 角标 有", boxes(rows, "秒杀价"));
        assertTrue(ShopRun.texts(row(rows, "拼团价", R.id.regm_lyout)).containsAll(List.of("【康健商城】最小2包包邮 板蓝根颗粒", "购买量：最小2 最大10")));
        assertTrue(ShopRun.texts(row(rows, "秒杀价", R.id.regm_lyout)).containsAll(List.of("固定抢购量：5 ", "剩余：30")));
        assertTrue(ShopRun.texts(row(rows, "感冒灵颗粒", R.id.regm_lyout)).containsAll(List.of("特价", "¥13.90", "¥17.50", "券后约 ¥12.90")));

        // The group-buy add button opens a web page that carries the URL-encoded goods name and no
        // goodsId, hence the trailing "null".
        row(rows, "拼团价", R.id.regm_add).performClick();
        assertEquals(".web.CommonWebActivity http://appweb.shop.example/#/grouping?searchName=%E6%9D%BF%E8%93%9D%E6%A0%B9%E9%A2%97%E7%B2%92null", started());
        row(rows, "秒杀价", R.id.regm_lyout).performClick();
        assertEquals(".module.activits.SeckillActivity null22", started());
        row(rows, "感冒灵颗粒", R.id.regm_lyout).performClick();
        assertEquals(".module.goods.GoodsDetailActivity null4", started());
        // An empty Goods has no id to open, so the toast is shown.
        GoodsItemGo.goods_start(rows.getContext(), new Goods());
        assertEquals("未查询到商品信息", ShadowToast.getTextOfLatestToast());
    }
}
