/*
 * One goods as the server lists it: names, prices, stock, purchase limits, labels and the state of
 * a group-buy (goods_type_label 1, group_data) or flash sale (2, flash_data). Its JSON names are
 * also those of PopAddBean, which the add-to-cart popup builds from it through JSON.
 */
package com.brivivan.tr.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are private and filled from JSON; the IGood methods below turn the raw limits into the
 * ranges the quantity rules expect, while the plain getters return the raw values.
 */
public class Goods implements Serializable, IGood {
    private int id;
    private int goodsId;
    private String name;
    private String img;
    private String manufacturerName;
    private String specification;
    private String unit;
    private String expirationDate;
    private String licenseNumber;
    private String dosageForm;
    private String sellingPrice;
    /**
     * A boxed Double, so a missing retail price stays null rather than becoming 0, and callers
     * must check it before unboxing.
     */
    private Double retailPrice;
    private String marketPrice;
    private Double couponPrice;
    private String after_discount_price;
    /**
     * Defaults to true, so a goods whose JSON lacks the flag counts as showing its price.
     */
    private boolean priceEnable = true;
    private int cartBasketType;
    private double minimum;
    /**
     * -1 marks no purchase limit: getMaxNum maps any negative value to 9999999, while getBuyMax
     * hands the raw -1 on.
     */
    private double maximum = -1;
    private double stepValue;
    private double piece;
    private int packages;
    /** Stock. */
    private double quantity;
    private int promotionMaximum;
    private int restriction;
    private List<String> label = new ArrayList<>();
    private int is_rx;
    private int goods_type_label;
    private GroupData group_data;
    private FlashData flash_data;
    private String giftPrice;
    private String giftDesc;
    private int fixed_buy;
    private String contribution;
    private String couponMsg;

    public int getId() {
        return id;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImg() {
        return img;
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

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public double getQuantity() {
        return quantity;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getIs_rx() {
        return is_rx;
    }

    public int getGoods_type_label() {
        return goods_type_label;
    }

    public GroupData getGroup_data() {
        return group_data;
    }

    public FlashData getFlash_data() {
        return flash_data;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public String getContribution() {
        return contribution;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    /**
     * Returns the raw step, which may be 0; per IGood the quantity rules then fall back to
     * getMiddleNum.
     */
    @Override
    public double stepValue() {
        return stepValue;
    }

    /**
     * A packages value below 1 counts as 1, so the middle package size is never 0: packages 0
     * gives 1, packages 12 gives 12.
     */
    @Override
    public double getMiddleNum() {
        return packages < 1 ? 1 : packages;
    }

    @Override
    public double getMaxNum() {
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    /**
     * With no piece size (0 or less), the middle package size stands in: piece 0 with packages 12
     * gives 12, and piece 0 with packages 0 gives 1.
     */
    @Override
    public double getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * Unlike getMaxNum, this keeps -1 for an unlimited goods, so callers must handle negative
     * values themselves.
     */
    @Override
    public double getBuyMax() {
        return maximum;
    }

    /**
     * String concatenation turns a null sellingPrice into the text "null" rather than null.
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public int Restriction() {
        return restriction;
    }

    /** Group-buy: the least and most one may order. */
    public static class GroupData implements Serializable {
        /**
         * Group-buy bounds are whole numbers, unlike the double limits of the goods itself.
         */
        public int minimum;
        public int maximum;
    }

    /** Flash sale: the most one may order and how many are left. */
    public static class FlashData implements Serializable {
        /**
         * Flash-sale limits are whole numbers, read through getters rather than public fields.
         */
        private int maximum;
        private int quantity;

        public int getMaximum() {
            return maximum;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /** One picture of the goods. */
    public static class Img implements Serializable {
        private String watermark;

        public String getWatermark() {
            return watermark;
        }
    }
}
