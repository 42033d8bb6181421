/*
 * Static helpers for the app's WebViews. initBaseWeb applies one fixed settings profile to a
 * WebView. getTimeUrl makes a URL unique per call by adding the current time. filterUrl maps a URL
 * to a native screen: it tests the URL against path fragments with contains, in a fixed order, so
 * the first fragment found anywhere in the string wins. It starts the chosen activity itself and
 * returns a code that tells the caller whether the URL was consumed.
 */
package com.brivivan.tr.web.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_afront.LoginActivity;
import com.brivivan.tr.main.page_home.brand.NewBrandActivity;
import com.brivivan.tr.main.page_home.clinic_list.ClinicActivity;
import com.brivivan.tr.main.page_home.combination.ComActivity;
import com.brivivan.tr.main.page_home.diy_room.DiyListActivity;
import com.brivivan.tr.main.page_home.diy_room.bean.PostDiy;
import com.brivivan.tr.main.page_home.exchange.ExcListActivity;
import com.brivivan.tr.main.page_home.factory_list.FactoryActivity;
import com.brivivan.tr.main.page_home.frist_goods.FristGoodsActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.kongx_list.KongxActivity;
import com.brivivan.tr.main.page_home.live.live_list.VideoListActivity;
import com.brivivan.tr.main.page_home.prom.NewPromActivity;
import com.brivivan.tr.main.page_home.zone_all.ZoneAllActivity;
import com.brivivan.tr.main.page_home.zone_all.ZoneApartActivity;
import com.brivivan.tr.main.page_home.zone_all.bean.ZoneApartBean;
import com.brivivan.tr.main.page_home.zone_com.ZoneComActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiLxActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiTjActivity;
import com.brivivan.tr.main.page_min.bohai_goods.BohaiYxActivity;
import com.brivivan.tr.module.activits.DiscountActivity;
import com.brivivan.tr.module.activits.LadderActivity;
import com.brivivan.tr.module.activits.PromotionsAreaActivity;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.module.coupon.CouponActivity;
import com.brivivan.tr.module.fixed_act.FixedActActivity;
import com.brivivan.tr.module.full_list.FullListActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.module.hunt_list.HuntNewActivity;
import com.brivivan.tr.module.means.MeansActivity;
import com.brivivan.tr.module.order.OrderMangerActivity;
import com.brivivan.tr.module.relation.RelationAreaActivity;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.WordsTools;
import com.brivivan.tr.ui.activits.CartActivity;
import com.brivivan.tr.web.CommonWebActivity;

import java.net.URLDecoder;
import java.util.HashMap;

public class WebTools {

    /**
     * Mutates the given WebView's settings in place, and every later load uses them. Some steps
     * apply only from a given API level, so older devices keep the platform default for those
     * settings.
     */
    public static void initBaseWeb(WebView webView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is turned on only when the application's flags include
            // FLAG_DEBUGGABLE, tested by masking the flag. The call is static and affects every
            // WebView in the process. It first exists at API 19, hence the check.
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // 默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启应用缓存和DOM storage API 功能
        webView.getSettings().setAppCacheEnabled(true);
        // Long.MAX_VALUE means the app sets no size cap of its own on the application cache. DOM
        // storage is enabled next so that pages can use localStorage and sessionStorage.
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setDomStorageEnabled(true);
        // 启用或禁用WebView使用概述模式加载页面
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, overview mode lays the page out at its viewport width
        // and then zooms out so that the page fits the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        // A hardware layer makes the WebView render through the GPU. The render priority set on
        // the next line is a hint only.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // JavaScript must be on for page scripts and for any JavascriptInterface bridge to work.
        // The next line stops scripts from opening windows by themselves without a user action.
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);//是否允许通过js打开新窗口

        // 隐藏webview滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //**** 不允许https页面加载http资源 *****//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an https page may never load http sub-resources. Below that
            // level the platform default applies.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists from API 19, so older devices fall back to NORMAL.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise the current millisecond time is
     * added as a bare query token, so each call produces a different string. "page.html" gains "?"
     * plus the millis; "page.html?a=1" gains "&" plus the millis, because a query already exists.
     */
    public static String getTimeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("?")) {
            return url + "?" + System.currentTimeMillis();
        } else {
            return url + "&" + System.currentTimeMillis();
        }
    }

    //2 是登录 1 正常跳转 0 未处理
    public static int filterUrl(Context context, String url) {

        // Any exception from parsing or from starting an activity ends here with 0, so the caller
        // treats the URL as not handled.
        try {
            // The login check comes first, so any URL that contains "/login" opens the login
            // screen with argument 1. It returns the separate code 2 instead of 1.
            if (url.contains("/login")) {
                LoginActivity.start(context, 1);
                return 2;
            } else if (url.contains("/nativeApp/cart")) {
                // 购物车
                CartActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/personal")) {
                // 个人中心
                MainActivity.start(context, 3);
                return 1;
            } else if (url.contains("/nativeApp/order")) {
                // 全部订单
                OrderMangerActivity.start(context, 0);
                return 1;
            } else if (url.contains("/nativeApp/assets?type=")) {
                // 我的资产
                int posB = url.indexOf("/nativeApp/assets?type=");
                if (posB < 0) {
                    return 0;
                }
                // The search for "&" starts at the prefix, so an "&" earlier in the URL is
                // ignored. For "x/nativeApp/assets?type=5&k=1", the value is the text "5" between
                // the prefix and that "&"; with no "&", it runs to the end.
                int posC = url.indexOf("&", posB);
                int id = 0;
                if (posC > 0) {
                    // A non-numeric type makes parseInt throw. The exception is not caught here,
                    // so the outer catch returns 0 and no screen opens.
                    id = Integer.parseInt(url.substring(posB + 23, posC).trim());
                } else {
                    id = Integer.parseInt(url.substring(posB + 23).trim());
                }
                MeansActivity.start(context, id);
                return 1;
            } else if (url.contains("/nativeApp/IntegralRecord")) {
                // 积分记录
                MeansActivity.start(context, 2);
                return 1;
            } else if (url.contains("/nativeApp/GoldCoin")) {
                // 金币
                MeansActivity.start(context, 7);
                return 1;
            } else if (url.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context, 4);
                return 1;
            } else if (url.contains("/nativeApp/mySign")) {
                // 签到
                CommonWebActivity.start(context, "签到", "http://appweb.shop.example/#/mySign");
                return 1;
            } else if (url.contains("/nativeApp/couponCenter")) {
                // 优惠券列表(我的)
                MeansActivity.start(context, 8);
                return 1;
            } else if (url.contains("/skillArea")) {
                // 秒杀活动
                SeckillActivity.start(context);
                return 1;
            } else if (url.contains("/ladderArea")) {
                // 阶梯活动
                LadderActivity.start(context);
                return 1;
            } else if (url.contains("/couponsCenter")) {
                // 领券中心(优惠券领取)
                CouponActivity.start(context);
                return 1;
            } else if (url.contains("/discountNormal")) {
                // 折扣
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;
            } else if (url.contains("/discountActivity")) {// 折扣
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;
            } else if (url.contains("/promotionArea")) {
                DiscountActivity.start(context);
                return 1;
            } else if (url.contains("/epidemicArea")) {
                // 抗疫专区
                GoodsListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
                return 1;
            } else if (url.contains("/promotionPage")) {
                // 促销
                NewPromActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/goodsDetails?id=")) {
                // 商品详情
                try {
                    int posB = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (posB < 0) {
                        return 0;
                    }
                    int posC = url.indexOf("&", posB);
                    int id = 0;
                    if (posC > 0) {
                        // The prefix is 27 characters long. For "…/goodsDetails?id=15&from=a", the
                        // id is 15. This branch does not trim the value, so surrounding spaces
                        // make the parse fail.
                        id = Integer.parseInt(url.substring(posB + 27, posC));
                    } else {
                        id = Integer.parseInt(url.substring(posB + 27));
                    }
                    GoodsDetailActivity.start(context, id);
                } catch (Exception e) {
                }
                return 1;
            } else if (url.contains("/nativeApp/goodsList")) {
                // 商品列表
                int posB = url.indexOf("/nativeApp/goodsList");
                // The fragment is used only when it is found after index 0. Only the text from the
                // fragment onward goes to SkipTools.url2Word. When posB is 0 or url2Word returns
                // null, no screen opens, yet the branch still returns 1.
                if (posB > 0) {
                    String listUrl = url.substring(posB);
                    GoodsWords words = SkipTools.url2Word(listUrl);
                    if (words != null) {
                        // A null title becomes "" before URLDecoder.decode, which cannot take
                        // null. Percent-escapes are then decoded; for example, "a%20b" becomes "a
                        // b".
                        String title = words.title == null ? "" : words.title;
                        String newTile = URLDecoder.decode(title);
                        GoodsListActivity.start(context, newTile, words);
                    }
                }
                return 1;
            } else if (url.contains("/nativeApp/couponCenter")) {

                // 个人--优惠券列表
                CouponActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/cart")) {
                // 个人--购物车
                CartActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/personal")) {
                // 个人中心
                MainActivity.start(context, 3);
                return 1;
            } else if (url.contains("/nativeApp/order")) {
                // 全部订单
                OrderMangerActivity.start(context, 0);
                return 1;
            } else if (url.contains("/discountNormal")) {
                // 折扣
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;
            } else if (url.contains("/fullGift")) {
                // 满赠
                FullListActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/goodsList")) {
                // 商品列表
                GoodsWords goodsWords = SkipTools.url2Word(url);

                if (goodsWords != null) {
                    GoodsListActivity.start(context, goodsWords.title, goodsWords);
                } else {
                    GoodsListActivity.start(context, "商品列表", new GoodsWords());
                }
                return 1;
            } else if (url.contains("/nativeApp/combinationSale")) {
                // 关联套餐
                RelationAreaActivity.start(context);
                return 1;
            } else if (url.contains("/brandArea")) {
                // 品牌专区
                NewBrandActivity.start(context);
                return 1;
            } else if (url.contains("/replacement")) {
                // 换购
                ExcListActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/search")) {
                // 搜索
                HuntNewActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/web?url=")) {
                try {
                    // The prefix "/nativeApp/web?url=" is 19 characters long. The target is taken
                    // raw, without URL-decoding, and it stops at the first "&" after the prefix.
                    // For example, "…/nativeApp/web?url=page.html?a=1&b=2" opens "page.html?a=1".
                    // Failures are swallowed, and the branch still returns 1.
                    int index = url.indexOf("/nativeApp/web?url=");
                    if (index < 0) {
                        return 0;
                    }
                    int index2 = url.indexOf("&", index);
                    String webUrl = "";
                    if (index2 > 0) {
                        webUrl = url.substring(index + 19, index2);
                    } else {
                        webUrl = url.substring(index + 19);
                    }
                    CommonWebActivity.start(context, webUrl);
                } catch (Exception e) {
                }

                return 1;
            } else if (url.contains("/refreshShopCar")) {
                // 刷新购物车
                MyEvent.sendEvent(EventCode.GET_CARTNUM);
                return 1;
            } else  if (url.contains("/commPack")) {
                // 组合包
                ComActivity.start(context);
                return 1;
            } else  if (url.contains("/newCommPack")) {
                // 新组合包
                ZoneComActivity.start(context);
                return 1;
            } else  if (url.contains("/videoList")) {
                // 视频列表
                VideoListActivity.start(context);
                return 1;
            } else  if (url.contains("/firstPurchase")) {
                // 首购专区
                FristGoodsActivity.start(context);
                return 1;
            } else  if (url.contains("/actzone")) {
                // 固定活动
                FixedActActivity.start(context);
                return 1;
            } else  if (url.contains("/cbbZeroZone")) {
                BohaiLxActivity.start(context);
                return 1;
            } else  if (url.contains("/cbbAmpleZone")) {
                BohaiYxActivity.start(context);
                return 1;
            } else  if (url.contains("/cbbSpecialZone")) {
                BohaiTjActivity.start(context);
                return 1;
            } else  if (url.contains("/salesZone")) {
                KongxActivity.start(context);
                return 1;
            } else  if (url.contains("/factoryZone")) {
                // 工厂专区
                FactoryActivity.start(context);
                return 1;
            } else  if (url.contains("/clinicZone")) {
                // 诊所专区
                ClinicActivity.start(context);
                return 1;
            }else  if (url.contains("/newPromotion")) {
                // The query is parsed into a map by SkipTools.urlData. If "id" is missing, empty
                // or not numeric, id stays 0 and ZoneAllActivity still opens.
                HashMap<String, String> stringHashMap = SkipTools.urlData(url);
                int id = 0;
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("id") )){
                    try {
                        id = Integer.parseInt(stringHashMap.get("id"));
                    } catch (Exception e) {
                    }
                }
                ZoneAllActivity.start(context, id);
                return 1;
            }else  if (url.contains("/diyZone")) {
                // 自定义专区
                HashMap<String, String> stringHashMap = SkipTools.urlData(url);
                ZoneApartBean bean = new ZoneApartBean();
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("groupId") )){
                    try {
                        bean.id = stringHashMap.get("groupId");
                    } catch (Exception e) {
                    }
                }
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("title") )){
                    try {
                        bean.title = stringHashMap.get("title");
                    } catch (Exception e) {
                    }
                }
                bean.url = "diyZone";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/specialZone")) {
                // 特价专区
                HashMap<String, String> stringHashMap = SkipTools.urlData(url);
                ZoneApartBean bean = new ZoneApartBean();
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("groupId") )){
                    try {
                        bean.id = stringHashMap.get("groupId");
                    } catch (Exception e) {
                    }
                }
                bean.url = "specialZone";
                bean.title = "特价专区";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/mzZone")) {
                // 买赠专区
                HashMap<String, String> stringHashMap = SkipTools.urlData(url);
                ZoneApartBean bean = new ZoneApartBean();
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("groupId") )){
                    try {
                        bean.id = stringHashMap.get("groupId");
                    } catch (Exception e) {
                    }
                }
                bean.url = "mzZone";
                bean.title = "买赠专区";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/useCoupon")) {
                // 用券专区
                ZoneApartBean bean = new ZoneApartBean();
                bean.url = "useCoupon";
                bean.title = "用券专区";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/groupZone")) {
                // 拼团专区
                ZoneApartBean bean = new ZoneApartBean();
                bean.url = "groupZone";
                bean.title = "拼团专区";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/combZone")) {
                // 组合购专区
                ZoneApartBean bean = new ZoneApartBean();
                bean.url = "combZone";
                bean.title = "组合购专区";
                ZoneApartActivity.start(context, bean);
                return 1;
            }else  if (url.contains("/specialDistrictList")) {
                // 专属专区
                HashMap<String, String> stringHashMap = SkipTools.urlData(url);
                PostDiy postDiy = new PostDiy();
                if (stringHashMap != null && !TextUtils.isEmpty(stringHashMap.get("id") )){
                    try {
                        postDiy.specialDistrictId = Integer.parseInt(stringHashMap.get("id"));
                    } catch (Exception e) {
                    }
                }
                DiyListActivity.start(context, postDiy);
                return 1;
            }  else {
                // None of the fragments matched, so nothing is started. The caller gets 0 and
                // handles the URL itself.
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }


    }

}
