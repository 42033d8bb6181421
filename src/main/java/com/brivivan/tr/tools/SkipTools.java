/*
 * Routes taps on home items, banners and notifications to the matching screen. skipAdv, newSkipAdv
 * and skipNotif branch on a numeric target type: web addresses open CommonWebActivity, goods ids
 * open GoodsDetailActivity, JSON goods filters go through obj2Word to GoodsListActivity, and type
 * 5 hands a path to skipNative. skipNative decodes the path and tests it against a fixed series of
 * path markers by substring, starting the first matching screen; query values come from url2Word
 * or urlData. The class keeps no state, so every call stands alone and needs no setup.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_home.brand.NewBrandActivity;
import com.brivivan.tr.main.page_home.clinic_list.ClinicActivity;
import com.brivivan.tr.main.page_home.combination.ComActivity;
import com.brivivan.tr.main.page_home.diy_room.DiyListActivity;
import com.brivivan.tr.main.page_home.diy_room.bean.PostDiy;
import com.brivivan.tr.main.page_home.exchange.ExcListActivity;
import com.brivivan.tr.main.page_home.factory_list.FactoryActivity;
import com.brivivan.tr.main.page_home.frist_goods.FristGoodsActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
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
import com.brivivan.tr.main.page_min.qual.QualAddActivity;
import com.brivivan.tr.module.activits.DiscountActivity;
import com.brivivan.tr.module.activits.LadderActivity;
import com.brivivan.tr.module.activits.PromotionsAreaActivity;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.module.columnclinic.ClinicAreaActivity;
import com.brivivan.tr.module.coupon.CouponActivity;
import com.brivivan.tr.module.fixed_act.FixedActActivity;
import com.brivivan.tr.module.full_list.FullListActivity;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.module.hunt_list.HuntNewActivity;
import com.brivivan.tr.module.means.MeansActivity;
import com.brivivan.tr.module.order.OrderMangerActivity;
import com.brivivan.tr.module.relation.RelationAreaActivity;
import com.brivivan.tr.module.zqht.PeriodAgreementActivity;
import com.brivivan.tr.ui.activits.CartActivity;
import com.brivivan.tr.ui.activits.CommonListActivity;
import com.brivivan.tr.web.CommonWebActivity;

import java.util.HashMap;

public class SkipTools {

    /**
     * Branches on the HomeItem's target type: 1 and 4 open the url as a web page, 2 opens goods
     * detail by id, 3 treats the url as JSON goods filters, and 5 routes the url through
     * skipNative. Any other type starts nothing. Unlike newSkipAdv, the url is passed on undecoded
     * here.
     */
    public static void skipAdv(Context mActivity, HomeItem item) {
        Log.e("跳转检查：", "type-" + item.getTargetType() + "; urr-" + item.getUrl());
        if (item.getTargetType() == 1) {                        //1--链接
            CommonWebActivity.start(mActivity, "", item.getUrl());
        } else if (item.getTargetType() == 2) {                 //2--商品id
            GoodsDetailActivity.start(mActivity, item.getId());
        } else if (item.getTargetType() == 3) {                 //3--商品列表
            // An empty url leaves no filter to parse, so nothing opens; malformed JSON makes
            // obj2Word return null, which also opens nothing.
            if (TextUtils.isEmpty(item.getUrl())) return;
            GoodsWords words = obj2Word(item.getUrl());
            if (words != null)
                GoodsListActivity.start(mActivity, item.getName(), words);
        } else if (item.getTargetType() == 4) {                 //4--原生链接
            CommonWebActivity.start(mActivity, "", item.getUrl());
        } else if (item.getTargetType() == 5) {                 //5--原生页面链接
            // The return code of skipNative is ignored, so a path with no known marker does
            // nothing at all.
            skipNative(mActivity, item.getUrl(), item.getParams());
        }
    }


    /**
     * Same type codes as skipAdv, but a HomeBanner keeps the goods id in its own field and the
     * list title in name.
     */
    public static void newSkipAdv(Context mActivity, HomeBanner item) {
        Log.e("跳转检查：", "type-" + item.target_type + "; urr-" + item.url);
        // Decodes in place, so after this call the banner's own url field holds the decoded text;
        // type 3 JSON then arrives readable, for example %22 becomes a double quote.
        item.url = Uri.decode(item.url);
        if (item.target_type == 1) {                        //1--链接
            CommonWebActivity.start(mActivity, "", item.url);
        } else if (item.target_type == 2) {                 //2--商品id
            // A banner with no goods id opens nothing instead of an empty detail page.
            if (item.goods_id != null)
                GoodsDetailActivity.start(mActivity, item.goods_id);
        } else if (item.target_type == 3) {                 //3--商品列表
            if (TextUtils.isEmpty(item.url)) return;
            GoodsWords words = obj2Word(item.url);
            if (words != null)
                GoodsListActivity.start(mActivity, item.name, words);
        } else if (item.target_type == 4) {                 //4--原生链接
            CommonWebActivity.start(mActivity, "", item.url);
        } else if (item.target_type == 5) {                 //5--原生页面链接
            skipNative(mActivity, item.url, item.params);
        }
    }

    /**
     * Uses the same codes as banners, except that 2 (goods id) has no branch and starts nothing;
     * web pages open with an empty title.
     */
    public static void skipNotif(Context mActivity, int type, String url) {
        String title = "";
        url = Uri.decode(url);
        if (type == 1) {
            CommonWebActivity.start(mActivity, title, url);
        } else if (type == 4) {
            CommonWebActivity.start(mActivity, title, url);
        } else if (type == 5) {
            skipNative(mActivity, url, null);
        } else if (type == 3) {
            if (TextUtils.isEmpty(url)) return;
            GoodsWords words = obj2Word(url);
            if (words != null)
                GoodsListActivity.start(mActivity, words.title, words);
        }
    }

    /**
     * Checks run in order and the first marker found anywhere in the url wins, so a url holding
     * two markers opens the earlier one, and a new marker that contains an existing one as a
     * substring has to be placed before it. Returns 1 when a branch handled the url and 0 when the
     * url was empty or matched nothing.
     */
    public static int skipNative(Context mActivity, String url, String parms) {

        // A null or empty url returns 0 before decoding, so callers can pass missing fields
        // straight through.
        if (TextUtils.isEmpty(url)) return 0;

        // After decoding, markers and query values are matched as plain text whatever form the
        // caller passed.
        url = Uri.decode(url);

        if (url.contains("/skillArea")) {          //秒杀
            SeckillActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/ladderArea")) {            //阶梯订货
            LadderActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/couponsCenter")) {            //优惠券中心
            CouponActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/discountNormal")) {            //普通打折活动
            PromotionsAreaActivity.start(mActivity, "discountNormal");
            return 1;
        }
        if (url.contains("/discountActivity")) {            //政策打折活动
            PromotionsAreaActivity.start(mActivity, "discountActivity");
            return 1;
        }
        if (url.contains("/promotionPage")) {            //促销活动常驻入口
            NewPromActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/promotionArea")) {            //促销
            DiscountActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/epidemicArea")) {            //抗疫专区
            // The filters come from WordsTools rather than from the url, so any query on this path
            // has no effect.
            GoodsListActivity.start(mActivity, "抗疫专区", WordsTools.getActivitsEpidemic());
            return 1;
        }
        if (url.contains("/nativeApp/couponCenter")) {            //领券中心
            CouponActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/cart")) {            //购物车
            CartActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/personal")) {            //账户管理
            MainActivity.start(mActivity, 3);
            return 1;
        }
        if (url.contains("/nativeApp/order")) {            //订单管理
            // The type is the text after "/nativeApp/order?type=", a 22-character marker. For
            // example "type=2" gives 2, while "type=7" is out of range and "type=2&x=1" fails to
            // parse, so both open type 0. A url with this path but no "?type=" query also opens
            // type 0.
            int type = 0;
            int index = url.indexOf("/nativeApp/order?type=");
            if (index >= 0) {
                String num = url.substring(index + 22);
                try {
                    type = Integer.parseInt(num);
                } catch (Exception e) {
                }
                if (type >= 0 && type < 4)
                    OrderMangerActivity.start(mActivity, type);
                else
                    OrderMangerActivity.start(mActivity, 0);
            } else {
                OrderMangerActivity.start(mActivity, 0);
            }
            return 1;
        }
        // Unlike the order branch, this marker includes "?type=", so a bare /nativeApp/assets path
        // falls through to the later checks.
        if (url.contains("/nativeApp/assets?type=")) {            //资产管理
            int type = 0;
            int index = url.indexOf("/nativeApp/assets?type=");
            if (index < 0) {
                MeansActivity.start(mActivity, type);
                return 1;
            }
            // The '&' search starts at the marker, so the value is cut at the next parameter; 23
            // is the marker length. Example: "/nativeApp/assets?type=2&from=x" gives the substring
            // "2", so type 2.
            int index2 = url.indexOf("&", index);
            try {
                if (index2 > 0)
                    type = Integer.parseInt(url.substring(index + 23, index2).trim());
                else {
                    type = Integer.parseInt(url.substring(index + 23).trim());
                }
            } catch (Exception e) {
            }
            MeansActivity.start(mActivity, type);
            return 1;
        }
        if (url.contains("/nativeApp/goodsList")) {            //商品列表
            // url2Word returns null only when the url has no query, and then an unfiltered list
            // opens under a default title.
            GoodsWords words = url2Word(url);
            if (words != null)
                GoodsListActivity.start(mActivity, words.title, words);
            else {
                GoodsListActivity.start(mActivity, "商品列表", new GoodsWords());
            }
            return 1;
        }
        if (url.contains("/nativeApp/electronicContract")) {            //电子合同
            PeriodAgreementActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/qualificationToUpload")) {            //资质资料上传
            QualAddActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/collectPaymentDays")) {            //合同列表
            CommonListActivity.start(mActivity, 4, false);
            return 1;
        }
        if (url.contains("/nativeApp/combinationSale")) {               //关联销售专区
            RelationAreaActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/brandArea")) {               //品牌专区
            NewBrandActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/clinicArea")) {
            ClinicAreaActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/replacement")) {
            ExcListActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/search")) {
            HuntNewActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/fullGift")) {
            FullListActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/nativeApp/goodsDetails?id=")) {        //商品详情
            int goodsId = 0;
            int index = url.indexOf("/nativeApp/goodsDetails?id=");
            if (index < 0) return 0;
            // Same cut as the assets branch, with 27 as the marker length:
            // "/nativeApp/goodsDetails?id=123&src=a" opens goods 123.
            int index2 = url.indexOf("&", index);
            try {
                if (index2 > 0)
                    goodsId = Integer.parseInt(url.substring(index + 27, index2).trim());
                else {
                    goodsId = Integer.parseInt(url.substring(index + 27).trim());
                }
            } catch (Exception e) {
            }
            GoodsDetailActivity.start(mActivity, goodsId);
            return 1;
        }
        if (url.contains("/nativeApp/web?url=")) {        //原生页面
            try {
                String webUrl = "";
                int index = url.indexOf("/nativeApp/web?url=");
                if (index < 0) return 0;
                // The page address is everything after the 19-character marker up to the next '&'
                // or the end, and it opens without a title. Any exception here is swallowed, and
                // the branch still returns 1.
                int index2 = url.indexOf("&", index);
                if (index2 > 0)
                    webUrl = url.substring(index + 19, index2);
                else {
                    webUrl = url.substring(index + 19);
                }
                CommonWebActivity.start(mActivity, webUrl);
            } catch (Exception e) {
            }
            return 1;
        }
        if (url.contains("/nativeApp/search")) {        //搜索
            HuntNewActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/refreshShopCar")) {
            // No screen opens here; the branch only posts an event through MyEvent and still
            // reports the url as handled.
            MyEvent.sendEvent(EventCode.GET_CARTNUM);
            return 1;
        }
        if (url.contains("/commPack")) {                    //常规-组合包
            ComActivity.start(mActivity);
            return 1;
        }
        // This does not collide with the earlier "/commPack" check, because "/newCommPack" has a
        // capital C and no slash before it.
        if (url.contains("/newCommPack")) {                    //常规-组合包
            ZoneComActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/videoList")) {
            VideoListActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/firstPurchase")) {
            FristGoodsActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/actzone")) {       //主会场专区
            FixedActActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/cbbZeroZone")) {
            BohaiLxActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/cbbAmpleZone")) {
            BohaiYxActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/cbbSpecialZone")) {
            BohaiTjActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/salesZone")) {
            KongxActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/factoryZone")) {
            FactoryActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/clinicZone")) {
            ClinicActivity.start(mActivity);
            return 1;
        }
        if (url.contains("/newPromotion")) {        //主会场专区
            // The id query value becomes the activity id, and a missing or non-numeric id opens
            // with 0. Example: "/newPromotion?id=15" gives 15.
            HashMap<String, String> urlMap = urlData(url);
            int activityId = 0;
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("id"))) {
                try {
                    activityId = Integer.parseInt(urlMap.get("id"));
                } catch (Exception e) {
                }
            }
            ZoneAllActivity.start(mActivity, activityId);
            return 1;
        }
        if (url.contains("/diyZone")) {                  //定制专区 groupId - 专区id   title 专区标题
            // groupId and title are copied as strings only when present and non-empty. The bean's
            // url field carries the marker name rather than an address, and the zone branches
            // below do the same with fixed titles.
            HashMap<String, String> urlMap = urlData(url);
            ZoneApartBean data = new ZoneApartBean();
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("groupId"))) {
                try {
                    data.id = urlMap.get("groupId");
                } catch (Exception e) {
                }
            }
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("title"))) {
                try {
                    data.title = urlMap.get("title");
                } catch (Exception e) {
                }
            }
            data.url = "diyZone";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }
        if (url.contains("/specialZone")) {                   //特价专区    groupId - 专区id
            HashMap<String, String> urlMap = urlData(url);
            ZoneApartBean data = new ZoneApartBean();
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("groupId"))) {
                try {
                    data.id = urlMap.get("groupId");
                } catch (Exception e) {
                }
            }
            data.url = "specialZone";
            data.title = "特价专区";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }
        if (url.contains("/mzZone")) {                     //买赠专区  groupId - 专区id
            HashMap<String, String> urlMap = urlData(url);
            ZoneApartBean data = new ZoneApartBean();
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("groupId"))) {
                try {
                    data.id = urlMap.get("groupId");
                } catch (Exception e) {
                }
            }
            data.url = "mzZone";
            data.title = "买赠专区";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }
        // These zones read no query values; only the marker name and a fixed title are passed on.
        if (url.contains("/useCoupon")) {                     //用券专区
            ZoneApartBean data = new ZoneApartBean();
            data.url = "useCoupon";
            data.title = "用券专区";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }
        if (url.contains("/groupZone")) {                     //拼团专区
            ZoneApartBean data = new ZoneApartBean();
            data.url = "groupZone";
            data.title = "拼团专区";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }
        if (url.contains("/combZone")) {                     //组合购专区
            ZoneApartBean data = new ZoneApartBean();
            data.url = "combZone";
            data.title = "组合购专区";
            ZoneApartActivity.start(mActivity, data);
            return 1;
        }

        if (url.contains("/specialDistrictList")) {                     //定制专区case 2
            // The id query value becomes specialDistrictId; when it is absent or not numeric, the
            // field keeps the default that PostDiy gives it.
            HashMap<String, String> urlMap = urlData(url);
            PostDiy data = new PostDiy();
            if (urlMap != null && !TextUtils.isEmpty(urlMap.get("id"))) {
                try {
                    data.specialDistrictId = Integer.parseInt(urlMap.get("id"));
                } catch (Exception e) {
                }
            }
            DiyListActivity.start(mActivity, data);
            return 1;
        }
        // Reached only when no marker matched.
        return 0;
    }

    /**
     * Opens goods detail for the item's id whatever its target type is.
     */
    public static void skipGoods(Context mActivity, HomeItem item) {
        GoodsDetailActivity.start(mActivity, item.getId());
    }

    /**
     * Parses the JSON with fastjson into GoodsWords; any exception during parsing yields null,
     * which callers treat as opening nothing.
     */
    private static GoodsWords obj2Word(String json) {
        try {
            return JSON.parseObject(json, GoodsWords.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds GoodsWords filters from a url's query string. Returns null when there is no '?' after
     * the first character. Only the listed keys are copied, each only when its value is non-empty,
     * and a numeric key that fails to parse leaves its field at the GoodsWords default.
     */
    public static GoodsWords url2Word(String url) {
        int index = url.indexOf("?");
        if (index > 0) {
            GoodsWords words = new GoodsWords();
            String query = url.substring(index + 1);
            // Each '&'-separated piece is split at its first '=' and both sides are trimmed.
            // Pieces with no '=' or with an empty key are dropped, and a repeated key keeps the
            // last value. Example: "title=A&columnType=3&x&k=a=b" gives title A, columnType 3 and
            // k "a=b". Values are not decoded here, because skipNative has already decoded the
            // whole url.
            String args[] = query.split("&");
            HashMap<String, String> map = new HashMap<String, String>();
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i].indexOf("=") > 0) {
                    int eq = args[i].indexOf("=");
                    String key = args[i].substring(0, eq).trim();
                    String value = args[i].substring(eq + 1).trim();
                    map.put(key, value);
                }
            }
            Log.e("解析后的参数", map.toString());
            if (!TextUtils.isEmpty(map.get("title"))) {
                try {
                    words.title = map.get("title");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("columnType"))) {
                try {
                    words.columnType = Integer.parseInt(map.get("columnType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("searchType"))) {
                try {
                    words.searchType = Integer.parseInt(map.get("searchType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("keyWords"))) {
                try {
                    words.keyWords = map.get("keyWords");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("brandId"))) {
                try {
                    words.brandId = map.get("brandId");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("manufacturer"))) {
                try {
                    words.manufacturer = map.get("manufacturer");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("preferential"))) {
                try {
                    words.preferential = Integer.parseInt(map.get("preferential"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("containEphedra"))) {
                try {
                    words.containEphedra = Integer.parseInt(map.get("containEphedra"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("pharmaCategoryId"))) {
                try {
                    words.pharmaCategoryId = Integer.parseInt(map.get("pharmaCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("newCategoryLabelId"))) {
                try {
                    words.newCategoryLabelId = Integer.parseInt(map.get("newCategoryLabelId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("specialSale"))) {
                try {
                    words.specialSale = Integer.parseInt(map.get("specialSale"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("label"))) {
                try {
                    words.label = Integer.parseInt(map.get("label"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("chineseHerb"))) {
                try {
                    words.chineseHerb = Integer.parseInt(map.get("chineseHerb"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("categoryLabel"))) {
                try {
                    words.categoryLabel = map.get("categoryLabel");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("customizedLabel"))) {
                try {
                    words.customizedLabel = Integer.parseInt(map.get("customizedLabel"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("clinicCategoryId"))) {
                try {
                    words.clinicCategoryId = Integer.parseInt(map.get("clinicCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("medicDevCatalogId"))) {
                try {
                    words.medicDevCatalogId = Integer.parseInt(map.get("medicDevCatalogId"));
                } catch (Exception e) {
                }
            }
            return words;
        }
        return null;
    }

    /**
     * 解析url中?后的参数及值
     */
    public static HashMap<String, String> urlData(String url) {
        // Uses the same query split as url2Word but returns the raw key/value map. A trailing '?'
        // with nothing after it gives an empty map, and no '?' gives null, which is why callers
        // check for null.
        int index = url.indexOf("?");
        if (index > 0) {
            String query = url.substring(index + 1);
            String args[] = query.split("&");
            HashMap<String, String> map = new HashMap<String, String>();
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i].indexOf("=") > 0) {
                    int eq = args[i].indexOf("=");
                    String key = args[i].substring(0, eq).trim();
                    String value = args[i].substring(eq + 1).trim();
                    map.put(key, value);
                }
            }
            return map;
        }
        return null;
    }
}
