/*
 * A feedback message sent by CommonApi.buildAddFeedbackApi.
 */
package com.brivivan.tr.bean.common;

public class FeedbackBean {
    public int type;
    public String content;
    public String mobile;
}
