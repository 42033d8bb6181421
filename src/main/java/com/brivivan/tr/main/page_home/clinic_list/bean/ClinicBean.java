/*
 * Content of the zone response: banner slides and navigation entries, both as HomeBanner items.
 */
package com.brivivan.tr.main.page_home.clinic_list.bean;

import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class ClinicBean {
    public List<HomeBanner> cliniczoneBanner;//轮播图
    public List<HomeBanner> cliniczoneNav;//导航
}
