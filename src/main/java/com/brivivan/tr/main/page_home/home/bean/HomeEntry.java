/*
 * Serializable holder for one entry icon, with its image, name, link url and a primitive int
 * targetType.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {
    public int num;
    public String img;
    public String name;
    public String url;
    public int targetType;
}
