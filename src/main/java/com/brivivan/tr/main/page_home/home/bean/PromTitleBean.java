/*
 * Serializable title model for one promotion section, with int codes for label and category.
 * isCheck defaults to false.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.io.Serializable;

public class PromTitleBean  implements Serializable {

    public int label;//1 限时抢购  2精品推荐
    public String name;
    public int newCategoryLabelId;//110特惠,111秒杀活动,112金牌专区,  113-正式， 107、108-诊所集采  1-专区
    public boolean isCheck;
}
