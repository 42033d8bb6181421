/*
 * Brand section with backdrop styling, a list of HomeXActTitle sub-sections and a list of Brand
 * entries.
 */
package com.brivivan.tr.main.page_home.home.bean;

import java.util.List;

public class HomeXBrandList {
    public String title;
    public String img_backdrop;
    public String color_backdrop;
    public List<HomeXActTitle> list;
    public List<Brand> brand;

}
