/*
 * Holds a phone number, device ID, OS index and OTP as strings plus an int language ID, each
 * stored and returned unchanged by its accessor pair. The strings read null and the language ID 0
 * until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ValidateUserotp implements Serializable {

    /**
     * OSIndex is a String here but an int in SendData, so a value carried between them must be
     * converted.
     */
    private String PhoneNo,DeviceID,OSIndex,OTP;
    private int LanguageID;

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String PhoneNo) {
        this.PhoneNo = PhoneNo;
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

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getOSIndex() {
        return OSIndex;
    }

    public void setOSIndex(String OSIndex) {
        this.OSIndex = OSIndex;
    }
}
