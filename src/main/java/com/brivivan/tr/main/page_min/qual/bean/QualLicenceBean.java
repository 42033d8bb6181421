/*
 * Pairs a button string with the list of LicenceBean business licence entries.
 */
package com.brivivan.tr.main.page_min.qual.bean;

import com.brivivan.tr.bean.user.LicenceBean;

import java.util.List;

/**
 * 营业执照类型
 */
public class QualLicenceBean {

    public String button;

    // 营业执照信息
    public List<LicenceBean> licence;

}
