/*
 * Holds one dealer's profile as plain state: identity, rank, tax and contact numbers, address
 * parts, product-line flags, distributor and marketing-rep details, and payment preferences. Every
 * method is a getter or setter that reads or assigns one private field with no checks or
 * conversion, so any value passed in, including null or an empty string, is kept exactly as given.
 * Fields never set keep Java defaults: null for String, 0 for int and false for boolean. The class
 * is Serializable with no declared serialVersionUID, so the JVM derives one from the class shape,
 * and adding, removing or retyping a field changes it.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetDealersInfoModel implements Serializable {

    /**
     * Rank data is all text, the discount percentage included, so any arithmetic on it needs a
     * parse by the caller first, and parsing a null or non-numeric value throws.
     */
    private String DealerRankName,DealerRankID,DDRankDiscountPercentage,RankImageURL;
    /**
     * AssignedValue, AssignedTimeDays, CurrentValue and LimitDate are Strings as well; this class
     * neither parses nor validates them, so their format is whatever the setter received.
     */
    private String PANNo,GSTNo,LanguageID,AssignedValue,AssignedTimeDays,CurrentValue,LimitDate,OESTypeID;
    /**
     * Read through two accessors, isDirectDealer and getDirectDealer, which return this same
     * field; if either accessor is changed, keep both in step so callers never see different
     * values.
     */
    private boolean DirectDealer;
    /**
     * Defaults to 0 when never set, so inside this class an unset id cannot be told apart from an
     * id of 0.
     */
    private int DealerID;
    private String DealershipName;
    private String DealershipTypeName;
    private int DealershipTypeID;
    /**
     * Three separate address strings with no joining logic here; a caller showing a full address
     * must combine them itself and handle any that are null.
     */
    private String Address,Address1,Address2;
    private int StateID;
    /**
     * StateID is an int, while the state, area and district names and PinCode are Strings; holding
     * PinCode as text keeps any leading zeros that a numeric type would drop.
     */
    private String StateName,AreaName,DistrictName,PinCode;
    private String Surname;
    private String MiddleName;
    private boolean Others;
    private String Name;
    private String PhoneNo;
    private String AadharNumber;
    private String DealerImageURL;
    private String PaytmNo;
    /**
     * Coolants, BrakeFluids, EngineOils and Others are independent booleans; nothing here requires
     * at least one, or only one, of them to be true.
     */
    private boolean Coolants;
    private boolean BrakeFluids;
    private boolean EngineOils;
    /**
     * The field is named IsApproved but exposed as isApproved and setApproved, so a tool that maps
     * by field name sees IsApproved while one that maps by bean property sees approved.
     */
    private boolean IsApproved;
    private int DistributorID;
    private String DistributorPhoneNo;
    private String DistributorAddress;
    private String DistributorDistrictName;
    private String DistributorName;
    /**
     * MarketingRepID1 is an int while MarketingRepID2 is a String, so code treating the two reps
     * alike must convert one of them.
     */
    private int MarketingRepID1;
    private String MarketingRepName1;
    private String MarketingRepID2;
    private String EMail;
    private String DealerCardURL;
    private String VirtualPaymentAddress,VirtualPaymentAddressName;
    /**
     * A boolean here, exposed as the bean property UPIPreferred, while the points model in this
     * package stores a field of the same name as a String; a value moving between the two models
     * needs conversion.
     */
    private boolean IsUPIPreferred;

    public String getDistributorPhoneNo() {
        return DistributorPhoneNo;
    }


    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left side resolves to the field.
     */
    public void setDistributorPhoneNo(String distributorPhoneNo) {
        DistributorPhoneNo = distributorPhoneNo;
    }

    public String getDistributorAddress() {
        return DistributorAddress;
    }

    public void setDistributorAddress(String distributorAddress) {
        DistributorAddress = distributorAddress;
    }

    public String getDistributorDistrictName() {
        return DistributorDistrictName;
    }

    public void setDistributorDistrictName(String distributorDistrictName) {
        DistributorDistrictName = distributorDistrictName;
    }

    public String getDealerRankName() {
        return DealerRankName;
    }

    public void setDealerRankName(String dealerRankName) {
        DealerRankName = dealerRankName;
    }

    public String getDealerRankID() {
        return DealerRankID;
    }

    public void setDealerRankID(String dealerRankID) {
        DealerRankID = dealerRankID;
    }

    public String getDDRankDiscountPercentage() {
        return DDRankDiscountPercentage;
    }

    /**
     * The parameter has exactly the field's name, so this. is required; without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setDDRankDiscountPercentage(String DDRankDiscountPercentage) {
        this.DDRankDiscountPercentage = DDRankDiscountPercentage;
    }

    public String getRankImageURL() {
        return RankImageURL;
    }

    public void setRankImageURL(String rankImageURL) {
        RankImageURL = rankImageURL;
    }

    public String getPANNo() {
        return PANNo;
    }

    public void setPANNo(String PANNo) {
        this.PANNo = PANNo;
    }

    public String getGSTNo() {
        return GSTNo;
    }

    public void setGSTNo(String GSTNo) {
        this.GSTNo = GSTNo;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public String getAssignedValue() {
        return AssignedValue;
    }

    public void setAssignedValue(String assignedValue) {
        AssignedValue = assignedValue;
    }

    public String getAssignedTimeDays() {
        return AssignedTimeDays;
    }

    public void setAssignedTimeDays(String assignedTimeDays) {
        AssignedTimeDays = assignedTimeDays;
    }

    public String getCurrentValue() {
        return CurrentValue;
    }

    public void setCurrentValue(String currentValue) {
        CurrentValue = currentValue;
    }

    public String getLimitDate() {
        return LimitDate;
    }

    public void setLimitDate(String limitDate) {
        LimitDate = limitDate;
    }

    public String getOESTypeID() {
        return OESTypeID;
    }

    public void setOESTypeID(String OESTypeID) {
        this.OESTypeID = OESTypeID;
    }

    public boolean isDirectDealer() {
        return DirectDealer;
    }

    /**
     * Second accessor over the same field as isDirectDealer; both always return the same value.
     */
    public boolean getDirectDealer() {
        return DirectDealer;
    }

    public void setDirectDealer(boolean directDealer) {
        DirectDealer = directDealer;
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

    public String getDealershipTypeName() {
        return DealershipTypeName;
    }

    public void setDealershipTypeName(String dealershipTypeName) {
        DealershipTypeName = dealershipTypeName;
    }

    public int getDealershipTypeID() {
        return DealershipTypeID;
    }

    public void setDealershipTypeID(int dealershipTypeID) {
        DealershipTypeID = dealershipTypeID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public boolean isOthers() {
        return Others;
    }

    public void setOthers(boolean others) {
        Others = others;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getAadharNumber() {
        return AadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        AadharNumber = aadharNumber;
    }

    public String getDealerImageURL() {
        return DealerImageURL;
    }

    public void setDealerImageURL(String dealerImageURL) {
        DealerImageURL = dealerImageURL;
    }

    public String getPaytmNo() {
        return PaytmNo;
    }

    public void setPaytmNo(String paytmNo) {
        PaytmNo = paytmNo;
    }

    public boolean isCoolants() {
        return Coolants;
    }

    public void setCoolants(boolean coolants) {
        Coolants = coolants;
    }

    public boolean isBrakeFluids() {
        return BrakeFluids;
    }

    public void setBrakeFluids(boolean brakeFluids) {
        BrakeFluids = brakeFluids;
    }

    public boolean isEngineOils() {
        return EngineOils;
    }

    public void setEngineOils(boolean engineOils) {
        EngineOils = engineOils;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public int getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(int distributorID) {
        DistributorID = distributorID;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public int getMarketingRepID1() {
        return MarketingRepID1;
    }

    public void setMarketingRepID1(int marketingRepID1) {
        MarketingRepID1 = marketingRepID1;
    }

    public String getMarketingRepName1() {
        return MarketingRepName1;
    }

    public void setMarketingRepName1(String marketingRepName1) {
        MarketingRepName1 = marketingRepName1;
    }

    public String getMarketingRepID2() {
        return MarketingRepID2;
    }

    public void setMarketingRepID2(String marketingRepID2) {
        MarketingRepID2 = marketingRepID2;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getDealerCardURL() {
        return DealerCardURL;
    }

    public void setDealerCardURL(String dealerCardURL) {
        DealerCardURL = dealerCardURL;
    }

    public String getVirtualPaymentAddress() {
        return VirtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String virtualPaymentAddress) {
        VirtualPaymentAddress = virtualPaymentAddress;
    }

    public String getVirtualPaymentAddressName() {
        return VirtualPaymentAddressName;
    }

    public void setVirtualPaymentAddressName(String virtualPaymentAddressName) {
        VirtualPaymentAddressName = virtualPaymentAddressName;
    }

    public boolean isUPIPreferred() {
        return IsUPIPreferred;
    }

    public void setUPIPreferred(boolean UPIPreferred) {
        IsUPIPreferred = UPIPreferred;
    }
}
