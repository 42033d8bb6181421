package com.brivivan.tr.main.page_cart.bean;

/**
 * One row of the cart list (CartListTool.getList()): baseBean is the CartGoods of the row.
 */
public class BaseCartBean {
    public static final int TYPE_GOODS = 0;//可结算商品
    public static final int TYPE_SX = 1;//失效商品

    public int type;
    /**
     * true on the first row of the invalid goods, which carries their title and clear button.
     */
    public boolean title;
    public Object baseBean;

    public BaseCartBean(int type, boolean title, Object baseBean) {
        this.type = type;
        this.title = title;
        this.baseBean = baseBean;
    }
}
