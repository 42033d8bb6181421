/*
 * Walks the payment of an order placed through the app's own screens: before each test the cart is
 * submitted, confirmed and placed, so an OrderPlaceActivity and its PlaceOrder are at hand. Tests
 * open PayChoiceDialog and follow its rows to PayActivity, TransferActivity, the QR popup or the
 * two-step SMS wallet payment, checking both the screens and the shop server's data. Helpers
 * create the dialog only after its balance lookup, wait for the next popup and take the next
 * started intent, so every step waits for server answers before it acts.
 */
package com.brivivan.tr.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.bean.common.PlaceOrder;
import com.brivivan.tr.main.page_cart.new_cart.CartListTool;
import com.brivivan.tr.main.page_min.bohai.pop.SeparPayPop;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.means.fragment.bean.CreditList;
import com.brivivan.tr.module.order.fragment.VoucherImgActivity;
import com.brivivan.tr.module.pay.EwmPop;
import com.brivivan.tr.module.pay.PayActivity;
import com.brivivan.tr.module.place.OrderPlaceActivity;
import com.brivivan.tr.module.place.OrderSureActivity;
import com.brivivan.tr.ui.activits.CartActivity;
import com.brivivan.tr.ui.activits.TransferActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying the order just placed: OrderPlaceActivity, PayChoiceDialog and the screens and popups it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PayChoiceDialogTest {

    /**
     * The placed-order screen each test pays from; next(placed) reads the screens it starts.
     */
    private OrderPlaceActivity placed;
    private PlaceOrder order;

    @Before
    public void orderPlaced() throws Exception {
        ShopRun.server();
        ShopRun.login();
        // Empties the shared cart list first, so the wait below can only end once this cart screen
        // has loaded its checked goods.
        CartListTool.getList().clear();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ShopRun.waitFor(() -> !CartListTool.getCheckList().isEmpty());
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // A tip may be shown on submit; when it is, its negative button is pressed, and the cart
        // is then expected to start the confirmation screen.
        if (tip instanceof AlertDialog && tip.isShowing()) ((AlertDialog) tip).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, next(cart)).setup().get();
        // The confirmation screen loads its data first, and v_load turning GONE marks the end of
        // that load.
        ShopRun.waitFor(() -> sure.findViewById(R.id.v_load).getVisibility() == View.GONE);
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Intent intent = next(sure);
        placed = Robolectric.buildActivity(OrderPlaceActivity.class, intent).setup().get();
        // The order number, id and amount that the tests pay come from the extra the confirmation
        // screen passed on.
        order = (PlaceOrder) intent.getSerializableExtra("placeOrder");
    }

    @Test
    public void payButtonOffersTheChannelsAndTheWallet() {
        placed.findViewById(R.id.tv_btn_pay).performClick();
        PayChoiceDialog d = (PayChoiceDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView bohai = d.findViewById(R.id.pop_pay_bohai);
        // The pop_pay_bohai row shows the server's wallet balance of 1580.5, which covers the
        // 189.50 order, so the wallet row can be tapped and no error shows.
        assertTrue(ShopRun.waitFor(() -> bohai.getText().toString().equals("渤海银行(1580.5)")));
        assertTrue(d.findViewById(R.id.ll_btn_pay_7).isClickable());
        assertEquals(View.GONE, d.findViewById(R.id.pop_pay_error).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_btn_pay_3).getVisibility());
    }

    @Test
    public void walletRowFollowsTheBalance() {
        JSONObject wallet = ShopServer.data().getJSONObject("wallet");
        wallet.put("balance", 189.5);
        // A balance exactly equal to the order's 189.5 still allows the wallet row; one cent less,
        // 189.49, disables it and shows the error.
        assertTrue(choice(0).findViewById(R.id.ll_btn_pay_7).isClickable());
        wallet.put("balance", 189.49);
        PayChoiceDialog low = choice(1);
        assertEquals("渤海银行(189.49)", text(low, R.id.pop_pay_bohai));
        assertEquals(View.VISIBLE, low.findViewById(R.id.pop_pay_error).getVisibility());
        assertFalse(low.findViewById(R.id.ll_btn_pay_7).isClickable());
        // With payTypes 1 and a short balance, rows 3 to 6 are expected to be hidden.
        for (int row : new int[]{R.id.ll_btn_pay_3, R.id.ll_btn_pay_4, R.id.ll_btn_pay_5, R.id.ll_btn_pay_6})
            assertEquals(View.GONE, low.findViewById(row).getVisibility());
        UserTool.setToken("expired");
        PayChoiceDialog refused = choice(0);
        // A refused balance lookup shows 0.00, with the server's message as a toast.
        assertEquals("渤海银行(0.00)", text(refused, R.id.pop_pay_bohai));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        UserTool.setToken("demo-token");
        // Port 1 on loopback is expected to refuse the connection, so the lookup fails; the row
        // again reads 0.00 and the wallet row is not clickable.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        PayChoiceDialog offline = choice(0);
        assertEquals("渤海银行(0.00)", text(offline, R.id.pop_pay_bohai));
        assertFalse(offline.findViewById(R.id.ll_btn_pay_7).isClickable());
    }

    @Test
    public void otherRowsOpenPayOrTransfer() {
        int[] rows = {R.id.ll_btn_pay_1, R.id.ll_btn_pay_2, R.id.ll_btn_pay_4, R.id.ll_btn_pay_5, R.id.ll_btn_pay_6};
        // The payCode each row passes to PayActivity, paired by position with rows: row 1 gives 0
        // and row 6 gives 6; row 3 is left out because it opens the transfer screen.
        int[] codes = {0, 1, 2, 3, 6};
        for (int i = 0; i < rows.length; i++) {
            // A fresh dialog each round, since a row tap dismisses the dialog it belongs to.
            PayChoiceDialog d = choice(0);
            d.findViewById(rows[i]).performClick();
            assertFalse(d.isShowing());
            // next consumes the started intent, so each round reads only its own.
            Intent pay = next(placed);
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(codes[i], pay.getIntExtra("payCode", -1));
            assertEquals(order.orderNumber, pay.getStringExtra("orderNumber"));
        }
        choice(0).findViewById(R.id.ll_btn_pay_3).performClick();
        Intent transfer = next(placed);
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
    }

    @Test
    public void payActivityShowsAPaymentCodeOrFailsWithoutWechat() {
        PayActivity alipay = payActivity(R.id.ll_btn_pay_2);
        // The pay screen shows the order number, the amount with two decimals and the channel
        // label for payCode 1.
        assertTrue(ShopRun.texts(alipay.getWindow().getDecorView()).containsAll(Arrays.asList(order.orderNumber, "¥189.50", "支付宝支付")));
        alipay.findViewById(R.id.tv_btn_pay).performClick();
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EwmPop));
        // The server records the chosen channel on the order's trade once the code popup is
        // requested.
        assertEquals("支付宝支付", ShopServer.data().getJSONArray("orders").getJSONObject(0).getJSONObject("trade").getString("channel"));
        alipay.findViewById(R.id.tv_btn_finish).performClick();
        // Tapping finish while the server holds no payment ends in the toast awaited here.
        assertTrue(ShopRun.waitFor(() -> "暂未收到付款,请完成支付后再试".equals(ShadowToast.getTextOfLatestToast())));
        PayActivity wechat = payActivity(R.id.ll_btn_pay_1);
        wechat.findViewById(R.id.tv_btn_pay).performClick();
        // The payCode 0 row fails at the pay tap, because the Robolectric environment has no other
        // app installed to take it.
        assertTrue(ShopRun.waitFor(() -> "微信启动失败,请确认已安装微信或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void qrPopupShowsTheCodeAndCloses() {
        PayActivity scan = payActivity(R.id.ll_btn_pay_5);
        scan.findViewById(R.id.tv_btn_pay).performClick();
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EwmPop));
        EwmPop pop = (EwmPop) ShadowDialog.getLatestDialog();
        assertEquals("¥189.50", text(pop, R.id.tv_price));
        ImageView qr = pop.findViewById(R.id.iv_qr);
        // The QR image is set only after the code comes back, so its drawable is awaited rather
        // than checked at once.
        assertTrue(ShopRun.waitFor(() -> qr.getDrawable() != null));
        int[] closed = new int[1];
        pop.setOnViewChangeListener((code, values) -> closed[0] = code);
        pop.findViewById(R.id.tv_btn_share).performClick();
        assertFalse(pop.isShowing());
        // Tapping tv_btn_share closes the popup and reports code 100 to its change listener.
        assertEquals(100, closed[0]);
    }

    @Test
    public void walletPaysInTwoSmsSteps() {
        PayChoiceDialog d = choice(0);
        d.findViewById(R.id.ll_btn_pay_7).performClick();
        // The first step opens once the SMS code is sent, and the sent toast shows as well.
        SeparPayPop one = smsStep(null);
        assertEquals("支付验证", text(one, R.id.pop_separ_title));
        assertEquals("¥189.50", text(one, R.id.pop_separ_price));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // ShopServer.smsCode gives the code the server issued for the DDQR step, so the entry
        // matches.
        enter(one, ShopServer.smsCode("DDQR"));
        SeparPayPop two = smsStep(one);
        // Passing step one closes both the first SMS popup and the choice dialog.
        assertFalse(one.isShowing() || d.isShowing());
        assertEquals("确认支付", text(two, R.id.pop_separ_title));
        enter(two, ShopServer.smsCode("DDQR"));
        assertTrue(ShopRun.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        // The second code pays: 1580.5 minus 189.5 leaves 1391.0 in the wallet, the order moves to
        // status 2, and the place screen hides its pay button.
        assertEquals(1391.0, ShopServer.data().getJSONObject("wallet").getDoubleValue("balance"), 0.001);
        assertEquals(2, ShopServer.data().getJSONArray("orders").getJSONObject(0).getIntValue("status"));
        assertEquals("订单已支付", text(placed, R.id.tv_place_state));
        assertEquals(View.GONE, placed.findViewById(R.id.tv_btn_pay).getVisibility());
    }

    @Test
    public void smsCodeRules() {
        // With bohaiStep set on the order, the wallet flow opens straight at the step whose title
        // matches step two's.
        ShopServer.data().getJSONArray("orders").getJSONObject(0).put("bohaiStep", true);
        choice(0).findViewById(R.id.ll_btn_pay_7).performClick();
        SeparPayPop pop = smsStep(null);
        assertEquals("确认支付", text(pop, R.id.pop_separ_title));
        String code = ShopServer.smsCode("DDQR");
        // A code one character short leaves the OK button clickable.
        enter(pop, code.substring(1));
        assertTrue(pop.findViewById(R.id.pop_separ_ok).isClickable());
        ShopRun.settle(1000); // the button takes another tap only after a second
        // Picks a wrong code that can never equal the issued one: 111111 if the issued code is
        // 000000, else 000000.
        enter(pop, code.equals("000000") ? "111111" : "000000");
        assertTrue(ShopRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code pays nothing, so the balance stays at 1580.5.
        assertEquals(1580.5, ShopServer.data().getJSONObject("wallet").getDoubleValue("balance"), 0.001);
    }

    @Test
    public void transferLeadsToTheVoucherUpload() throws Exception {
        choice(0).findViewById(R.id.ll_btn_pay_3).performClick();
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, next(placed)).setup().get();
        assertEquals(order.orderNumber, text(transfer, R.id.tv_order_num));
        transfer.findViewById(R.id.tv_btn_voucher).performClick();
        VoucherImgActivity voucher = Robolectric.buildActivity(VoucherImgActivity.class, next(transfer)).setup().get();
        voucher.findViewById(R.id.vou_imgs_ok).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView slots = voucher.findViewById(R.id.vou_imgs_re);
        assertTrue(ShopRun.waitFor(() -> slots.getChildCount() == 1));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // the picker ignores taps in its first 600 ms of uptime
        slots.getChildAt(0).findViewById(R.id.re_prop_add).performClick();
        // Tapping the add slot starts the image library's picker activity, which Robolectric does
        // not run.
        assertTrue(next(voucher).getComponent().getClassName().startsWith("com.luck.picture.lib"));
        File img = new File(voucher.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A real 20 by 20 PNG in the cache dir gives the upload a non-empty file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia(); // the picker (outside the app) answers with the chosen image
        picked.setPath(img.getAbsolutePath());
        picked.setRealPath(img.getAbsolutePath());
        // The listener the app registered in the picker's config receives the list, so the slot
        // fills as it would after a real pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        // One idle of the main looper lets the slot show the new image before the check.
        ShopRun.waitFor(() -> true);
        assertEquals(View.VISIBLE, slots.getChildAt(0).findViewById(R.id.re_prop_img_lyout).getVisibility());
        ShopRun.settle(1000); // so does this one
        voucher.findViewById(R.id.vou_imgs_ok).performClick();
        assertTrue(ShopRun.waitFor(voucher::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String url = ShopServer.data().getJSONArray("orders").getJSONObject(0).getJSONArray("voucher").getString(0);
        // The server stores the uploaded file under an /upload/5/ path in the order's voucher
        // list.
        assertTrue(url, url.contains("/upload/5/"));
    }

    @Test
    public void voucherCanBeCleared() {
        JSONObject placedOrder = ShopServer.data().getJSONArray("orders").getJSONObject(0);
        placedOrder.put("voucher", Arrays.asList("/upload/5/1.png"));
        // Opens the voucher screen with the order id and an already uploaded path, so its one slot
        // holds that image.
        VoucherImgActivity.start(placed, order.orderId, "/upload/5/1.png");
        VoucherImgActivity voucher = Robolectric.buildActivity(VoucherImgActivity.class, next(placed)).setup().get();
        RecyclerView slots = voucher.findViewById(R.id.vou_imgs_re);
        assertTrue(ShopRun.waitFor(() -> slots.getChildCount() == 1));
        slots.getChildAt(0).findViewById(R.id.re_prop_clear).performClick();
        assertTrue(ShopRun.waitFor(voucher::isFinishing));
        // Clearing the slot empties the voucher list on the server and closes the screen.
        assertTrue(placedOrder.getJSONArray("voucher").isEmpty());
    }

    @Test
    public void refusedUploadSaysWhyAndHidesTheLoading() throws Exception {
        File empty = new File(placed.getCacheDir(), "empty.png");
        // A zero-byte image gets the upload refused; the test expects the reason as a toast and
        // the loading dialog closed.
        assertTrue(empty.createNewFile());
        VoucherImgActivity.start(placed, order.orderId, empty.getAbsolutePath());
        VoucherImgActivity voucher = Robolectric.buildActivity(VoucherImgActivity.class, next(placed)).setup().get();
        voucher.findViewById(R.id.vou_imgs_ok).performClick();
        assertTrue(ShopRun.waitFor(() -> "请选择要上传的图片".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void repaymentScheduleShowsItsRows() {
        CreditList first = new CreditList(), second = new CreditList();
        first.repaymentDate = "2024-06-30";
        first.repaymentAmount = 100;
        second.repaymentDate = "2024-07-31";
        second.repaymentAmount = 89.5;
        PeriodRepaymentDialog d = new PeriodRepaymentDialog(placed, Arrays.asList(first, second));
        d.show();
        RecyclerView rows = d.findViewById(R.id.rv_coupon);
        assertTrue(ShopRun.waitFor(() -> rows.getChildCount() == 2));
        // Amounts show with two decimals, 100 as ¥100.00 and 89.5 as ¥89.50, each after its date
        // label, in list order.
        assertEquals(Arrays.asList("2024-06-30前应还", "¥100.00", "2024-07-31前应还", "¥89.50"), ShopRun.texts(rows));
        d.findViewById(R.id.tv_btn_ok).performClick();
        assertFalse(d.isShowing());
    }

    /** The popup as OrderPlaceActivity opens it (payTypes 0) or with payTypes 1, once the balance has been looked up. */
    private PayChoiceDialog choice(int payTypes) {
        PayChoiceDialog d = new PayChoiceDialog(placed, PayChoiceDialog.ORDER_TYPE_COMMON, order.orderId, order.orderNumber, order.payAmount, payTypes);
        d.show();
        // The balance row shows a querying text until the lookup ends with a value or 0.00;
        // waiting past it keeps the wallet checks from reading that placeholder.
        assertTrue(ShopRun.waitFor(() -> !text(d, R.id.pop_pay_bohai).contains("查询中")));
        return d;
    }

    private PayActivity payActivity(int row) {
        choice(0).findViewById(row).performClick();
        // Taps a row that starts PayActivity, then builds that activity from the intent it
        // started.
        return Robolectric.buildActivity(PayActivity.class, next(placed)).setup().get();
    }

    /** The SMS popup shown after the given one, once its code has been sent (the resend countdown runs). */
    private static SeparPayPop smsStep(SeparPayPop before) {
        // The countdown on the resend button shows the code was sent; comparing with before keeps
        // the wait from ending on the popup just passed.
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SeparPayPop && ShadowDialog.getLatestDialog() != before
                && text(ShadowDialog.getLatestDialog(), R.id.pop_separ_fscode).startsWith("重新获取(")));
        return (SeparPayPop) ShadowDialog.getLatestDialog();
    }

    private static void enter(SeparPayPop pop, String code) {
        ((EditText) pop.findViewById(R.id.pop_separ_edit)).setText(code);
        pop.findViewById(R.id.pop_separ_ok).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(android.app.Activity a) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen once; the wait covers starts that follow a server answer.
        assertTrue(ShopRun.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        return next[0];
    }
}
