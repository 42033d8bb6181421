/*
 * A purchase request (求购) for goods the shop does not list, sent by CommonApi.buildAddDemandApi.
 */
package com.brivivan.tr.bean.common;

/**
 * Every field is public and held as text, price and quantity included, so parsing or checking
 * numbers is left to whoever fills or reads the object.
 */
public class DemandData {
    public String name;
    public String specification;
    public String manufacturer;
    public String leaveMessage;
    public String price;
    public String quantity;
    /**
     * Unlike the other fields it has no getter, so it is read and written only through the field.
     */
    public String expirationTime;

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
