/*
 * One flash-sale goods entry. Counts and ids are boxed Integer and may be null. status,
 * isShowPrice and priceEnable are primitives, so they read 0 or false when absent. Prices and
 * times stay strings.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class SaleList {

    public Integer id;
    public Integer flashSaleInfoId;
    public String expirationDate;
    public String createTime;
    public String name;
    public String manufacturerName;
    public String price;
    public String originalPrice;
    public String updateTime;
    public Integer maximum;
    public Integer total;
    public String description;
    public Integer piece;
    public Integer packages;
    public Integer quantity;
    public String specification;
    public Integer uniqueId;
    public String picture;
    public String unit;//单位
    public String expirationTime;
    /**
     * Unlike HomeXGoods.priceEnable, this field has no initializer and so defaults to false.
     */
    public boolean priceEnable;
    public int status; //1进行中 2未开始 3活动结束
    public int isShowPrice; //0都不显示  1仅显示原价   2仅显示抢购价  3原价 抢购价都显示
}
