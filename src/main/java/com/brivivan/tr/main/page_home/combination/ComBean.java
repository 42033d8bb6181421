package com.brivivan.tr.main.page_home.combination;

import com.brivivan.tr.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * 组合包 (one pack of /goods/pack/list); num is the quantity chosen on the client, starting at minimum.
 */
public class ComBean implements Serializable {
    public int id;
    public String name;
    public String mark;
    public int num;
    public int minimum;
    public int maximum;
    public double origin_price;
    public double diff_price;
    public double price;
    public String end_time;
    public List<Goods> items;
}
