/*
 * Carries one product's cart-popup data as public fields and exposes them through the IGood
 * getters, some of which replace out-of-range values with defaults. GoodsAddPop.setData fills it
 * from a Goods and adds the detail rows held in itemList.
 */
package com.brivivan.tr.main.page_home.currency;

import com.brivivan.tr.bean.goods.IGood;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {
    public int id;
    public int goodsId;
    public String name;
    public String imgUrl;
    public String manufacturerName;
    public String specification;
    public String expirationDate;
    public String licenseNumber;
    public String unit;
    public String dosageForm;
    public double piece;
    public int packages;
    /**
     * 商品销售价格
     */
    public String sellingPrice;
    public Double couponPrice;
    public String after_discount_price;
    public int cartBasketType;
    /**
     * 是否能看到价格
     */
    public boolean priceEnable;
    /**
     * 最小购买数量
     */
    public double minimum;
    /**
     * 市场价
     */
    public String marketPrice;
    /**
     * 商品限购 最大数量
     */
    public double maximum;
    public double stepValue;
    /**
     * 库存数量
     */
    public double quantity;
    /**
     * 促销限购 最大数量
     */
    public int promotionMaximum;
    /**
     * Label codes as strings, read by GoodsTabsView.setTabs; code 994 is appended there when is_rx
     * is 1.
     */
    public List<String> label=new ArrayList<>();//商品标签类型
    public int is_rx;
    /**
     * 限购数量 0：不限购；1：限购
     */
    public int restriction;
    /**
     * 弹框中显示的基本信息条目
     */
    public List<PopAddItemBean> itemList = new ArrayList<>();


    @Override
    public double stepValue() {
        return stepValue;
    }

    /**
     * packages below 1, including 0, falls back to 1.
     */
    @Override
    public double getMiddleNum() {
        if (packages<1){
            return 1;
        }
        return packages;
    }

    @Override
    public double getMaxNum() {
        // A negative maximum counts as no limit and becomes 9999999, while 0 is returned as 0.
        // getBuyMax below returns the raw value without this mapping.
        if (maximum<0){
            return 9999999;
        }
        return maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        // When piece is 0 or negative, the middle pack size stands in, and that value is itself at
        // least 1.
        if (piece<=0){
            return getMiddleNum();
        }
        return piece;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public double getBuyMax() {
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        // String concatenation turns a null price into the text "null".
        return sellingPrice+"";
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int Restriction() {
        return restriction;
    }
}
