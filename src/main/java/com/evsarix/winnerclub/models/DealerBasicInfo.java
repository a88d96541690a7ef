/*
 * Dealer profile fields to send: a numeric dealer id, dealership name, phone, image URL and device
 * id, a name split into first, middle and surname, and a pin code. There are only setters, so the
 * object is filled and handed on, never read back here. The pin code is a string, which keeps any
 * leading zeros.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class DealerBasicInfo implements Serializable {

    private int DealerID;
    private String DealershipName;
    private String PhoneNo;
    private String DealerImageURL;
    private String DeviceID;
    private String Name;
    private String PinCode;
    private String MiddleName;
    private String Surname;

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public void setDealershipName(String dealershipName) {
        DealershipName = dealershipName;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public void setDealerImageURL(String dealerImageURL) {
        DealerImageURL = dealerImageURL;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }
}
