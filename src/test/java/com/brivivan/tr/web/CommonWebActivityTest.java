/*
 * Exercises CommonWebActivity under Robolectric. Each test starts it through
 * CommonWebActivity.start from a plain host and builds it from the recorded intent. The tests
 * cover the time-suffixed load URL, WebView settings, the page title unless a title was passed in,
 * link handling through shouldOverrideUrlLoading and WebTools.filterUrl, and the BackJsApp object
 * registered as "android". Screens it opens are read back with opened(), which takes the next
 * started intent and checks its class.
 */
package com.brivivan.tr.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_afront.LoginActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.module.means.MeansActivity;
import com.brivivan.tr.module.order.OrderMangerActivity;
import com.brivivan.tr.web.intjs.BackJsApp;
import com.brivivan.tr.web.tools.WebTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: it loads the page, hands links to WebTools.filterUrl and answers the page's JS calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    private static final String HELP = "https://appweb.shop.example/#/help";

    @Test
    public void loadsThePageWithItsSettingsAndTitle() {
        CommonWebActivity a = open("", HELP);
        WebView web = a.findViewById(R.id.web_view);
        // The loaded URL is the page plus "?" and digits. getTimeUrl appends "&" plus digits when
        // a query already exists, and gives "" for null.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("https://appweb\\.shop\\.example/#/help\\?\\d+"));
        assertTrue(WebTools.getTimeUrl(HELP + "?a=1").matches(".*\\?a=1&\\d+"));
        assertEquals("", WebTools.getTimeUrl(null));
        WebSettings s = web.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, s.getMixedContentMode());
        // The shadow WebView loads no real page, so the chrome client's title callback is called
        // directly.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        assertTrue(ShopRun.texts(a.getWindow().getDecorView()).contains("帮助中心"));
        // A title passed to start() stays shown even after the page reports its own title ("页面").
        CommonWebActivity titled = open("签到", HELP);
        WebView web2 = titled.findViewById(R.id.web_view);
        shadowOf(web2).getWebChromeClient().onReceivedTitle(web2, "页面");
        assertTrue(ShopRun.texts(titled.getWindow().getDecorView()).contains("签到"));
    }

    @Test
    public void linksOpenAppScreensOrLoadInPlace() {
        CommonWebActivity a = open("", HELP);
        // filterUrl returns 2 for the login route and starts LoginActivity with type 1.
        assertEquals(2, WebTools.filterUrl(a, "https://appweb.shop.example/#/login"));
        assertEquals(1, opened(a, LoginActivity.class).getIntExtra("type", 0));
        // Here order type=2 opens status 0, whereas SkipTools.skipNative maps the same link to
        // status 2.
        assertTrue(link(a, "https://appweb.shop.example/#/nativeApp/order?type=2"));
        assertEquals(0, opened(a, OrderMangerActivity.class).getIntExtra("status", -1));
        // Pairs of path and expected MeansActivity type.
        String[] means = {"/nativeApp/IntegralRecord", "2", "/nativeApp/GoldCoin", "7", "/nativeApp/ExplosiveGold", "4",
                "/nativeApp/couponCenter", "8", "/nativeApp/assets?type=5&x=1", "5"};
        for (int i = 0; i < means.length; i += 2) {
            assertTrue(link(a, "https://appweb.shop.example/#" + means[i]));
            assertEquals(means[i], Integer.parseInt(means[i + 1]), opened(a, MeansActivity.class).getIntExtra("type", -1));
        }
        assertTrue(link(a, "https://appweb.shop.example/#/nativeApp/mySign"));
        Intent sign = opened(a, CommonWebActivity.class);
        assertEquals("签到", sign.getStringExtra("title"));
        assertEquals("http://appweb.shop.example/#/mySign", sign.getStringExtra("url"));
        // The title is percent-decoded, and brandId arrives inside the "words" JSON extra.
        assertTrue(link(a, "https://appweb.shop.example/#/nativeApp/goodsList?title=%E6%84%9F%E5%86%92&brandId=3"));
        Intent list = opened(a, GoodsListActivity.class);
        assertEquals("感冒", list.getStringExtra("title"));
        assertEquals("3", JSON.parseObject(list.getStringExtra("words"), GoodsWords.class).brandId);
        // A bare relative path is also claimed (true), yet it starts no screen, as the final
        // assertNull shows.
        assertTrue(link(a, "/nativeApp/goodsList?title=x"));
        // electronicContract is not handled by the browser, although skipNative does route it.
        assertFalse(link(a, "https://appweb.shop.example/#/nativeApp/electronicContract"));
        assertFalse(link(a, "https://appweb.shop.example/#/news"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pageGoesBackOpensNewPagesAndCloses() {
        CommonWebActivity a = open("", HELP);
        WebView web = a.findViewById(R.id.web_view);
        // ShadowWebView keeps the objects added with addJavascriptInterface by name.
        BackJsApp js = (BackJsApp) shadowOf(web).getJavascriptInterface("android");
        // With a back history, goBack steps the WebView back and keeps the screen open; without
        // one, the activity finishes. ShopRun.settle(50) follows each JS call before the result is
        // checked.
        shadowOf(web).setCanGoBack(true);
        js.goBack();
        ShopRun.settle(50);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // openNewUrl opens a new browser titled "TR Shop" with the URL unchanged.
        js.openNewUrl("https://appweb.shop.example/#/x");
        ShopRun.settle(50);
        Intent next = opened(a, CommonWebActivity.class);
        assertEquals("TR Shop", next.getStringExtra("title"));
        assertEquals("https://appweb.shop.example/#/x", next.getStringExtra("url"));
        shadowOf(web).setCanGoBack(false);
        js.goBack();
        ShopRun.settle(50);
        assertTrue(a.isFinishing());

        CommonWebActivity b = open("", HELP);
        ((BackJsApp) shadowOf((WebView) b.findViewById(R.id.web_view)).getJavascriptInterface("android")).close();
        ShopRun.settle(50);
        assertTrue(b.isFinishing());
    }

    /** Opens the browser as the app does, from another screen. */
    private static CommonWebActivity open(String title, String url) {
        // The host only records the start; building from its intent gives the browser the same
        // extras the app would pass.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        CommonWebActivity.start(host, title, url);
        return Robolectric.buildActivity(CommonWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** True when the browser handles the tapped link itself instead of loading it. */
    private static boolean link(CommonWebActivity a, String url) {
        WebView web = a.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // True means the client handled the link itself; false leaves it for the WebView to load.
        return shadow.getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static Intent opened(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
