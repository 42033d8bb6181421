/*
 * Holder for one list of HomeXGoods; the no-argument constructor leaves the list null.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class BannerBpBean {
    public List<HomeXGoods> list;

    public BannerBpBean(List<HomeXGoods> list) {
        this.list = list;
    }
    public BannerBpBean() {
    }
}
