/*
 * One page of the goods picture viewer: type 1 a video (video url and its cover image), type 2 a
 * picture (img).
 */
package com.brivivan.tr.bean.common;

public class GoodsMedia {
    public int type;
    public String video;
    public String img;
    public String cover;

    public GoodsMedia(int type, String video, String img, String cover) {
        this.type = type;
        this.video = video;
        this.img = img;
        this.cover = cover;
    }
}
