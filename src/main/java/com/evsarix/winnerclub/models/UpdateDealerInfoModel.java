/*
 * Holds a dealer's profile as serializable bean state: eight ints for IDs, Coolants, BrakeFluids,
 * EngineOils, Others and IsApproved, and eighteen strings for names, contact, address, identity
 * and location. Getters and setters pass values through unchanged, with no validation of phone,
 * pin code, e-mail or identity number formats. Ints read 0 and strings null until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class UpdateDealerInfoModel implements Serializable {

    /**
     * All eight ints start at 0. IsApproved is an int rather than a boolean, so code reading it
     * compares numbers, and a dealer object never filled in reads 0 on every one of them.
     */
    private int DealerID,DealershipTypeID,StateID,Coolants,BrakeFluids,EngineOils,Others,IsApproved;
    /**
     * PinCode, PaytmNo and PhoneNo are text rather than numbers, so leading zeros survive and no
     * numeric range is enforced.
     */
    private String DealerImageURL,Name,PinCode,PaytmNo,Address,Address1,Address2,MiddleName,EMail;
    private String AadharNumber,Surname, AreaName,DealershipName,PhoneNo, DealershipTypeName,StateName, DistrictName,DeviceID;

    public int getDealerID() {
        return DealerID;
    }

    /**
     * setDealerID, like the other setters, does not check for 0 or negative IDs, and a DealerID of
     * 0 cannot be told apart from one never set.
     */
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

    public String getDealershipName() {
        return DealershipName;
    }

    public void setDealershipName(String dealershipName) {
        DealershipName = dealershipName;
    }

    public String getDealerImageURL() {
        return DealerImageURL;
    }

    public void setDealerImageURL(String DealerImageURL) {
        this.DealerImageURL = DealerImageURL;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String PinCode) {
        this.PinCode = PinCode;
    }

    public int getDealershipTypeID() {
        return DealershipTypeID;
    }

    public void setDealershipTypeID(int DealershipTypeID) {
        this.DealershipTypeID = DealershipTypeID;
    }

    public String getPaytmNo() {
        return PaytmNo;
    }

    public void setPaytmNo(String PaytmNo) {
        this.PaytmNo = PaytmNo;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int StateID) {
        this.StateID = StateID;
    }

    public int getCoolants() {
        return Coolants;
    }

    public void setCoolants(int Coolants) {
        this.Coolants = Coolants;
    }

    public int getBrakeFluids() {
        return BrakeFluids;
    }

    public void setBrakeFluids(int BrakeFluids) {
        this.BrakeFluids = BrakeFluids;
    }

    public int getEngineOils() {
        return EngineOils;
    }

    public void setEngineOils(int EngineOils) {
        this.EngineOils = EngineOils;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getAadharNumber() {
        return AadharNumber;
    }

    /**
     * AadharNumber is stored and returned as given, with no masking or format check in this class.
     */
    public void setAadharNumber(String aadharNumber) {
        AadharNumber = aadharNumber;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }
}
