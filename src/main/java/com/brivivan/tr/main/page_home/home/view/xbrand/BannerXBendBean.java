/*
 * Holds one banner page's group of activity titles, which XBrandListBannerAdapter renders as a
 * vertical list.
 */
package com.brivivan.tr.main.page_home.home.view.xbrand;

import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;

import java.util.List;

public class BannerXBendBean {
    public List<HomeXActTitle> list;
    public BannerXBendBean(List<HomeXActTitle> list) {
        this.list=list;
    }
    public BannerXBendBean( ) { }
}
