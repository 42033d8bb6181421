/*
 * Plain holder for a brand's id, image and name; id may be null.
 */
package com.brivivan.tr.main.page_home.home.bean;

public class Brand {

    public Integer id;
    public String img;
    public String name;
}
