/*
 * Serializable holder for a single public code_url string value.
 */
package com.brivivan.tr.module.pay;

import java.io.Serializable;

public class CMBAliPayBean implements Serializable {

    public String code_url;

}
