/*
 * Wraps one HomeXGoods list; created with the no-argument constructor, the list stays null.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class BannerZxBean {
    public List<HomeXGoods> list;

    public BannerZxBean(List<HomeXGoods> list) {
        this.list = list;
    }
    public BannerZxBean() {
    }
}
