package com.brivivan.tr.main.page_home.zone_all.bean;

import java.io.Serializable;

/**
 * 专区入口: id is the groupId, url the zone key (diyZone, specialZone, mzZone, useCoupon, groupZone, combZone).
 */
public class ZoneApartBean implements Serializable {
    public String id;
    public String title;
    public String url;
}
