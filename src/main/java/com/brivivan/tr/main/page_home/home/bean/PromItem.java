/*
 * Promotion page data: alert text, banner and entry lists, section titles and coupon items. Each
 * list is independent and may be null.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.common.HomeItem;

import java.util.List;

public class PromItem {

    public String alert;
    public List<HomeBanner> promotionalBanner;
    public List<HomeBanner> promotionalEntry;
    public List<PromTitleBean> promotionalInfo;
    public List<HomeItem> promotionalCoupon;
}
