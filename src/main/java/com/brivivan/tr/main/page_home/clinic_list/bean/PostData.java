/*
 * One zone entry in the goods request, copied from a navigation item.
 */
package com.brivivan.tr.main.page_home.clinic_list.bean;

public class PostData {
    public String goods_package_id;
    public String name;
    public String url;
    public int target_type;
}
