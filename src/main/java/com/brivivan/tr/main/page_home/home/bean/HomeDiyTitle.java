/*
 * Holder for one customizable home section: a header (image, title, colors), tap-target fields and
 * the HomeXGoods shown under it. Unlike HomeBanner, target_type and the id fields are primitive
 * int, so absent values read as 0.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class HomeDiyTitle {
    public String img;
    public String name;
    public String url;   //图片bg
    public String params;
    public String img_backdrop;//img
    public String title;//商品名称
    public String color_backdrop;//background_color
    public int target_type;
    public int goods_package_id;
    public int new_tab;
    public int statistics;//统计层级
    public List<HomeXGoods> list;
}
