/*
 * Tests how SkipTools routes taps. skipNative maps in-app paths to screens, skipAdv, skipGoods and
 * newSkipAdv route home items and banners by target type, and skipNotif routes notifications;
 * url2Word and urlData parse query strings. Each routing call starts an activity from a bare
 * Robolectric host. opened() takes the next recorded intent, checks its class and flattens its
 * extras into ";key=value;" text, covering bean fields and the parsed "words" JSON, so the
 * expected pairs can be found in it. Tests end by asserting that no intent is left, which proves
 * that the calls expected to start nothing really started nothing.
 */
package com.brivivan.tr.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routing of banner, notification and native-link taps. */
@RunWith(RobolectricTestRunner.class)
public class SkipToolsTest {

    /**
     * Built without setup(); the host's shadow still records every startActivity call. JUnit
     * creates a new instance for each test, so recorded intents never carry over between tests.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).get();

    /** url, screen, what its extras must hold; the first marker of the table found in the url wins. */
    private static final String[][] NATIVE = {
            {"/skillArea", "SeckillActivity"}, {"/ladderArea", "LadderActivity"},
            {"/couponsCenter", "CouponActivity"},
            {"/discountNormal", "PromotionsAreaActivity", "type=discountNormal"},
            {"/discountActivity", "PromotionsAreaActivity", "type=discountActivity"},
            {"/promotionPage", "NewPromActivity"}, {"/promotionArea", "DiscountActivity"},
            {"/epidemicArea?customizedLabel=5", "GoodsListActivity", "title=抗疫专区", "customizedLabel=120"},
            {"/nativeApp/couponCenter", "CouponActivity"}, {"/nativeApp/cart", "CartActivity"},
            {"/nativeApp/personal", "MainActivity", "index=3"},
            {"/nativeApp/order?type=2", "OrderMangerActivity", "status=2"},
            {"/nativeApp/order?type=7", "OrderMangerActivity", "status=0"},
            {"/nativeApp/order?type=2&x=1", "OrderMangerActivity", "status=0"},
            {"/nativeApp/assets?type=5&from=x", "MeansActivity", "type=5"},
            {"/nativeApp/assets?type=&from=x", "MeansActivity", "type=0"},
            {"/nativeApp/goodsList?title=感冒&brandId=3&columnType=x", "GoodsListActivity",
                    "title=感冒", "brandId=3", "columnType=0"},
            {"/nativeApp/goodsList", "GoodsListActivity", "title=商品列表"},
            {"/nativeApp/electronicContract", "PeriodAgreementActivity"},
            {"/nativeApp/qualificationToUpload", "QualAddActivity"},
            {"/nativeApp/collectPaymentDays", "CommonListActivity", "type=4", "flag=false"},
            {"/nativeApp/combinationSale", "RelationAreaActivity"}, {"/brandArea", "NewBrandActivity"},
            {"/clinicArea", "ClinicAreaActivity"}, {"/replacement?to=/nativeApp/search", "ExcListActivity"},
            {"/nativeApp/search", "HuntNewActivity"}, {"/fullGift", "FullListActivity"},
            {"/nativeApp/goodsDetails?id=12&src=a", "GoodsDetailActivity", "goodsId=12"},
            {"/nativeApp/goodsDetails?id=x", "GoodsDetailActivity", "goodsId=0"},
            {"/nativeApp/web?url=http://appweb.shop.example/p&z=1", "CommonWebActivity", "url=http://appweb.shop.example/p", "title="},
            {"/commPack", "ZoneComActivity"}, {"/newCommPack", "ZoneComActivity"},
            {"/videoList", "VideoListActivity"}, {"/firstPurchase", "FristGoodsActivity"},
            {"/actzone", "FixedActActivity"}, {"/cbbZeroZone", "BohaiLxActivity"},
            {"/cbbAmpleZone", "BohaiYxActivity"}, {"/cbbSpecialZone", "BohaiTjActivity"},
            {"/salesZone?back=/skillArea", "SeckillActivity"}, {"/salesZone", "KongxActivity"},
            {"/factoryZone", "FactoryActivity"}, {"/clinicZone", "ClinicActivity"},
            {"/newPromotion?id=15", "ZoneAllActivity", "id=15"},
            {"/newPromotion?id=x", "ZoneAllActivity", "id=0"},
            {"/diyZone?groupId=7&title=%E6%98%A5%E5%AD%A3", "ZoneApartActivity", "id=7", "title=春季", "url=diyZone"},
            {"/specialZone?groupId=3", "ZoneApartActivity", "id=3", "title=特价专区", "url=specialZone"},
            {"/mzZone?groupId=4", "ZoneApartActivity", "id=4", "title=买赠专区"},
            {"/useCoupon", "ZoneApartActivity", "title=用券专区", "url=useCoupon"},
            {"/groupZone", "ZoneApartActivity", "title=拼团专区"},
            {"/combZone", "ZoneApartActivity", "title=组合购专区"},
            {"/specialDistrictList?id=31", "DiyListActivity", "specialDistrictId=31"},
    };

    @Test
    public void skipNativeOpensTheFirstMarkedScreenWithTheUrlsValues() {
        // Each marker follows the '#' of a hash-routed web address. A return of 1 means the call
        // was handled, and opened() then checks row[1] and the pairs from row[2] on. The first
        // marker in table order wins: "/salesZone?back=/skillArea" opens SeckillActivity because
        // /skillArea comes earlier. Non-numeric ids fall back to 0, e.g. goodsId=0 for id=x. For
        // order links, only type=2 on its own gives status 2; type=7, or type=2 with another
        // parameter, gives 0.
        for (String[] row : NATIVE) {
            assertEquals(row[0], 1, SkipTools.skipNative(host, "http://appweb.shop.example/#" + row[0], null));
            opened(row);
        }
        // Handled (returns 1) but starts no screen, as the final assertNull shows.
        assertEquals(1, SkipTools.skipNative(host, "/refreshShopCar", null));
        assertEquals(0, SkipTools.skipNative(host, "/nativeApp/unknown", null));
        assertEquals(0, SkipTools.skipNative(host, "", null));
        // The loop took exactly one intent per row, so anything left here must have come from the
        // three calls above.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void skipAdvRoutesHomeItemsByTargetType() {
        // The item's targetType picks the route. Types 1 and 4 open the web page with the item's
        // url, and type 2 opens the goods detail for the item id, 8.
        SkipTools.skipAdv(host, item(1, "http://appweb.shop.example/a"));
        opened("", "CommonWebActivity", "url=http://appweb.shop.example/a", "title=");
        SkipTools.skipAdv(host, item(4, "http://appweb.shop.example/b"));
        opened("", "CommonWebActivity", "url=http://appweb.shop.example/b");
        SkipTools.skipAdv(host, item(2, ""));
        opened("", "GoodsDetailActivity", "goodsId=8");
        // Type 3 parses url as JSON words and takes the list title from the item's name.
        SkipTools.skipAdv(host, item(3, "{\"brandId\":\"2\"}"));
        opened("", "GoodsListActivity", "title=连花清瘟", "brandId=2");
        SkipTools.skipAdv(host, item(5, "/fullGift"));
        opened("", "FullListActivity");
        // Malformed JSON, empty JSON and type 0 must all start nothing; the assertNull at the end
        // checks this.
        SkipTools.skipAdv(host, item(3, "{bad"));
        SkipTools.skipAdv(host, item(3, ""));
        SkipTools.skipAdv(host, item(0, "/fullGift"));
        // skipGoods ignores the type-5 route and opens the goods detail for id 8.
        SkipTools.skipGoods(host, item(5, "/fullGift"));
        opened("", "GoodsDetailActivity", "goodsId=8");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void newSkipAdvDecodesBannerUrlAndRoutes() {
        // newSkipAdv URL-decodes banner.url in place, as the next assertion shows. The expected
        // title=特价 pair is the banner's name, and label=10 comes from the decoded JSON.
        HomeBanner banner = banner(3, "%7B%22title%22%3A%22x%22%2C%22label%22%3A10%7D");
        SkipTools.newSkipAdv(host, banner);
        assertEquals("{\"title\":\"x\",\"label\":10}", banner.url);
        opened("", "GoodsListActivity", "title=特价", "label=10");
        // With goods_id unset, the url "5" is not used as an id. This call must start nothing, or
        // the next opened() would read its intent instead of the one for goods_id 5.
        SkipTools.newSkipAdv(host, banner(2, "5"));
        banner = banner(2, "5");
        banner.goods_id = 5;
        SkipTools.newSkipAdv(host, banner);
        opened("", "GoodsDetailActivity", "goodsId=5");
        // A percent-encoded path is decoded and then routed like a native link.
        SkipTools.newSkipAdv(host, banner(5, "%2FnativeApp%2Fcart"));
        opened("", "CartActivity");
        SkipTools.newSkipAdv(host, banner(1, "http://appweb.shop.example/c"));
        opened("", "CommonWebActivity", "url=http://appweb.shop.example/c");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void skipNotifRoutesByTypeAndTakesListTitleFromTheWords() {
        // Type 3 parses the words JSON and uses its own title; type 5 follows a native path, type
        // 4 opens the web page, and type 2 with "8" starts nothing.
        SkipTools.skipNotif(host, 3, "{\"title\":\"家庭常备\",\"customizedLabel\":13}");
        opened("", "GoodsListActivity", "title=家庭常备", "customizedLabel=13");
        SkipTools.skipNotif(host, 5, "/clinicZone");
        opened("", "ClinicActivity");
        SkipTools.skipNotif(host, 4, "http://appweb.shop.example/d");
        opened("", "CommonWebActivity", "url=http://appweb.shop.example/d", "title=");
        SkipTools.skipNotif(host, 2, "8");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void urlQueriesParseWithDefaults() {
        // Pieces without '=' ("x") are skipped and unknown keys ("k") are ignored. brandId " 7 "
        // is trimmed to "7", label "bad" becomes 0, an absent newCategoryLabelId stays -1, and an
        // empty keyWords stays null.
        GoodsWords w = SkipTools.url2Word("/nativeApp/goodsList?title=A&columnType=3&x&k=a=b&brandId= 7 &label=bad&pharmaCategoryId=5&keyWords=");
        assertEquals("A", w.title);
        assertEquals(3, w.columnType);
        assertEquals("7", w.brandId);
        assertEquals(0, w.label);
        assertEquals(5, w.pharmaCategoryId);
        assertEquals(-1, w.newCategoryLabelId);
        assertNull(w.keyWords);
        // A url with no query, or with nothing before the '?', gives null.
        assertNull(SkipTools.url2Word("/nativeApp/goodsList"));
        assertNull(SkipTools.url2Word("?title=A"));
        Map<String, String> want = new HashMap<>();
        want.put("k", "a=b");
        want.put("e", "");
        // Each piece splits only at its first '=', so k keeps "a=b". An empty value is kept, while
        // an empty key ("=c") and a piece with no '=' ("d") are dropped. An empty query gives an
        // empty map, and no '?' gives null.
        assertEquals(want, SkipTools.urlData("/x?k=a=b&e=&=c&d"));
        assertEquals(new HashMap<>(), SkipTools.urlData("/x?"));
        assertNull(SkipTools.urlData("/x"));
    }

    /** Checks the screen the host started last: its class and, among its extras (beans and the words opened up), each key=value. */
    private void opened(String... row) {
        // getNextStartedActivity removes the intent it returns, so successive calls check intents
        // in the order they were started.
        Intent i = shadowOf(host).getNextStartedActivity();
        // Matching on "." plus the simple name lets the table use short class names whatever the
        // package.
        assertTrue(row[0] + " " + i, i.getComponent().getClassName().endsWith("." + row[1]));
        // The leading ';' and the ';' after every pair let contains(";k=v;") match whole pairs
        // only, so "id=1" cannot match "goodsId=1" or "id=15".
        StringBuilder extras = new StringBuilder(";");
        Bundle b = i.getExtras() == null ? new Bundle() : i.getExtras();
        // "words" holds a JSON string, so it is parsed. Other extras go through fastjson's toJSON,
        // which turns beans into maps whose fields flat() then lists.
        for (String k : b.keySet()) flat(k, k.equals("words") ? JSON.parse(b.getString(k)) : JSON.toJSON(b.get(k)), extras);
        for (int n = 2; n < row.length; n++) assertTrue(row[0] + " " + extras, extras.toString().contains(";" + row[n] + ";"));
    }

    private static void flat(Object key, Object value, StringBuilder out) {
        // Nested maps are flattened under their inner keys only, so the bean's own extra key is
        // lost. A null value is appended as "null".
        if (!(value instanceof Map)) out.append(key).append('=').append(value).append(';');
        else for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) flat(e.getKey(), e.getValue(), out);
    }

    private static HomeItem item(int type, String url) {
        // id 8 and name 连花清瘟 are where the expected goodsId=8 and title=连花清瘟 come from. The url is
        // quoted with toJSONString, so JSON text inside it is escaped.
        return JSONTools.fromJson("{\"id\":8,\"name\":\"连花清瘟\",\"targetType\":" + type + ",\"url\":" + JSON.toJSONString(url) + "}", HomeItem.class);
    }

    private static HomeBanner banner(int type, String url) {
        // goods_id is left at its default. name 特价 is what newSkipAdv's list title is expected to
        // be.
        HomeBanner b = new HomeBanner();
        b.target_type = type;
        b.url = url;
        b.name = "特价";
        return b;
    }
}
