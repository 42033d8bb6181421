/*
 * What the quantity rules (NumTools, GoodNumChange) need to know of a goods, whichever bean
 * carries it (goods of a list, the add-to-cart popup, a cart line).
 */
package com.brivivan.tr.bean.goods;

public interface IGood {
    /** Quantity step; 0 or less means "use getMiddleNum()". */
    double stepValue();

    /** Middle package size, at least 1. */
    double getMiddleNum();

    /** Purchase limit; unlimited as a large number, 0 = none may be bought. */
    double getMaxNum();

    /** Minimum purchase; 0 or less means one step. */
    double getMinNum();

    double getPieceNum();

    /** Stock; 0 or less counts as unknown for the quantity rules. */
    double getStockNum();

    int getCartBasketType();

    int getGoodsId();

    String getImg();

    String getName();

    String getManufacturerName();

    String getSpecification();

    String getUnit();

    double getBuyMax();

    String getBuyPrice();

    String getDateTime();

    boolean isPriceEnable();

    /** 1 = purchase is limited (限购). */
    int Restriction();
}
