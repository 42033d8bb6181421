/*
 * One order-broadcast line of the home marquee (user/order/orderBroadcast): who bought, what, and
 * how long ago.
 */
package com.brivivan.tr.main.page_home.home.view.quee;

public class MqrqussList {
    public String name;//采购方
    public String content;//采购内容
    public String time;//多久以前
}
