/*
 * Holds enterprise account details. Each region code is paired with its display name, and the
 * class also carries licence and date fields, certificate and depositor data, and image fields.
 * Its fields match BannkRegisterPost except for the extra access_token, and it has IdCard where
 * that class has idCardAddress.
 */
package com.brivivan.tr.main.page_min.bohai.bean;

public class BannkGetInfo {
    public String access_token;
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
    //身份证
    public String IdCard;
    public String front;
    public String back;
    //营业执照
    public String license;
}
