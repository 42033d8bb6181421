/*
 * Holds an account number, phone and bank name for one card.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class CardBean {
    public String acctNo;
    public String phone;
    public String bankName;
}
