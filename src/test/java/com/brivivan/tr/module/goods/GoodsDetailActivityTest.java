/*
 * Tests of the goods detail screen. `open` builds the screen with a `goodsId` extra and waits
 * until its `GoodFragment` holds the loaded detail, so every check starts from server data. The
 * tests cover the leaflet tab, the browse history popup, sharing without WeChat, the more menu,
 * and the picture banner leading to `DragImgActivity`, including which picture the viewer starts
 * on.
 */
package com.brivivan.tr.module.goods;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.module.goods.pop.GoodsLsPop;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.module.goods.fragment.GoodFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail, its browse history, share, more menu and picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void signedIn() {
        // Each test gets a running server and a signed-in user before any screen is built.
        ShopRun.server();
        ShopRun.login();
    }

    private static GoodsDetailActivity open(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        // `GoodFragment` is looked up in `fragment_content`. The wait below fails the test if its
        // detail never loads.
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        GoodFragment good = (GoodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(ShopRun.waitFor(() -> good.getGoodDel() != null));
        return activity;
    }

    @Test
    public void detailShowsTheGoodsAndItsLeaflet() {
        GoodsDetailActivity activity = open(1);
        List<String> texts = ShopRun.texts(activity.findViewById(R.id.fragment_content));
        // The list text is passed as the message, so a failure shows every text that was found.
        assertTrue(texts.toString(), texts.containsAll(List.of("阿莫西林胶囊", "优惠", "¥12.50", "¥18.00", "华北制药", "0.25g*24粒/盒", "500")));

        // The second tab loads the leaflet asynchronously, so the test waits for one of its labels
        // before reading the rest.
        activity.findViewById(R.id.rb_2).performClick();
        assertTrue(ShopRun.waitFor(() -> ShopRun.texts(activity.findViewById(R.id.fragment_content)).contains("适应症")));
        texts = ShopRun.texts(activity.findViewById(R.id.fragment_content));
        assertTrue(texts.toString(), texts.containsAll(List.of("通用名称", "阿莫西林胶囊", "批准文号", "国药准字H13023964", "贮藏", "遮光,密封保存")));

        // Goods 7 has no labels, and its tab strip is hidden.
        assertEquals(View.GONE, open(7).findViewById(R.id.gf_tabs).getVisibility());   // no labels: hidden, RX or not
        Intent none = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // Without a `goodsId` extra the screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(GoodsDetailActivity.class, none).setup().get().isFinishing());
    }

    @Test
    public void browseHistoryListsTheGoodsOrders() {
        GoodsDetailActivity activity = open(1);
        activity.findViewById(R.id.iv_btn_ls).performClick();
        // Waits until the history popup is both the latest dialog and showing.
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsLsPop && ShadowDialog.getLatestDialog().isShowing()));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, pop.findViewById(R.id.ls_empty).getVisibility());
        // The content holds exactly the goods name and one time, and the empty view is hidden.
        assertEquals(List.of("阿莫西林胶囊", "2024-03-15 09:30:00"), ShopRun.texts(pop.findViewById(R.id.ls_content)));
        pop.findViewById(R.id.iv_btn_close).performClick();
        assertTrue(!pop.isShowing());
    }

    @Test
    public void shareWithoutWeChatSaysSo() {
        GoodsDetailActivity activity = open(1);
        activity.findViewById(R.id.gdel_title_fx).performClick();
        // No WeChat exists under Robolectric, so sharing ends with the failure toast.
        assertTrue(ShopRun.waitFor(() -> "分享失败,请确认已安装微信".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void moreMenuLeadsToTheCartTab() {
        GoodsDetailActivity activity = open(1);
        activity.findViewById(R.id.iv_btn_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.sm_cart).performClick();
        assertTrue(!menu.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing extra fails this check; 2 selects the cart tab.
        assertEquals(2, next.getIntExtra("index", 0));
    }

    @Test
    public void pictureTapOpensTheViewerWithThePictures() {
        GoodsDetailActivity activity = open(1);
        Banner<?, ?> banner = activity.findViewById(R.id.gf_banner);
        // The ViewPager2's first child is its internal RecyclerView, which holds the banner's page
        // views.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2()).getChildAt(0);
        // The wait's result is not asserted; the click below fails if no page was laid out.
        ShopRun.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        DragImgActivity viewer = Robolectric.buildActivity(DragImgActivity.class, next).setup().get();
        Banner<?, ?> drag = viewer.findViewById(R.id.drag_banner);
        // The viewer gets both pictures, however many looping items the banner adds.
        assertEquals(2, drag.getRealCount());
        viewer.findViewById(R.id.live_titlebar_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerStartsAtTheTappedPicture() {
        GoodsDetailActivity activity = open(1);
        Banner<?, ?> banner = activity.findViewById(R.id.gf_banner);
        banner.setCurrentItem(2, false);   // the second picture: the looping banner's item 0 is the last one
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2()).getChildAt(0);
        // Waits for looping position 2 to have a laid-out view.
        ShopRun.waitFor(() -> pages.getLayoutManager().findViewByPosition(2) != null);
        pages.getLayoutManager().findViewByPosition(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Banner<?, ?> drag = Robolectric.buildActivity(DragImgActivity.class, next).setup().get().findViewById(R.id.drag_banner);
        // Both banners are compared in the same looping index space, so the viewer opens on the
        // tapped picture.
        assertEquals(banner.getCurrentItem(), drag.getCurrentItem());
    }
}
