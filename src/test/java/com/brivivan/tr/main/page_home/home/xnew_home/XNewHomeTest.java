/*
 * Robolectric tests that drive the home tab of MainActivity end to end. Each test edits the JSON
 * returned by ShopServer.data(), launches the activity, waits on asynchronous work with
 * ShopRun.waitFor or ShopRun.settle, and then checks views, started intents, dialogs, toasts and
 * the server data. Edits made before open() shape the first load. Edits made after it only show up
 * when something loads again, such as a pull, a retry click, a tab reselect or a direct getHome or
 * getColor call. The helpers look up views by id on the activity, count the feed rows, pull the
 * refresh layout on the main looper clock and reduce the next started intent to a simple class
 * name.
 */
package com.brivivan.tr.main.page_home.home.xnew_home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_home.home.bean.IndexFlashSale;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.main.page_home.home.pop.HomeAdvertisementPop;
import com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list.XHomeMsView;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.tools.MyPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of MainActivity (XNewBaseFragment / XNewHomeFragment) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XNewHomeTest {

    /**
     * Set by open(), or directly by tests that must not wait for the feed; every helper that finds
     * views reads from it.
     */
    private MainActivity main;
    /**
     * Filled by onEvent only while flashSaleCountsDownOnServerClock has this instance registered
     * on the default EventBus.
     */
    private final List<MsgEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test, so each test's edits to ShopServer.data() act on whatever this
        // call prepares.
        ShopRun.server();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the home fragments exist
        // when this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty is the first feed page for the unedited data; the load-more tests expect 22 after
        // one more page, so they depend on this wait.
        assertTrue(ShopRun.waitFor(() -> rows() == 20));
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast; a wrong subtype
     * fails with ClassCastException at the assignment.
     */
    private <T extends View> T v(int id) {
        return main.findViewById(id);
    }

    private int rows() {
        RecyclerView feed = main.findViewById(R.id.hbut_re);
        // -1 tells a feed view that is not inflated yet apart from an empty adapter, so waitFor
        // predicates keep polling instead of matching zero.
        return feed == null ? -1 : feed.getAdapter().getItemCount();
    }

    private static JSONObject home() {
        // Tests change this object before open() to shape the home response the page receives.
        return ShopServer.data().getJSONObject("home");
    }

    /** The simple name of the next screen started, or null. */
    private String next() {
        // Robolectric removes the intent from its queue when it is read, so each call returns the
        // next started activity, or null once none are left.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, so
        // "com.brivivan.tr.main.MsgActivity" becomes "MsgActivity".
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static View row(RecyclerView re, int position) {
        // Works only for positions that are bound; for a row that is not laid out the holder is
        // null and this throws.
        return re.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View page(Banner banner) {
        // A ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the shown page is
        // the holder at the current item.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView;
    }

    private static boolean pull(SmartRefreshLayout layout, boolean more) {
        // Idling first lets earlier loads and animations finish, so the layout is not still busy
        // when the pull starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The return value is the test signal: autoLoadMore returns false once the list reports no
        // more data, which is how the last page is detected.
        boolean started = more ? layout.autoLoadMore() : layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }

    /** Adds what the data file's home slots lack: a second right image (so a banner) and a web page in the image list. */
    private static void fullHome() {
        // With a second entry the right slot holds two images, so it appears as view_timg_banner
        // with a real count of 2.
        home().getJSONArray("indexCentreRight").add(JSON.parse("{img:'/img/cr2.png',target_type:5,url:'/fullGift'}"));
        // This third image list entry is the one whose click, in
        // bannerAndImageAdsRouteThroughSkipTools, opens its URL in a web screen.
        home().getJSONArray("indexBelowCustomize").add(JSON.parse("{img:'/img/i3.png',target_type:1,url:'http://a.example/x'}"));
    }

    @Test
    public void loadBuildsTabsAndHandsDataToHomePage() {
        // These two entries produce just one extra page, titled "暂无", as the expected titles show.
        // The unedited data gives three pages in all, as the retry test counts.
        home().getJSONArray("indexTabCustomize").add(JSON.parse("{name:'',goods_package_id:'33'}"));
        home().getJSONArray("indexTabCustomize").add(JSON.parse("{name:'无包'}"));
        open();
        ViewPager pager = v(R.id.pager);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i));
        assertEquals(Arrays.asList("首页", "感冒用药", "慢病用药", "暂无"), titles);
        // Page 0 is the home fragment, and the entries read from the data follow it.
        assertTrue(((MyPagerAdapter) pager.getAdapter()).getItem(0) instanceof XNewHomeFragment);
        assertEquals(View.VISIBLE, v(R.id.simple_sliding_tab).getVisibility());
        assertEquals(View.GONE, v(R.id.home_loading).getVisibility());
        assertEquals(View.GONE, v(R.id.home_nodata).getVisibility());
        // The main banner has two pages in the data; pullToRefreshReloadsHomeAndFeedFromPageOne
        // removes one and expects 1.
        assertEquals(2, ((Banner) v(R.id.v_banner)).getRealCount());
    }

    @Test
    public void failedLoadShowsNoDataAndRetryBuildsShellWithColours() {
        // put returns the previous value, which is restored later. Replacing the object with a
        // plain string makes the home request fail, and the toast starts with HTTP 500.
        Object saved = ShopServer.data().put("home", "broken");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShopRun.waitFor(() -> v(R.id.home_nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, v(R.id.home_loading).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        // Lets the failed load's pending callbacks run out before the good data goes back, so the
        // retry below is the only load that sees it.
        ShopRun.settle(500);
        ShopServer.data().put("home", saved);
        // The no-data view acts as the retry button, and the loading view shows at once, before
        // any response arrives.
        v(R.id.home_nodata).performClick();
        assertEquals(View.VISIBLE, v(R.id.home_loading).getVisibility());
        assertTrue(ShopRun.waitFor(() -> rows() == 20));
        assertEquals(3, ((ViewPager) v(R.id.pager)).getAdapter().getCount());
        assertEquals(View.GONE, v(R.id.home_nodata).getVisibility());
        assertEquals(View.GONE, v(R.id.home_loading).getVisibility());
        // colours that came while the home data failed are applied by the next success
        assertEquals(Color.parseColor("#E93B3D"), ((ColorDrawable) v(R.id.new_home_topbg).getBackground()).getColor());
        assertEquals(Color.WHITE, ((SlidingTabLayout) v(R.id.simple_sliding_tab)).getIndicatorColor());
        assertEquals(Color.WHITE, ((SlidingTabLayout) v(R.id.simple_sliding_tab)).getTextSelectColor());
        assertEquals(Color.parseColor("#F5F5F5"), ((ColorDrawable) v(R.id.new_home_butbg).getBackground()).getColor());
    }

    @Test
    public void marqueeShowsOrderBroadcastOnEveryShow() {
        open();
        View quee = v(R.id.home_quee_view);
        assertEquals(View.VISIBLE, quee.getVisibility());
        assertTrue(ShopRun.texts(quee).containsAll(Arrays.asList("王**大药房", "刚刚采购了连花清瘟胶囊", "3分钟前")));
        // Emptying the broadcast after the first show, then selecting tab 1 and tab 0 again, shows
        // that the marquee refetches each time the home tab is shown.
        ShopServer.data().put("broadcast", new JSONArray());
        main.select(1);
        main.select(0);
        assertTrue(ShopRun.waitFor(() -> quee.getVisibility() == View.GONE));
    }

    @Test
    public void topButtonsOpenSignInSearchAndMessages() {
        open();
        // Sign-in opens the shared web screen, passing its title and page address as intent
        // extras.
        v(R.id.btn_qd).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.brivivan.tr.web.CommonWebActivity", web.getComponent().getClassName());
        assertEquals("签到", web.getStringExtra("title"));
        assertEquals("https://appweb.store.example/#/mySign", web.getStringExtra("url"));
        v(R.id.ll_btn_search).performClick();
        assertEquals("HuntNewActivity", next());
        v(R.id.btn_msg).performClick();
        assertEquals("MsgActivity", next());
    }

    @Test
    public void scanAsksBeforeCameraPermissionAndToastsWhenDenied() {
        open();
        // Scanning first shows an explanation dialog; the camera permission is requested only
        // after its OK button is clicked.
        v(R.id.btn_qr).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("为了识别条码信息\n我们需要申请您设备的相机权限", ((TextView) ask.findViewById(R.id.base_xx_msg)).getText().toString());
        ask.findViewById(R.id.base_xx_ok).performClick();
        ShopRun.settle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // Robolectric does not answer permission requests by itself, so the denial is delivered by
        // calling the activity's callback with the recorded request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShopRun.settle(100);
        assertEquals("请开启相机权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSectionsAreFilledFromHomeData() {
        fullHome();
        open();
        RecyclerView shortcuts = v(R.id.view_ch_short);
        // The shortcut grid holds eight entries, with the controlled-sales shortcut first.
        assertEquals(8, shortcuts.getAdapter().getItemCount());
        assertEquals("控销专区", ((TextView) row(shortcuts, 0).findViewById(R.id.tv_title)).getText().toString());
        for (int id : new int[]{R.id.home_banner_view, R.id.home_short_view, R.id.home_mimg_view, R.id.home_ms_view,
                R.id.home_timg_view, R.id.home_acrban1_view, R.id.home_comm_view, R.id.home_brand_view,
                R.id.home_limg_view, R.id.home_btop_view, R.id.view_timg_img1, R.id.view_timg_img2, R.id.view_timg_banner}) {
            assertEquals(View.VISIBLE, v(id).getVisibility());
        }
        // Every other section is filled by the unedited data plus fullHome, but this one stays
        // hidden.
        assertEquals(View.GONE, v(R.id.home_recotwo_view).getVisibility());
        assertEquals(2, ((Banner) v(R.id.view_timg_banner)).getRealCount());
        assertEquals(2, ((Banner) v(R.id.view_acrba_banner)).getRealCount());
        assertEquals(3, ((RecyclerView) v(R.id.view_ilist_re)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) v(R.id.comm_top_re)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) v(R.id.comm_but_re)).getAdapter().getItemCount());
        // The brand grid's texts include the three brand names in the data.
        assertTrue(ShopRun.texts(v(R.id.brand_re)).containsAll(Arrays.asList("华北制药", "华润三九", "同仁堂")));
    }

    @Test
    public void feedLoadsMoreAndStopsAtLastPage() {
        open();
        SmartRefreshLayout layout = v(R.id.home_new_refresh);
        // One load-more takes the feed from 20 to 22 rows. The second pull returns false because
        // the feed has marked itself as having no more pages.
        assertTrue(pull(layout, true));
        assertTrue(ShopRun.waitFor(() -> rows() == 22));
        assertFalse(pull(layout, true));
    }

    @Test
    public void pullToRefreshReloadsHomeAndFeedFromPageOne() {
        open();
        SmartRefreshLayout layout = v(R.id.home_new_refresh);
        pull(layout, true);
        assertTrue(ShopRun.waitFor(() -> rows() == 22));
        // The feed has grown to 22 before the refresh. Removing a banner then shows that refresh
        // reloads both the home data and the feed from page one, 20 rows and 1 banner page.
        home().getJSONArray("banner").remove(1);
        assertTrue(pull(layout, false));
        assertTrue(ShopRun.waitFor(() -> rows() == 20 && ((Banner) v(R.id.v_banner)).getRealCount() == 1));
        // After a refresh, load-more works again even though the last page had been reached before
        // it.
        assertTrue(pull(layout, true));
    }

    @Test
    public void popupAdShownAndOpensItsTarget() {
        open();
        // The advertisement popup appears some time after the feed loads, so the test polls for
        // it.
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeAdvertisementPop));
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.pop_adv_img).performClick();
        // Clicking the image both closes the popup and opens its target screen.
        assertFalse(pop.isShowing());
        assertEquals("CouponActivity", next());
    }

    @Test
    public void redPacketOverlayClosesAndClaims() {
        open();
        View overlay = v(R.id.home_hb_lyout);
        assertTrue(ShopRun.waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        assertTrue(ShopRun.waitFor(() -> ((ImageView) v(R.id.home_hb_img)).getDrawable() != null));
        // Closing with the clear button hides the overlay without claiming, so two packets are
        // still pending on the server and the next refresh shows the overlay again.
        v(R.id.home_hb_clear).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(2, ShopServer.data().getJSONObject("hongbao").getJSONArray("pending").size());
        pull(v(R.id.home_new_refresh), false);
        assertTrue(ShopRun.waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        // Clicking the packet image hides the overlay and claims the packet; the user balance on
        // the server becomes 15.0 and a success toast appears.
        v(R.id.home_hb_img).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(ShopRun.waitFor(() -> "红包领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(15.0, ShopServer.data().getJSONObject("user").getDoubleValue("hongbao"), 0.001);
    }

    @Test
    public void shortcutsRouteAndHotlineDials() {
        open();
        RecyclerView shortcuts = v(R.id.view_ch_short);
        row(shortcuts, 0).performClick();
        assertEquals("KongxActivity", next());
        row(shortcuts, 1).performClick();
        assertEquals("ClinicActivity", next());
        // The hotline button starts a dial intent with a tel: URI rather than placing a call.
        v(R.id.tr_kf_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05550100000", dial.getDataString());
    }

    @Test
    public void bannerAndImageAdsRouteThroughSkipTools() {
        fullHome();
        open();
        // The main banner page opens a goods list. Its title is an extra, and its filter is passed
        // as a JSON string in "words" that carries customizedLabel 31.
        page(v(R.id.v_banner)).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("感冒用药专场", list.getStringExtra("title"));
        assertTrue(list.getStringExtra("words").contains("\"customizedLabel\":31"));
        v(R.id.view_mimg_img).performClick();
        assertEquals("FullListActivity", next());
        v(R.id.view_timg_img1).performClick();
        assertEquals("KongxActivity", next());
        v(R.id.view_timg_img2).performClick();
        assertEquals("ClinicActivity", next());
        page(v(R.id.view_timg_banner)).performClick();
        assertEquals("FristGoodsActivity", next());
        page(v(R.id.view_acrba_banner)).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // This banner's entry opens the goods detail screen with goodsId 3.
        assertEquals(3, detail.getIntExtra("goodsId", 0));
        RecyclerView images = v(R.id.view_ilist_re);
        row(images, 0).performClick();
        assertEquals("FixedActActivity", next());
        row(images, 2).performClick();
        assertEquals("http://a.example/x", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void flashSaleShowsRunningSessionInPagesOfThree() {
        open();
        View sale = v(R.id.home_ms_view);
        // With the unedited data the flash sale session is running, so the header shows the
        // remaining-time title.
        assertEquals("本场剩余", ((TextView) sale.findViewById(R.id.tv_title)).getText().toString());
        Banner banner = v(R.id.rv_ms_banner);
        // The flash sale goods are split into pages of three, which gives two banner pages here.
        assertEquals(2, banner.getRealCount());
        RecyclerView goods = page(banner).findViewById(R.id.banner_goods_re);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(goods, 0).findViewById(R.id.ll_price_lyout).getVisibility());   // isShowPrice 1 only
        assertEquals(View.GONE, row(goods, 2).findViewById(R.id.ll_price_lyout).getVisibility());
        row(goods, 1).performClick();
        assertEquals("SeckillActivity", next());
        // This button opens the same flash sale screen as a goods row does.
        v(R.id.ll_btn_scan).performClick();
        assertEquals("SeckillActivity", next());
    }

    @Test
    public void commodityTabsSwitchGoodsAndOpenSelectedTab() {
        open();
        RecyclerView tabs = v(R.id.comm_top_re), grid = v(R.id.comm_but_re);
        // The tab row shows the two tab names, and the grid first shows the first tab's goods,
        // whose click passes that tab's name as the title.
        assertEquals(Arrays.asList("时令热卖", "新品上市"), ShopRun.texts(tabs));
        row(grid, 0).performClick();
        assertEquals("时令热卖", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // Selecting the second tab reloads the grid to that tab's three goods; settle gives the
        // reload time to finish.
        row(tabs, 1).performClick();
        ShopRun.settle(50);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("维生素C片", ((TextView) row(grid, 0).findViewById(R.id.re_rco_name)).getText().toString());
        row(grid, 2).performClick();
        assertEquals("FristGoodsActivity", next());
        v(R.id.comm_more).performClick();
        assertEquals("FristGoodsActivity", next());
    }

    @Test
    public void brandGridShowsAtMostEightAndOpensBrandGoods() {
        JSONArray brands = home().getJSONObject("brand").getJSONArray("list");
        // Adding brands with ids 4 to 10 pushes the list past eight, which shows that the grid
        // caps at eight items.
        for (int i = 4; i <= 10; i++) brands.add(JSON.parse("{id:" + i + ",name:'品牌" + i + "'}"));
        open();
        RecyclerView grid = v(R.id.brand_re);
        assertEquals(8, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("华北制药", list.getStringExtra("title"));
        // The brand filter puts the id into "words" as the string "1", not as a number.
        assertTrue(list.getStringExtra("words").contains("\"brandId\":\"1\""));
        v(R.id.tv_btn_more).performClick();
        assertEquals("NewBrandActivity", next());
    }

    @Test
    public void extraTabListsPackageGoodsWithLoadMore() {
        JSONArray goods = ShopServer.data().getJSONArray("goods");
        for (int i = 0; i < 40; i++) {
            // Cloning gives each added item its own object, so setting the id does not change
            // entry 9 or the earlier copies.
            JSONObject copy = (JSONObject) goods.getJSONObject(9).clone();
            // The ids run from 100 to 139, so the copies never collide with existing goods ids.
            copy.put("id", 100 + i);
            goods.add(copy);
        }
        open();
        ViewPager pager = v(R.id.pager);
        pager.setCurrentItem(1);
        // The page fragment's view is read after setCurrentItem, so the selected page has been
        // created.
        View more = ((MyPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = more.findViewById(R.id.base_lits_recy);
        // The extra tab's package list first shows 40 goods; one load-more adds the remaining 5,
        // and the pull after that returns false.
        assertTrue(ShopRun.waitFor(() -> list.getAdapter().getItemCount() == 40));
        assertTrue(pull(more.findViewById(R.id.base_lits_refresh), true));
        assertTrue(ShopRun.waitFor(() -> list.getAdapter().getItemCount() == 45));
        assertFalse(pull(more.findViewById(R.id.base_lits_refresh), true));
        // The row's body layout, not the whole item view, opens the detail screen, here for
        // goodsId 1.
        row(list, 0).findViewById(R.id.regm_lyout).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("goodsId", 0));
    }

    @Test
    public void feedRowsOpenDetailOrAddToCart() {
        open();
        RecyclerView feed = v(R.id.hbut_re);
        // The feed row's body opens the detail screen for goodsId 3, and its add button opens the
        // add-to-cart popup instead.
        row(feed, 2).findViewById(R.id.regm_lyout).performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("goodsId", 0));
        row(feed, 2).findViewById(R.id.regm_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsAddPop);
    }

    // ---- rules and branches ----

    @Test
    public void emptyDataHidesSectionsPopupAndRedPacket() {
        // Removes every optional home slot; "other" is removed and then put back as an empty
        // object, so that key is present but has nothing in it.
        for (String k : new String[]{"app_entry", "indexCentreBannerAbove", "indexCentreRight", "indexCentreLeftAbove",
                "indexCentreLeftBelow", "indexCentreBannerBelow", "indexBelowCustomize", "brand", "other"}) home().remove(k);
        home().put("other", new JSONObject());
        // An empty session list hides the flash sale section, and the emptied tab, popup, red
        // packet and broadcast lists hide their parts too.
        home().getJSONObject("index_flash_sale").put("sids", new JSONArray());
        home().put("indexTabCustomize", new JSONArray());
        ShopServer.data().getJSONObject("positions").put("indexPopup", new JSONArray());
        ShopServer.data().getJSONObject("hongbao").put("pending", new JSONArray());
        ShopServer.data().put("broadcast", new JSONArray());
        open();
        // open() waits only for the feed, while the popup, red packet and marquee arrive later, so
        // the test settles before checking that they stayed hidden.
        ShopRun.settle(300);
        for (int id : new int[]{R.id.home_short_view, R.id.home_mimg_view, R.id.home_ms_view, R.id.home_timg_view,
                R.id.home_acrban1_view, R.id.home_comm_view, R.id.home_brand_view, R.id.home_limg_view,
                R.id.home_hb_lyout, R.id.home_quee_view, R.id.simple_sliding_tab}) {
            assertEquals(View.GONE, v(id).getVisibility());
        }
        // getLatestDialog can be null here; instanceof is then false, which still passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeAdvertisementPop);
    }

    @Test
    public void listErrorsToastServerMessageOrNetworkFailure() {
        open();
        // The server rejects this token. The feed shows the server's message as a toast and keeps
        // its 20 rows.
        UserTool.setToken("stale-token");
        pull(v(R.id.home_new_refresh), true);
        assertTrue(ShopRun.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(20, rows());
        ShadowToast.reset();
        // On the extra tab, the same rejection during a refresh leaves the list empty and shows
        // its empty view.
        View more = ((MyPagerAdapter) ((ViewPager) v(R.id.pager)).getAdapter()).getItem(1).getView();
        pull(more.findViewById(R.id.base_lits_refresh), false);
        assertTrue(ShopRun.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, more.findViewById(R.id.base_lits_empty).getVisibility());
        assertEquals(0, ((RecyclerView) more.findViewById(R.id.base_lits_recy)).getAdapter().getItemCount());
        UserTool.setToken("");
        // Pointing the app at port 1 on localhost makes requests fail to connect, so the
        // network-failure toast is shown.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        try {
            pull(v(R.id.home_new_refresh), true);
            assertTrue(ShopRun.waitFor(() -> ShadowToast.showedToast("查询失败,请检查网络是否通畅")));   // the message poll may fail too
        } finally {
            // Runs even when an assertion fails, so the app points at a running server again.
            ShopServer.startForApp();
        }
    }

    @Test
    public void coloursWaitForTheNextHomeData() {
        open();
        ShopRun.settle(300);
        // The fragment in main_content is the home base fragment; its getHome and getColor are
        // called directly here.
        XNewBaseFragment base = (XNewBaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        base.getHome();
        ShopRun.settle(300);
        ShopServer.data().getJSONArray("colors").getJSONObject(0).put("color", "#123456");
        // A colour fetched after a home load is held back: the top background keeps its old colour
        // until getHome succeeds again, as the last assertion shows.
        base.getColor();
        ShopRun.settle(300);
        assertEquals(Color.parseColor("#E93B3D"), ((ColorDrawable) v(R.id.new_home_topbg).getBackground()).getColor());
        base.getHome();
        assertTrue(ShopRun.waitFor(() -> ((ColorDrawable) v(R.id.new_home_topbg).getBackground()).getColor() == Color.parseColor("#123456")));
    }

    @Test
    public void shorthandFontColourIsSkipped() {
        // Entry 1 is set to the three-digit form "#FFF", which Color.parseColor does not accept.
        ShopServer.data().getJSONArray("colors").getJSONObject(1).put("color", "#FFF");
        open();
        XNewBaseFragment base = (XNewBaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        base.getColor();
        ShopRun.settle(300);
        base.getHome();
        ShopRun.settle(300);
        // Entry 0 is still applied to the top background, so the bad font entry is skipped without
        // stopping the other colours.
        assertEquals(Color.parseColor("#E93B3D"), ((ColorDrawable) v(R.id.new_home_topbg).getBackground()).getColor());
    }

    @Subscribe
    public void onEvent(MsgEvent event) {
        events.add(event);
    }

    @Test
    public void flashSaleCountsDownOnServerClock() throws Exception {
        open();
        XHomeMsView view = v(R.id.home_ms_view);
        TextView title = view.findViewById(R.id.tv_title);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One hour in milliseconds; all session times below are offsets from the device clock.
        long now = System.currentTimeMillis(), hour = 3600000;
        IndexFlashSale sale = new IndexFlashSale();
        sale.list = new ArrayList<>(Arrays.asList(new SaleList()));
        // Server time lies between start and end, so the session shows as running even though the
        // device clock is still before the start.
        sale.now = f.format(new Date(now + 2 * hour));   // the server is two hours ahead
        sale.startTime = f.format(new Date(now + hour));
        sale.endTime = f.format(new Date(now + 3 * hour));
        view.setData(sale);
        view.updateTime();
        assertEquals("本场剩余", title.getText().toString());
        // Server time one hour before the start gives the upcoming title.
        sale.now = f.format(new Date(now));
        view.setData(sale);
        view.updateTime();
        assertEquals("即将开始", title.getText().toString());
        // Server time one hour after the end makes the session count as ended.
        sale.now = f.format(new Date(now + 4 * hour));
        view.setData(sale);
        // Registering inside try/finally means the default EventBus never keeps this instance
        // after the test.
        EventBus.getDefault().register(this);
        try {
            // Two updates after the end post exactly one event, with action 3, so the end is
            // reported once and not on every tick.
            view.updateTime();
            view.updateTime();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("本场已结束", title.getText().toString());
        assertEquals(1, events.size());
        assertEquals(3, events.get(0).action);
    }
}
