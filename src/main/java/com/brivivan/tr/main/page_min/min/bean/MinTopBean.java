/*
 * Model for one MinTopAdapter cell: a title, an image resource id and a badge count that starts at
 * 0. It also holds the QBadgeView that the cell binds once and then updates.
 */
package com.brivivan.tr.main.page_min.min.bean;

import com.enjoy.xbase.badge.QBadgeView;

public class MinTopBean  {

    public MinTopBean() {
    }

    public MinTopBean(String title, int imgName, QBadgeView qBadgeView) {
        this.title = title;
        this.imgName = imgName;
        this.qBadgeView = qBadgeView;
    }

    public String title;
    public int imgName;
    public int number = 0;
    public QBadgeView qBadgeView;

}
