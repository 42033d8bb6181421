/*
 * Row model for a multi-type list adapter. getItemType returns itemType, and the adapter picks a
 * layout from it, which should be TUPIAN or SHANGPIN. A row carries either banner pictures or one
 * Goods.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivivan.tr.bean.goods.Goods;

import java.util.List;

public class HomeButListBase implements MultiItemEntity {
    public static final int TUPIAN = 1;//图片
    public static final int SHANGPIN = 2;//商品

    public int itemType;
    public List<HomeBanner> recommendPic;
    public Goods goodsList;


    public HomeButListBase(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at 0, which matches neither TUPIAN nor SHANGPIN until it is set.
     */
    public HomeButListBase() {
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
