/*
 * Holds one row of the goods-qualification list. serial_number is never displayed, but it keys the
 * document lookup in InformationActivity.
 */
package com.brivivan.tr.main.page_min.information;

public class InfoBean {
    public String img;
    public String license_number;
    public String manufacturer_name;
    public String name;
    public String serial_number;
}
