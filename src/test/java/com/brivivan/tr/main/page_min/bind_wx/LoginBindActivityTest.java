/*
 * Exercises the binding screen that the sign-in screen opens with a third-party user's JSON. Blank
 * or space-only account and password are refused by toast, a wrong password leaves the app signed
 * out, and the right one signs in, starts MainActivity on tab 0 and stores the given openid on the
 * server's user. The same test checks that GoodsStatePriceClass hides prices before sign-in, shows
 * both prices after it, and shows the review text when priceEnable is false. A second test checks
 * that each of the three side buttons finishes the screen and which screen, if any, it starts.
 */
package com.brivivan.tr.main.page_min.bind_wx;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_afront.ForgetActivity;
import com.brivivan.tr.main.page_afront.LoginActivity;
import com.brivivan.tr.main.page_afront.register.Register1Activity;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.tools.item.GoodsStatePriceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat sign-in's binding screen: account and password checked by the server, token kept, prices shown. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server is started without signing in, so the price check at the top of the first
        // test sees the signed-out state.
        ShopRun.server();
    }

    /** Opened as the WeChat sign-in (on the sign-in screen) opens it, with the WeChat user's data as JSON. */
    private LoginBindActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBindActivity.start(login, "{\"openid\":\"oid-7\",\"nickname\":\"李明\",\"profilePicture\":\"p.png\",\"unionid\":\"uid-7\"}");
        // The binding screen is built from the intent that start put on the sign-in activity, so
        // it receives exactly the extras start wrote.
        return Robolectric.buildActivity(LoginBindActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Types the account and password into the form and taps its sign-in button.
     */
    private static void login(LoginBindActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_psd)).setText(password);
        a.findViewById(R.id.tv_btn_login).performClick();
        ShopRun.settle(50);   // the click debounce lets the next tap through
    }

    @Test
    public void bindingSignsInStoresTokenAndPricesShow() {
        HomeXGoods goods = new HomeXGoods();
        goods.price = "12.5";
        goods.crossed_price = "15";
        TextView sell = new TextView(app), old = new TextView(app);
        GoodsStatePriceClass.state_show_price(goods, sell, old);
        assertEquals("登录可见", sell.getText().toString());
        assertEquals(View.GONE, old.getVisibility());

        LoginBindActivity a = open();
        // A single space as account is refused with the same toast as an empty one.
        login(a, " ", "");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(a, "13800000000", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(a, "13800000000", "654321");
        // A wrong password is only known once the server answers, so the toast is awaited rather
        // than read at once.
        assertTrue(ShopRun.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(MyApp.getInstance().isLogin());

        login(a, "13800000000", "123456");
        assertTrue(ShopRun.waitFor(() -> MyApp.getInstance().isLogin()));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A default of -1 makes a missing index extra fail the check instead of matching 0.
        assertEquals(0, main.getIntExtra("index", -1));
        // The openid read back from the server is the one carried in the JSON passed to start in
        // open.
        assertEquals("oid-7", ShopServer.data().getJSONObject("user").getJSONObject("wx").getString("openid"));

        GoodsStatePriceClass.state_show_price(goods, sell, old);
        // 12.5 and 15 come out with the currency sign and two decimals once signed in, and the
        // crossed price turns visible.
        assertEquals("¥12.50", sell.getText().toString());
        assertEquals("¥15.00", old.getText().toString());
        assertEquals(View.VISIBLE, old.getVisibility());
        goods.priceEnable = false;
        GoodsStatePriceClass.state_show_price(goods, sell, old);
        assertEquals("审核中", sell.getText().toString());
        assertEquals(View.GONE, old.getVisibility());
    }

    @Test
    public void forgotRegisterAndCloseLeaveTheScreen() {
        int[] buttons = {R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close};
        Class<?>[] opens = {ForgetActivity.class, Register1Activity.class, null};
        // Each button gets a fresh screen because every tap finishes the one it was on; for close
        // nothing is started, so both the expected class and the read intent are compared as null.
        for (int i = 0; i < 3; i++) {
            LoginBindActivity a = open();
            a.findViewById(buttons[i]).performClick();
            ShopRun.settle(50);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(opens[i] == null ? null : opens[i].getName(), next == null ? null : next.getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
    }
}
