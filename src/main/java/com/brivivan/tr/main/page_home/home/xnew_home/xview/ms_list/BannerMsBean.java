/*
 * Holds one banner page of flash-sale items; each page's list is shown as one three-column grid.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list;

import com.brivivan.tr.main.page_home.home.bean.SaleList;

import java.util.List;

public class BannerMsBean {
    public List<SaleList> list;

    public BannerMsBean(List<SaleList> list) {
        this.list = list;
    }

    public BannerMsBean() {
    }
}
