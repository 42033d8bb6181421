package com.brivivan.tr.module.means.fragment.bean;

import java.io.Serializable;

/**
 * 分期还款: one instalment, its due date and amount.
 */
public class CreditList implements Serializable {
    public String repaymentDate;
    public double repaymentAmount;
}
