package com.brivivan.tr.module.order.adapter;

/**
 * One picture slot of UpImgsAdapter: imgPath is a local file or an uploaded address, "" when empty.
 */
public class UpImgsBean {
    public String imgPath = "";

    public UpImgsBean() {
    }

    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }
}
