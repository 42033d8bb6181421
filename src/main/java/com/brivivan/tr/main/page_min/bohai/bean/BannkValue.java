/*
 * A single name and value pair, both stored as strings.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkValue {
    public String name;
    public String value;
}
