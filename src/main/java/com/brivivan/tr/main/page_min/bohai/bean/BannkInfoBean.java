/*
 * Pairs a bank card value with its bank name.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkInfoBean {
    public String bank_card;
    public String bank_name;
}
