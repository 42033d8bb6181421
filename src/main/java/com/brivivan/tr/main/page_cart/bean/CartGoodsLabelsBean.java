package com.brivivan.tr.main.page_cart.bean;

import java.io.Serializable;

/**
 * A label of a cart line; type is the label code shown by GoodsTabsView (994 = RX).
 */
public class CartGoodsLabelsBean implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
