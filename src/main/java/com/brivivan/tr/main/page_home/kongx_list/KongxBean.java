/*
 * Content of the zone response: banner ads, and nav entries that each define one goods group.
 */
package com.brivivan.tr.main.page_home.kongx_list;

import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class KongxBean {
    public List<HomeBanner> salescontrolzoneBanner;
    public List<HomeBanner> salescontrolzoneNav;
}
