/*
 * Recommendation section holding a header, a url, banners and HomeItem entries. targetType is a
 * primitive int, so an absent value reads 0.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.common.HomeItem;

import java.util.List;

public class HomeRecoBean {
    public String name;//Recommend
    public String title;//推荐..
    public int targetType;//4推送item，7推送广告位
    public String url;
    public List<HomeBanner> banner;
    public List<HomeItem> list;
}
