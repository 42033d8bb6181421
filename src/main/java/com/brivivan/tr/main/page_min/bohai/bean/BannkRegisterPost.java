/*
 * Holds enterprise registration data. Each region code (province, city, area) is paired with its
 * display name, and it adds licence, capital, industry, dates, certificate, depositor class and
 * image fields. acctType is the only numeric field. It mirrors BannkGetInfo, without access_token
 * and with idCardAddress.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkRegisterPost {
    public String area;
    public String areaName;
    public String city;
    public String cityName;
    public String province;
    public String provinceName;
    public String address;
    public String licenseCode;
    public String regMoney;
    public String industryTpCd;
    public String establishedDt;
    public String certificationDt;
    public String expiryDt;
    public String depositPeoCla;
    public String certNo;
    public String acctName;
    public int acctType;
    public String businessScope;
    public String depositPeoClaName;
    public String enterpriseName;
    public String industryTpCdName;

    public String idCardAddress;
    public String front;
    public String back;

    public String license;
}
