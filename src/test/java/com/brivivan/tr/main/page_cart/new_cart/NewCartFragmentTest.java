/*
 * Drives the cart tab of MainActivity, and CartActivity, against the cart data held by ShopServer,
 * asserting both what the screen shows and what the server data holds afterwards. Each test signs
 * in first, and most call openTab, which finds the NewCartFragment, stores its root view in cart
 * and waits for five rows. The helpers then read that view: find searches the fragment's own
 * views, row finds a view inside the row of a named goods, and line looks up a cart line in
 * ShopServer.data() by goodsId. Totals are checked as strings, so the expected formats ("194.5",
 * "¥12.50") are part of each assertion.
 */
package com.brivivan.tr.main.page_cart.new_cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.dialog.CouponReceiveDialog;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.module.coupon.CouponActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.module.place.OrderSureActivity;
import com.brivivan.tr.ui.activits.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab of the main screen (and CartActivity) against the server stand-in's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NewCartFragmentTest {

    /**
     * Set by openTab and used by badge and by the started-activity checks; the CartActivity test
     * leaves it unset.
     */
    private MainActivity main;
    /**
     * Root view that find, text and click search; openTab sets it from the fragment, and the
     * CartActivity test sets it from that activity's root view.
     */
    private View cart;

    @Before
    public void signedIn() {
        // Both calls run before every test, so each test starts signed in against fresh server
        // data.
        ShopRun.server();
        ShopRun.login();
    }

    /** The user opens the cart tab; the stand-in's five lines show. */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        // The fragment is found by type among all support fragments, because the cart tab's
        // fragment is not looked up by tag or id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCartFragment) cart = f.getView();
        }
        // Five rows are expected because the server's starting cart has five lines; later tests
        // depend on this count.
        assertTrue(ShopRun.waitFor(() -> rows().getChildCount() == 5));
        // Settles pending requests, so the first assertions do not race the initial load.
        quiet();
    }

    /** Every request answered, rows laid out anew, and time on for the quantity requests (sent 700 ms apart). */
    private static void quiet() {
        ShopRun.quiet();
        // One second of main-looper time covers the 700 ms gap between quantity requests, so a
        // step or typed quantity has reached the server before line() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecyclerView rows() {
        return cart.findViewById(R.id.base_lits_recy);
    }

    /** The fragment's own view with that id (rows reuse some ids: tv_price, tv_btn_clear). */
    private View find(View view, int id) {
        if (view.getId() == id) return view;
        // Recursion stops at cart_list_view, so a row's tv_price or tv_btn_clear never hides the
        // fragment's own view with the same id; depth-first order returns the first match outside
        // the list.
        if (view instanceof ViewGroup && view.getId() != R.id.cart_list_view) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        // Null only when the id is absent outside the list, and then text and click fail with a
        // NullPointerException.
        return null;
    }

    private String text(int id) {
        return ((TextView) find(cart, id)).getText().toString();
    }

    /** The row view with that id in the row of the goods called name. */
    private View row(String name, int id) {
        // quiet runs first so the rows reflect the latest server answer before they are matched by
        // text.
        quiet();
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            // Matches by any text in the row, so a name that also appears in another row's text
            // would pick the earlier row.
            if (ShopRun.texts(row).contains(name)) return row.findViewById(id);
        }
        throw new AssertionError("no row " + name);
    }

    private void click(int id) {
        find(cart, id).performClick();
    }

    /**
     * Reads the live "cart" array, so a line the app deleted on the server comes back as null; the
     * edit-mode test asserts exactly that.
     */
    private static JSONObject line(int goodsId) {
        for (Object l : ShopServer.data().getJSONArray("cart")) {
            if (((JSONObject) l).getIntValue("goodsId") == goodsId) return (JSONObject) l;
        }
        return null;
    }

    private static void confirm(int button) {
        // Assumes the most recently shown dialog is the confirmation AlertDialog opened by the
        // click before it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    private static int badge(MainActivity main) {
        Object bar = main.findViewById(R.id.bottom_bar);
        // Reads the private number field of the bar's cartBadge by reflection, since the test has
        // no public getter for the badge count.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "cartBadge"), "number");
    }

    private static int icon(View check) {
        // Compares the drawable's source resource id, which is how checked and unchecked boxes are
        // told apart.
        return shadowOf(((ImageView) check).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingTheCartShowsLinesTotalsAndCouponBanner() {
        openTab();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) names.add(((TextView) rows().getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(List.of("阿莫西林胶囊", "感冒灵颗粒", "感冒三件套", "红霉素软膏", "复方甘草片"), names);
        assertEquals("¥12.50", ((TextView) row("阿莫西林胶囊", R.id.tv_price)).getText().toString());
        assertEquals("10", ((TextView) row("阿莫西林胶囊", R.id.et_num_in)).getText().toString());
        // Row index 3 is the first invalid line, so the invalid-goods heading and label appear
        // there.
        assertTrue(ShopRun.texts(rows().getChildAt(3)).containsAll(List.of("失效商品", "已失效")));
        assertEquals(View.GONE, row("红霉素软膏", R.id.ll_num).getVisibility());
        // Only the first invalid row shows the invalid heading; the next invalid row hides it.
        assertEquals(View.GONE, row("复方甘草片", R.id.ll_sx_title).getVisibility());

        // 194.5 is the sum of the ticked lines; with 阿莫西林胶囊 at ¥12.50 × 10 = 125 it is the largest
        // part, as the ticking test shows.
        assertEquals("194.5", text(R.id.tv_price));
        // The coupon price is 5 below the total, the same 5 that checkout reports as the
        // preferential amount.
        assertEquals("189.5", text(R.id.tv_couprice));
        assertEquals(View.VISIBLE, find(cart, R.id.ll_couprice_lyout).getVisibility());
        assertEquals(View.VISIBLE, find(cart, R.id.ll_coupon).getVisibility());
        assertEquals("您有1张优惠券可领取", text(R.id.tv_coupon_info));
        // The back arrow is hidden inside the main screen's tab and shown only in CartActivity.
        assertEquals(View.GONE, find(cart, R.id.iv_btn_back).getVisibility());
        assertEquals(R.drawable.icon_checkbox_cart_un, icon(find(cart, R.id.check_all_img)));
        // The badge counts all five cart lines, including the invalid ones.
        assertEquals(5, badge(main));
    }

    @Test
    public void claimingTheCouponTurnsTheBannerToTheCouponCentre() {
        openTab();
        click(R.id.tv_btn_get);
        // the home tab's popup ad shows once Glide has its picture, and so may come after the claim dialog
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CouponReceiveDialog)));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CouponReceiveDialog).findFirst().get();
        RecyclerView coupons = dialog.findViewById(R.id.cr_list);
        // The result of this wait is not asserted; the containsAll check below fails if the row
        // never appears.
        ShopRun.waitFor(() -> coupons.getChildCount() == 1);
        assertTrue(ShopRun.texts(coupons).containsAll(List.of("满300减30", "立即领取")));
        coupons.getChildAt(0).findViewById(R.id.cr_item_btn).performClick();
        assertTrue(ShopRun.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // Index 1 in the server's coupon list is the coupon shown in the dialog; claiming it sets
        // receiveStatus to 1.
        assertEquals(1, ShopServer.data().getJSONArray("coupons").getJSONObject(1).getIntValue("receiveStatus"));
        assertTrue(ShopRun.texts(coupons).contains("已领取"));

        dialog.findViewById(R.id.cr_close).performClick();
        // With nothing left to claim, the banner button switches to opening the coupon centre,
        // which the next click confirms.
        assertTrue(ShopRun.waitFor(() -> text(R.id.tv_btn_get).equals("前往领券中心")));
        click(R.id.tv_btn_get);
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutSettlesTheTickedLines() {
        openTab();
        click(R.id.tv_btn_submit);
        // While a coupon is still unclaimed, checkout first asks in a dialog, and the negative
        // button settles without claiming it.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("直接结算", tip.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShopRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        PlaceSureData data = (PlaceSureData) next.getSerializableExtra("placeData");
        // Two lines are ticked at start (goodsId 1 and 4), so the order carries two lines; pay
        // 189.5 = total 194.5 − preferential 5.
        assertEquals(2, data.getList().size());
        assertEquals(194.5, data.getMoneyDetail().getTotalAmount(), 0.001);
        assertEquals(5, data.getMoneyDetail().getPreferentialAmount(), 0.001);
        assertEquals(10, data.getMoneyDetail().getCouponAmount(), 0.001);
        assertEquals(189.5, data.getMoneyDetail().getPayAmount(), 0.001);
        assertTrue(next.getStringExtra("choiceGoods").contains("\"goodsId\":4"));

        // Unticking both ticked lines leaves nothing selected, so checkout stops with a toast and
        // sends no request.
        row("阿莫西林胶囊", R.id.check_0).performClick();
        row("感冒灵颗粒", R.id.check_0).performClick();
        click(R.id.tv_btn_submit);
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withEveryCouponClaimedCheckoutGoesStraightAndARefusalReloads() {
        // Marking every coupon claimed hides the banner and removes the checkout dialog, so submit
        // goes straight to the server.
        for (Object coupon : ShopServer.data().getJSONArray("coupons")) ((JSONObject) coupon).put("receiveStatus", 1);
        openTab();
        assertEquals(View.GONE, find(cart, R.id.ll_coupon).getVisibility());
        ShopServer.data().getJSONArray("goods").getJSONObject(0).put("quantity", 5);
        ShopServer.data().getJSONArray("cart").remove(4);
        click(R.id.tv_btn_submit);
        assertTrue(ShopRun.waitFor(() -> "阿莫西林胶囊库存不足".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShopRun.waitFor(() -> rows().getChildCount() == 4));
        // Raising the stock to 500 lets the same submit pass without any other change.
        ShopServer.data().getJSONArray("goods").getJSONObject(0).put("quantity", 500);
        click(R.id.tv_btn_submit);
        assertTrue(ShopRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(OrderSureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quantityStepsAndTypedQuantityReachTheStandIn() {
        openTab();
        row("阿莫西林胶囊", R.id.iv_btn_add).performClick();
        // The step is checked on the server: 10 + 1 = 11, and the total rises by one unit price,
        // from 194.5 + 12.5 = 207.
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("number") == 11));
        assertEquals("11", ((TextView) row("阿莫西林胶囊", R.id.et_num_in)).getText().toString());
        assertEquals("207", text(R.id.tv_price));
        row("阿莫西林胶囊", R.id.iv_btn_cut).performClick();
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("number") == 10));

        // Tapping the quantity opens a popup for typing a number; 13 units give 194.5 + 3 × 12.5 =
        // 232.
        row("阿莫西林胶囊", R.id.et_num_in).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.ni_num)).setText("13");
        pop.findViewById(R.id.ni_ok).performClick();
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("number") == 13));
        assertEquals("232", text(R.id.tv_price));

        row("阿莫西林胶囊", R.id.et_num_in).performClick();
        pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.ni_num)).setText("600");
        pop.findViewById(R.id.ni_ok).performClick();
        // 600 exceeds the stock of 500, so the app caps the line at 500, sends that and names the
        // limit in a toast.
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("number") == 500));
        assertEquals("库存不足,最多可购买500盒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickingOneAndAllSyncsSelectionAndTotal() {
        openTab();
        row("阿莫西林胶囊", R.id.check_0).performClick();
        // Unticking 阿莫西林胶囊 removes 12.5 × 10 = 125, so 194.5 drops to 69.5, and the server line's
        // selection becomes 0.
        assertEquals("69.5", text(R.id.tv_price));
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("selection") == 0));

        click(R.id.check_all);
        // Tick-all selects every valid line: the total becomes 254.5 and the coupon price 249.5,
        // again 5 lower.
        assertEquals("254.5", text(R.id.tv_price));
        assertEquals("249.5", text(R.id.tv_couprice));
        assertEquals(R.drawable.icon_checkbox_regist_h, icon(find(cart, R.id.check_all_img)));
        assertTrue(ShopRun.waitFor(() -> line(1).getIntValue("selection") == 1 && line(101).getIntValue("selection") == 1));
        assertEquals(0, line(15).getIntValue("selection"));

        click(R.id.check_all);
        assertEquals("0", text(R.id.tv_price));
        assertTrue(ShopRun.waitFor(() -> line(4).getIntValue("selection") == 0 && line(101).getIntValue("selection") == 0));
    }

    @Test
    public void editModeClearsInvalidDeletesAndCollects() {
        openTab();
        click(R.id.tv_title_right);
        assertEquals("完成", text(R.id.tv_title_right));
        assertEquals(View.VISIBLE, find(cart, R.id.ll_edit).getVisibility());

        row("感冒三件套", R.id.check_0).performClick();   // a ticked pack is no goods: not collected
        click(R.id.tv_btn_addcollect);
        assertTrue(ShopRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[1,4]", ShopServer.data().getJSONObject("user").getJSONArray("favorites").toString());
        row("感冒三件套", R.id.check_0).performClick();

        click(R.id.tv_btn_clear);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShopRun.waitFor(() -> rows().getChildCount() == 3));
        assertNull(line(15));
        assertNull(line(14));
        click(R.id.tv_btn_clear);
        assertEquals("无失效产品", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_btn_dell);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShopRun.waitFor(() -> rows().getChildCount() == 1 && badge(main) == 1));
        assertNull(line(1));
        assertEquals("0", text(R.id.tv_price));
        click(R.id.tv_btn_dell);
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());

        // Leaving edit mode restores the title text and hides the edit bar.
        click(R.id.tv_title_right);
        assertEquals("编辑", text(R.id.tv_title_right));
        assertEquals(View.GONE, find(cart, R.id.ll_edit).getVisibility());
    }

    @Test
    public void rowOpensTheGoodsAndCartActivityGoesBack() {
        // CartActivity hosts the same cart list without MainActivity, so main stays unset and cart
        // is taken from this activity's root view.
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart = activity.findViewById(R.id.cart_list_view).getRootView();
        assertTrue(ShopRun.waitFor(() -> rows().getChildCount() == 5));
        row("感冒灵颗粒", R.id.ll_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row for 感冒灵颗粒 opens goods detail with goodsId 4, the same id that checkout put in
        // choiceGoods.
        assertEquals(4, next.getIntExtra("goodsId", 0));
        assertEquals(View.VISIBLE, find(cart, R.id.iv_btn_back).getVisibility());
        // The back arrow finishes CartActivity instead of switching tabs.
        click(R.id.iv_btn_back);
        assertTrue(activity.isFinishing());
    }
}
