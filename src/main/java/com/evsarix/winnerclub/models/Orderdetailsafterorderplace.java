/*
 * Holds the full record of a placed order as a plain mutable bean. It covers order amounts and
 * discounts, dealer and contact details, sales-staff contacts, delivery address, payment terms,
 * instalment terms, invoice data and two ticket counters. Each private field has one getter and
 * one setter that overwrite or return it with no checks, conversion or derived values. Nothing
 * computes one amount from another, so callers set and read each value on its own. Implementing
 * Serializable lets the whole object, with every field, be written and restored by Java object
 * serialization.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field null, both
 * booleans false and both int counters 0 until a setter runs. No serialVersionUID is declared, so
 * the JVM computes one from the class shape. Adding, removing, renaming or retyping a field
 * therefore changes it, and objects serialized before such a change no longer deserialize.
 */
public class Orderdetailsafterorderplace implements Serializable {

    private String OrderID;
    /**
     * OrderValue, GSTAmount, OrderValueWGST and the discount totals are all kept as text. The
     * class never parses or adds them, so a caller needing arithmetic must parse each string
     * itself and cope with null or non-numeric content. For example, it cannot assume OrderValue
     * plus GSTAmount equals OrderValueWGST, because nothing here enforces it.
     */
    private String OrderValue;
    private String GSTAmount;
    private String OrderValueWGST;
    private String TotalValueAfterRankDiscount;
    private String TotalValueAfterEarlyPaymentDiscount;
    private String TotalEarlyPaymentDiscount;
    /**
     * Exposed through isApproved and setApproved rather than getIsApproved, so JavaBeans-style
     * introspection names this property approved, not IsApproved. It reads false when never set.
     */
    private boolean IsApproved;
    private String PointsOnHold;
    private String MarketingRepID;
    private String DSRID;
    /**
     * PurchasePoints and PointsOnHold are strings here, while Orderhistorymodel keeps PointsOnHold
     * as an int, so moving points between the two models needs a parse in one direction and a
     * toString in the other.
     */
    private String PurchasePoints;
    private String GeneratedOn;
    /**
     * DealerID is a String here but an int in Orderhistorymodel, so it is not directly assignable
     * across the two.
     */
    private String DealerID;
    private String DealershipName;
    /**
     * Name, MiddleName and SurName are stored separately and no method joins them. A caller
     * building a full name must assemble it and allow for any part, often MiddleName, being null.
     */
    private String Name;
    private String MiddleName;
    private String SurName;
    private String DeviceID;
    private String PhoneNo;
    private String EMail;
    private String OrderStatusID;
    private String OrderCreatorID;
    /**
     * The marketing and DSR phone and email pairs, and DistributorEmail, are independent fields.
     * Setting an ID such as DSRID does not fill its contact details; each must be set on its own.
     */
    private String MktPhoneNo;
    private String MktEmail;
    private String DSRPhoneNo;
    private String DSREmail;
    private String DistributorEmail;
    private String OrderStatusName;
    private String OfferName;
    private String OfferQty;
    private String Address;
    private String AreaName;
    private String DistrictName;
    private String PINCode;

    /**
     * Both DD point figures are text, like the other point fields, and neither is derived from
     * PurchasePoints or PointsOnHold.
     */
    private String DDPurchasePointOnHold;
    private String DDProductPurchasePointToBeRedeemed;

    /**
     * The payment-term fields match those in Orderhistorymodel with the same String types, so
     * values can be copied across with plain get/set pairs. OrderPaymentTypeID, however, is an int
     * in OrderidnvalueReorder and Orderpaymenttypeid.
     */
    private String OrderPaymentTypeID;
    private String OrderPaymentTypeName;
    private String PaymentDays;
    private String PaymentDiscount;
    private String OrderPaymentTypeDetail;
    /**
     * NetPayable is stored as given and is not computed from OrderValueWGST or the discount
     * fields.
     */
    private String NetPayable;

    /**
     * IsInstallment is a separate flag from NumberOfInstallment and InstallmentFrequency. Nothing
     * clears or checks the count and frequency when the flag is false, so the three can disagree
     * unless callers keep them consistent.
     */
    private boolean IsInstallment;
    private String NumberOfInstallment;
    private String InstallmentFrequency ;
    private String InvoiceValue ;

    /**
     * AmountDue, InvoiceNo and InvoiceDate are independent strings. AmountDue is not derived from
     * InvoiceValue or NetPayable.
     */
    private String AmountDue ;
    private String InvoiceNo ;
    private String InvoiceDate ;

    /**
     * The two ticket counters are the only int fields, so they read 0, never null, when unset. No
     * method adds them together or limits their range.
     */
    private int TicketCount;
    private int ExtraTicketCount;

    public int getTicketCount() {
        return TicketCount;
    }

    public void setTicketCount(int ticketCount) {
        TicketCount = ticketCount;
    }

    public int getExtraTicketCount() {
        return ExtraTicketCount;
    }

    public void setExtraTicketCount(int extraTicketCount) {
        ExtraTicketCount = extraTicketCount;
    }

    /**
     * Returns the stored string unchanged, which may be null when setNetPayable was never called.
     */
    public String getNetPayable() {
        return NetPayable;
    }

    public void setNetPayable(String netPayable) {
        NetPayable = netPayable;
    }

    /**
     * Returns whatever was stored; no rank discount is applied here, so this value and OrderValue
     * are unrelated as far as this class goes.
     */
    public String getTotalValueAfterRankDiscount() {
        return TotalValueAfterRankDiscount;
    }

    public void setTotalValueAfterRankDiscount(String totalValueAfterRankDiscount) {
        TotalValueAfterRankDiscount = totalValueAfterRankDiscount;
    }

    public String getTotalValueAfterEarlyPaymentDiscount() {
        return TotalValueAfterEarlyPaymentDiscount;
    }

    public void setTotalValueAfterEarlyPaymentDiscount(String totalValueAfterEarlyPaymentDiscount) {
        TotalValueAfterEarlyPaymentDiscount = totalValueAfterEarlyPaymentDiscount;
    }

    public String getGSTAmount() {
        return GSTAmount;
    }

    /**
     * The parameter shadows the field, so the this. prefix is required. Writing GSTAmount =
     * GSTAmount would assign the parameter to itself and leave the field null. The same holds for
     * the other setters that use this.
     */
    public void setGSTAmount(String GSTAmount) {
        this.GSTAmount = GSTAmount;
    }

    public String getTotalEarlyPaymentDiscount() {
        return TotalEarlyPaymentDiscount;
    }

    public void setTotalEarlyPaymentDiscount(String totalEarlyPaymentDiscount) {
        TotalEarlyPaymentDiscount = totalEarlyPaymentDiscount;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderValue() {
        return OrderValue;
    }

    public void setOrderValue(String orderValue) {
        OrderValue = orderValue;
    }

    public String getOrderValueWGST() {
        return OrderValueWGST;
    }

    public void setOrderValueWGST(String orderValueWGST) {
        OrderValueWGST = orderValueWGST;
    }

    /**
     * A boolean getter with the is prefix; it never returns null, only the stored value or the
     * default false.
     */
    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public String getPointsOnHold() {
        return PointsOnHold;
    }

    public void setPointsOnHold(String pointsOnHold) {
        PointsOnHold = pointsOnHold;
    }

    public String getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(String marketingRepID) {
        MarketingRepID = marketingRepID;
    }

    public String getDSRID() {
        return DSRID;
    }

    public void setDSRID(String DSRID) {
        this.DSRID = DSRID;
    }

    public String getPurchasePoints() {
        return PurchasePoints;
    }

    public void setPurchasePoints(String purchasePoints) {
        PurchasePoints = purchasePoints;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        GeneratedOn = generatedOn;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getDealershipName() {
        return DealershipName;
    }

    public void setDealershipName(String dealershipName) {
        DealershipName = dealershipName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getOrderStatusID() {
        return OrderStatusID;
    }

    public void setOrderStatusID(String orderStatusID) {
        OrderStatusID = orderStatusID;
    }

    public String getOrderCreatorID() {
        return OrderCreatorID;
    }

    public void setOrderCreatorID(String orderCreatorID) {
        OrderCreatorID = orderCreatorID;
    }

    public String getMktPhoneNo() {
        return MktPhoneNo;
    }

    public void setMktPhoneNo(String mktPhoneNo) {
        MktPhoneNo = mktPhoneNo;
    }

    public String getMktEmail() {
        return MktEmail;
    }

    public void setMktEmail(String mktEmail) {
        MktEmail = mktEmail;
    }

    public String getDSRPhoneNo() {
        return DSRPhoneNo;
    }

    public void setDSRPhoneNo(String DSRPhoneNo) {
        this.DSRPhoneNo = DSRPhoneNo;
    }

    public String getDSREmail() {
        return DSREmail;
    }

    public void setDSREmail(String DSREmail) {
        this.DSREmail = DSREmail;
    }

    public String getDistributorEmail() {
        return DistributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        DistributorEmail = distributorEmail;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getOfferQty() {
        return OfferQty;
    }

    public void setOfferQty(String offerQty) {
        OfferQty = offerQty;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getPINCode() {
        return PINCode;
    }

    public void setPINCode(String PINCode) {
        this.PINCode = PINCode;
    }

    public String getDDPurchasePointOnHold() {
        return DDPurchasePointOnHold;
    }

    public void setDDPurchasePointOnHold(String DDPurchasePointOnHold) {
        this.DDPurchasePointOnHold = DDPurchasePointOnHold;
    }

    public String getDDProductPurchasePointToBeRedeemed() {
        return DDProductPurchasePointToBeRedeemed;
    }

    public void setDDProductPurchasePointToBeRedeemed(String DDProductPurchasePointToBeRedeemed) {
        this.DDProductPurchasePointToBeRedeemed = DDProductPurchasePointToBeRedeemed;
    }

    public String getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(String orderPaymentTypeID) {
        OrderPaymentTypeID = orderPaymentTypeID;
    }

    public String getOrderPaymentTypeName() {
        return OrderPaymentTypeName;
    }

    public void setOrderPaymentTypeName(String orderPaymentTypeName) {
        OrderPaymentTypeName = orderPaymentTypeName;
    }

    public String getPaymentDays() {
        return PaymentDays;
    }

    public void setPaymentDays(String paymentDays) {
        PaymentDays = paymentDays;
    }

    public String getPaymentDiscount() {
        return PaymentDiscount;
    }

    public void setPaymentDiscount(String paymentDiscount) {
        PaymentDiscount = paymentDiscount;
    }

    public String getOrderPaymentTypeDetail() {
        return OrderPaymentTypeDetail;
    }

    public void setOrderPaymentTypeDetail(String orderPaymentTypeDetail) {
        OrderPaymentTypeDetail = orderPaymentTypeDetail;
    }

    /**
     * Named isInstallment with setter setInstallment, so bean tools see a property called
     * installment. It reads false until set.
     */
    public boolean isInstallment() {
        return IsInstallment;
    }

    public void setInstallment(boolean installment) {
        IsInstallment = installment;
    }

    public String getNumberOfInstallment() {
        return NumberOfInstallment;
    }

    public void setNumberOfInstallment(String numberOfInstallment) {
        NumberOfInstallment = numberOfInstallment;
    }

    public String getInstallmentFrequency() {
        return InstallmentFrequency;
    }

    public void setInstallmentFrequency(String installmentFrequency) {
        InstallmentFrequency = installmentFrequency;
    }

    /**
     * InvoiceValue is stored independently of OrderValue and OrderValueWGST; no comparison between
     * them is made here.
     */
    public String getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(String invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getAmountDue() {
        return AmountDue;
    }

    public void setAmountDue(String amountDue) {
        AmountDue = amountDue;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }
}
