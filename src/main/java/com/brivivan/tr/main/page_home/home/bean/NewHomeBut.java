/*
 * Package-private data holder for one home-page goods or ad item, usable only inside this bean
 * package. Some prices (franchisePrice, giftPrice, promotionPrice) are boxed Integer, while others
 * are strings. Callers must therefore handle null values as well as text parsing.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

class NewHomeBut {

    public Integer adId;
    public Integer cartBasketType;
    public Integer chineseHerb;
    public String couponDiscountPercent;
    public String couponPrice;
    public String createTime;
    public String expirationDate;
    public Integer franchisePrice;
    public String giftDesc;
    public Integer giftPrice;
    public Integer id;
    public String img;
    public Integer initializeMinimum;
    public String initializeSellingPrice;
    public Integer isSpecialSale;
    public String manufacturerName;
    public String marketPrice;
    public Integer maximum;
    public Integer minimum;
    public String name;
    public Integer newTab;
    public Integer packages;
    public Integer piece;
    public String preferentialAmount;
    public String preferentialPercent;
    public Integer promotionPrice;
    public Integer quantity;
    public Integer restriction;
    public String retailPrice;
    public String sellingPrice;
    public String specification;
    /**
     * Unlike createTime and expirationDate, which are strings, this time is a boxed Integer and
     * may be null.
     */
    public Integer startTime;
    public Integer statistics;
    public Integer status;
    public Integer targetType;
    public Integer topicId;
    public String url;
    public String desc;//背景说明
    public String params;
    public String backgroundColor;
    /**
     * Wildcard list, so label elements can only be read as Object.
     */
    public List<?> goodsLabel;

}
