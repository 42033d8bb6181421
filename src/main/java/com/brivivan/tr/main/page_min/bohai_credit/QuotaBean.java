/*
 * Serializable holder for the quota response read by BohaiCreditActivity and BohaiCreditView; the
 * amount fields are displayed only when isOpen is true.
 */
package com.brivivan.tr.main.page_min.bohai_credit;

import java.io.Serializable;

/**
 * 渤海授信
 */
public class QuotaBean implements Serializable {

    public String usableQuota;
    public String totalQuota;
    public double periodAmount;
    public boolean isOpen;
    public String periodEndDate;
    public String businessName;
    public String username;

}
