/*
 * Describes one payment type as serializable bean state: nine values, most kept as text, each with
 * a getter and setter that pass it through unchanged. Nothing is parsed or checked, so day counts,
 * installment counts and discounts arrive as whatever strings were stored.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class SelectPaymenttype implements Serializable {

    /**
     * Kept as a String, while SaveDelaerOrdersNew holds OrderPaymentTypeID as an int, so copying
     * it into an order needs a parse such as Integer.parseInt, which throws NumberFormatException
     * on null or non-numeric text.
     */
    private String OrderPaymentTypeID;
    private String OrderPaymentTypeName;
    private String PaymentDays;
    private boolean IsActive;
    private boolean IsInstallment;
    private String NumberOfInstallment;
    private String InstallmentFrequency;
    private String PaymentDiscount;
    private String OrderPaymentTypeDetail;

    public String getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(String OrderPaymentTypeID) {
        this.OrderPaymentTypeID = OrderPaymentTypeID;
    }

    public String getOrderPaymentTypeName() {
        return OrderPaymentTypeName;
    }

    public void setOrderPaymentTypeName(String OrderPaymentTypeName) {
        this.OrderPaymentTypeName = OrderPaymentTypeName;
    }

    public String getPaymentDays() {
        return PaymentDays;
    }

    public void setPaymentDays(String PaymentDays) {
        this.PaymentDays = PaymentDays;
    }

    /**
     * Bean introspection derives the property name active from isActive and setActive, not
     * IsActive, which matters to any tool that maps properties by accessor name.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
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

    public void setNumberOfInstallment(String NumberOfInstallment) {
        this.NumberOfInstallment = NumberOfInstallment;
    }

    public String getInstallmentFrequency() {
        return InstallmentFrequency;
    }

    public void setInstallmentFrequency(String InstallmentFrequency) {
        this.InstallmentFrequency = InstallmentFrequency;
    }

    public String getPaymentDiscount() {
        return PaymentDiscount;
    }

    public void setPaymentDiscount(String PaymentDiscount) {
        this.PaymentDiscount = PaymentDiscount;
    }

    public String getOrderPaymentTypeDetail() {
        return OrderPaymentTypeDetail;
    }

    public void setOrderPaymentTypeDetail(String orderPaymentTypeDetail) {
        OrderPaymentTypeDetail = orderPaymentTypeDetail;
    }
}
