/*
 * Holds one order entry for an order history. It covers identifiers, value and status, approval
 * and offer flags, payment and instalment terms, temporary and final invoice data, and due date
 * and payment-timeout details. Each field is written and read only through its own setter and
 * getter, with no validation or derived values. The class is Serializable, so a whole entry can go
 * through Java object serialization. Many fields overlap Orderdetailsafterorderplace, but DealerID
 * and PointsOnHold are ints here, defaulting to 0 instead of null.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

/**
 * With no constructor, strings start null, booleans false and ints 0. No serialVersionUID is
 * declared, so changing any field alters the computed serialized identity and breaks older
 * serialized entries.
 */
public class Orderhistorymodel implements Serializable {

    private String OrderID;
    private int DealerID;
    private String GeneratedOn;
    private String OrderValue;
    private String OrderStatusID;
    private String OrderStatusName;
    /**
     * IsApproved, IsOffer, IsInstallment and PaymentTimeout are reached through isX and setX
     * accessors. Bean introspection therefore names them approved, offer, installment and
     * paymentTimeout.
     */
    private boolean IsApproved;
    private int PointsOnHold;
    private String CreatedBy;
    private String CreatorsName;
    private boolean IsOffer;
    /**
     * OfferID is an int while OfferName is text. Nothing ties them to IsOffer, so an entry can
     * carry an OfferID with IsOffer false.
     */
    private int OfferID;
    private String OfferName;

    private String OrderPaymentTypeID;
    private String OrderPaymentTypeName;
    private String PaymentDays;
    private String PaymentDiscount;
    private String OrderPaymentTypeDetail;

    private boolean IsInstallment;
    private String NumberOfInstallment;
    private String InstallmentFrequency;


    /**
     * The temporary invoice pair is stored apart from InvoiceNo and InvoiceDate. Both pairs can be
     * set at once, and nothing here chooses between them.
     */
    private String TempInvoiceNo ;
    private String TempInvoiceDate ;

    private String InvoiceDate ;
    private String InvoiceValue ;
    private String InvoiceNo ;
    private String AmountDue ;

    /**
     * NetPayable, DueDate and CurrentDateTime are unparsed strings. No date comparison happens in
     * this class, and PaymentTimeout is stored as given rather than computed from DueDate and
     * CurrentDateTime.
     */
    private String NetPayable ;
    private String DueDate ;
    private String CurrentDateTime ;
    private boolean PaymentTimeout ;

    public boolean isPaymentTimeout() {
        return PaymentTimeout;
    }

    public void setPaymentTimeout(boolean paymentTimeout) {
        PaymentTimeout = paymentTimeout;
    }

    /**
     * The accessor appears before its field, which is declared further down; Java allows members
     * in any order, and the value reads 0 until set.
     */
    public int getOrderPaymentStatusRequestID() {
        return OrderPaymentStatusRequestID;
    }

    public void setOrderPaymentStatusRequestID(int orderPaymentStatusRequestID) {
        OrderPaymentStatusRequestID = orderPaymentStatusRequestID;
    }

    private int OrderPaymentStatusRequestID;


    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getNetPayable() {
        return NetPayable;
    }

    public void setNetPayable(String netPayable) {
        NetPayable = netPayable;
    }


    public String getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(String invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getAmountDue() {
        return AmountDue;
    }

    public void setAmountDue(String amountDue) {
        AmountDue = amountDue;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getDealerID() {
        return DealerID;
    }

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        GeneratedOn = generatedOn;
    }

    public String getOrderValue() {
        return OrderValue;
    }

    public void setOrderValue(String orderValue) {
        OrderValue = orderValue;
    }

    public String getOrderStatusID() {
        return OrderStatusID;
    }

    public void setOrderStatusID(String orderStatusID) {
        OrderStatusID = orderStatusID;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    /**
     * Returns an int, unlike the String PointsOnHold in Orderdetailsafterorderplace, so an unset
     * value is indistinguishable from an actual 0.
     */
    public int getPointsOnHold() {
        return PointsOnHold;
    }

    public void setPointsOnHold(int pointsOnHold) {
        PointsOnHold = pointsOnHold;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatorsName() {
        return CreatorsName;
    }

    public void setCreatorsName(String creatorsName) {
        CreatorsName = creatorsName;
    }

    public boolean isOffer() {
        return IsOffer;
    }

    public void setOffer(boolean offer) {
        IsOffer = offer;
    }

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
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

    public String getTempInvoiceNo() {
        return TempInvoiceNo;
    }

    public void setTempInvoiceNo(String tempInvoiceNo) {
        TempInvoiceNo = tempInvoiceNo;
    }

    public String getTempInvoiceDate() {
        return TempInvoiceDate;
    }

    public void setTempInvoiceDate(String tempInvoiceDate) {
        TempInvoiceDate = tempInvoiceDate;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }
}
