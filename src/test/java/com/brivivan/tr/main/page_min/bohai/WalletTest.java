/*
 * Drives the wallet screens against the local test server, reading and editing its wallet and
 * credit JSON to set up each case and to check what a confirmed action changed. Every test signs
 * in first and holds the server's wallet object, so a put on it changes what the following
 * requests return. The mine-tab card, wallet home, recharge, withdraw, card management and credit
 * screens are each built with Robolectric; the helpers tap past the double-tap guard, wait for
 * asynchronous answers and read the activity a tap started. Started intents are consumed as they
 * are read, so each open call sees only what its own tap started.
 */
package com.brivivan.tr.main.page_min.bohai;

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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_min.bohai.pop.SeparEdtPop;
import com.brivivan.tr.main.page_min.bohai.view.BohaiMxListView;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.ExtEndActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.ExtractActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.RechActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.RechEndActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_manage.BohaiCardActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_manage.BohaiManageActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_manage.BohaiReplacActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_manage.ReplacEndActivity;
import com.brivivan.tr.main.page_min.bohai_credit.BohaiCreditActivity;
import com.brivivan.tr.main.page_min.bohai_credit.BohaiCreditView;
import com.brivivan.tr.main.page_min.bohai_credit.list.CreditDListActivity;
import com.brivivan.tr.main.page_min.bohai_credit.list.CreditListActivity;
import com.brivivan.tr.main.page_min.bohai_credit.list.CreditListView;
import com.brivivan.tr.main.page_min.min.MinFragment;
import com.brivivan.tr.main.page_min.min.view.MinBohaiView;
import com.brivivan.tr.main.page_min.min.view.PopBohaiTbu;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The wallet from the mine tab: the card by account state, authorising, the wallet screen, recharge, withdraw, the bound card, credit. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Tests put status, balance, account and other keys into it to set up a case, and read
     * balance, trading and card from it after a confirmation.
     */
    private JSONObject wallet;

    @Before
    public void signedIn() {
        ShopRun.server();
        ShopRun.login();
        wallet = ShopServer.data().getJSONObject("wallet");
    }

    /** The mine tab's card shows each account state and its tap opens the screen for that state. */
    @Test
    public void mineTabCardByState() throws Exception {
        // Index 3 opens MainActivity on the mine tab, where the wallet card lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        View ok = main.findViewById(R.id.view_boh_ok);
        // In the opened state the card's text is the balance, so this wait ends once the first
        // asynchronous answer has been shown.
        until(() -> text(main, R.id.view_boh_state).equals("¥1580.50"));
        assertEquals("未开户+-+", card(main, 1)); // shown: view_boh_kh, view_boh_del, view_boh_tb
        assertEquals("BohaiRegister1Activity", cls(open(main, ok)));
        assertEquals("未开户-++", card(main, 2));
        assertEquals("BohaiRegister2Activity", cls(open(main, ok)));
        assertEquals("审核中-+-", card(main, 3)); // the bank reviews: 3, then 4, then opened
        // State 3 is checked through the type extra of the intent its tap starts.
        assertEquals(2, open(main, ok).getIntExtra("type", 0));
        // With null the status is left for the server to advance, so this look sees state 4, which
        // reads the same as 3 but opens a different screen.
        assertEquals("审核中-+-", card(main, null));
        assertEquals("BohaiRegisterEndActivity", cls(open(main, ok)));
        // The next look finds the account opened: the card shows the balance and, of the three
        // controls, only del.
        assertEquals("¥1580.50-+-", card(main, null));
        Intent home = open(main, ok);
        assertEquals("BohaiActivity", cls(home));
        // The balance goes to the wallet screen as a string extra, 1580.5, without the second
        // decimal the card shows.
        assertEquals("1580.5", home.getStringExtra("price"));
        assertEquals("审核未通过-++", card(main, 5));
        // The refused state 5 is also marked by the C8 text colour.
        assertEquals(main.getColor(R.color.C8), ((TextView) main.findViewById(R.id.view_boh_state)).getCurrentTextColor());
        assertEquals("BohaiRegister1Activity", cls(open(main, ok)));
        // before the state has come there is nothing to open
        assertNull(open(main, new MinBohaiView(main).findViewById(R.id.view_boh_ok)));
        assertEquals("数据加载中,请稍后再试", toast());
    }

    /** 授权 asks first; confirmed, the account is authorised and the card reloads; refused, the server's message shows. */
    @Test
    public void authorizeFromCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        ShopRun.waitFor(() -> text(main, R.id.view_boh_state).length() > 0);
        // State 2 shows the tb control, whose tap raises the authorise popup.
        card(main, 2);
        tap(main, R.id.view_boh_tb);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof PopBohaiTbu);
        tap(pop.findViewById(R.id.pop_tbu_cancel));
        assertFalse(pop.isShowing());
        ShopRun.settle(200);
        // Cancel sends nothing, so after the settle the server's status is still 2.
        assertEquals(2, wallet.getIntValue("status"));
        tap(main, R.id.view_boh_tb);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_tbu_ok));
        until(() -> text(main, R.id.view_boh_state).equals("¥1580.50"));
        // Confirming authorises the account: the server holds status 6 and the reloaded card shows
        // the balance.
        assertEquals(6, wallet.getIntValue("status"));

        // With no virtual account id the authorisation is refused, the server's message is toasted
        // and the card falls back to state 1.
        wallet.put("virtualAccountId", "");
        card(main, 1);
        tap(main, R.id.view_boh_tb);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_tbu_ok));
        until(() -> "未查询到您的渤海银行账户,请先开户".equals(toast()));
        assertEquals("未开户", text(main, R.id.view_boh_state));
        assertEquals(1, wallet.getIntValue("status"));
    }

    /** Balance, account ids (copy), the credit card, 20 transactions a page then the rest, and the buttons. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void walletHome() throws Exception {
        // The server balance differs from the price extra, so the wait proves the screen replaced
        // the passed value with the loaded one; 1600 appears as 1600.0.
        wallet.put("balance", 1600);
        BohaiActivity a = Robolectric.buildActivity(BohaiActivity.class, new Intent().putExtra("price", "1580.5")).setup().get();
        until(() -> text(a, R.id.boh_price).equals("1600.0"));
        assertEquals("2000110000000123", text(a, R.id.boh_qiye));
        assertEquals("康宁大药房", text(a, R.id.boh_xinquan));
        tap(a, R.id.boh_qiye_fz);
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account id on the system clipboard as its first item.
        assertEquals("2000110000000123", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The credit card on the wallet screen loads by its own request, so it is awaited
        // separately.
        until(() -> text(a, R.id.view_bcre_state).contains("¥1200.00"));
        assertTrue(text(a, R.id.view_bcre_state).startsWith("最近授信金额（免还）"));
        assertEquals("BohaiCreditActivity", cls(open(a, a.findViewById(R.id.view_bcre_ok))));

        BohaiMxListView list = a.findViewById(R.id.view_boh_mxlist);
        // The first page holds 20 transactions; a single load-more then brings the count to 21.
        until(() -> list.getAdapter().getData().size() == 20);
        // The short settle lets the rows bind before their texts are read.
        ShopRun.settle(100);
        assertTrue(ShopRun.texts(list).containsAll(Arrays.asList("+500.00", "订单消费：20240400100021", "2024-04-21 10:00:00")));
        SmartRefreshLayout more = list.findViewById(R.id.base_lits_refresh);
        assertTrue(more.autoLoadMore());
        // Advancing the main looper by two seconds lets the load started by autoLoadMore run and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> list.getAdapter().getData().size() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With all rows loaded, autoLoadMore no longer starts a load.
        assertFalse(more.autoLoadMore());

        assertEquals("RechActivity", cls(open(a, a.findViewById(R.id.boh_chongz))));
        assertEquals("ExtractActivity", cls(open(a, a.findViewById(R.id.boh_tixian))));
        assertEquals("BohaiManageActivity", cls(open(a, a.findViewById(R.id.boh_guanli))));

        wallet.put("virtualAccountId", "");
        wallet.put("account", null);
        // Opened without the price extra and with no account id or account, the two id fields fall
        // back to 暂无.
        BohaiActivity b = Robolectric.buildActivity(BohaiActivity.class).setup().get();
        until(() -> text(b, R.id.boh_qiye).equals("暂无"));
        assertEquals("暂无", text(b, R.id.boh_xinquan));
    }

    /** Recharge: bound card and balance, the confirm popup sends the XNCZ code itself, the code recharges; the result screen. */
    @Test
    public void recharge() throws Exception {
        RechActivity a = Robolectric.buildActivity(RechActivity.class).setup().get();
        // The bound card and the balance arrive by separate requests, so both are awaited before
        // typing an amount.
        until(() -> text(a, R.id.rech_yhkh).equals("中国建设银行  (6217****4567)") && !text(a, R.id.rech_price).isEmpty());
        assertEquals("¥1580.50", text(a, R.id.rech_price));
        set(a, R.id.rech_price_edt, "100");
        tap(a, R.id.rech_ok);
        // The confirm popup requests the XNCZ code on its own, with no tap on its resend button.
        Dialog pop = codePop("XNCZ");
        // The first three texts of the popup are the title, the amount with two decimals, and the
        // phone tail.
        assertEquals(Arrays.asList("充值确认", "¥100.00", "验证码已发送至您尾号为0000的手机"), ShopRun.texts(pop.getWindow().getDecorView()).subList(0, 3));
        Intent end = confirm(a, pop, ShopServer.smsCode("XNCZ"));
        assertEquals("RechEndActivity", cls(end));
        // 1580.5 + 100 = 1680.5 on the server, and the new entry is the first one in trading.
        assertEquals(1680.5, wallet.getDoubleValue("balance"), 0);
        assertEquals("+100.00", wallet.getJSONArray("trading").getJSONObject(0).getString("money"));

        RechEndActivity e = Robolectric.buildActivity(RechEndActivity.class, end).setup().get();
        assertEquals("¥100.00", text(e, R.id.icon_rech_price));
        // The result time is checked only against the yyyy-MM-dd HH:mm:ss shape, since its value
        // depends on the clock.
        assertTrue(text(e, R.id.icon_rech_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("充值成功后到账会有一定延迟，请耐心等待", text(e, R.id.icon_rech_msg));
        tap(e, R.id.icon_rech_ok);
        assertTrue(e.isFinishing());
    }

    /** Withdraw the same way with the XNTX code; the result screen. */
    @Test
    public void withdraw() throws Exception {
        ExtractActivity a = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        until(() -> text(a, R.id.ext_yhkh).equals("中国建设银行  (6217****4567)") && !text(a, R.id.ext_price).isEmpty());
        assertEquals("¥1580.50", text(a, R.id.ext_price));
        set(a, R.id.ext_price_edt, "80.5");
        tap(a, R.id.ext_ok);
        Dialog pop = codePop("XNTX");
        assertEquals("提现确认", ((TextView) pop.findViewById(R.id.pop_separ_title)).getText().toString());
        Intent end = confirm(a, pop, ShopServer.smsCode("XNTX"));
        // 1580.5 - 80.5 = 1500, recorded as -80.50 at the head of trading.
        assertEquals(1500, wallet.getDoubleValue("balance"), 0);
        assertEquals("-80.50", wallet.getJSONArray("trading").getJSONObject(0).getString("money"));
        ExtEndActivity e = Robolectric.buildActivity(ExtEndActivity.class, end).setup().get();
        assertEquals("¥80.50", text(e, R.id.icon_ext_price));
        tap(e, R.id.icon_ext_ok);
        assertTrue(e.isFinishing());
    }

    /** The rules of recharge and withdraw: amount, card not loaded, code too short, wrong code, withdraw above the balance, the 60 s resend. */
    @Test
    public void rechargeWithdrawRules() throws Exception {
        RechActivity a = Robolectric.buildActivity(RechActivity.class).setup().get();
        ShopRun.waitFor(() -> text(a, R.id.rech_yhkh).length() > 0);
        // Empty, sub-cent, negative and non-numeric amounts all give the same toast; the record is
        // reset each round so each assertion sees a freshly raised toast.
        for (String amount : new String[]{"", "0.001", "-5", "abc"}) {
            ShadowToast.reset();
            set(a, R.id.rech_price_edt, amount);
            tap(a, R.id.rech_ok);
            assertEquals("请输入金额", toast());
        }
        set(a, R.id.rech_price_edt, "0.01");
        // 0.01 passes the amount check, so the popup opens and requests its code.
        tap(a, R.id.rech_ok);
        Dialog pop = codePop("XNCZ");
        TextView resend = pop.findViewById(R.id.pop_separ_fscode);
        View ok = pop.findViewById(R.id.pop_separ_ok);
        // While the 60-second countdown runs the resend button is not clickable; 61 s of looper
        // time takes it past the end, restoring its label and clickability.
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());
        String code = ShopServer.smsCode("XNCZ");
        ((TextView) pop.findViewById(R.id.pop_separ_edit)).setText(code.substring(1));
        // A code one digit short is not sent: the popup stays open and OK stays usable.
        tap(ok);
        ShopRun.settle(300);
        assertTrue(pop.isShowing() && ok.isClickable());
        // The code used is 000000 unless that is the real one, so it always differs from the
        // server's; the popup then closes with no result screen and the balance is unchanged.
        assertNull(confirm(a, pop, code.equals("000000") ? "111111" : "000000"));
        assertEquals("验证码错误", toast());
        assertFalse(pop.isShowing());
        assertEquals(1580.5, wallet.getDoubleValue("balance"), 0);

        ExtractActivity x = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        ShopRun.waitFor(() -> text(x, R.id.ext_yhkh).length() > 0);
        set(x, R.id.ext_price_edt, "2000");
        tap(x, R.id.ext_ok);
        // 2000 exceeds the 1580.5 balance and is refused once the request answers, so no XNTX code
        // is stored and the popup's resend label never starts counting down.
        until(() -> "余额不足".equals(toast()));
        assertNull(ShopServer.smsCode("XNTX"));
        assertEquals("获取验证码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_separ_fscode)).getText().toString());

        wallet.put("status", 5); // the bound card does not come
        ExtractActivity y = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        // In state 5 the card request is answered with this toast, so no card is loaded.
        until(() -> "请先开通渤海银行账户".equals(toast()));
        set(y, R.id.ext_price_edt, "10");
        tap(y, R.id.ext_ok);
        // With no card loaded, the OK tap stops at a loading toast instead of opening the popup.
        assertEquals("数据加载中,请稍后", toast());
    }

    /** Account management shows the phone, the card screen the card, replacing it with the HQJQ code binds the new one. */
    @Test
    public void manageAndReplaceCard() throws Exception {
        BohaiManageActivity m = Robolectric.buildActivity(BohaiManageActivity.class).setup().get();
        // The phone on the management screen is masked to its first three and last four digits.
        until(() -> text(m, R.id.boh_mng_phone).equals("138****0000"));
        assertEquals("BohaiCardActivity", cls(open(m, m.findViewById(R.id.boh_mng_yhk))));
        // The controller is kept so the card screen can be paused and resumed later to load the
        // card again.
        ActivityController<BohaiCardActivity> cc = Robolectric.buildActivity(BohaiCardActivity.class).setup();
        BohaiCardActivity c = cc.get();
        until(() -> text(c, R.id.boh_card_number).equals("6217****4567"));
        assertEquals("中国建设银行", text(c, R.id.boh_card_name));
        assertEquals("BohaiReplacActivity", cls(open(c, c.findViewById(R.id.boh_card_ok))));

        BohaiReplacActivity r = Robolectric.buildActivity(BohaiReplacActivity.class).setup().get();
        fillCard(r);
        tap(r, R.id.bohr_fscode);
        until(() -> "发送成功".equals(toast()));
        // A sent code switches the button to its countdown label.
        assertTrue(text(r, R.id.bohr_fscode).startsWith("重新获取("));
        set(r, R.id.bohr_edt_code, ShopServer.smsCode("HQJQ"));
        tap(r, R.id.bohr_ok);
        // A correct HQJQ code replaces the card on the server and closes the screen.
        until(r::isFinishing);
        assertEquals("{\"acctNo\":\"6222020000001111\",\"phone\":\"13911112222\",\"bankName\":\"中国工商银行\"}",
                wallet.getJSONObject("card").toJSONString());
        // The result screen is built from the intent the replace screen started, so it shows that
        // screen's completion time.
        ReplacEndActivity e = Robolectric.buildActivity(ReplacEndActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        assertTrue(text(e, R.id.icon_replac_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        tap(e, R.id.icon_replac_ok);
        assertTrue(e.isFinishing());
        // Resuming the kept card screen makes it load the card again, now the new one, masked as
        // 6222****1111.
        cc.pause().resume();
        until(() -> text(c, R.id.boh_card_number).equals("6222****1111"));
        assertEquals("中国工商银行", text(c, R.id.boh_card_name));
    }

    /** The rules of replacing the card: the phone checks of the code button, the seven fields in order, a wrong code keeps the form. */
    @Test
    public void replaceRules() throws Exception {
        BohaiReplacActivity r = Robolectric.buildActivity(BohaiReplacActivity.class).setup().get();
        tap(r, R.id.bohr_fscode);
        // The code button checks the phone first: an empty one and a ten-digit one are each
        // refused by toast, and no HQJQ code is stored.
        assertEquals("请填写手机号码", toast());
        set(r, R.id.bohr_edt_phone, "1391111222");
        tap(r, R.id.bohr_fscode);
        assertEquals("请填写正确的手机号码", toast());
        assertNull(ShopServer.smsCode("HQJQ"));
        set(r, R.id.bohr_edt_phone, "");
        // OK names the first empty field; filling it with "1" moves the check to the next, in this
        // order, so the phone is cleared beforehand to be asked for in its turn.
        int[] fields = {R.id.bohr_edt_zhm, R.id.bohr_edt_sfz, R.id.bohr_edt_kh, R.id.bohr_edt_khyh, R.id.bohr_edt_khhh, R.id.bohr_edt_phone, R.id.bohr_edt_code};
        String[] asks = {"开户账户名", "请输入身份证号", "请输入绑定卡号", "请输入绑定卡开户行名称", "请输入绑定卡开户行号", "请输入绑定卡银行预留手机号", "请输入验证码"};
        for (int i = 0; i < fields.length; i++) {
            ShadowToast.reset();
            tap(r, R.id.bohr_ok);
            assertEquals(asks[i], toast());
            set(r, fields[i], "1");
        }
        fillCard(r);
        tap(r, R.id.bohr_fscode);
        // The code is sent by an asynchronous request, so the test waits until the server holds
        // it.
        until(() -> ShopServer.smsCode("HQJQ") != null);
        set(r, R.id.bohr_edt_code, ShopServer.smsCode("HQJQ").equals("000000") ? "111111" : "000000");
        // A wrong code keeps the screen open and leaves the server's card at its earlier account
        // number.
        tap(r, R.id.bohr_ok);
        until(() -> "验证码错误".equals(toast()));
        assertFalse(r.isFinishing());
        assertEquals("6217000010001234567", wallet.getJSONObject("card").getString("acctNo"));
    }

    /** The open credit's amounts, release date and names; the panels open the periods, the two tabs and the tip page. */
    @Test
    public void summaryAndNavigation() throws Exception {
        BohaiCreditActivity a = Robolectric.buildActivity(BohaiCreditActivity.class).setup().get();
        until(() -> text(a, R.id.cred_sxje).equals("¥1200.00"));
        assertEquals(Arrays.asList("¥50000.00", "¥48800.00", "2099-05-02", "李明", "康宁大药房"),
                texts(a, R.id.cred_mhsx, R.id.cred_mhky, R.id.cred_sfrq, R.id.cred_name, R.id.cred_bname));
        // The tip under the amount is hidden while credit is open.
        assertEquals(View.GONE, a.findViewById(R.id.cred_sxje_ts).getVisibility());

        assertEquals("CreditDListActivity", cls(open(a, a.findViewById(R.id.view_cred_ok))));
        // Each open consumes the intent its tap started, so the three intents belong to the three
        // panels in turn.
        Intent waiting = open(a, a.findViewById(R.id.cred_dsy)), used = open(a, a.findViewById(R.id.cred_ysy)), tip = open(a, a.findViewById(R.id.cred_ts_lyout));
        assertEquals("CreditListActivity", cls(waiting));
        // The index extra chooses the tab the list opens on: 0 for the waiting periods, 1 for the
        // used ones.
        assertEquals(0, waiting.getIntExtra("index", -1));
        assertEquals(1, used.getIntExtra("index", -1));
        assertEquals("CommonWebActivity", cls(tip));
        assertEquals("温馨提示", tip.getStringExtra("title"));
        assertEquals("https://wiki.example/wiki/w3/#/bom/free/protocol/index", tip.getStringExtra("url"));
    }

    /** Credit not opened: dashes and 暂无授信账期 on the summary, 暂未开通 on the wallet's card; the card opens nothing before its data. */
    @Test
    public void notOpened() throws Exception {
        // Credit marked as not opened on the server: the summary shows dashes and reveals the tip.
        credit().put("isOpen", false);
        BohaiCreditActivity a = Robolectric.buildActivity(BohaiCreditActivity.class).setup().get();
        until(() -> text(a, R.id.cred_sfrq).equals("暂无授信账期"));
        assertEquals(Arrays.asList("一 一 一", "一 一 一", "一 一 一"), texts(a, R.id.cred_sxje, R.id.cred_mhsx, R.id.cred_mhky));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cred_sxje_ts).getVisibility());

        BohaiActivity w = Robolectric.buildActivity(BohaiActivity.class).setup().get();
        until(() -> text(w, R.id.view_bcre_state).equals("暂未开通"));
        // A freshly built BohaiCreditView has no data yet, so its tap starts nothing.
        BohaiCreditView early = new BohaiCreditView(w);
        tap(early.findViewById(R.id.view_bcre_ok));
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    /** The periods, 30 a page then the rest, each row's fields and status; the month picker sets the label. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void periodsListPagedWithMonthPicker() throws Exception {
        JSONArray periods = credit().getJSONArray("periods");
        // Thirty copies of the first period with distinct order numbers are appended, making 32 in
        // all: a first page of 30 and a second of 2.
        for (int i = 0; i < 30; i++) {
            // Each added row is a clone, so changing its order number leaves the original period
            // untouched.
            JSONObject p = (JSONObject) periods.getJSONObject(0).clone();
            p.put("periodOrderNo", "P" + i);
            periods.add(p);
        }
        CreditDListActivity a = Robolectric.buildActivity(CreditDListActivity.class).setup().get();
        CreditListView list = a.findViewById(R.id.view_credit_list);
        until(() -> list.getAdapter().getData().size() == 30);
        // The settle lets the rows bind before their texts are collected; the list of texts is
        // printed if the check fails.
        ShopRun.settle(100);
        List<String> rows = ShopRun.texts(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("202404020815009002", "康宁大药房", "91320100MA1X000001",
                "2024-04-02 / 2099-05-02", "¥1200.00", "待清分", "自动释放日期 2099-05-02", "202403150930009001", "已清分")));
        SmartRefreshLayout more = list.findViewById(R.id.base_lits_refresh);
        assertTrue(more.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> list.getAdapter().getData().size() == 32);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(more.autoLoadMore());

        tap(a, R.id.cred_state_time);
        pick(2024, 3);
        assertEquals("2024-03", text(a, R.id.cred_time));
        tap(a, R.id.cred_top_msg);
        // The top message is expected to start no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The two-tab list opens on the asked tab (待使用 / 已使用); its month picker sets the label. */
    @Test
    public void twoTabList() throws Exception {
        CreditListActivity a = Robolectric.buildActivity(CreditListActivity.class, new Intent().putExtra("index", 1)).setup().get();
        SlidingTabLayout tabs = a.findViewById(R.id.credit_sliding_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("待使用", tabs.getTitleView(0).getText().toString());
        assertEquals("已使用", tabs.getTitleView(1).getText().toString());
        // The tab strip and the pager both report the second tab, so the index extra reached each
        // of them.
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        tap(a, R.id.cred_state_time);
        pick(2023, 12);
        assertEquals("2023-12", text(a, R.id.cred_time));
    }

    // ---- helpers ----

    private static JSONObject credit() {
        return ShopServer.data().getJSONObject("credit");
    }

    /**
     * Sets the number wheels of the latest AlertDialog, in layout order, to the given values and
     * presses its positive button; idling the looper then runs the callback that writes the label,
     * e.g. pick(2024, 3) gives 2024-03.
     */
    private static void pick(int... values) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that collects NumberPickers in child order; it does not descend into a
     * NumberPicker itself.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Sets the account state (null: leaves it to the bank's review) and has the mine tab look again: its text and which of kh, del, tb show. */
    private String card(MainActivity main, Integer status) {
        ShopRun.quiet();   // an answer still on its way would end the wait below
        if (status != null) wallet.put("status", status);
        TextView state = main.findViewById(R.id.view_boh_state);
        // Clearing the text lets the wait notice the reloaded state even when its text equals the
        // old one.
        state.setText("");
        // getBannk on the mine fragment asks the server for the account state again.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MinFragment) ((MinFragment) f).getBannk();
        until(() -> state.getText().length() > 0);
        StringBuilder s = new StringBuilder(state.getText());
        // One character per control, + when visible and - otherwise, in the order kh, del, tb;
        // state 2, for example, gives 未开户-++.
        for (int id : new int[]{R.id.view_boh_kh, R.id.view_boh_del, R.id.view_boh_tb}) s.append(main.findViewById(id).getVisibility() == View.VISIBLE ? '+' : '-');
        return s.toString();
    }

    /** The confirm popup, once it has sent its SMS code for the transaction by itself. */
    private static Dialog codePop(String transCode) {
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof SeparEdtPop);
        // Waits until the server holds a code for transCode and the resend label is counting down,
        // then checks the send toast.
        assertTrue(ShopRun.waitFor(() -> ShopServer.smsCode(transCode) != null
                && ((TextView) pop.findViewById(R.id.pop_separ_fscode)).getText().toString().startsWith("重新获取(")));
        assertEquals("发送成功", toast());
        return pop;
    }

    /** Enters the code in the popup and confirms: the result screen started (the screen closed), or null when the popup closed without. */
    private static Intent confirm(Activity a, Dialog pop, String code) throws Exception {
        ((TextView) pop.findViewById(R.id.pop_separ_edit)).setText(code);
        tap(pop.findViewById(R.id.pop_separ_ok));
        until(() -> !pop.isShowing());
        // A started result screen and a finished screen go together: both or neither; peek leaves
        // the intent for getNextStartedActivity to return.
        assertEquals(shadowOf(a).peekNextStartedActivity() != null, a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fills the six fields of the replace form other than the code with a new card's data.
     */
    private static void fillCard(Activity r) {
        set(r, R.id.bohr_edt_zhm, "康宁大药房");
        set(r, R.id.bohr_edt_sfz, "320102198001010011");
        set(r, R.id.bohr_edt_kh, "6222020000001111");
        set(r, R.id.bohr_edt_khyh, "中国工商银行");
        set(r, R.id.bohr_edt_khhh, "102301000011");
        set(r, R.id.bohr_edt_phone, "13911112222");
    }

    private static Intent open(Activity a, View v) throws Exception {
        tap(v);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String cls(Intent i) {
        // The greedy pattern removes everything up to the last dot, so com.a.Foo becomes Foo.
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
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

    private static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fails the test when the condition does not come true within ShopRun.waitFor's wait.
     */
    private static void until(BooleanSupplier condition) {
        assertTrue(ShopRun.waitFor(condition));
    }

    /** A tap, past the buttons' one-second (wall time) double-tap guard. */
    private static void tap(View v) throws Exception {
        Field f = NoDoubleClickListener.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // The guard's last tap time is set to 0 by reflection on the listener, so taps in quick
        // succession all count; views with other listeners are tapped unchanged.
        if (shadowOf(v).getOnClickListener() instanceof NoDoubleClickListener) f.setLong(shadowOf(v).getOnClickListener(), 0);
        v.performClick();
    }
}
