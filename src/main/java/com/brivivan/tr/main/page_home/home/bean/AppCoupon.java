/*
 * Plain data holder for one coupon entry, with public mutable fields and no logic. Its numeric
 * fields are boxed Integer, so a missing value stays null rather than 0, and callers must
 * null-check before unboxing.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class AppCoupon {

    /**
     * receiveStatus：  0立即领取  1已领取  2已抢完
     */

    public Integer category;
    public String denomination;
    public String description;
    public Integer id;
    public Integer limitedQuantity;
    public String name;
    public Integer receive;
    public String receiveEndDate;
    public String receiveStartDate;
    public Integer receiveStatus;
    /**
     * Wildcard element type, so readers only get Object elements and must cast them.
     */
    public List<?> restrictDistrict;
    public Integer sellingPrice;
    public String title;
    public Integer totalQuantity;
    public Integer type;
    public String useCondition;
    public String useEndDate;
    public String useStartDate;
}
