/*
 * Plain serializable holder of eight public String fields with no methods, so values are read and
 * written directly.
 */
package com.brivivan.tr.module.pay;

import java.io.Serializable;

public class CMBWxPayBean implements Serializable {

    public String merId;
    public String orderId;
    public String txnTime;
    public String cmbOrderId;
    public String tradeType;
    public String cmbMiniAppId;
    public String encryptedTradeInfo;
    public String encryptedCmbOrderId;
}
