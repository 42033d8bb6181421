/*
 * One transaction row. money is kept as text, orderNumber as a long.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class TradingListBean {
    public int id;
    public String money;
    public int type;
    public String remrak;
    public String createTime;
    public long orderNumber;
}
