/*
 * One row of the order price breakdown: a label, a sign type (0 none, >0 "+", <0 "-") and an amount.
 */
package com.brivivan.tr.bean.base;

public class AmountItem {
    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
