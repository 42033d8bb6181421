/*
 * Starts each home-page zone activity directly with Robolectric and checks, against ShopServer's
 * data, which rows show, where taps lead and how refresh, paging, search and errors behave. Tests
 * change ShopServer.data() or the token first, then start the activity or pull to refresh, so the
 * change reaches the next request. Failure cases set the shop.server system property to a port
 * with no listener and call ShopServer.startForApp before the test ends. The private helpers drive
 * the UI: start builds an activity, tap and click press a view and advance the main looper, pull
 * triggers a refresh, and started consumes the next started Intent and checks its target class.
 */
package com.brivivan.tr.main.page_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_home.clinic_list.ClinicActivity;
import com.brivivan.tr.main.page_home.combination.ComAddPop;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.main.page_home.exchange.ExcListActivity;
import com.brivivan.tr.main.page_home.factory_list.FactoryActivity;
import com.brivivan.tr.main.page_home.frist_goods.FristGoodsActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.kongx_list.KongxActivity;
import com.brivivan.tr.main.page_home.zone_com.ZoneComActivity;
import com.brivivan.tr.main.page_home.zone_com.com_del.ComDelActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiLxActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiTjActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiYxActivity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.fixed_act.FixedActActivity;
import com.brivivan.tr.module.full_list.FullDelActivity;
import com.brivivan.tr.module.full_list.FullListActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import shopserver.ShopServer;

import static com.brivivan.tr.main.page_home.goods_list.GoodsListActivityTest.shows;
import static com.brivivan.tr.main.page_home.goods_list.GoodsListActivityTest.texts;
import static com.brivivan.tr.main.page_home.goods_list.GoodsListActivityTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The zones, each started as SkipTools starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ZonesTest {

    /**
     * Runs before each test, so every test starts signed in with fresh server data.
     */
    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
    }

    @Test
    public void salesControlZoneShowsSectionsRefreshesAndRoutesTaps() {
        // With goods 0's id set to 0, the first row's tap finds no goods and shows a toast instead
        // of opening detail.
        ShopServer.data().getJSONArray("goods").getJSONObject(0).put("id", 0);
        KongxActivity a = start(KongxActivity.class);
        shows(a, R.id.short_title, "热销控销", "常备控销");
        shows(a, R.id.re_kongx_title, "热销控销", "常备控销");
        shows(a, R.id.re_rco_name, "阿莫西林胶囊", "布洛芬缓释胶囊", "连花清瘟胶囊", "维生素C片", "蒙脱石散", "藿香正气水", "复方甘草片");
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_banner_view).getVisibility());

        tapRow(a, R.id.re_rco_name, 0);
        assertEquals("未查询到商品信息", ShadowToast.getTextOfLatestToast());
        tapRow(a, R.id.re_rco_name, 2);
        assertEquals(3, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        // Each section's "more" button opens GoodsListActivity with that section's customizedLabel
        // (12, then 13) in the words JSON and the section title as the extra.
        click(a, R.id.re_kongx_more, 0);
        assertEquals(12, words(started(a, GoodsListActivity.class)).customizedLabel);
        click(a, R.id.re_kongx_more, 1);
        Intent list = started(a, GoodsListActivity.class);
        assertEquals("常备控销", list.getStringExtra("title"));
        assertEquals(13, words(list).customizedLabel);
        tapRow(a, R.id.short_title, 0);
        assertEquals("热销控销", started(a, GoodsListActivity.class).getStringExtra("title"));

        // Removing the second nav entry and pulling to refresh leaves one section, which shows
        // that refresh reloads the sections from the server.
        ShopServer.data().getJSONObject("zones").getJSONObject("salescontrolzone").getJSONArray("salescontrolzoneNav").remove(1);
        pull(a, R.id.kongx_refresh);
        shows(a, R.id.re_kongx_title, "热销控销");
    }

    @Test
    public void clinicZoneShowsSectionsRefreshesAndRoutesTaps() {
        ClinicActivity a = start(ClinicActivity.class);
        shows(a, R.id.re_clin_title, "诊所常用", "诊所器械");
        shows(a, R.id.re_rco_name, "感冒灵颗粒", "维生素C片", "氯雷他定片", "红霉素软膏", "二甲双胍缓释片", "蒙脱石散", "奥美拉唑肠溶胶囊", "医用外科口罩");
        tapRow(a, R.id.re_rco_name, 4);
        assertEquals(7, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        click(a, R.id.re_clin_more, 1);
        assertEquals(22, words(started(a, GoodsListActivity.class)).customizedLabel);
        ShopServer.data().getJSONObject("zones").getJSONObject("cliniczone").getJSONArray("cliniczoneNav").remove(0);
        pull(a, R.id.clin_refresh);
        shows(a, R.id.re_clin_title, "诊所器械");
    }

    @Test
    public void clinicZoneWithoutNavShowsAnEmptyList() {
        // Without the nav array the list ends in its empty state instead of staying on loading.
        ShopServer.data().getJSONObject("zones").getJSONObject("cliniczone").remove("cliniczoneNav");
        View list = start(ClinicActivity.class).findViewById(R.id.clin_list_view);
        assertTrue(ShopRun.waitFor(() -> list.findViewById(R.id.base_lits_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.base_lits_loading).getVisibility());
    }

    @Test
    public void zonesThatFailToLoadEndTheirListsLoading() {
        // Both zones are started while requests fail, and each must still hide its loading view.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        View clinic = start(ClinicActivity.class).findViewById(R.id.clin_list_view), kongx = start(KongxActivity.class).findViewById(R.id.kongx_list_view);
        assertTrue(ShopRun.waitFor(() -> clinic.findViewById(R.id.base_lits_loading).getVisibility() == View.GONE
                && kongx.findViewById(R.id.base_lits_loading).getVisibility() == View.GONE));
        ShopServer.startForApp();
    }

    @Test
    public void factoryZoneListsPolicyGoodsAndShowsErrors() {
        FactoryActivity a = start(FactoryActivity.class);
        shows(a, R.id.regm_name, "连花清瘟胶囊", "硝苯地平控释片", "奥美拉唑肠溶胶囊", "六味地黄丸");
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_banner_view).getVisibility());
        click(a, R.id.regm_lyout, 3);
        assertEquals(19, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        click(a, R.id.regm_add, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsAddPop);

        // An invalid token makes the refresh fail: the list shows its empty view and the
        // login-expired toast appears.
        UserTool.setToken("expired");
        pull(a, R.id.base_lits_refresh);
        assertTrue(ShopRun.waitFor(() -> a.findViewById(R.id.base_lits_empty).getVisibility() == View.VISIBLE));
        toast("登录已失效,请重新登录");
    }

    @Test
    public void firstPurchaseListsSearchesAndEndsPaging() {
        FristGoodsActivity a = start(FristGoodsActivity.class);
        shows(a, R.id.regm_name, "阿莫西林胶囊", "维生素C片", "板蓝根颗粒", "葡萄糖酸钙口服溶液", "小儿氨酚黄那敏颗粒");
        assertEquals(View.VISIBLE, a.findViewById(R.id.frist_banner_view).getVisibility());
        // autoLoadMore returning false shows the first page was also the last.
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.base_lits_refresh)).autoLoadMore());
        ((EditText) a.findViewById(R.id.frist_edt)).setText(" 颗粒 ");
        a.findViewById(R.id.frist_ok).performClick();
        shows(a, R.id.regm_name, "板蓝根颗粒", "小儿氨酚黄那敏颗粒");
        click(a, R.id.regm_lyout, 1);
        assertEquals(22, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void fullGiftListPagesAndRoutesTaps() {
        // Zero stock on this goods makes the first row's add button show a no-stock toast instead
        // of the add popup.
        ShopServer.data().getJSONArray("goods").getJSONObject(2).put("quantity", 0);
        FullListActivity a = start(FullListActivity.class);
        shows(a, R.id.re_fl_title, "感冒药满200赠", "慢病满300赠", "肠胃满100赠", "儿童用药满150赠", "中药满200赠");
        assertTrue(texts(a, R.id.re_fl_time).contains("活动时间：2024-03-01 - 2099-12-31"));
        // The first page holds five gifts and more can load; two seconds of looper time fetch the
        // sixth, after which no more pages are offered.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.base_lits_refresh)).autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shows(a, R.id.re_fl_title, "感冒药满200赠", "慢病满300赠", "肠胃满100赠", "儿童用药满150赠", "中药满200赠", "外用满100赠");
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.base_lits_refresh)).autoLoadMore());

        click(a, R.id.full2_add, 0);
        assertEquals("该商品暂无库存", ShadowToast.getTextOfLatestToast());
        click(a, R.id.full2_add, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsAddPop);
        click(a, R.id.full2_lyout, 2);
        assertEquals(10, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        click(a, R.id.re_fl_go, 0);

        // The detail screen is built from the exact Intent that re_fl_go started, so its extras
        // drive what it shows.
        FullDelActivity del = Robolectric.buildActivity(FullDelActivity.class, started(a, FullDelActivity.class)).setup().get();
        shows(del, R.id.regm_name, "连花清瘟胶囊", "感冒灵颗粒", "板蓝根颗粒");
        assertTrue(ShopRun.texts(del.getWindow().getDecorView()).containsAll(Arrays.asList(
                "感冒药满200赠", "活动时间：2024-03-01 - 2099-12-31", "感冒用药满200元赠口罩1包")));
        click(del, R.id.regm_add, 0);
        assertEquals("该商品暂无库存", ShadowToast.getTextOfLatestToast());
        click(del, R.id.regm_lyout, 1);
        assertEquals(4, started(del, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void fullGiftRowWithoutGoodsShowsNone() {
        FullListActivity a = start(FullListActivity.class);
        shows(a, R.id.re_fl_title, "感冒药满200赠", "慢病满300赠", "肠胃满100赠", "儿童用药满150赠", "中药满200赠");
        // With no goods ids the gift's nested list stays empty after refresh instead of failing.
        ShopServer.data().getJSONArray("full").getJSONObject(0).getJSONArray("gids").clear();
        pull(a, R.id.base_lits_refresh);
        assertEquals(0, ((RecyclerView) views(a, R.id.re_fl_re).get(0)).getChildCount());
    }

    @Test
    public void activityZoneShowsPicturesAndRoutesThem() {
        FixedActActivity a = start(FixedActActivity.class);
        // The wait result is ignored, and the assertion below is what fails if three pictures
        // never appear.
        ShopRun.waitFor(() -> views(a, R.id.re_fix_item).size() == 3);
        assertEquals(3, views(a, R.id.re_fix_item).size());
        a.findViewById(R.id.re_top_img).performClick();
        started(a, ZoneComActivity.class);
        tapRow(a, R.id.re_fix_item, 0);
        started(a, FullListActivity.class);
        tapRow(a, R.id.re_fix_item, 1);
        assertEquals(3, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void exchangeListsExchangeGoods() {
        ExcListActivity a = start(ExcListActivity.class);
        shows(a, R.id.regm_name, "蒙脱石散");
        click(a, R.id.regm_lyout, 0);
        assertEquals(9, started(a, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void packsListPageAndSearch() {
        ZoneComActivity a = packs();
        // Each pack starts at its minimum quantity, which is 2 for the third pack and 1 for the
        // others.
        assertEquals(Arrays.asList("1", "1", "2", "1", "1"), texts(a, R.id.re_zcom_edt));
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.base_lits_refresh)).autoLoadMore());
        // As in the gift list, five packs form the first page and the sixth arrives after two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shows(a, R.id.re_zcom_title, "感冒三件套", "降压降糖组合", "肠胃护理包", "家庭消毒包", "儿童感冒包", "跌打损伤包");
        ((EditText) a.findViewById(R.id.zone_com_edt)).setText("感冒");
        a.findViewById(R.id.zone_com_ok).performClick();
        shows(a, R.id.re_zcom_title, "感冒三件套", "儿童感冒包");

        // The expired token empties the list; the unreachable server then produces the
        // network-failure toast.
        UserTool.setToken("expired");
        pull(a, R.id.base_lits_refresh);
        shows(a, R.id.re_zcom_title);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        System.setProperty("shop.server", "http://127.0.0.1:1");
        pull(a, R.id.base_lits_refresh);
        toast("获取失败,请检查网络");
        ShopServer.startForApp();
    }

    @Test
    public void packQuantityStaysWithinLimits() {
        ZoneComActivity a = packs();
        click(a, R.id.re_zcom_remove, 2);
        assertEquals("最少购买2份", ShadowToast.getTextOfLatestToast());
        // Pack 1 starts at 1, so four adds reach 5 and the fifth is refused with the maximum
        // toast; one remove then gives 4.
        for (int i = 0; i < 5; i++) click(a, R.id.re_zcom_add, 1);
        assertEquals("最多购买5份", ShadowToast.getTextOfLatestToast());
        assertEquals("5", texts(a, R.id.re_zcom_edt).get(1));
        click(a, R.id.re_zcom_remove, 1);
        assertEquals("4", texts(a, R.id.re_zcom_edt).get(1));

        click(a, R.id.re_zcom_edt, 0);
        // Typed values are clamped: 99 becomes the maximum of 10 and 0 becomes the minimum of 2,
        // each with a toast.
        typeQuantity("99");
        assertEquals("最多购买10份", ShadowToast.getTextOfLatestToast());
        click(a, R.id.re_zcom_edt, 2);
        typeQuantity("0");
        assertEquals("最少购买2份", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("10", "4", "2"), texts(a, R.id.re_zcom_edt).subList(0, 3));
    }

    @Test
    public void packQuantityTypedWithAFractionKeepsTheWholePacks() {
        ZoneComActivity a = packs();
        click(a, R.id.re_zcom_edt, 1);
        // The fractional part is dropped, so 2.5 gives 2 whole packs.
        typeQuantity("2.5");
        assertEquals("2", texts(a, R.id.re_zcom_edt).get(1));
    }

    @Test
    public void packGoesToCartOrTellsWhyNot() {
        ZoneComActivity a = packs();
        click(a, R.id.re_zcom_add, 1);
        click(a, R.id.re_zcom_ok, 1);
        toast("添加成功");
        // The new cart line is the last one: pack id 102, type 9, and number 2 after one add.
        JSONObject line = ShopServer.data().getJSONArray("cart").getJSONObject(ShopServer.data().getJSONArray("cart").size() - 1);
        assertEquals(Arrays.asList(102, 9, 2), Arrays.asList(line.getIntValue("goodsId"), line.getIntValue("type"), line.getIntValue("number")));

        // Zero stock on one of the pack's goods makes the server refuse the pack, and the toast
        // names that goods.
        ShopServer.data().getJSONArray("goods").getJSONObject(5).put("quantity", 0);
        click(a, R.id.re_zcom_ok, 1);
        toast("硝苯地平控释片库存不足");
        System.setProperty("shop.server", "http://127.0.0.1:1");
        click(a, R.id.re_zcom_ok, 0);
        toast("加入购物车失败,请检查网络是否通畅");
        ShopServer.startForApp();

        // Sharing reports failure in a toast, since the test has no app to share to.
        click(a, R.id.re_zcom_fx, 0);
        toast("分享失败,请确认已安装微信");
    }

    @Test
    public void packDetailCountsDownAndRoutesTaps() {
        ZoneComActivity a = packs();
        tapRow(a, R.id.re_zonm_item_name, 0);
        ComDelActivity del = Robolectric.buildActivity(ComDelActivity.class, started(a, ComDelActivity.class)).setup().get();
        shows(del, R.id.re_zonm_item_name, "连花清瘟胶囊", "感冒灵颗粒", "板蓝根颗粒");
        assertTrue(ShopRun.texts(del.getWindow().getDecorView()).containsAll(Arrays.asList("感冒三件套", "共计3件商品", "原价¥63.90", "直降¥3.90", "¥60.00", "限购10份")));
        String hours = texts(del, R.id.view_time_hour).get(0), seconds = texts(del, R.id.view_time_second).get(0);
        // The hour counter exceeds 24 × 365 × 70 = 613200 hours, so the pack's end lies more than
        // seventy years ahead.
        assertTrue(Integer.parseInt(hours) > 24 * 365 * 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time the seconds counter must differ, which shows the
        // countdown is running.
        assertFalse(seconds.equals(texts(del, R.id.view_time_second).get(0)));
        click(del, R.id.re_zonm_item_name, 1);
        assertEquals(4, started(del, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        del.findViewById(R.id.com_del_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ComAddPop);
    }

    @Test
    public void bohaiZonesListTheirChannelAndSearch() {
        BohaiLxActivity a = start(BohaiLxActivity.class);
        shows(a, R.id.bhai_name, "阿莫西林胶囊", "布洛芬缓释胶囊", "氯雷他定片");
        ((EditText) a.findViewById(R.id.view_zos_edt)).setText("布洛芬");
        a.findViewById(R.id.view_zos_ok).performClick();
        shows(a, R.id.bhai_name, "布洛芬缓释胶囊");
        click(a, R.id.bhai_lyout, 0);
        // In this zone a row tap starts no activity; only the add button reacts, opening the add
        // popup.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        click(a, R.id.bhai_add, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsAddPop && ShadowDialog.getLatestDialog().isShowing());
        // The other two channels list their own goods, so each activity loads a different channel.
        shows(start(BohaiYxActivity.class), R.id.bhai_name, "连花清瘟胶囊", "感冒灵颗粒", "六味地黄丸");
        shows(start(BohaiTjActivity.class), R.id.bhai_name, "硝苯地平控释片", "云南白药气雾剂");
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The screen the activity started last, checked to be cls. */
    private static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the next
        // screen and the same start is never seen twice.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static GoodsWords words(Intent list) {
        // Parses the "words" extra as JSON into GoodsWords, from which the tests read
        // customizedLabel.
        return JSON.parseObject(list.getStringExtra("words"), GoodsWords.class);
    }

    /** Taps the list row (item view) holding the n-th shown view with this id. */
    private static void tapRow(Activity a, int id, int n) {
        View v = views(a, id).get(n);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    private static ZoneComActivity packs() {
        ZoneComActivity a = start(ZoneComActivity.class);
        shows(a, R.id.re_zcom_title, "感冒三件套", "降压降糖组合", "肠胃护理包", "家庭消毒包", "儿童感冒包");
        return a;
    }

    /** Waits for the toast. */
    private static void toast(String text) {
        // The wait result is ignored and the assertion repeats the check, so a timeout reports the
        // toast that actually showed.
        ShopRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the n-th shown view with this id and lets the list draw the change. */
    private static void click(Activity a, int id, int n) {
        tap(views(a, id).get(n));
    }

    private static void tap(View v) {
        v.performClick();
        // 100 ms of looper time lets the click's posted work and the list redraw run before the
        // next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pulls to refresh once the last refresh has finished, and lets the answer arrive. */
    private static void pull(Activity a, int refresh) {
        SmartRefreshLayout layout = a.findViewById(refresh);
        // autoRefresh is retried until it reports that a refresh started, because one still
        // running refuses a new start.
        assertTrue(ShopRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.autoRefresh();
        }));
        // Two seconds let the refresh answer arrive and the list redraw before assertions read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Types a quantity into the open quantity popup and confirms. */
    private static void typeQuantity(String n) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.in_num)).setText(n);
        // Uses the latest dialog, so the quantity popup must be the last dialog opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.c_ok));
    }
}
