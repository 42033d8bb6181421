package com.brivivan.tr.module.place.bean;

/**
 * The gift chosen in one full-amount gift promotion (full_combination_gift_select).
 */
public class GiftPost {
    public int id;//满赠活动id
    public int giftId;//选中的赠品id

    public GiftPost(int id, int giftId) {
        this.id = id;
        this.giftId = giftId;
    }
}
