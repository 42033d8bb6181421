/*
 * One zone row of the goods response: its title, link data and goods list.
 */
package com.brivivan.tr.main.page_home.clinic_list.bean;

import com.brivivan.tr.bean.goods.Goods;

import java.util.List;

public class ZoneListBean {
    public String goods_package_id;
    public String name;
    public String url;
    public int target_type;
    public List<Goods> list;
}
