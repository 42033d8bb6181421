/*
 * Compact goods record for home sections. Price, crossed price and the other display values are
 * kept as strings rather than numbers.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class HomeXGoods {

    public int id;
    public String name;//商品名称
    public String pic;//商品主图
    public String price;//商品价格
    public String specification;//商品隐藏字(商品规格型号)
    public String crossed_price;//商品划线价
    public String remark;//商品描述信息
    public String create_time;
    /**
     * Initialized to true, so it stays true unless the incoming data sets it false.
     */
    public boolean priceEnable = true;
}
