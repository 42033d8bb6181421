/*
 * One coupon offered for claiming: its value, use condition, validity and claim state
 * (receiveStatus 0 can be claimed, 1 claimed, 2 none left).
 */
package com.brivivan.tr.bean.common;

public class CouponItem {
    public int id;
    public String name;
    public String denomination;
    public String useCondition;
    public String useStartDate;
    public String useEndDate;
    public int receiveStatus;
}
