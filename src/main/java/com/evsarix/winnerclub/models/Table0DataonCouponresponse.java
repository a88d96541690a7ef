/*
 * Holds fourteen text values describing points, charges, payment routing and mechanic and dealer
 * contacts for one result, each behind a getter and setter that store and return it unchanged.
 * Every field is a String, including ones whose names suggest numbers or flags, so callers must
 * parse them before doing arithmetic or tests. All of them read null until set, and no method
 * depends on another or on call order.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Table0DataonCouponresponse implements Serializable {

    /**
     * TotalPointEarned, DealerPoints, DealerCharges and PointToMechanic are text, so parsing needs
     * care: Integer.parseInt throws NumberFormatException on null or non-numeric text, and
     * Double.parseDouble throws NullPointerException on null.
     */
    private String TotalPointEarned;
    private String DealerPoints;
    private String DealerCharges;
    /**
     * IsUpiPreferred is a String rather than a boolean, so a check on it compares text, for
     * example with Boolean.parseBoolean, which yields true only for true in any letter case.
     */
    private String IsUpiPreferred;
    private String VirtualPaymentAddress;
    private String PaytmNo;
    private String PaymentMode;
    private String PointToMechanic;
    private String DealerPhoneNo;
    private String MechanicPhoneNo;
    private String DirectTransfterToMechanic;
    private String CashToMechanic;
    /**
     * MerchantOrderID and MechanicTransactionRequestID are identifiers kept as text; comparing two
     * of them needs equals, since == on Strings tests reference identity.
     */
    private String MerchantOrderID;
    private String MechanicTransactionRequestID;

    public String getMechanicTransactionRequestID() {
        return MechanicTransactionRequestID;
    }

    public void setMechanicTransactionRequestID(String mechanicTransactionRequestID) {
        MechanicTransactionRequestID = mechanicTransactionRequestID;
    }

    public String getCashToMechanic() {
        return CashToMechanic;
    }

    public void setCashToMechanic(String CashToMechanic) {
        this.CashToMechanic = CashToMechanic;
    }

    public String getDirectTransfterToMechanic() {
        return DirectTransfterToMechanic;
    }

    public void setDirectTransfterToMechanic(String directTransfterToMechanic) {
        DirectTransfterToMechanic = directTransfterToMechanic;
    }

    public String getPointToMechanic() {
        return PointToMechanic;
    }

    public void setPointToMechanic(String PointToMechanic) {
        this.PointToMechanic = PointToMechanic;
    }

    public String getDealerPoints() {
        return DealerPoints;
    }

    public void setDealerPoints(String DealerPoints) {
        this.DealerPoints = DealerPoints;
    }

    public String getDealerCharges() {
        return DealerCharges;
    }

    public void setDealerCharges(String DealerCharges) {
        this.DealerCharges = DealerCharges;
    }

    public String getMerchantOrderID() {
        return MerchantOrderID;
    }

    public void setMerchantOrderID(String MerchantOrderID) {
        this.MerchantOrderID = MerchantOrderID;
    }

    public String getPaytmNo() {
        return PaytmNo;
    }

    public void setPaytmNo(String PaytmNo) {
        this.PaytmNo = PaytmNo;
    }

    public String getVirtualPaymentAddress() {
        return VirtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String VirtualPaymentAddress) {
        this.VirtualPaymentAddress = VirtualPaymentAddress;
    }

    public String getIsUpiPreferred() {
        return IsUpiPreferred;
    }

    public void setIsUpiPreferred(String isUpiPreferred) {
        IsUpiPreferred = isUpiPreferred;
    }

    public String getMechanicPhoneNo() {
        return MechanicPhoneNo;
    }

    public void setMechanicPhoneNo(String MechanicPhoneNo) {
        this.MechanicPhoneNo = MechanicPhoneNo;
    }

    public String getDealerPhoneNo() {
        return DealerPhoneNo;
    }

    public void setDealerPhoneNo(String DealerPhoneNo) {
        this.DealerPhoneNo = DealerPhoneNo;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String PaymentMode) {
        this.PaymentMode = PaymentMode;
    }

    public String getTotalPointEarned() {
        return TotalPointEarned;
    }

    public void setTotalPointEarned(String TotalPointEarned) {
        this.TotalPointEarned = TotalPointEarned;
    }
}
