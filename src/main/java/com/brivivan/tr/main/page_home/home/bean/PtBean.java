/*
 * Group-purchase goods record. Its ids are primitive int, so missing values read 0, and its price
 * is kept as a string.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class PtBean {
    public int group_purchase_sale_id;
    public String price;
    public int id;
    public String unit;
    public String name;
    public String manufacturer_name;
    public int goods_id;
    public String specification;
    public String picture;
}
