/*
 * Pairs a title with an image resource id; the empty constructor leaves title null and imgName 0.
 */
package com.brivivan.tr.main.page_min.min.bean;

public class MinButBean {





    public MinButBean() {
    }

    public MinButBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public String title;
    public int imgName;
}
