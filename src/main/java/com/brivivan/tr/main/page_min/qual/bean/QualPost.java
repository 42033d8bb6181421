/*
 * Top-level submission: user type, one ApplyInfo of applicant images and the certificates list of
 * type-id and picture pairs.
 */
package com.brivivan.tr.main.page_min.qual.bean;

import java.util.List;

public class QualPost {

    public int userType;
    public PostQualBean.ApplyInfo applicantInformation;

    // 证书信息
    public List<PostQualBean.ImgInfo> certificates;

}
