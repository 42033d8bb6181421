/*
 * The user's delivery address with the delivery method and freight note for an order; also the
 * shape of the user's delivery_address.
 */
package com.brivivan.tr.bean.common;

import java.io.Serializable;

public class PlaceAddress implements Serializable {
    public String consignee;
    public String mobile;
    public String district;
    public String address;
    private String expressDeliveryName;
    private String freightDescription;
    private int isNewCustomer;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }
}
