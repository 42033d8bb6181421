/*
 * Opens GoodsListActivity the way SkipTools starts it from a home banner, then checks its rows,
 * sort bar, maker filter drawer, search round trip, pull refresh and row taps. open builds the
 * list from the intent SkipTools starts. rows, shows, texts, views and find collect the visible
 * TextViews with one id across the window and wait until they show the expected texts in order.
 * frames and pull let the paused main looper run time so the drawer slide and the refresh can
 * finish. Tests change ShopServer.data() or the user token between loads to steer what the next
 * request answers.
 */
package com.brivivan.tr.main.page_home.goods_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsListView;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.module.hunt_list.HuntNewActivity;
import com.brivivan.tr.dialog.ShortcutMenu;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.SkipTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list as SkipTools opens it from a home banner, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class GoodsListActivityTest {

    /**
     * The JSON a banner passes for this list; COLD_GOODS is the order the list shows before any
     * sort.
     */
    private static final String COLD = "{\"title\":\"感冒用药\",\"customizedLabel\":31}";
    private static final String[] COLD_GOODS = {"阿莫西林胶囊", "布洛芬缓释胶囊", "连花清瘟胶囊", "感冒灵颗粒", "板蓝根颗粒"};

    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
    }

    @Test
    public void opensWithTitleRowsAndColumnBanner() {
        GoodsListActivity a = open(COLD);
        rows(a, COLD_GOODS);
        assertTrue(ShopRun.texts(a.getWindow().getDecorView()).contains("感冒用药"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_top_view).getVisibility());
        // For a labelled list the top sort bar shows and the first child of the layout stays
        // hidden, while a column list, opened next, swaps the two.
        assertEquals(View.GONE, ((ViewGroup) a.findViewById(R.id.goods_lyout_view)).getChildAt(0).getVisibility());

        GoodsListActivity column = open("{\"title\":\"特价专区\",\"columnType\":1}");
        rows(column, "感冒灵颗粒");
        assertEquals(View.GONE, column.findViewById(R.id.goods_top_view).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) column.findViewById(R.id.goods_lyout_view)).getChildAt(0).getVisibility());

        // The words extra is not valid JSON, so the activity finishes during setup and shows the
        // toast.
        Intent bad = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("words", "[1,");
        assertTrue(Robolectric.buildActivity(GoodsListActivity.class, bad).setup().get().isFinishing());
        assertEquals("参数错误,请重新进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortBarOrdersByPriceExpiryAndSales() {
        GoodsListActivity a = open(COLD);
        rows(a, COLD_GOODS);   // a later answer to the first load would undo the sort
        // A second tap on the same tab reverses its order, and tabs 2 and 3 give their own orders
        // (by expiry and by sales, per the test name).
        a.findViewById(R.id.top_tab_1).performClick();
        rows(a, "连花清瘟胶囊", "布洛芬缓释胶囊", "板蓝根颗粒", "感冒灵颗粒", "阿莫西林胶囊");
        a.findViewById(R.id.top_tab_1).performClick();
        rows(a, "阿莫西林胶囊", "感冒灵颗粒", "板蓝根颗粒", "布洛芬缓释胶囊", "连花清瘟胶囊");
        a.findViewById(R.id.top_tab_2).performClick();
        rows(a, "感冒灵颗粒", "阿莫西林胶囊", "板蓝根颗粒", "布洛芬缓释胶囊", "连花清瘟胶囊");
        a.findViewById(R.id.top_tab_3).performClick();
        rows(a, "阿莫西林胶囊", "连花清瘟胶囊", "布洛芬缓释胶囊", "感冒灵颗粒", "板蓝根颗粒");
    }

    @Test
    public void filterDrawerPicksMakerAndReloadsOnClose() {
        GoodsListActivity a = open(COLD);
        rows(a, COLD_GOODS);
        DrawerLayout drawer = a.findViewById(R.id.drawerlayout);
        // The drawer opens with an animation, so frames runs its slide before it is checked.
        a.findViewById(R.id.top_tab_4).performClick();
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        a.findViewById(R.id.screen_company).performClick();
        View makers = a.findViewById(R.id.screen_company_re);
        // The maker list loads from the server; if the wait times out, the assertEquals below
        // reports the texts that were shown.
        ShopRun.waitFor(() -> ShopRun.texts(makers).size() == 5);
        assertEquals(Arrays.asList("华北制药", "中美史克", "以岭药业", "华润三九", "白云山"), ShopRun.texts(makers));
        ((ViewGroup) makers).getChildAt(2).performClick();
        assertEquals("以岭药业", ((TextView) a.findViewById(R.id.screen_company)).getText().toString());
        a.findViewById(R.id.screen_ok).performClick();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        rows(a, "连花清瘟胶囊");

        a.findViewById(R.id.top_tab_4).performClick();
        frames(drawer);
        // Reset puts the label back to 全部, and confirming reloads the unfiltered list.
        a.findViewById(R.id.screen_reset).performClick();
        assertEquals("全部", ((TextView) a.findViewById(R.id.screen_company)).getText().toString());
        a.findViewById(R.id.screen_ok).performClick();
        frames(drawer);
        rows(a, COLD_GOODS);
    }

    @Test
    public void searchResultReloadsByGoodsOrMaker() {
        GoodsListActivity a = open(COLD);
        // By goods name 胶囊 finds three rows; as a maker name it finds none and shows the empty
        // view; maker 华润 finds one.
        search(a, "胶囊", false);
        rows(a, "阿莫西林胶囊", "布洛芬缓释胶囊", "连花清瘟胶囊");
        search(a, "胶囊", true);
        GoodsListView list = a.findViewById(R.id.goods_list_view);
        ShopRun.waitFor(() -> list.getAdapter().getData().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.base_lits_empty).getVisibility());
        search(a, "华润", true);
        rows(a, "感冒灵颗粒");
    }

    @Test
    public void outerPullRefreshReloadsTheListOrShowsTheError() {
        GoodsListActivity a = open("{\"title\":\"特价专区\",\"columnType\":1}");
        rows(a, "感冒灵颗粒");
        // The fourth goods is renamed in the server data, so only a reload can show the new name.
        ShopServer.data().getJSONArray("goods").getJSONObject(3).put("name", "感冒灵颗粒(新)");
        pull(a);
        rows(a, "感冒灵颗粒(新)");
        // With a bad token the reload fails with the sign-in toast and the list shows its empty
        // view.
        UserTool.setToken("expired");
        pull(a);
        assertTrue(ShopRun.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.base_lits_empty).getVisibility());
    }

    @Test
    public void moreMenuAndRowTaps() {
        GoodsListActivity a = open(COLD);
        rows(a, COLD_GOODS);
        a.findViewById(R.id.iv_btn_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortcutMenu && ShadowDialog.getLatestDialog().isShowing());

        // The third visible row opens the detail screen for goods 3, and the fourth add button
        // opens the popup.
        views(a, R.id.regm_lyout).get(2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("goodsId", 0));
        views(a, R.id.regm_add).get(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsAddPop && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pulls the outer refresh layout (once the last pull has ended). */
    private static void pull(GoodsListActivity a) {
        // autoRefresh is asserted to start, so time first passes for any earlier pull to end; the
        // second wait lets the reload and its animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.goods_refresh)).autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The list a home banner of target type 3 with this JSON opens. */
    private static GoodsListActivity open(String json) {
        // A bare Activity is enough for SkipTools to start from; the intent it starts then builds
        // the list.
        Activity home = Robolectric.buildActivity(Activity.class).get();
        SkipTools.skipNotif(home, 3, json);
        Intent i = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsListActivity.class, i).setup().get();
    }

    /** Searches through the search screen the list opens for a result, and hands its answer back. */
    private static void search(GoodsListActivity a, String keyWords, boolean byMaker) {
        ShopRun.settle(1000);   // the button takes one tap a second
        a.findViewById(R.id.iv_btn_hunt).performClick();
        Intent asked = shadowOf(a).getNextStartedActivity();
        // Only create() is run, which is enough for the search screen to take input and set its
        // result.
        HuntNewActivity hunt = Robolectric.buildActivity(HuntNewActivity.class, asked).create().get();
        // The list is made the caller so that the search screen's result is recorded.
        shadowOf(hunt).setCallingActivity(a.getComponentName());
        ((EditText) hunt.findViewById(R.id.hunt_edt)).setText(keyWords);
        ((RadioButton) hunt.findViewById(byMaker ? R.id.hunt_type_1 : R.id.hunt_type_0)).setChecked(true);
        hunt.findViewById(R.id.hunt_ok).performClick();
        // The result code and intent are handed to the list unchanged, together with the request
        // intent, as a real return would deliver them.
        assertEquals(56, shadowOf(hunt).getResultCode());
        shadowOf(a).receiveResult(asked, 56, shadowOf(hunt).getResultIntent());
    }

    private static void rows(Activity a, String... names) {
        shows(a, R.id.regm_name, names);
    }

    /** Waits until the views with this id show these texts, in this order (also used by the zones' tests). */
    public static void shows(Activity a, int id, String... texts) {
        List<String> want = Arrays.asList(texts);
        // The wait's result is not checked; the assertEquals after it fails with both lists
        // printed.
        ShopRun.waitFor(() -> want.equals(texts(a, id)));
        assertEquals(want, texts(a, id));
    }

    public static List<String> texts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        // Every view found with this id must be a TextView, or the cast fails.
        for (View v : views(a, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The shown views with this id, in screen order. */
    public static List<View> views(Activity a, int id) {
        List<View> out = new ArrayList<>();
        find(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        // A view that is not visible prunes its whole subtree, and the depth-first walk collects
        // matches in layout order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Lets the drawer's slide run: time passes and the drawer computes its scroll, as drawing would. */
    private static void frames(DrawerLayout drawer) {
        // Fifty steps of 20 ms give one second of slide; computeScroll is called by hand because
        // nothing draws in the test.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
