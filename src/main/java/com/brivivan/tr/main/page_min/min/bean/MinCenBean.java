/*
 * Same shape as MinButBean: a title and an image resource id, both public and settable.
 */
package com.brivivan.tr.main.page_min.min.bean;

public class MinCenBean {

    public MinCenBean() {
    }

    public MinCenBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public String title;
    public int imgName;
}
