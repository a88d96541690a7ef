/*
 * Holds a phone number, device ID and OTP as three strings, each read and written through a plain
 * accessor pair; all stay null until set and none is checked for format or length.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ValidateMechOTP implements Serializable {
    private String PhoneNo,DeviceID,OTP;

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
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
}
