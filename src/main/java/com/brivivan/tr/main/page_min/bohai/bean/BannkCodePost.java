/*
 * Holds the account number, enterprise name and mobile for one request.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkCodePost {
    public String acctNo;
    public String enterpriseName;
    public String mobile;
}
