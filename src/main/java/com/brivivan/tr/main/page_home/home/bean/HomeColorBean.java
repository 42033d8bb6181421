/*
 * Holder for one color and image setting, keyed by the int channel and by the position string
 * whose known values are listed below; any other string matches none of them.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class HomeColorBean {
    public int channel;//1首页，2分类，3促销，4个人中心
    public String color;
    public int id;
    public String img;
    public String name;
    public String position;
    //首页：top，hotSeason，newArrivals，clinicSpecial，familyHealth，chineseMedicine，recommend，lingXuan
    //促销：promotionalEntry，limitedTimeSale，primeItem
}
