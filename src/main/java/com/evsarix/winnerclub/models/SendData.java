/*
 * Gathers many optional request values into one serializable object: paging, language and device
 * fields, phone and OTP text, product, ticket and order identifiers, and a RegisterDealer
 * reference. Callers set only the fields a given request needs. The rest keep Java defaults: 0 for
 * the ints, false for the flag and null for the strings, list and dealer. Every accessor stores or
 * returns a field with no checks.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SendData implements Serializable{

    /**
     * The fields carry no access modifier, so any class in com.evsarix.winnerclub.models can read
     * or write them directly without going through the setters.
     */
    int KeyID;
    /**
     * PageNo and RecordPerPage read 0 until set, and no bound is checked here. OSIndex is an int,
     * whereas ValidateUserotp keeps its OSIndex as a String, so moving it between the two needs a
     * conversion.
     */
    int Key,LanguageID,PageNo,RecordPerPage,OSIndex;
    boolean ShowTopPriorityOnly;
    String ProductSubGroupID,PhoneNo,OTP,DeviceID,DealerID,AppVersion,ProductCategoryTypeID,ProductUseTypeID;
    String  TicketID;
    String ProductID;
    String  ProductGroupID,OrderID;
    /**
     * setTicketNo keeps the caller's list and getTicketNo returns that same instance, so later
     * changes to it through either side are visible in this object.
     */
    ArrayList<String> TicketNo;
    /**
     * Java serialization of this object also writes a non-null dealer, so it throws
     * NotSerializableException if that object's class does not implement Serializable.
     */
    RegisterDealer dealer;

    public boolean isShowTopPriorityOnly() {
        return ShowTopPriorityOnly;
    }

    public void setShowTopPriorityOnly(boolean showTopPriorityOnly) {
        ShowTopPriorityOnly = showTopPriorityOnly;
    }

    public String getProductSubGroupID() {
        return ProductSubGroupID;
    }

    public void setProductSubGroupID(String productSubGroupID) {
        ProductSubGroupID = productSubGroupID;
    }

    public String getTicketID() {
        return TicketID;
    }

    public void setTicketID(String ticketID) {
        TicketID = ticketID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public ArrayList<String> getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(ArrayList<String> ticketNo) {
        TicketNo = ticketNo;
    }

    public RegisterDealer getDealer() {
        return dealer;
    }

    public void setDealer(RegisterDealer dealer) {
        this.dealer = dealer;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductGroupID() {
        return ProductGroupID;
    }

    public void setProductGroupID(String productGroupID) {
        ProductGroupID = productGroupID;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public int getKeyID() {
        return KeyID;
    }

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public int getRecordPerPage() {
        return RecordPerPage;
    }

    public void setRecordPerPage(int recordPerPage) {
        RecordPerPage = recordPerPage;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }


    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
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

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getProductCategoryTypeID() {
        return ProductCategoryTypeID;
    }

    public void setProductCategoryTypeID(String productCategoryTypeID) {
        ProductCategoryTypeID = productCategoryTypeID;
    }

    public String getProductUseTypeID() {
        return ProductUseTypeID;
    }

    public void setProductUseTypeID(String productUseTypeID) {
        ProductUseTypeID = productUseTypeID;
    }
}
