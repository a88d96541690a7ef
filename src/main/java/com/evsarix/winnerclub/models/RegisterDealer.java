/*
 * Carries a dealer's identity and contact details in a Serializable bean that
 * RedeemDealersPointsmodel, SaveDealerOrder and SaveDealerOrderwithpoints embed. Each field is
 * private and reached through a plain getter and setter, with no validation or normalisation of
 * the names, phone number or pin code. An unset instance has DealerID 0, DirectDealer false and
 * null Strings.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class RegisterDealer implements Serializable {
    /**
     * An int here, while Responseeditorder stores its DealerID as a String, so moving the value
     * between them needs a conversion.
     */
    private int DealerID;
    private String Name;
    private String DealershipName;
    private String PhoneNo;
    private String DealerImageURL;
    private String DeviceID;
    private String PinCode;
    private String MiddleName;
    private String Surname;
    /**
     * Read with isDirectDealer() and written with setDirectDealer(), and it defaults to false.
     */
    private boolean DirectDealer;
    /**
     * Kept as a String even though DealerID is an int, and no parsing happens here.
     */
    private String DealerTypeID;

    public String getDealerTypeID() {
        return DealerTypeID;
    }

    public void setDealerTypeID(String dealerTypeID) {
        DealerTypeID = dealerTypeID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getDealerID() {
        return DealerID;
    }

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public String getDealershipName() {
        return DealershipName;
    }

    public void setDealershipName(String dealershipName) {
        DealershipName = dealershipName;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getDealerImageURL() {
        return DealerImageURL;
    }

    public void setDealerImageURL(String dealerImageURL) {
        DealerImageURL = dealerImageURL;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public boolean isDirectDealer() {
        return DirectDealer;
    }

    public void setDirectDealer(boolean directDealer) {
        DirectDealer = directDealer;
    }
}
