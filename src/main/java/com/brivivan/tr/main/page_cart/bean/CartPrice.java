package com.brivivan.tr.main.page_cart.bean;

/**
 * Totals of the ticked cart lines: price at selling price, couPrice at the price after coupons.
 */
public class CartPrice {
    public double price;
    public double couPrice;
}
