/*
 * Carries account summary figures: a total and three other order counts, a coupon count, and money
 * and intel as strings. The field names mirror the sample keys in the comment.
 */
package com.brivivan.tr.main.page_min.min.bean;

public class MinAccountBean {

    /**
     * all_order : 0
     * dfk_order : 0
     * dsh_order : 0
     * yqx_order : 0
     * coupon : 5
     * money : 0.00
     * intel : 0
     */

    public int all_order;
    public int dfk_order;
    public int dsh_order;
    public int yqx_order;
    public int coupon;
    public String money;
    public String intel;
}
