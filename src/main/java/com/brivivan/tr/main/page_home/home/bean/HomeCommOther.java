/*
 * Named banner slots for fixed home-page sections, and any slot may be null.
 * NewHomeItem.getCommList collects the non-null ones in this declaration order.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class HomeCommOther {

    public HomeBanner hotSeason;//时令热卖
    public HomeBanner newArrivals;//新品上市
    public HomeBanner clinicSpecial;//诊所特选
    public HomeBanner familyHealth;//健康生活
    public HomeBanner chineseMedicine;//中药
    public HomeBanner lingXuan;//领鲜
    public HomeBanner youXuan;//优选
    public HomeBanner teJia;//特价
}
