/*
 * Runs MainActivity with the old home shell switched on and checks its home page. It covers tabs
 * and colours, the failure view and retry, top buttons, update and activity-tab checks on each
 * show, the floors, and where taps on banners, sections and goods lead. It also checks refresh and
 * floors that stay hidden when empty. OldShellMain flips one boolean resource, and only for the
 * tab choice. open waits until the feed, the recommend floor and the float view are all shown,
 * because the floors load separately. Tests edit ShopServer.data() before building the activity or
 * before a refresh. v, row and page read views, and started and next read the next started
 * activity.
 */
package com.brivivan.tr.main.page_home.home.xhome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_home.home.bean.HomeXBrandList;
import com.brivivan.tr.main.page_home.home.pop.HomeAdvertisementPop;
import com.brivivan.tr.main.page_home.home.view.xbrand.HomeXBrandView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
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

/** The old home shell (NewBaseFragment / NewHomeFragment) that MainActivity hosts when home_old_shell is set. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

    /** MainActivity whose tab choice (newTab) reads home_old_shell as true; everything else is MainActivity's own code. */
    public static class OldShellMain extends MainActivity {
        /**
         * getResources is called from many places; stack entry 0 is this method and entry 1 its
         * caller, so only a call made directly from newTab gets the wrapper.
         */
        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (!new Throwable().getStackTrace()[1].getMethodName().equals("newTab")) return base;
            // A new wrapper is built on every such call from the same assets, metrics and
            // configuration, so all other resource reads behave as before.
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    // home_old_shell always reads true here; every other id falls through to the
                    // real value.
                    return id == R.bool.home_old_shell || super.getBoolean(id);
                }
            };
        }
    }

    /**
     * Set by open, or directly by tests that must change server data before the activity loads.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        ShopRun.server();
    }

    private void open() {
        main = Robolectric.buildActivity(OldShellMain.class).setup().get();
        // A feed of 21 rows is the picture header plus twenty goods.
        assertTrue(ShopRun.waitFor(() -> rows() == 21 && v(R.id.home_reco_view).getVisibility() == View.VISIBLE
                && v(R.id.home_dfc_view).getVisibility() == View.VISIBLE));
    }

    private <T extends View> T v(int id) {
        return main.findViewById(id);
    }

    /** Rows of the 2024 feed page under the floors: its picture header plus the goods. */
    private int rows() {
        RecyclerView feed = main.findViewById(R.id.but_re);
        // Returns -1 while the feed page does not exist yet, so waits keep polling instead of
        // failing.
        return feed == null ? -1 : feed.getAdapter().getItemCount();
    }

    private static JSONObject data(String key) {
        return ShopServer.data().getJSONObject(key);
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    private String next() {
        Intent intent = started();
        // The package is stripped, so a started com.x.CaptureActivity reads "CaptureActivity";
        // null means nothing was started.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static View row(RecyclerView re, int position) {
        // Only bound positions have a holder; an unbound one makes this throw.
        return re.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View page(Banner banner) {
        // The ViewPager2's first child is its inner RecyclerView, whose holder for the current
        // item is the page on screen.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView;
    }

    private int colour(int id) {
        // Gives 0 for any background that is not a plain colour, so waits on a colour keep polling
        // until it is applied.
        return v(id).getBackground() instanceof ColorDrawable ? ((ColorDrawable) v(id).getBackground()).getColor() : 0;
    }

    @Test
    public void loadBuildsRecommendTabColoursAndActivityTab() {
        open();
        ViewPager pager = v(R.id.pager);
        List<CharSequence> titles = new ArrayList<>();
        // The recommend tab comes first, followed by the two category tabs from the home data.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i));
        assertEquals(Arrays.asList("推荐", "感冒用药", "慢病用药"), titles);
        assertEquals(View.GONE, v(R.id.home_loading).getVisibility());
        assertEquals(View.GONE, v(R.id.home_nodata).getVisibility());
        assertTrue(ShopRun.waitFor(() -> colour(R.id.new_home_topbg) == Color.parseColor("#E93B3D")));
        assertEquals(View.VISIBLE, v(R.id.tab_prom).getVisibility());
    }

    @Test
    public void failureShowsNoDataRetryLoadsAndAppliesLowerColour() {
        // put returns the old value, which is kept so the home data can be restored before the
        // retry.
        Object saved = ShopServer.data().put("home", "broken");
        main = Robolectric.buildActivity(OldShellMain.class).setup().get();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nodata).getVisibility() == View.VISIBLE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        assertEquals(View.GONE, v(R.id.home_loading).getVisibility());
        ShopRun.settle(500);
        ShopServer.data().put("home", saved);
        v(R.id.home_nodata).performClick();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nodata).getVisibility() == View.GONE && rows() == 21));
        assertEquals(3, ((ViewPager) v(R.id.pager)).getAdapter().getCount());
        // After the retry succeeds, the lower background colour comes from the colour data.
        assertEquals(Color.parseColor("#F5F5F5"), colour(R.id.new_home_butbg));
    }

    @Test
    public void topButtonsOpenSignInSearchMessagesAndScan() {
        open();
        v(R.id.btn_qd).performClick();
        assertEquals("http://appweb.shop.example/#/mySign", started().getStringExtra("url"));
        v(R.id.ll_btn_search).performClick();
        assertEquals("HuntNewActivity", next());
        v(R.id.btn_msg).performClick();
        assertEquals("MsgActivity", next());
        v(R.id.btn_qr).performClick();
        // Without camera permission, the scan button first shows a dialog explaining why the
        // camera is needed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("操作相机拍摄\n需要使用相机权限进行操作", ((TextView) ask.findViewById(R.id.base_xx_msg)).getText().toString());
        ask.findViewById(R.id.base_xx_cancel).performClick();
        // Once the permission is granted, the next tap goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShopRun.settle(1000);   // the button ignores a second tap within a second
        v(R.id.btn_qr).performClick();
        ShopRun.settle(100);
        assertEquals("CaptureActivity", next());
    }

    @Test
    public void everyShowChecksUpdateAndActivityTab() {
        open();
        // A newer version name and empty promotion lists are set after the first load, so only the
        // checks made when home is shown again can pick them up.
        data("app").put("versionName", "2.0");
        data("prom").put("promotionalBanner", new JSONArray());
        data("prom").put("promotionalEntry", new JSONArray());
        data("prom").put("promotionalInfo", new JSONArray());
        // Switching to another tab and back shows home again, which reruns the update and
        // activity-tab checks.
        main.select(3);
        main.select(0);
        assertTrue(ShopRun.waitFor(() -> v(R.id.tab_prom).getVisibility() == View.GONE && ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本 2.0".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
    }

    @Test
    public void homeSectionsAndFloorsAreFilled() {
        open();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nbrand_view).getVisibility() == View.VISIBLE));
        assertEquals(2, ((Banner) v(R.id.v_banner)).getRealCount());
        assertTrue(ShopRun.texts(v(R.id.home_quee_view)).contains("新品上市：连花清瘟胶囊"));
        assertEquals(8, ((RecyclerView) v(R.id.view_ch_short)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.home_acrban1_view, R.id.home_acrban2_view, R.id.home_timg_view, R.id.home_ms_view, R.id.home_msx_view,
                R.id.home_actl_view, R.id.home_group_view, R.id.home_zx_view, R.id.home_bp_view, R.id.home_reco3_view}) {
            assertEquals(View.VISIBLE, v(id).getVisibility());
        }
        // Of the floors checked here, home_fc_view is the one that stays hidden with this data.
        assertEquals(View.GONE, v(R.id.home_fc_view).getVisibility());
        assertTrue(ShopRun.texts(v(R.id.home_nbrand_view)).containsAll(Arrays.asList("华北制药", "华润三九", "同仁堂")));
        for (String t : new String[]{"晚间秒杀专场", "春季采购节", "拼团专区", "精品推荐", "爆品推介"}) {
            assertTrue(t, ShopRun.texts(v(R.id.new_home_lyout)).contains(t));
        }
        assertEquals(2, ((RecyclerView) v(R.id.view_reco_list)).getAdapter().getItemCount());
        assertEquals(21, rows());
    }

    @Test
    public void pullToRefreshReloadsHomeAndColours() {
        open();
        // One banner is removed and the first colour changed; the refresh must show both.
        data("home").getJSONArray("banner").remove(1);
        ShopServer.data().getJSONArray("colors").getJSONObject(0).put("color", "#123456");
        SmartRefreshLayout layout = v(R.id.home_xnew_refresh);
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShopRun.waitFor(() -> ((Banner) v(R.id.v_banner)).getRealCount() == 1
                && colour(R.id.new_home_topbg) == Color.parseColor("#123456")));
    }

    @Test
    public void diySectionsRouteMoreBannerAndGoods() {
        // The second section's only goods gets id 0, which its tap later refuses with a toast.
        ShopServer.data().getJSONArray("diy_floor").getJSONObject(1).put("list", JSON.parse("[{id:0,name:'无id'}]"));
        open();
        RecyclerView sections = v(R.id.view_reco_list);
        View first = row(sections, 0);
        assertEquals("家庭常备", ((TextView) first.findViewById(R.id.reco_title)).getText().toString());
        first.findViewById(R.id.reco_more).performClick();
        assertEquals("家庭常备", started().getStringExtra("title"));
        first.findViewById(R.id.reco_banner).performClick();
        assertEquals("GoodsListActivity", next());
        // A short pause lets the section's goods cards be added before they are counted.
        ShopRun.settle(50);
        ViewGroup cards = first.findViewById(R.id.reco_lyout);
        assertEquals(3, cards.getChildCount());
        cards.getChildAt(0).findViewById(R.id.re_rco_root).performClick();
        assertEquals(11, started().getIntExtra("goodsId", 0));
        ((ViewGroup) row(sections, 1).findViewById(R.id.reco_lyout)).getChildAt(0).findViewById(R.id.re_rco_root).performClick();
        assertEquals("未查询到商品信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandStreetGoodsBlocksAndBoutiqueRoute() {
        open();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nbrand_view).getVisibility() == View.VISIBLE));
        View street = v(R.id.home_nbrand_view);
        street.findViewById(R.id.actview_img).performClick();
        assertEquals("NewBrandActivity", next());
        row(street.findViewById(R.id.view_xbrand_re), 1).performClick();
        // The second brand's tap passes its id as the string "2" inside the words JSON.
        assertTrue(started().getStringExtra("words").contains("\"brandId\":\"2\""));
        ShopRun.settle(50);
        RecyclerView titles = page(street.findViewById(R.id.view_xbrand_banner)).findViewById(R.id.banner_goods_re);
        assertEquals(3, titles.getAdapter().getItemCount());
        row(titles, 0).findViewById(R.id.view_xbrand_img).performClick();
        assertEquals("华北制药", started().getStringExtra("title"));
        row(titles, 0).findViewById(R.id.view_xbrand_lyout2).performClick();
        assertEquals(21, started().getIntExtra("goodsId", 0));

        // The first row of the gift list and its third inner item both open the full list.
        View gifts = row(v(R.id.view_hd_reco_re), 0);
        gifts.findViewById(R.id.re_hdre_lyout).performClick();
        assertEquals("FullListActivity", next());
        row(gifts.findViewById(R.id.re_hdre_re), 2).performClick();
        assertEquals("FullListActivity", next());

        v(R.id.view_zx_right).performClick();
        assertEquals("DiyListActivity", next());
        RecyclerView zx = page(v(R.id.home_zx_view).findViewById(R.id.view_zx_banner)).findViewById(R.id.banner_goods_re);
        // The third item of this floor shows 审核中 in place of a price.
        assertEquals("审核中", ((TextView) row(zx, 2).findViewById(R.id.zxli_price)).getText().toString());
        row(zx, 1).findViewById(R.id.zxli_lyout).performClick();
        assertEquals("DiyListActivity", next());
    }

    @Test
    public void brandTitleWithOneGoodsHidesTheSecondSlot() {
        // The first brand gets a single goods id, so its second slot has no goods to show.
        data("brand_floor").getJSONArray("list").getJSONObject(0).put("xids", JSON.parse("[1]"));
        open();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nbrand_view).getVisibility() == View.VISIBLE));
        ShopRun.settle(50);
        RecyclerView titles = page(v(R.id.home_nbrand_view).findViewById(R.id.view_xbrand_banner)).findViewById(R.id.banner_goods_re);
        // INVISIBLE rather than GONE keeps the empty slot's space in the row.
        assertEquals(View.INVISIBLE, row(titles, 0).findViewById(R.id.view_xbrand_lyout2).getVisibility());
    }

    @Test
    public void brandGridKeepsItsBrandsWhenTheSameDataComesAgain() {
        open();
        HomeXBrandView street = v(R.id.home_nbrand_view);
        HomeXBrandList brands = JSON.parseObject(data("brand_floor").toJSONString(), HomeXBrandList.class);
        // The same data is set twice; the grid must still hold three brands, not six.
        street.setData(brands);
        street.setData(brands);
        assertEquals(3, ((RecyclerView) street.findViewById(R.id.view_xbrand_re)).getAdapter().getItemCount());
    }

    @Test
    public void shorthandFontColourIsSkipped() {
        // A three-digit colour is given for the second entry; the page still loads and the top
        // background gets its usual colour.
        ShopServer.data().getJSONArray("colors").getJSONObject(1).put("color", "#FFF");
        open();
        assertTrue(ShopRun.waitFor(() -> colour(R.id.new_home_topbg) == Color.parseColor("#E93B3D")));
    }

    @Test
    public void floatAdHidesWithoutImageAndPopupOpensItsTarget() {
        open();
        // The centre advertisement popup appears after the load, and its image opens its own
        // target.
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeAdvertisementPop));
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.pop_adv_img).performClick();
        assertEquals("FullListActivity", next());
        View flt = v(R.id.home_dfc_view);
        flt.findViewById(R.id.dfc_img).performClick();
        assertEquals("CouponActivity", next());
        // A right-side entry without an image hides the float view once a refresh loads it.
        data("positions").put("indexPopupRight", JSON.parse("[{name:'无图'}]"));
        ((SmartRefreshLayout) v(R.id.home_xnew_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShopRun.waitFor(() -> flt.getVisibility() == View.GONE));
    }

    @Test
    public void emptyFloorsStayHiddenAndFloorErrorKeepsThePage() {
        for (String k : new String[]{"indexPopupCenter", "indexPopupRight"}) data("positions").put(k, new JSONArray());
        data("home").put("index_content", new JSONArray());
        // The activity floor answer fails while the other floors come back empty.
        ShopServer.data().put("activity_floor", "broken");
        ShopServer.data().put("diy_floor", new JSONArray());
        ShopServer.data().put("brand_floor", new JSONObject());
        main = Robolectric.buildActivity(OldShellMain.class).setup().get();
        assertTrue(ShopRun.waitFor(() -> rows() == 21));
        // The extra pause lets any late floor answers arrive before the hidden floors are checked.
        ShopRun.settle(300);
        for (int id : new int[]{R.id.home_quee_view, R.id.home_ms_view, R.id.home_msx_view, R.id.home_actl_view,
                R.id.home_group_view, R.id.home_zx_view, R.id.home_bp_view, R.id.home_reco3_view, R.id.home_reco_view,
                R.id.home_nbrand_view, R.id.home_dfc_view}) {
            assertEquals(View.GONE, v(id).getVisibility());
        }
        // A failed or empty floor hides only itself; the no-data view and the advertisement popup
        // stay away.
        assertEquals(View.GONE, v(R.id.home_nodata).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeAdvertisementPop);
    }
}
