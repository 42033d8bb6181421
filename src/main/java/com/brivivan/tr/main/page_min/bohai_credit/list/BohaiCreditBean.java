/*
 * One credit-period record as returned in a page by CreditListView and rendered row by row by
 * CreditListAdapter; periodStatus 1 is shown as pending and any other value as settled.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

public class BohaiCreditBean {
    public int id;
    public String updateBy;
    public long updateTime;
    public String createBy;
    public long createTime;
    public String enterpriseCode;  //授信主体信用代码
    public String periodOrderNo;  //授信账期编码
    public String enterpriseName;
    public String periodEndDate;
    public String periodBeginDate;
    public double periodAmount;
    public int periodStatus;


}
