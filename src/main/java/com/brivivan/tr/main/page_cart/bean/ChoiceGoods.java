/*
 * Request row for one cart line: the copy constructor records the id, basket type, server-held
 * cartNumber and group-purchase id, so an on-screen count that has not yet been accepted is not
 * sent.
 */
package com.brivivan.tr.main.page_cart.bean;

import java.io.Serializable;

/**
 * One cart line chosen for settling, ordering or deleting.
 */
public class ChoiceGoods implements Serializable {
    public int goodsId;
    public int type;
    public double number;
    public int group_purchase_sale_id;

    public ChoiceGoods() {
    }

    public ChoiceGoods(CartGoods goods) {
        goodsId = goods.getId();
        type = goods.getBasketType();
        number = goods.getCartNumber();
        group_purchase_sale_id = goods.getGroup_purchase_sale_id();
    }
}
