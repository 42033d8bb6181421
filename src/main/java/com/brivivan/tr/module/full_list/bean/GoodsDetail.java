package com.brivivan.tr.module.full_list.bean;

import com.brivivan.tr.bean.goods.Goods;

import java.util.List;

/**
 * 商品详情: the goods fields plus its pictures.
 */
public class GoodsDetail extends Goods {
    private List<Img> pictures;

    public List<Img> getPictures() {
        return pictures;
    }
}
