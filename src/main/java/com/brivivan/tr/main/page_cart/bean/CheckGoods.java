package com.brivivan.tr.main.page_cart.bean;

/**
 * The tick state of one cart line, sent to goods/cart/updateSelect.
 */
public class CheckGoods {
    public int goodsId;
    public int type;
    public int selection;

    public CheckGoods(int goodsId, int type, int selection) {
        this.goodsId = goodsId;
        this.type = type;
        this.selection = selection;
    }
}
