/*
 * Category and goods lists for a listing page. Both start as empty ArrayLists, so they are only
 * null if something assigns null to them.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.CateBean;
import com.brivivan.tr.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {

    public List<CateBean> category = new ArrayList<>();
    public List<Goods> list = new ArrayList<>();
}
