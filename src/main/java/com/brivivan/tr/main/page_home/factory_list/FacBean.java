/*
 * Holds the banner list that FactoryActivity reads from the factory policy zone ad response.
 */
package com.brivivan.tr.main.page_home.factory_list;

import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class FacBean {


    public List<HomeBanner> factorypolicyzoneBanner;
}
