/*
 * Holds one label and value pair for a popup detail row.
 */
package com.brivivan.tr.main.page_home.currency;

public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        this.Key = key;
        this.Msg = msg;
    }
}
