/*
 * EventBus event: the order with this number was paid (type 0 = paid from the wallet).
 */
package com.brivivan.tr.bean.common;

public class OrderPay {
    public int type;
    public String orderNumber;

    public OrderPay(int type, String orderNumber) {
        this.type = type;
        this.orderNumber = orderNumber;
    }
}
