package com.brivivan.tr.main.page_home.diy_room.bean;

import java.io.Serializable;

/**
 * 专区查询条件: the special district id and the search words.
 */
public class PostDiy implements Serializable {
    public int specialDistrictId;
    public String keyWords = "";
}
