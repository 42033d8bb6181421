/*
 * Design sizes of the banners: each width/height pair is the aspect ratio a banner keeps, its
 * height being the screen width times the height divided by the width.
 */
package com.brivivan.tr.app;

public final class Const {

    // 首页轮播
    public static final int HOME_banner_width = 750;
    public static final int HOME_banner_height = 360;
    // 新首页轮播
    public static final int HOME_banner_width2 = 750;
    public static final int HOME_banner_height2 = 400;
    // 专区列表轮播 (2:1)
    public static final int HOME_banner_width3 = 750;
    public static final int HOME_banner_height3 = 375;
    // 首页广告大图
    public static final int HOME_xin_banner_width = 710;
    public static final int HOME_xin_banner_height = 240;

    private Const() {
    }
}
