/*
 * Root data for the home page: banner and ad lists, brand, flash sale, entries, navigation and
 * coupons. Each field is filled on its own and may be null. Two getters turn a zero entry count
 * into a default of 4. getCommList flattens the named HomeCommOther slots into one ordered list.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.bean.common.HomeNav;
import com.brivivan.tr.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class NewHomeItem {
    public List<HomeBanner> banner;//顶部轮播
    public List<HomeBanner> index_content;//首页轮播广告
    public List<HomeBanner> recommendPic;//推荐mp   banner     //广告banner（常规4个以内，诊所4个以上）
    public BrandBean brand;//品牌专区   //品牌专区区域
    public List<HomeBanner> customize;//品牌专区右侧轮播   //广告banner（常规4个以内，诊所4个以上）
    public List<Goods> fixedSpecials;//固定特价区域   //活动（去更多）
    public List<HomeBanner> index_under_item;//领鲜推荐 //领鲜推荐区域1 领鲜推荐下面
    public HomeBanner index_under_row;//领鲜推荐 //领鲜推荐区域2 (后台可能只有1个)  领鲜推荐
    public IndexFlashSale index_flash_sale;//秒杀活动区域
    public List<HomeBanner> indexTabCustomize;//右侧轮播（常规为1个，诊所为4个）   //广告banner（常规4个以内，诊所4个以上）
    /**
     * These ad-slot lists share one declaration but are separate fields, and each may be null on
     * its own.
     */
    public List<HomeBanner> indexDiy, indexCentreBannerBelow,indexCentreBannerAbove,indexCentreLeftBelow,indexCentreLeftAbove,indexCentreRight,indexBelowCustomize;//自定义广告位
    public List<HomeBanner> mainpushmiddle;//优选好物中间的四个按钮
    public List<HomeBanner> mainpushappA, mainpushappB, mainpushappC, mainpushappD,mainpushappE ;//优选好物
    public SelectionBean selection;

    public List<HomeEntry> app_entry;//一排5个
    public List<HomeNav> app_top_menu;
    public List<HomeNav> nav;
    public List<HomeItem> coupon;
    public String alert;
    public int app_entry_num;//数据量
    public int appEntryNum;
    public HomeCommOther other;

    /**
     * Returns appEntryNum but substitutes 4 when it is 0, so an absent count still yields four: 0
     * gives 4 and 5 gives 5. Negative values pass through unchanged.
     */
    public int getAppEntryNum() {
        if (appEntryNum == 0) {
            return 4;
        }
        return appEntryNum;
    }

    /**
     * Same fallback for the snake_case field. The two counts are read independently, so this one
     * can yield 4 while getAppEntryNum returns a real value.
     */
    public int getApp_entry_num() {
        if (app_entry_num == 0) {
            return 4;
        }
        return app_entry_num;
    }

    /*返回固定有数据的位置*/
    public List<HomeBanner> getCommList() {
        // Builds a new list from other's slots in a fixed order, skipping null slots. other itself
        // must be non-null, or this throws NullPointerException. For example, with only
        // newArrivals and teJia set, the result is [newArrivals, teJia]; with no slot set, it is
        // an empty list.
        List<HomeBanner> list = new ArrayList<>();
        if (other.hotSeason != null) {
            list.add(other.hotSeason);
        }
        if (other.newArrivals != null) {
            list.add(other.newArrivals);
        }
        if (other.clinicSpecial != null) {
            list.add(other.clinicSpecial);
        }
        if (other.familyHealth != null) {
            list.add(other.familyHealth);
        }
        if (other.chineseMedicine != null) {
            list.add(other.chineseMedicine);
        }
        if (other.lingXuan != null) {
            list.add(other.lingXuan);
        }
        if (other.youXuan != null) {
            list.add(other.youXuan);
        }
        if (other.teJia != null) {
            list.add(other.teJia);
        }

        return list;
    }

}
