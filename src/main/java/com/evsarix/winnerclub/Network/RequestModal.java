/*
 * Gson data model for a request body whose @SerializedName keys name the JSON fields, with a
 * nested Mechanic object for mechanic identity. Every scalar field is typed Object, so callers may
 * set a String, a number or a boolean, and Gson writes each by its runtime type. When reading JSON
 * into these fields, Gson gives numbers as Double, strings as String and objects as maps, so a
 * DealerID of 42 comes back as 42.0. A default Gson drops fields left null when writing, so only
 * the fields set appear in the body.
 */
package com.evsarix.winnerclub.Network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The public fields and the getter/setter pairs touch the same state; either may be used.
 */
public class RequestModal {

    @SerializedName("PhoneNo")
    @Expose
    public Object PhoneNo;
    @SerializedName("Rating")
    @Expose
    public Object Rating;
    @SerializedName("Message")
    @Expose
    public Object Message;
    @SerializedName("DateFrom")
    @Expose
    public Object DateFrom;
    @SerializedName("PointsToBeRedeemed")
    @Expose
    public Object PointsToBeRedeemed;
    @SerializedName("OTP")
    @Expose
    public Object OTP;
    @SerializedName("DeviceID")
    @Expose
    public Object DeviceID;
    @SerializedName("MechanicID")
    @Expose
    public Object MechanicID;
    @SerializedName("FirstName")
    @Expose
    public Object FirstName;
    @SerializedName("Surname")
    @Expose
    public Object Surname;
    @SerializedName("UPIAddress")
    @Expose
    public Object UPIAddress;
    @SerializedName("PaytmAddress")
    @Expose
    public Object PaytmAddress;
    @SerializedName("UPITransferPreferred")
    @Expose
    public Object UPITransferPreferred;
    @SerializedName("IsApproved")
    @Expose
    public Object IsApproved;
    @SerializedName("DealerID")
    @Expose
    public Object DealerID;
    @SerializedName("PinCode")
    @Expose
    public Object PinCode;
    /**
     * The JSON key here starts lowercase, unlike the capitalised keys above, and must match the
     * server's name exactly.
     */
    @SerializedName("mechanicPaymentMode")
    @Expose
    public Object mechanicPaymentMode;
    /**
     * Serialised as a nested object, for example {"mechanic":{"MechanicID":7,"DeviceID":"abc"}}.
     */
    @SerializedName("mechanic")
    @Expose
    public Mechanic mechanic;
    /**
     * Written as a JSON array; an empty array gives [] and null leaves the key out under default
     * Gson settings.
     */
    @SerializedName("UniqueID")
    @Expose
    public Object[] UniqueID;
    @SerializedName("LanguageID")
    @Expose
    public Object LanguageID;

    public Object getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(Object PhoneNo) {
        this.PhoneNo = PhoneNo;
    }

    public Object getRating() {
        return Rating;
    }

    public void setRating(Object Rating) {
        this.Rating = Rating;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public Object getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(Object DateFrom) {
        this.DateFrom = DateFrom;
    }

    public Object getPointsToBeRedeemed() {
        return PointsToBeRedeemed;
    }

    public void setPointsToBeRedeemed(Object PointsToBeRedeemed) {
        this.PointsToBeRedeemed = PointsToBeRedeemed;
    }

    public Object getOTP() {
        return OTP;
    }

    public void setOTP(Object OTP) {
        this.OTP = OTP;
    }

    public Object getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(Object DeviceID) {
        this.DeviceID = DeviceID;
    }

    public Object getMechanicID() {
        return MechanicID;
    }

    public void setMechanicID(Object MechanicID) {
        this.MechanicID = MechanicID;
    }

    public Object getFirstName() {
        return FirstName;
    }

    public void setFirstName(Object FirstName) {
        this.FirstName = FirstName;
    }

    public Object getSurname() {
        return Surname;
    }

    public void setSurname(Object Surname) {
        this.Surname = Surname;
    }

    public Object getUPIAddress() {
        return UPIAddress;
    }

    public void setUPIAddress(Object UPIAddress) {
        this.UPIAddress = UPIAddress;
    }

    public Object getPaytmAddress() {
        return PaytmAddress;
    }

    public void setPaytmAddress(Object PaytmAddress) {
        this.PaytmAddress = PaytmAddress;
    }

    public Object getPinCode() {
        return PinCode;
    }

    public void setPinCode(Object PinCode) {
        this.PinCode = PinCode;
    }

    public Object getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(Object IsApproved) {
        this.IsApproved = IsApproved;
    }

    public Object getUPITransferPreferred() {
        return UPITransferPreferred;
    }

    public void setUPITransferPreferred(Object UPITransferPreferred) {
        this.UPITransferPreferred = UPITransferPreferred;
    }

    public Object getDealerID() {
        return DealerID;
    }

    public void setDealerID(Object DealerID) {
        this.DealerID = DealerID;
    }

    public Object getMechanicPaymentMode() {
        return mechanicPaymentMode;
    }

    public void setMechanicPaymentMode(Object mechanicPaymentMode) {
        this.mechanicPaymentMode = mechanicPaymentMode;
    }

    public Mechanic getMechanic() {
        return mechanic;
    }

    public void setMechanic(Mechanic mechanic) {
        this.mechanic = mechanic;
    }

    public Object[] getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(Object[] UniqueID) {
        this.UniqueID = UniqueID;
    }

    public Object getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(Object LanguageID) {
        this.LanguageID = LanguageID;
    }

    /**
     * Static nested class, so a Mechanic can be created without an enclosing RequestModal; it has
     * no no-argument constructor, and Gson then allocates it without calling one when reading.
     */
    public static class Mechanic {

        @SerializedName("MechanicID")
        @Expose
        public Object MechanicID;
        @SerializedName("DeviceID")
        @Expose
        public Object DeviceID;

        public Object getMechanicID() {
            return MechanicID;
        }

        public void setMechanicID(Object MechanicID) {
            this.MechanicID = MechanicID;
        }

        public Object getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(Object DeviceID) {
            this.DeviceID = DeviceID;
        }

        /**
         * Sets both identifiers at once; either may be null, and a default Gson then omits that
         * key.
         */
        public Mechanic(Object mechanicID, Object deviceID) {
            MechanicID = mechanicID;
            DeviceID = deviceID;
        }
    }

}
