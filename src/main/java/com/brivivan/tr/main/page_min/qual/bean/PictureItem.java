/*
 * Represents one grid cell. url is the uploaded address and bd_url a local file awaiting upload;
 * isEdit decides whether a tap edits or enlarges.
 */
package com.brivivan.tr.main.page_min.qual.bean;

public class PictureItem {

    // 图片链接地址
    public String url = "";

    // 图片本地压缩地址
    public String bd_url = "";

    public boolean isEdit;

    public String watermark;


    /**
     * url and bd_url start as empty strings, so a new item is an empty slot.
     */
    public PictureItem(boolean isEdit) {
        this.isEdit = isEdit;
    }

}
