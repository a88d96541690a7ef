/*
 * Carries a mechanic's registration details, including phone, name, pin code and two payment
 * addresses, in a Serializable bean with plain getters and setters. Nothing here checks that
 * either address is filled in or well formed, whatever UPITransferPreferred says, so callers must
 * enforce that. The IsApproved flag is read with isApproved() and written with setApproved().
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class RegisterMechanic implements Serializable {
    private String PhoneNo;
    private String FirstName;
    /**
     * Spelled Surname here, while Responseeditorder uses SurName with getSurName(), so code that
     * copies between them must match each class's accessor.
     */
    private String Surname;
    private String UPIAddress;
    private String PaytmAddress;
    private String PinCode;
    private boolean IsApproved;
    /**
     * Stored independently of the two address fields, it defaults to false and the setter accepts
     * it whatever the addresses hold.
     */
    private boolean UPITransferPreferred;
    private int MechanicID;
    private String DeviceID;

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getUPIAddress() {
        return UPIAddress;
    }

    public void setUPIAddress(String UPIAddress) {
        this.UPIAddress = UPIAddress;
    }

    public String getPaytmAddress() {
        return PaytmAddress;
    }

    public void setPaytmAddress(String paytmAddress) {
        PaytmAddress = paytmAddress;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public boolean isUPITransferPreferred() {
        return UPITransferPreferred;
    }

    public void setUPITransferPreferred(boolean UPITransferPreferred) {
        this.UPITransferPreferred = UPITransferPreferred;
    }

    public int getMechanicID() {
        return MechanicID;
    }

    public void setMechanicID(int mechanicID) {
        MechanicID = mechanicID;
    }


    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
