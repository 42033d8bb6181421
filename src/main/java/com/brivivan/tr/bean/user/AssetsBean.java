/*
 * The user's asset totals: balance (money), points, red packets (hongbao) and coupons held.
 */
package com.brivivan.tr.bean.user;

public class AssetsBean {
    public double money;
    public double points;
    public double hongbao;
    public int coupon;
}
