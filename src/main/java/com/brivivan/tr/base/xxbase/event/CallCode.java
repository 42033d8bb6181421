/*
 * Holds a single int code whose value matches no EventCode constant.
 */
package com.brivivan.tr.base.xxbase.event;

public class CallCode {

    /**
     * 气泡框弹出
     */
    public static final int XLISTPOP = 12121;

}
