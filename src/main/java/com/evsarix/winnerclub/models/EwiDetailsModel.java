/*
 * One installment of an order: order id, invoice number, amount, installment number and date. All
 * five are strings with getters only, so amounts and numbers need parsing before any sum or sort.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class EwiDetailsModel implements Serializable {

    private String OrderID;
    private String InvoiceNo;
    private String InstallmentAmount;
    private String InstallmentNumber;
    private String InstallmentDate;

    public String getOrderID() {
        return OrderID;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public String getInstallmentAmount() {
        return InstallmentAmount;
    }

    public String getInstallmentNumber() {
        return InstallmentNumber;
    }

    public String getInstallmentDate() {
        return InstallmentDate;
    }
}
