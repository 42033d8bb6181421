/*
 * Groups the two parts of a qualification submission. ApplyInfo carries one image address for each
 * applicant document side, with type telling legal person from agent. ImgInfo pairs a certificate
 * type id with one picture address. QualPost holds one ApplyInfo and a list of ImgInfo.
 */
package com.brivivan.tr.main.page_min.qual.bean;

/**
 * 提交资质信息
 */
public class PostQualBean {

    /**
     * 申请信息
     */
    public static class ApplyInfo {
        /**
         * 法人
         * 代理人
         */
        public int type;

        // 法人 头像面
        public String legalHeadFile;
        // 法人 国徽面
        public String legalBackFile;

        // 代理人 头像面
        public String agentHeadFile;
        // 代理人 国徽面
        public String agentBackFile;
        // 代理人 授权委托书
        public String agentEntrustFile;
    }


    /**
     * 证书信息数组
     * 证书信息
     */
    public static class ImgInfo {

        /**
         * 证书类型id
         */
        public int typeId;

        /**
         * 图片地址
         */
        public String picture;

        /**
         * Takes each certificate's id and picture address as a pair.
         */
        public ImgInfo(int typeId, String picture) {
            this.typeId = typeId;
            this.picture = picture;
        }

    }


}
