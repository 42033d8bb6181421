/*
 * Holds one cart line from the cart response and exposes it through IGood, turning raw fields into
 * usable limits and prices. A coupon price of zero or less falls back to the selling price, and a
 * negative maximum means no limit. A package count below one counts as one, and a piece count of
 * zero or less falls back to the package count. CartListTool reads selection, basketType and both
 * quantity fields to build ticks, totals and request bodies, and it writes cartTempNumber and
 * cartNumber as count edits are sent and answered.
 */
package com.brivivan.tr.main.page_cart.bean;

import com.brivivan.tr.bean.goods.IGood;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart line from goods/cart/getAllBasketApp. cartNumber is the quantity the server holds,
 * cartTempNumber the one being changed on screen (CartListTool sets it to cartNumber on load).
 */
public class CartGoods implements IGood {
    private int id;//商品id
    private int cartGoodsId;//详情商品id
    private int basketType;//购物车类型
    private int group_purchase_sale_id;
    private String name;
    private String img;
    private String manufacturerName;
    private String specification;
    private String unit;
    private String expirationDate;
    private boolean priceEnable;
    private double sellingPrice;
    private double couponPrice;//券后价
    private double cartNumber;
    /**
     * Transient, so serializers that honour the modifier skip it; CartListTool copies cartNumber
     * into it on load and after a refused or failed update, so it only differs from cartNumber
     * while an edit is pending.
     */
    private transient double cartTempNumber;
    private int selection;//1选中
    private int isUpdateNumber;//1可修改数量
    private int invalid;//1失效
    private int is_rx;
    private List<CartGoodsLabelsBean> goodsLabels = new ArrayList<>();
    private double minimum;
    private double maximum = -1;//<0不限
    private double stepValue;
    private int packages;
    private double piece;
    private double quantity;//库存
    private int restriction;//1限购

    public int getId() {
        return id;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getCouponPrice() {
        // Any coupon price of zero or less counts as absent: couponPrice 0 with sellingPrice 12.5
        // returns 12.5, so cart totals never drop a line to zero.
        return couponPrice > 0 ? couponPrice : sellingPrice;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public double getCartTempNumber() {
        return cartTempNumber;
    }

    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public boolean isInvalid() {
        // Only the exact value 1 marks the line invalid; any other code keeps it among the
        // tickable goods.
        return invalid == 1;
    }

    public int getIs_rx() {
        return is_rx;
    }

    public List<CartGoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }

    @Override
    public double getMiddleNum() {
        // packages 0 (or negative) gives 1, so the middle step is always at least one unit.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public double getMaxNum() {
        // maximum keeps its default of -1 when the server sends none; any negative value maps to
        // 9999999, a cap no real count reaches.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        // Falls back through getMiddleNum: piece 0 with packages 0 gives 1, and piece 0 with
        // packages 10 gives 10.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return basketType;
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    @Override
    public String getImg() {
        return img;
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
        // Unlike getMaxNum this returns maximum unchanged, so callers see -1 or another negative
        // value for "no limit".
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        // Plain string concatenation of the double, so 12 becomes "12.0" and 12.5 becomes "12.5".
        return sellingPrice + "";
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
