/*
 * Holds the one poster shown above the goods list.
 */
package com.brivivan.tr.main.page_home.goods_list.bean;

import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

/**
 * 商品列表顶部广告 (/promotion/ad/index).
 */
public class GoodsTopBean {
    public HomeBanner specialPoster;
}
