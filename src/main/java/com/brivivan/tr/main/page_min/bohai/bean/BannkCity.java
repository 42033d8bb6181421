/*
 * A tree of code and name pairs, nested through the children lists.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

import java.util.List;

public class BannkCity {
    public String code;
    public String name;
    public List<BannkCity> children;
}
