/*
 * Groups Brand entries with one shared img_bk value; list starts null.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class BrandBean {

    public String img_bk;
    public List<Brand> list;


}
