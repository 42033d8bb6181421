/*
 * Opens MainActivity on tab index 3 and checks MinFragment against the fake server: header,
 * assets, order counts, menu rows and the customer-service pop-up. setUp installs an empty
 * XUserBean, so a test stays signed out until it calls ShopRun.login() before open(). open() keeps
 * the MainActivity and the MinFragment found among its fragments; tests use them to switch tabs
 * and to flip isPost. tap() clicks one row of a RecyclerView and returns the intent that row
 * started, consumed so the next call starts clean.
 */
package com.brivivan.tr.main.page_min.min;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.base.xxbase.http.PublicHttp;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_min.demand.DemandListActivity;
import com.brivivan.tr.main.page_min.feed.NewFeedbackActivity;
import com.brivivan.tr.main.page_min.information.InformationActivity;
import com.brivivan.tr.main.page_min.min.view.MinCenterView;
import com.brivivan.tr.main.page_min.min.view.MinTopView;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;
import com.brivivan.tr.main.page_min.min.pop.MinKefuPop;
import com.brivivan.tr.main.page_min.qual.QualActivity;
import com.brivivan.tr.main.page_min.set.SetActivity;
import com.brivivan.tr.main.page_min.switch_user.SwitchActivity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.means.MeansActivity;
import com.brivivan.tr.module.order.OrderMangerActivity;
import com.brivivan.tr.ui.activits.CommonListActivity;
import com.brivivan.tr.web.CommonWebActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab (MainActivity tab 3): header, assets, order tabs, menus, mini program, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MinFragmentTest {

    private MainActivity main;
    private MinFragment min;

    @Before
    public void setUp() throws Exception {
        ShopRun.server();
        // With a blank user, the header and pop-up have no data until a test signs in.
        UserTool.upUser(new XUserBean());
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is found by type; min stays null if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MinFragment) min = (MinFragment) f;
        // The first asset reads ***** until data arrives; the wait's result is ignored, so a
        // signed-out test carries on once the wait ends.
        ShopRun.waitFor(() -> !"*****".equals(asset(0)));
    }

    private String asset(int i) {
        // The asset value as displayed, e.g. a money string with a ¥ prefix.
        return top().getZcAdapter().getData().get(i).value;
    }

    private MinTopView top() {
        return main.findViewById(R.id.min_top_view);
    }

    /** Taps row i of the list, returns the screen it opened (null if none). */
    private Intent tap(int list, int i) {
        RecyclerView re = main.findViewById(list);
        // Only rows already laid out have a view holder; an unlaid row throws a
        // NullPointerException here.
        re.findViewHolderForAdapterPosition(i).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own screen, and null means the tap opened nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, Object value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key skips the extra check; the value is compared with equals, so an int argument
        // is boxed to Integer and must match the extra's type.
        if (key != null) assertEquals(value, intent.getExtras().get(key));
    }

    @Test
    public void mineTabShowsUserOrdersAssetsAndBank() {
        ShopRun.login();
        open();
        assertEquals("康宁大药房", ((TextView) main.findViewById(R.id.min_top_name)).getText().toString());
        assertEquals("¥320.00", asset(0));
        assertEquals("860", asset(1));
        int unpaid = 0;
        // The expected unpaid count comes from the server orders with status 1, so the test
        // follows the data instead of a fixed number.
        for (Object o : ShopServer.data().getJSONArray("orders")) if (((JSONObject) o).getIntValue("status") == 1) unpaid++;
        assertEquals(unpaid, top().getOrderAdapter().getData().get(0).number);
        // The wait's result is ignored; the assertion after it reports the actual text if the
        // balance never arrived.
        ShopRun.waitFor(() -> "¥1580.50".equals(((TextView) main.findViewById(R.id.view_boh_state)).getText().toString()));
        assertEquals("¥1580.50", ((TextView) main.findViewById(R.id.view_boh_state)).getText().toString());
    }

    @Test
    public void assetRefreshIsDroppedWhileOneIsInFlight() {
        ShopRun.login();
        open();
        // Changes the server's money so that a refresh which does run shows ¥999.00.
        ShopServer.data().getJSONObject("user").put("money", "999.00");
        min.isPost = false;   // a request still running
        // Leaving tab 3 and coming back is what asks for a refresh; with isPost false it is
        // dropped, so the old value is still shown after 300 ms.
        main.select(2);
        main.select(3);
        ShopRun.settle(300);
        assertEquals("¥320.00", asset(0));
        min.isPost = true;
        main.select(2);
        main.select(3);
        assertTrue(ShopRun.waitFor(() -> "¥999.00".equals(asset(0))));
    }

    @Test
    public void menusOpenTheirScreensWithTheirValues() {
        ShopRun.login();
        open();
        // Order tabs 0 to 3 open the order screen with status 1 to 4, and the all-orders link uses
        // status 0.
        for (int i = 0; i < 4; i++) assertOpens(tap(R.id.min_top_order_re, i), OrderMangerActivity.class, "status", i + 1);
        top().getOrderAll().performClick();
        assertOpens(shadowOf(main).getNextStartedActivity(), OrderMangerActivity.class, "status", 0);
        int[] means = {0, 2, 5, 8};
        // Asset tab i opens MeansActivity with type means[i], e.g. tab 3 gives type 8.
        for (int i = 0; i < 4; i++) assertOpens(tap(R.id.min_top_zc_re, i), MeansActivity.class, "type", means[i]);

        Intent collect = tap(R.id.min_cen_re, 0);
        assertOpens(collect, CommonListActivity.class, "type", 2);
        // Row 0 carries a true flag extra alongside type 2.
        assertTrue(collect.getBooleanExtra("flag", false));
        assertOpens(tap(R.id.min_cen_re, 1), MeansActivity.class, "type", 0);
        assertOpens(tap(R.id.min_cen_re, 2), CommonWebActivity.class, "url", "https://appweb.shop.example/#/PointsOrder");
        assertOpens(tap(R.id.min_cen_re, 3), DemandListActivity.class, null, null);
        assertOpens(tap(R.id.min_cen_re, 4), QualActivity.class, null, null);
        assertOpens(tap(R.id.min_cen_re, 5), InformationActivity.class, null, null);

        assertOpens(tap(R.id.min_but_re, 0), SwitchActivity.class, null, null);
        assertOpens(tap(R.id.min_but_re, 1), CommonWebActivity.class, "url", "https://appweb.shop.example/#/help");
        assertOpens(tap(R.id.min_but_re, 2), NewFeedbackActivity.class, null, null);
        assertOpens(tap(R.id.min_but_re, 3), SetActivity.class, null, null);

        // no licences loaded yet: 我的资质 waits
        UserTool.getUser().licence = new ArrayList<>();
        // An empty licence list, not only null, keeps 我的资质 from opening and shows a wait message
        // instead.
        assertNull(tap(R.id.min_cen_re, 4));
        assertEquals("数据加载中,请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniProgramWithoutWeChatShowsFailure() {
        // Signed out here; appends a row with menu id 6 after the six existing rows.
        open();
        ((MinCenterView) main.findViewById(R.id.min_cen_view)).getMyAdapter()
                .addData(Collections.singletonList(new MenuItem(6, R.drawable.icon_about_menu_1, "诊所小程序")));
        // Lets the new row lay out before tap() looks for its view holder.
        ShopRun.settle(100);
        assertNull(tap(R.id.min_cen_re, 6));
        // With no WeChat on the test device the launch fails with this toast and opens nothing.
        assertEquals("唤起小程序失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServicePopupOffersManagerAndWeChat() {
        open();
        main.findViewById(R.id.min_kf_tel).performClick();   // no user data yet: nothing opens
        assertNull(ShadowDialog.getLatestDialog());

        ShopRun.login();
        open();
        // Once signed in and reopened, the same tap shows the pop-up.
        main.findViewById(R.id.min_kf_tel).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof MinKefuPop && pop.isShowing());
        assertEquals("13900000001", ((TextView) pop.findViewById(R.id.pop_min_zsywy)).getText().toString());
        pop.findViewById(R.id.pop_min_zsywy_ok).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI of the shown number only opens the dialer, without placing a
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        pop.findViewById(R.id.pop_min_zskf_ok).performClick();
        assertEquals("唤起微信客服失败", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.pop_min_zskf_chacha).performClick();
        assertFalse(pop.isShowing());

        // The pop-up reads the manager's contact when it is constructed, so a new one is built
        // after each change: an empty mobile falls back to the telephone, and a null telephone to
        // 暂无.
        UserTool.getUser().manager_user.mobile = "";
        pop = new MinKefuPop(main);
        assertEquals("025-84000000", ((TextView) pop.findViewById(R.id.pop_min_zsywy)).getText().toString());
        UserTool.getUser().manager_user.telephone = null;
        pop = new MinKefuPop(main);
        assertEquals("暂无", ((TextView) pop.findViewById(R.id.pop_min_zsywy)).getText().toString());
        // With no number to call, the button shows a toast and starts nothing.
        pop.findViewById(R.id.pop_min_zsywy_ok).performClick();
        assertEquals("暂无专属客服", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
