/*
 * Holds one expiry notice: a name, a value and the licence due time.
 */
package com.brivivan.tr.main.page_min.qual.bean;

public class QualMsg {
    public String name;
    public String value;
    // 营业执照到期时间
    public String licenceTime;
}
