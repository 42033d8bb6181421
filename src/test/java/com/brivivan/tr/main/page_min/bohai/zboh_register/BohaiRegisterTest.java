/*
 * Drives the three wallet-account screens under Robolectric against the ShopServer data. Step 1
 * (BohaiRegister1Activity) checks the form, pickers and image uploads, then moves the wallet to
 * status 2. Step 2 (BohaiRegister2Activity) sends an SMS code and confirms, moving it to status 3.
 * BohaiRegisterEndActivity shows the outcome chosen by its "type" extra. Tests edit the shared
 * wallet object before building a screen and read it afterwards to see what the screen sent. The
 * helpers make each action synchronous and checkable: taps skip the double-tap guard, picker
 * wheels are set by position, and gallery results are fed straight to the callback.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_register;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.base.xxbase.AppManager;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Opening the wallet account: step 1 (form, pickers, uploads), step 2 (SMS code, confirm) and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class BohaiRegisterTest {

    /**
     * The wallet object inside ShopServer.data(), held by reference: edits made here before a
     * screen opens, and changes the screens cause, show up in this same object, which the status
     * and basis assertions rely on.
     */
    private JSONObject wallet;

    /**
     * Runs before each test: starts the server, signs in, then takes the wallet from the server
     * data; tests that need a new account reset it with fresh().
     */
    @Before
    public void signedIn() throws Exception {
        ShopRun.server();
        ShopRun.login();
        wallet = ShopServer.data().getJSONObject("wallet");
    }

    /** A refused application comes back filled in (long-term expiry ticked) and goes on to step 2 as it is. */
    @Test
    public void step1PrefillsAndSubmits() throws Exception {
        // With status 5 the screen fills itself from the stored basis; the until() below waits for
        // that asynchronous fill before the twelve fields are compared.
        wallet.put("status", 5);
        BohaiRegister1Activity a = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        until(() -> text(a, R.id.bh_qymc).equals("康宁大药房"));
        assertEquals(Arrays.asList("李明", "南京市玄武区中山路88号", "320102198001010011", "91320100MA1X000001", "药品零售", "100",
                "9999-12-31", "2015-06-01", "2015-06-01", "江苏省 南京市 玄武区", "零售业", "企业法人"),
                texts(a, R.id.bh_qyfr, R.id.bh_jydz, R.id.bh_sfz, R.id.bh_xym, R.id.bhgs_jyfw, R.id.bhgs_zcje, R.id.bhgs_yxrq,
                        R.id.bhgs_fzrq, R.id.bhgs_clrq, R.id.bhgs_ssq, R.id.bhgs_hyfl, R.id.bhgs_ckr));
        // The expiry field stops being clickable while the long-term date is set;
        // step1ChecksPickersUploadsInOrder shows the same link by ticking and unticking long term.
        assertFalse(a.findViewById(R.id.bhgs_yxrq).isClickable());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bh_dg_lyout).getVisibility());
        set(a, R.id.bh_jydz, "南京市鼓楼区北京西路1号");
        tap(a, R.id.bh_ok);
        // peekNextStartedActivity leaves the intent queued, so next(a) below can still read it;
        // the latest toast is the failure message, so a refused submit shows its reason.
        assertTrue(toast(), ShopRun.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(2, wallet.getIntValue("status"));
        assertEquals(BohaiRegister2Activity.class.getName(), next(a).getComponent().getClassName());
        JSONObject basis = wallet.getJSONObject("basis");
        assertEquals("南京市鼓楼区北京西路1号", basis.getString("address"));
        // The basis keeps codes, not the labels shown: the prefilled industry and depositor labels
        // come back as these values after the round trip.
        assertEquals("F52", basis.getString("industryTpCd"));
        assertEquals("01", basis.getString("depositPeoCla"));
        assertEquals("320102198001010011", basis.getString("certNo"));

        // a private-card application comes back on its own tab with the ID address
        basis.put("acctType", 4);
        basis.put("idCardAddress", "南京市玄武区长江路1号");
        BohaiRegister1Activity b = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        until(() -> text(b, R.id.bhgs_frsfz).equals("南京市玄武区长江路1号"));
        assertEquals(View.VISIBLE, b.findViewById(R.id.bh_ds_lyout).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.bh_dg_lyout).getVisibility());
    }

    /** A new account: each check in order, the pickers, dates, long term, the three uploads, then step 2. */
    @Test
    public void step1ChecksPickersUploadsInOrder() throws Exception {
        fresh();
        BohaiRegister1Activity a = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        ShopRun.settle(300);
        // An empty name shows nothing was prefilled, because fresh() removed the basis.
        assertEquals("", text(a, R.id.bh_qymc));
        String[] asks = {"请输入企业名称", "请输入企业法人/负责人姓名", "请输入企业实际经营地址", "请输入企业法人/负责人身份证号", "请输入企业统一社会信用代码"};
        // Each pass first proves submit stops at field i's prompt, then fills that field, so the
        // loop checks both the order of the five text checks and that a filled field lets the next
        // check run; asks must match FIELDS in length and order.
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(asks[i], submit(a));
            set(a, FIELDS[i], VALUES[i]);
        }
        assertEquals("请上传营业执照", submit(a));
        upload(a, R.id.bh_img_yyzz);
        // Both ID sides give the same prompt, so this second submit proves the first ID upload
        // counted and the check moved on to the second slot.
        assertEquals("请上传身份证", submit(a));
        upload(a, R.id.bh_img_sfz1);
        assertEquals("请上传身份证", submit(a));
        upload(a, R.id.bh_img_sfz2);

        // the private card asks only for the ID address
        tap(a, R.id.bh_redio_but2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bh_ds_lyout).getVisibility());
        assertEquals("请输入法人身份证地址", submit(a));
        tap(a, R.id.bh_redio_but1);
        assertEquals(View.GONE, a.findViewById(R.id.bh_ds_lyout).getVisibility());

        assertEquals("请输入经营范围", submit(a));
        set(a, R.id.bhgs_jyfw, "药品零售");
        assertEquals("请输入注册资金", submit(a));
        set(a, R.id.bhgs_zcje, "50");
        assertEquals("请选择有效期", submit(a));
        // The long-term toggle sets the far-future expiry and locks the field; a second tap clears
        // the text and unlocks it, so the expiry check still needs a real date.
        tap(a, R.id.bhgs_yxrq_cq);
        assertEquals("9999-12-31", text(a, R.id.bhgs_yxrq));
        tap(a, R.id.bhgs_yxrq_cq);
        assertEquals("", text(a, R.id.bhgs_yxrq));
        assertTrue(a.findViewById(R.id.bhgs_yxrq).isClickable());
        tap(a, R.id.bhgs_yxrq);
        // Date wheels take real values: year 2030, month 2, day 31. February 2030 has only 28
        // days, so the field is expected to read 2030-02-28, not an overflowed date.
        pick(2030, 2, 31);
        assertEquals("2030-02-28", text(a, R.id.bhgs_yxrq));
        assertEquals("请选择发证日期", submit(a));
        tap(a, R.id.bhgs_fzrq);
        pick(2020, 5, 6);
        assertEquals("请选择成立日期", submit(a));
        tap(a, R.id.bhgs_clrq);
        pick(2019, 12, 1);
        assertEquals("请选择省市区", submit(a));
        tap(a, R.id.bhgs_ssq);
        // Region wheels take indexes, not codes: province 0, city 1, district 0; the field joins
        // the three names with single spaces.
        pick(0, 1, 0);
        assertEquals("江苏省 苏州市 姑苏区", text(a, R.id.bhgs_ssq));
        assertEquals("请选择国民经济行业分类", submit(a));
        tap(a, R.id.bhgs_hyfl);
        // Single wheels also take indexes: index 2 gives the label asserted here and the code Q84
        // in the basis, and index 1 below gives code 14.
        pick(2);
        assertEquals("卫生", text(a, R.id.bhgs_hyfl));
        assertEquals("请选择存款人类型", submit(a));
        tap(a, R.id.bhgs_ckr);
        pick(1);
        assertEquals("个体工商户", text(a, R.id.bhgs_ckr));

        tap(a, R.id.bh_ok);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(2, wallet.getIntValue("status"));
        assertEquals(BohaiRegister2Activity.class.getName(), next(a).getComponent().getClassName());
        JSONObject b = wallet.getJSONObject("basis");
        // Dates are stored in the same yyyy-MM-dd form as their fields, e.g. month 5 and day 6 of
        // 2020 become 2020-05-06.
        assertEquals(Arrays.asList("康安药店", "320104199001010022", "2030-02-28", "2020-05-06", "2019-12-01", "3205", "320508", "苏州市", "Q84", "14"),
                Arrays.asList(b.getString("enterpriseName"), b.getString("certNo"), b.getString("expiryDt"), b.getString("certificationDt"),
                        b.getString("establishedDt"), b.getString("city"), b.getString("area"), b.getString("cityName"),
                        b.getString("industryTpCd"), b.getString("depositPeoCla")));
        // The two image entries hold server paths from the uploads above, so each upload must have
        // finished before the final submit.
        assertTrue(b.getString("license").contains("/upload/4/"));
        assertTrue(b.getString("back").contains("/upload/4/"));
    }

    /** A city without districts is picked with a blank district. */
    @Test
    public void step1PicksCityWithoutDistricts() throws Exception {
        fresh();
        // Empties the districts of province 0, city 1, the same indexes pick(0, 1, 0) selects
        // below, so the district wheel has nothing to offer.
        ShopServer.data().getJSONArray("regions").getJSONObject(0).getJSONArray("children").getJSONObject(1).getJSONArray("children").clear();
        BohaiRegister1Activity a = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        tap(a, R.id.bhgs_ssq);
        pick(0, 1, 0);
        // The blank district still gets its separator, so the text ends with a space after the
        // city name.
        assertEquals("江苏省 苏州市 ", text(a, R.id.bhgs_ssq));
    }

    /** Without storage permission the reason is asked first; an empty picked file is refused by the upload with its message. */
    @Test
    public void step1ImagePermissionAndRefusedUpload() throws Exception {
        fresh();
        BohaiRegister1Activity a = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        // No permission is granted yet, so the tap shows a reason dialog instead of opening the
        // gallery; cancelling closes it and starts nothing.
        tap(a, R.id.bh_img_yyzz);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("即将使用相册\n需要使用存储权限进行操作", ((TextView) ask.findViewById(R.id.base_xx_msg)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        ask.findViewById(R.id.base_xx_cancel).performClick();
        assertFalse(ask.isShowing());

        // A zero-byte file makes the upload refuse the pick; the submit afterwards proves the slot
        // stayed empty, since the five text fields pass and the licence prompt still comes first.
        File empty = File.createTempFile("empty", ".jpg");
        pickImage(a, R.id.bh_img_yyzz, empty);
        until(() -> "请选择要上传的图片".equals(toast()));
        for (int i = 0; i < FIELDS.length; i++) set(a, FIELDS[i], VALUES[i]);
        assertEquals("请上传营业执照", submit(a));
    }

    /** Step 2 sends the code (60 s countdown), confirms, closes step 1 and shows the review screen. */
    @Test
    public void step2CodeAndConfirm() throws Exception {
        fresh();
        wallet.put("status", 2);
        // Step 1 is built first so the test can check that confirming step 2 finishes it.
        BohaiRegister1Activity one = Robolectric.buildActivity(BohaiRegister1Activity.class).setup().get();
        BohaiRegister2Activity a = Robolectric.buildActivity(BohaiRegister2Activity.class).setup().get();
        set(a, R.id.bh2_qymc, "康安药店");
        set(a, R.id.bh2_kh, "6222020000001111");
        set(a, R.id.bh2_yhmc, "中国工商银行");
        set(a, R.id.bh2_ylsj, "13911112222");
        tap(a, R.id.bh2_fsyzm);
        until(() -> "发送成功".equals(toast()));
        // The code the server issued under this key; entering it below is what lets confirm
        // succeed.
        String code = ShopServer.smsCode("KHYZ");
        assertNotNull(code);
        assertTrue(text(a, R.id.bh2_fsyzm).startsWith("重新获取("));
        assertFalse(a.findViewById(R.id.bh2_fsyzm).isClickable());
        // Advancing the main looper 61 seconds runs the 60-second countdown to its end, which
        // restores the button's label and makes it clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(a, R.id.bh2_fsyzm));
        assertTrue(a.findViewById(R.id.bh2_fsyzm).isClickable());

        set(a, R.id.bh2_yzm, code);
        tap(a, R.id.bh2_ok);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(3, wallet.getIntValue("status"));
        Intent end = next(a);
        assertEquals(BohaiRegisterEndActivity.class.getName(), end.getComponent().getClassName());
        // Type 2 is the under-review state that resultScreen checks.
        assertEquals(2, end.getIntExtra("type", 0));
        assertTrue(one.isFinishing());
        assertEquals("{\"acctNo\":\"6222020000001111\",\"phone\":\"13911112222\",\"bankName\":\"中国工商银行\"}",
                wallet.getJSONObject("card").toJSONString());
    }

    /** The rules of step 2: the checks of both buttons in order, the server's refusals, and 重新填写 back to step 1. */
    @Test
    public void step2ChecksInOrder() throws Exception {
        fresh();
        wallet.put("status", 2);
        BohaiRegister2Activity a = Robolectric.buildActivity(BohaiRegister2Activity.class).setup().get();
        // send() checks name, card and phone in that order; the bank name is never asked for, so a
        // code can be sent without it.
        assertEquals("请输入企业名称", send(a));
        set(a, R.id.bh2_qymc, "康安药店");
        assertEquals("请输入绑定卡号", send(a));
        set(a, R.id.bh2_kh, "1234");
        assertEquals("请填写手机号码", send(a));
        set(a, R.id.bh2_ylsj, "1391111222");
        // A 10-digit number fails the format check; the 11-digit number set next passes it.
        assertEquals("请填写正确的手机号码", send(a));
        set(a, R.id.bh2_ylsj, "13911112222");
        // The card 1234 passes the local checks but the send is refused asynchronously: no code is
        // stored and the button keeps its label, so no countdown started.
        tap(a, R.id.bh2_fsyzm);
        until(() -> "银行卡号格式不正确".equals(toast()));
        assertNull(ShopServer.smsCode("KHYZ"));
        assertEquals("获取验证码", text(a, R.id.bh2_fsyzm));

        set(a, R.id.bh2_qymc, "");
        // Unlike send(), the confirm button asks for the bank name before the phone, and for the
        // code last.
        String[] asks = {"请输入企业名称", "请输入绑定卡号", "请输入开户行名称", "请输入预留手机号", "请输入验证码"};
        int[] fields = {R.id.bh2_qymc, R.id.bh2_kh, R.id.bh2_yhmc, R.id.bh2_ylsj, R.id.bh2_yzm};
        String[] values = {"康安药店", "6222020000001111", "中国工商银行", "13911112222", "123456"};
        set(a, R.id.bh2_kh, "");
        set(a, R.id.bh2_ylsj, " ");
        for (int i = 0; i < asks.length; i++) {
            ShadowToast.reset();
            tap(a, R.id.bh2_ok);
            assertEquals(asks[i], toast());
            set(a, fields[i], values[i]);
        }
        // Every field is filled but no code was ever sent, so the refusal arrives asynchronously;
        // status stays 2 and no screen opens.
        tap(a, R.id.bh2_ok);
        until(() -> "请先获取验证码".equals(toast()));
        assertEquals(2, wallet.getIntValue("status"));
        assertNull(next(a));

        AppManager.getInstance().finishActivity(BohaiRegister1Activity.class); // reached from the mine tab, not from step 1
        // With step 1 gone, 重新填写 must start step 1 itself and finish step 2.
        tap(a, R.id.bh2_clear);
        assertEquals(BohaiRegister1Activity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Under review the remittance account shows and copies; a failed review offers step 1 again. */
    @Test
    public void resultScreen() throws Exception {
        // The screen gets only a type extra: 2 shows under review, 3 shows review failed.
        BohaiRegisterEndActivity a = Robolectric.buildActivity(BohaiRegisterEndActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        assertEquals("审核中", text(a, R.id.icon_bend_state));
        assertEquals(View.GONE, a.findViewById(R.id.icon_bend_cxlyout).getVisibility());
        // The account number arrives asynchronously and is shown in groups of four digits.
        until(() -> text(a, R.id.icon_bend_yh).equals("2000 1100 0000 0999"));
        assertEquals("渤海银行南京分行营业部", text(a, R.id.icon_bend_khh));
        tap(a, R.id.icon_bend_yhcz);
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text keeps the spaces exactly as displayed.
        assertEquals("2000 1100 0000 0999", cm.getPrimaryClip().getItemAt(0).getText().toString());

        BohaiRegisterEndActivity f = Robolectric.buildActivity(BohaiRegisterEndActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        assertEquals("审核失败", text(f, R.id.icon_bend_state));
        assertEquals(View.VISIBLE, f.findViewById(R.id.icon_bend_cxlyout).getVisibility());
        tap(f, R.id.icon_bend_cxok);
        assertEquals(BohaiRegister1Activity.class.getName(), next(f).getComponent().getClassName());
        assertTrue(f.isFinishing());
    }

    // ---- helpers ----

    private void fresh() {
        // Status 1 with no basis and an empty virtualAccountId gives a new, unfilled account;
        // tests that need step 2 then raise the status to 2.
        wallet.put("status", 1);
        wallet.remove("basis");
        wallet.put("virtualAccountId", "");
    }

    /**
     * Step 1's five text fields in the order their checks fire, each with a value that passes;
     * VALUES[0] and VALUES[3] reappear in the basis assertions.
     */
    private static final int[] FIELDS = {R.id.bh_qymc, R.id.bh_qyfr, R.id.bh_jydz, R.id.bh_sfz, R.id.bh_xym};
    private static final String[] VALUES = {"康安药店", "张三", "南京市秦淮区中华路1号", "320104199001010022", "91320100MA1X000009"};

    /**
     * Writes a few non-empty bytes so the upload accepts the file, unlike the zero-byte file in
     * step1ImagePermissionAndRefusedUpload, then waits for the latest dialog to close so the next
     * submit runs after the pick is handled.
     */
    private static void upload(Activity a, int id) throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        pickImage(a, id, f);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps an image slot with the permission held: the gallery opens; then answers as the gallery does after a pick. */
    private static void pickImage(Activity a, int id, File file) throws Exception {
        // With the permission held, the reason dialog is skipped and the tap opens the gallery
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime"); // the gallery ignores an opening within 600 ms of the last
        last.setAccessible(true);
        last.setLong(null, 0);
        // Advances the main looper clock by 700 ms, more than the 600 ms window noted above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        tap(a, id);
        // next() consumes the gallery intent, so a later next() in the same test sees only a
        // screen opened after it.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next(a).getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Invokes the listener the gallery calls with its result, so the activity handles the
        // picked file without a gallery screen running.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
    }

    /** Sets the wheels of the latest picker and confirms. */
    private static void pick(int... values) {
        // The wait's result isn't asserted; if no picker showed, the cast or getWindow() below
        // fails instead.
        ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        // values[i] goes to the i-th wheel in layout order; wheels past the last value keep their
        // own, and more values than wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopRun.settle(50);
    }

    /**
     * Depth-first in child order, so wheels are listed in the order they appear in the view tree.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Resetting first means the returned text comes only from this tap; step 1's checks answer
     * synchronously, so the toast is read right away.
     */
    private static String submit(Activity a) throws Exception {
        ShadowToast.reset();
        tap(a, R.id.bh_ok);
        return toast();
    }

    /**
     * The same for step 2's send button, whose local checks also answer synchronously.
     */
    private static String send(Activity a) throws Exception {
        ShadowToast.reset();
        tap(a, R.id.bh2_fsyzm);
        return toast();
    }

    /**
     * Pops the intent: each call returns the next started activity, or null when none is left,
     * which step2ChecksInOrder uses to prove nothing opened.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(a, id));
        return out;
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * waitFor returns whether the condition became true; asserting it turns a timeout into a
     * failed test.
     */
    private static void until(BooleanSupplier condition) {
        assertTrue(ShopRun.waitFor(condition));
    }

    /** A tap, past the buttons' one-second (wall time) double-tap guard. */
    private static void tap(Activity a, int id) throws Exception {
        // Only a NoDoubleClickListener instance gets its lastClickTime set to 0; other listeners
        // are clicked as they are, and taps less than a second apart still reach the screen.
        View v = a.findViewById(id);
        Field f = NoDoubleClickListener.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        if (shadowOf(v).getOnClickListener() instanceof NoDoubleClickListener) f.setLong(shadowOf(v).getOnClickListener(), 0);
        v.performClick();
    }
}
