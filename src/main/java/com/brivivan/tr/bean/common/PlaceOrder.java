/*
 * An order just placed: what paying it needs.
 */
package com.brivivan.tr.bean.common;

import java.io.Serializable;

public class PlaceOrder implements Serializable {
    public String orderId;
    public String orderNumber;
    public double payAmount;
    public int paymentMethod;
}
