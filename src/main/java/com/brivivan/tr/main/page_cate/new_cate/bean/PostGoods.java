package com.brivivan.tr.main.page_cate.new_cate.bean;

import java.util.List;

/**
 * Body of goods/goodsInfo/list: the goods ids (as strings, in order) whose records are wanted.
 */
public class PostGoods {
    public List<String> goodsIdList;
}
