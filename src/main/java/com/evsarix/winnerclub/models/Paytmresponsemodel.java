/*
 * Holds the response to a payment request as a Serializable bean. It carries a numeric request
 * reference, status and status message, a provider transaction reference, a merchant transaction
 * ID and a check-status value, each stored and returned unchanged by its accessors.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Paytmresponsemodel implements Serializable {

    /**
     * The only int field, so it reads 0 until set while every other field reads null.
     */
    private int RequestReferenceNo;
    /**
     * status and statusMessage are lower-case, so their setters use this. to tell each field from
     * the same-named parameter.
     */
    private String status;
    private String statusMessage;
    private String PayTMTrxnReference;


    public String getMerchantTxnID() {
        return MerchantTxnID;
    }

    public void setMerchantTxnID(String merchantTxnID) {
        MerchantTxnID = merchantTxnID;
    }

    private String MerchantTxnID;

    public int getRequestReferenceNo() {
        return RequestReferenceNo;
    }

    public void setRequestReferenceNo(int requestReferenceNo) {
        RequestReferenceNo = requestReferenceNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getPayTMTrxnReference() {
        return PayTMTrxnReference;
    }

    public void setPayTMTrxnReference(String payTMTrxnReference) {
        PayTMTrxnReference = payTMTrxnReference;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        CheckStatus = checkStatus;
    }

    /**
     * Declared after its accessors. status and CheckStatus are separate strings that no method
     * reconciles.
     */
    private String CheckStatus;
}
