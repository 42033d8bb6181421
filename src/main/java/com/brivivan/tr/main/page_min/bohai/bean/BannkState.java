/*
 * Holds the account state: status, balance, virtual account id and account.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkState {
    public int status;
    public double balance;
    public String virtualAccountId;
    public String account;
}
