/*
 * Describes one order through its OrderValue and OrderValueWGST figures, points on hold and
 * purchase points, status and creator IDs, the representatives involved and the dealer's identity
 * and contact details. Every field except IsApproved is a String, including the IDs and amounts,
 * so any numeric use needs parsing. The class is a flat Serializable bean, and the dealer details
 * sit directly on it rather than inside a RegisterDealer.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Responseeditorder implements Serializable {

    /**
     * OrderID is a String here but an int in Responseofferorder and SaveDealerOrder, so converting
     * between them needs integer parsing, which throws on null or non-numeric text.
     */
    private String OrderID;
    /**
     * Both order values are Strings, so they must be parsed before any sum, because + would turn
     * 100 and 18 into 10018.
     */
    private String OrderValue;
    private String OrderValueWGST;
    /**
     * The only boolean field, read with isApproved() and false by default.
     */
    private boolean IsApproved;
    /**
     * Points on hold and purchase points are text, unlike the int point fields of the redemption
     * models.
     */
    private String PointsOnHold;
    private String MarketingRepID;
    private String DSRID;
    private String PurchasePoints;
    private String GeneratedOn;
    private String DealerID;
    private String DealershipName;
    private String Name;
    private String MiddleName;
    /**
     * Named SurName, with getSurName() and setSurName(), whereas RegisterDealer uses Surname, so
     * mapping code must call the right accessor.
     */
    private String SurName;
    private String DeviceID;
    private String PhoneNo;
    private String OrderStatusID;
    private String OrderCreatorID;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderValue() {
        return OrderValue;
    }

    public void setOrderValue(String orderValue) {
        OrderValue = orderValue;
    }

    public String getOrderValueWGST() {
        return OrderValueWGST;
    }

    public void setOrderValueWGST(String orderValueWGST) {
        OrderValueWGST = orderValueWGST;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public String getPointsOnHold() {
        return PointsOnHold;
    }

    public void setPointsOnHold(String pointsOnHold) {
        PointsOnHold = pointsOnHold;
    }

    public String getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(String marketingRepID) {
        MarketingRepID = marketingRepID;
    }

    public String getDSRID() {
        return DSRID;
    }

    public void setDSRID(String DSRID) {
        this.DSRID = DSRID;
    }

    public String getPurchasePoints() {
        return PurchasePoints;
    }

    public void setPurchasePoints(String purchasePoints) {
        PurchasePoints = purchasePoints;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        GeneratedOn = generatedOn;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getDealershipName() {
        return DealershipName;
    }

    public void setDealershipName(String dealershipName) {
        DealershipName = dealershipName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getOrderStatusID() {
        return OrderStatusID;
    }

    public void setOrderStatusID(String orderStatusID) {
        OrderStatusID = orderStatusID;
    }

    public String getOrderCreatorID() {
        return OrderCreatorID;
    }

    public void setOrderCreatorID(String orderCreatorID) {
        OrderCreatorID = orderCreatorID;
    }
}
