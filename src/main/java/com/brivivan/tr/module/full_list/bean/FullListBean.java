/*
 * Holds one promotion combination from the combination list request. FullListView pages these
 * records, and FullDelListView reads the id to load that combination's goods.
 */
package com.brivivan.tr.module.full_list.bean;

import com.brivivan.tr.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class FullListBean implements Serializable {

    public String create_time;

    public String describe;

    public int discount_condition;

    public int discount_type;

    public int district_business_id;

    public String end_time;

    /**
     * FullDelListView.setIds copies this into the goods-page request.
     */
    public int id;

    public int is_limit_district;

    public int is_limit_user;

    public int is_limit_user_group;

    /**
     * The combination's goods, as Goods records.
     */
    public List<Goods> item;

    public String join_type;

    public String name;

    public int sort;

    public String start_time;

    public int status;

    public String update_time;

}
