/*
 * Holds four text values, a reference number, account type, account info and status, each through
 * a getter and setter that store and return it unchanged. All read null until set, and no format
 * check is made, so status and account values arrive exactly as stored.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Table2DataonCoupon2 implements Serializable {

    private String ReferenceNo;
    private String AccountType;
    private String AccountInfo;
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String AccountType) {
        this.AccountType = AccountType;
    }

    public String getAccountInfo() {
        return AccountInfo;
    }

    public void setAccountInfo(String AccountInfo) {
        this.AccountInfo = AccountInfo;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }
}
