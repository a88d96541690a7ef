/*
 * Carries an order's ID, dealer ID, phone number, device ID, an OSIndex value and two String
 * figures, OrderValueWGST and PurchasePoints, in a Serializable bean. The IDs and OSIndex are ints
 * that default to 0, while the value and points stay as unparsed Strings.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Responseofferorder implements Serializable {
    private int OrderID;
    private int DealerID;
    private String PhoneNo;
    private String DeviceID;
    /**
     * An int with no range check, and its accessors keep the field's capitalisation as
     * getOSIndex() and setOSIndex().
     */
    private int OSIndex;
    private String OrderValueWGST;
    private String PurchasePoints;

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public int getDealerID() {
        return DealerID;
    }

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getOSIndex() {
        return OSIndex;
    }

    public void setOSIndex(int OSIndex) {
        this.OSIndex = OSIndex;
    }

    public String getOrderValueWGST() {
        return OrderValueWGST;
    }

    public void setOrderValueWGST(String orderValueWGST) {
        OrderValueWGST = orderValueWGST;
    }

    public String getPurchasePoints() {
        return PurchasePoints;
    }

    public void setPurchasePoints(String purchasePoints) {
        PurchasePoints = purchasePoints;
    }
}
