/*
 * Holds one asset row for MinZcAdapter: an id, the label text and the value, which is kept as a
 * ready-made string rather than a number.
 */
package com.brivivan.tr.main.page_min.min.bean;

/**
 * *        Desc :  资产  我的 中心
 **/
public class AssetsItem{


    public int id;
    public String menuName; // 我的信用额度
    public String value; // 300000.00


    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
