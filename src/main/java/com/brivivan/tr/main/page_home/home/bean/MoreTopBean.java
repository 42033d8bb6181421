/*
 * Holder for one top category entry; its id and level are kept as strings, not numbers.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class MoreTopBean {

    public String icon;
    public String id;
    public String level;
    public String name;
}
