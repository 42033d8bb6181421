/*
 * Tests of the order confirmation screen. `settle` sets up the cart in the server data, taps the
 * cart's settle button and returns the Intent it starts. `open` then builds `OrderSureActivity`
 * from it and waits for loading to end. Tests edit `ShopServer.data()` before opening to steer
 * what the server answers: the invoice, payment methods, gifts, credit, a red packet or the cart
 * lines. `tap` idles the main looper before each click, and `recalculated` waits after a choice
 * that triggers a recalculation. Submissions are read back through `order()`, and rejections
 * through the orders count.
 */
package com.brivivan.tr.module.place;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.dialog.DownListDialog;
import com.brivivan.tr.dialog.PlaceSurePayTypeDialog;
import com.brivivan.tr.dialog.ShortcutMenu;
import com.brivivan.tr.main.page_cart.new_cart.CartListTool;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.order.fragment.ButListPop;
import com.brivivan.tr.ui.activits.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.OnClick;
import shopserver.ShopServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order confirmation screen, opened from the cart's settle against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderSureActivityTest {

    /**
     * Runs before each test so that the cart and the order screen load for a signed-in user.
     */
    @Before
    public void signedIn() throws Exception {
        ShopRun.server();
        ShopRun.login();
    }

    @Test
    public void onClickLiteralsAreTheIdsOfItsCases() throws Exception {
        // Reads the ids listed in the `@OnClick` annotation on `onViewClicked` by reflection.
        int[] literals = OrderSureActivity.class.getMethod("onViewClicked", View.class).getAnnotation(OnClick.class).value();
        int[] ids = {R.id.tv_btn_open, R.id.iv_help_invoice, R.id.iv_help_post, R.id.iv_btn_back, R.id.iv_btn_more,
                R.id.tv_invoice, R.id.tv_sure_submit, R.id.tv_pay_type, R.id.tv_youhui_lyout};
        Arrays.sort(literals);
        Arrays.sort(ids);
        // Both arrays are sorted, so the order is ignored. A missing, extra or duplicated id
        // changes the array and fails the check.
        assertArrayEquals(ids, literals);
    }

    @Test
    public void showsTheSettledOrder() {
        OrderSureActivity a = open(settle(true));
        assertEquals("订单确定", text(a, R.id.tv_title_center));
        List<String> goods = ShopRun.texts(a.findViewById(R.id.fragment_goods));
        // The ×15 comes from `settle(true)`. The pack is selected but is not among the two goods
        // shown while the list is collapsed.
        assertTrue(goods.contains("阿莫西林胶囊") && goods.contains("×15盒") && !goods.contains("感冒三件套"));
        // The rows add up to the total: 522.40 − 10.00 − 15.00 − 3.90 = 493.50, the amount checked
        // next.
        assertEquals(Arrays.asList("商品合计 ¥522.40", "优惠券 - ¥10.00", "优惠 - ¥15.00", "组合购优惠 - ¥3.90"), rows(a));
        assertEquals("¥493.50", text(a, R.id.tv_pay_sum));
        assertEquals("¥493.50", text(a, R.id.tv_price_sum));
        assertEquals("¥15.00", text(a, R.id.tv_price_yh));
        assertEquals("电子普票", text(a, R.id.tv_invoice));
        assertEquals("在线支付", text(a, R.id.tv_pay_type));
        assertEquals("优惠券", text(a, R.id.tv_youhui));
        assertTrue(ShopRun.texts(a.findViewById(R.id.sure_zp_view)).contains("医用外科口罩  ×1"));
        assertTrue(ShopRun.texts(a.findViewById(R.id.sure_gift_view)).contains("● 医用外科口罩  ×1"));
    }

    @Test
    public void chosenGiftIsSubmitted() {
        // Adds a second gift to the first full-reduction entry before opening, so both gifts are
        // offered.
        ShopServer.data().getJSONArray("full").getJSONObject(0).getJSONArray("gifts")
                .add(JSONObject.parseObject("{\"id\":17,\"name\":\"碘伏消毒液\",\"number\":1}"));
        OrderSureActivity a = open(settle(true));
        ViewGroup gifts = a.findViewById(R.id.gift_content);
        assertTrue(ShopRun.texts(gifts).containsAll(Arrays.asList("● 医用外科口罩  ×1", "○ 碘伏消毒液  ×1")));
        // The third child is the second gift's row, as the next check shows by its marker moving.
        gifts.getChildAt(2).performClick();
        assertTrue(ShopRun.texts(gifts).containsAll(Arrays.asList("○ 医用外科口罩  ×1", "● 碘伏消毒液  ×1")));
        tap(a, R.id.tv_sure_submit);
        assertTrue(ShopRun.waitFor(a::isFinishing));
        // Only the chosen gift is submitted, as one `id`/`giftId` pair.
        assertEquals("[{\"id\":1,\"giftId\":17}]", order().getJSONArray("giftSelect").toJSONString());
    }

    @Test
    public void loadsTheAddressThenShowsTheHint() {
        // Starts with no orders in the data.
        ShopServer.data().getJSONArray("orders").clear();
        OrderSureActivity a = open(settle(false));
        assertEquals("李明 13800000000", text(a, R.id.tv_name));
        assertEquals("江苏省 南京市 玄武区 中山路88号康宁大药房", text(a, R.id.tv_address));
        assertEquals("顺丰速运", text(a, R.id.tv_post));
        assertEquals("*订单满300元免运费", text(a, R.id.tv_post_info));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_recommend).getVisibility());
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // The hint states the 300.00 threshold and the 10.00 freight for this order.
        assertEquals("订单满300.00元免运费,本单需支付运费10.00元", shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShopRun.waitFor(a::isFinishing));
    }

    @Test
    public void addressErrors() {
        Intent settled = settle(false);
        // The token expires only after `settle`, so the cart step still runs with a valid one.
        UserTool.setToken("expired");
        OrderSureActivity a = open(settled);
        assertTrue(a.isFinishing());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        UserTool.setToken("demo-token");
        // Port 1 on localhost cannot be reached, so the address request fails.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        OrderSureActivity b = Robolectric.buildActivity(OrderSureActivity.class, settled).setup().get();
        ViewGroup load = b.findViewById(R.id.v_load);
        // The second child of `v_load` is the error view shown after the failure.
        assertTrue(ShopRun.waitFor(() -> load.getChildAt(1).getVisibility() == View.VISIBLE));
        assertEquals("提交失败,请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
        // A submit while the address failed to load closes the screen.
        tap(b, R.id.tv_sure_submit);
        assertTrue(b.isFinishing());
        ShopServer.startForApp();
        // Once the server is running again, tapping the error view reloads the address.
        load.getChildAt(1).performClick();
        assertTrue(ShopRun.waitFor(() -> text(b, R.id.tv_name).equals("李明 13800000000")));
    }

    @Test
    public void payTypeChoiceRecalculates() {
        // An invoice of -1 leaves no invoice chosen, which lets a later tap on the invoice open
        // the list.
        ShopServer.data().getJSONObject("user").put("invoice", -1);
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.tv_pay_type);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PlaceSurePayTypeDialog);
        // This picks the cash-on-delivery option, whose label the last check reads.
        d.findViewById(R.id.tv_type_hd).performClick();
        recalculated(a);
        assertFalse(d.isShowing());
        assertEquals("货到付款", text(a, R.id.tv_pay_type));
    }

    @Test
    public void payTypeChosenAfterTheInvoiceIsKept() {
        ShopServer.data().getJSONObject("user").put("invoice", -1);
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.tv_invoice);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dl_items)).getChildAt(1).performClick();
        tap(a, R.id.tv_pay_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_hd).performClick();
        recalculated(a);
        assertEquals("货到付款", text(a, R.id.tv_pay_type));
    }

    @Test
    public void discountTypeChoiceRecalculates() {
        OrderSureActivity a = open(settle(true));
        tap(a, R.id.tv_youhui_lyout);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof ButListPop);
        assertEquals(Arrays.asList("优惠券", "全场折扣"), ShopRun.texts(pop.findViewById(R.id.ll_list)));
        ((ViewGroup) pop.findViewById(R.id.ll_list)).getChildAt(1).performClick();
        recalculated(a);
        assertEquals("全场折扣", text(a, R.id.tv_youhui));
        assertEquals(Arrays.asList("商品合计 ¥522.40", "优惠 - ¥15.00", "组合购优惠 - ¥3.90", "活动优惠 - ¥10.07"), rows(a));
        assertEquals("¥493.43", text(a, R.id.tv_pay_sum));
        tap(a, R.id.tv_youhui_lyout);
        // Clearing the choice drops both the coupon and the activity discount: 522.40 − 15.00 −
        // 3.90 = 503.50.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_clear).performClick();
        recalculated(a);
        assertEquals("选择优惠类型", text(a, R.id.tv_youhui));
        assertEquals("¥503.50", text(a, R.id.tv_pay_sum));
    }

    @Test
    public void recalculationErrorsKeepTheScreen() {
        OrderSureActivity a = open(settle(false));
        List<String> before = rows(a);
        // Removing a cart line after opening makes the next recalculation be refused with the
        // cart-changed toast.
        ShopServer.data().getJSONArray("cart").remove(0);
        tap(a, R.id.tv_pay_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_zz).performClick();
        assertTrue(ShopRun.waitFor(() -> "购物车商品已变化,请刷新后重试".equals(ShadowToast.getTextOfLatestToast())));
        System.setProperty("shop.server", "http://127.0.0.1:1");
        tap(a, R.id.tv_youhui_lyout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_clear).performClick();
        assertTrue(ShopRun.waitFor(() -> "提交失败,请检查网络是否通畅".equals(ShadowToast.getTextOfLatestToast())));
        // Neither failure changes the amount rows or closes the screen.
        assertEquals(before, rows(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void invoiceChoiceIsSubmitted() {
        ShopServer.data().getJSONObject("user").put("invoice", -1);
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.tv_invoice);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DownListDialog);
        ViewGroup items = d.findViewById(R.id.dl_items);
        assertEquals(Arrays.asList("不需要发票", "纸质普票", "电子普票", "纸质专票"), ShopRun.texts(items));
        // The fourth item's submitted invoice value is 3, its position in the list.
        items.getChildAt(3).performClick();
        assertFalse(d.isShowing());
        assertEquals("纸质专票", text(a, R.id.tv_invoice));
        tap(a, R.id.tv_sure_submit);
        assertTrue(ShopRun.waitFor(a::isFinishing));
        assertEquals(3, order().getIntValue("invoice"));
    }

    @Test
    public void helpTexts() {
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.iv_help_invoice);
        // Only the start of the invoice help is checked. The delivery help is compared whole.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发票选择后只能由客服人员修改"));
        tap(a, R.id.iv_help_post);
        assertEquals("配送方式只能由客服人员修改，\n如需修改请联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void goodsExpandAndCollapse() {
        OrderSureActivity a = open(settle(true));
        ViewGroup goods = a.findViewById(R.id.pg_content);
        // Collapsed, two goods are shown. Expanding adds the pack as a third, and the button text
        // toggles.
        assertEquals(2, goods.getChildCount());
        tap(a, R.id.tv_btn_open);
        assertEquals("收起", text(a, R.id.tv_btn_open));
        assertEquals(3, goods.getChildCount());
        assertTrue(ShopRun.texts(goods).contains("感冒三件套"));
        tap(a, R.id.tv_btn_open);
        assertEquals("展开", text(a, R.id.tv_btn_open));
        assertEquals(2, goods.getChildCount());
    }

    @Test
    public void submitPlacesTheOrderAndOpensIt() {
        ShopServer.data().getJSONArray("orders").clear();
        OrderSureActivity a = open(settle(false));
        ((EditText) a.findViewById(R.id.et_remark)).setText(" 周末送货 ");
        ((EditText) a.findViewById(R.id.et_recommend)).setText("R2024");
        tap(a, R.id.tv_sure_submit);
        Intent[] next = new Intent[1];
        assertTrue(ShopRun.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertTrue(a.isFinishing());
        JSONObject order = order();
        assertEquals("周末送货", order.getString("remark"));
        assertEquals("R2024", order.getString("referralCode"));
        // Invoice 2 is the data's default, shown as 电子普票 (electronic invoice), the third list
        // entry.
        assertEquals(2, order.getIntValue("invoice"));
        assertEquals(1, order.getIntValue("paymentMethod"));
        // The data's cart still holds three lines after the order is placed.
        assertEquals(3, ShopServer.data().getJSONArray("cart").size());
        OrderPlaceActivity placed = Robolectric.buildActivity(OrderPlaceActivity.class, next[0]).setup().get();
        assertEquals(order.getString("orderNumber"), ((TextView) placed.findViewById(R.id.tv_order_num)).getText().toString());
        // The payable amount is 194.50 − 10.00 − 5.00 + 10.00 freight = 189.50.
        assertEquals("¥189.50", ((TextView) placed.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_btn_pay).getVisibility());
    }

    @Test
    public void submitChecks() {
        ShopServer.data().getJSONObject("user").put("invoice", -1);
        // An empty method list leaves nothing to pick in the pay type dialog, so that tap chooses
        // nothing.
        ShopServer.data().getJSONArray("paymentMethodList").clear();
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.tv_sure_submit);
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_invoice);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dl_items)).getChildAt(0).performClick();
        tap(a, R.id.tv_pay_type);
        tap(a, R.id.tv_sure_submit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any order is placed; the count stays at 3.
        assertEquals(3, ShopServer.data().getJSONArray("orders").size());
    }

    @Test
    public void submitLockAndRejection() {
        ShopServer.data().getJSONObject("user").put("invoice", -1);
        // A quota of 0 makes the credit payment be refused by the server.
        ShopServer.data().getJSONObject("credit").put("totalQuota", 0);
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.tv_pay_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_zq).performClick();
        recalculated(a);
        assertEquals("账期支付", text(a, R.id.tv_pay_type));
        tap(a, R.id.tv_invoice);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dl_items)).getChildAt(0).performClick();
        tap(a, R.id.tv_sure_submit);
        // Runs a single queued task, so the second tap goes through before the answer arrives and
        // meets the screen's own submit lock.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the next frame, before the answer
        a.findViewById(R.id.tv_sure_submit).performClick();
        assertEquals("订单提交中,请勿重复提交", ShadowToast.getTextOfLatestToast());
        assertTrue(ShopRun.waitFor(() -> "账期额度不足".equals(ShadowToast.getTextOfLatestToast())));
        // The toasts are reset so that the wait below only sees the toast from the second submit.
        ShadowToast.reset();
        tap(a, R.id.tv_sure_submit);
        // A fresh submit after the refusal is sent again, which shows that the lock was released.
        assertTrue(ShopRun.waitFor(() -> "账期额度不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, ShopServer.data().getJSONArray("orders").size());
    }

    @Test
    public void withoutOrderDataTheScreenCloses() {
        // With no intent extras, the screen closes during setup.
        assertTrue(Robolectric.buildActivity(OrderSureActivity.class).setup().get().isFinishing());
    }

    @Test
    public void header() {
        OrderSureActivity a = open(settle(false));
        tap(a, R.id.iv_btn_more);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortcutMenu && ShadowDialog.getLatestDialog().isShowing());
        tap(a, R.id.iv_btn_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountRowsAboveZeroAndPayTypeFilter() {
        ShopServer.data().getJSONObject("user").put("hongbao", 5);
        // Only two payment methods are allowed, and only two of the four options stay visible.
        ShopServer.data().put("paymentMethodList", new JSONArray(Arrays.asList(1, 4)));
        OrderSureActivity a = open(settle(false));
        // The red packet adds a row, and no combination discount row appears: 194.50 − 10.00 −
        // 5.00 − 5.00 + 10.00 = 184.50.
        assertEquals(Arrays.asList("商品合计 ¥194.50", "优惠券 - ¥10.00", "优惠 - ¥5.00", "红包 - ¥5.00", "运费 + ¥10.00"), rows(a));
        assertEquals("¥184.50", text(a, R.id.tv_pay_sum));
        tap(a, R.id.tv_pay_type);
        Dialog d = ShadowDialog.getLatestDialog();
        int[] shown = {d.findViewById(R.id.tv_type_zz).getVisibility(), d.findViewById(R.id.tv_type_zx).getVisibility(),
                d.findViewById(R.id.tv_type_hd).getVisibility(), d.findViewById(R.id.tv_type_zq).getVisibility()};
        assertArrayEquals(new int[]{View.GONE, View.VISIBLE, View.GONE, View.VISIBLE}, shown);
    }

    /** A user's tap: the frame before it has run (ButterKnife's debounce lets the next tap through there). */
    private static void tap(OrderSureActivity a, int id) {
        // Running every pending main-looper task first lets this click through, as a separate user
        // tap would be.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static JSONObject order() {
        // Tests that check a submission expect the new order at index 0 of the orders array.
        return ShopServer.data().getJSONArray("orders").getJSONObject(0);
    }

    /** Waits for the recalculation (its loading dialog) and the address fetched again after it. */
    private static void recalculated(OrderSureActivity a) {
        // Must be called right after the tap that starts a recalculation, while its loading dialog
        // is the latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShopRun.waitFor(() -> !loading.isShowing() && a.findViewById(R.id.v_load).getVisibility() == View.GONE));
    }

    /** Cart lines 1 and 2 (ticked in the data file), or with "more" also the pack and larger numbers. */
    private Intent settle(boolean more) {
        if (more) {
            JSONArray cart = ShopServer.data().getJSONArray("cart");
            cart.getJSONObject(0).put("number", 20);
            cart.getJSONObject(1).put("number", 15);
            cart.getJSONObject(2).put("selection", 1);
        }
        // Clears the shared list so that the cart refills it from the server data. The wait's
        // result is not asserted.
        CartListTool.getList().clear();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ShopRun.waitFor(() -> !CartListTool.getCheckList().isEmpty());
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // If the cart shows an alert before settling, its negative button is pressed, after which
        // the confirmation screen is expected to start.
        if (tip instanceof AlertDialog && tip.isShowing()) ((AlertDialog) tip).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] next = new Intent[1];
        assertTrue(ShopRun.waitFor(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null));
        return next[0];
    }

    private static OrderSureActivity open(Intent intent) {
        OrderSureActivity a = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        // The wait's result is not asserted, so screens that finish during loading still return.
        ShopRun.waitFor(() -> a.findViewById(R.id.v_load).getVisibility() == View.GONE);
        return a;
    }

    private static String text(OrderSureActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(OrderSureActivity a) {
        List<String> rows = new ArrayList<>();
        ViewGroup content = a.findViewById(R.id.ll_price_content);
        // Joins each price row's texts with spaces, for example "商品合计 ¥522.40".
        for (int i = 0; i < content.getChildCount(); i++) rows.add(String.join(" ", ShopRun.texts(content.getChildAt(i))));
        return rows;
    }
}
