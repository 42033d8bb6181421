/*
 * The logged-in user's home page data: name, order counts, delivery address, account manager and
 * qualifications.
 */
package com.brivivan.tr.bean.user;

import com.brivivan.tr.bean.common.PlaceAddress;
import com.brivivan.tr.main.page_min.min.bean.MinAccountBean;

import java.util.ArrayList;
import java.util.List;

public class XUserBean {
    public String name;
    public MinAccountBean account;
    public PlaceAddress delivery_address;
    public Manager manager_user;
    public List<LicenceBean> licence = new ArrayList<>();

    /** The user's account manager. */
    public static class Manager {
        public String mobile;
        public String telephone;
    }
}
