/*
 * Qualification page data: type, the edit flag, the button text, the expired and soon-to-expire
 * notices and the identity-verification data. It also holds one QualItemBean list for each kind of
 * business. Those lists are filled from the JSON keys given in the SerializedName annotations, not
 * from the field names.
 */
package com.brivivan.tr.main.page_min.qual.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资质数据
 */
public class QualBean {

    // 类型
    public String type;
    // 按钮编辑 true=编辑 false=关闭编辑模式
    public boolean submitButton;

    // 个人信息的提交按钮显示字符
    public String expireStatusName;

    // 资质过期信息
    public List<QualMsg> expire;

    // 资质即将过期信息
    public List<QualMsg> expireWill;

    // 实名认证
    public AuthenticationBean authentication;

    // 资质列表
    @SerializedName("连锁公司")
    public List<QualItemBean> chain;
    @SerializedName("商业公司")
    public List<QualItemBean> business;
    @SerializedName("药店")
    public List<QualItemBean> pharmacy;
    @SerializedName("诊所")
    public List<QualItemBean> clinic;

}
