/*
 * Pairs one image with an untyped list whose elements are plain Object.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class HomeHongBaoBean {

    public String img;
    public List<Object> hongbao;

}
