/*
 * Holds account, bank name, enterprise and mobile fields, plus verifyNo.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkRegister2Post {
    public String acctNo;
    public String bkNam;
    public String enterpriseName;
    public String mobile;
    public String verifyNo;
}
