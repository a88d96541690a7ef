/*
 * Holds one statement line as text through getter and setter pairs that store and return values
 * unchanged: points earned and redeemed, a reference, a transaction type and a transaction date.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class UserStatement implements Serializable {

    /**
     * Points and TrxnDate are strings, so totals need parsing and dates sort as text rather than
     * chronologically unless their format makes the two agree.
     */
    private String PointsEarned;
    private String PointRedeemed;
    private String Reference;
    private String TrxnType;
    private String TrxnDate;

    public String getTrxnDate() {
        return TrxnDate;
    }

    public void setTrxnDate(String trxnDate) {
        TrxnDate = trxnDate;
    }

    public String getPointsEarned() {
        return PointsEarned;
    }

    public void setPointsEarned(String PointsEarned) {
        this.PointsEarned = PointsEarned;
    }

    public String getPointRedeemed() {
        return PointRedeemed;
    }

    public void setPointRedeemed(String PointRedeemed) {
        this.PointRedeemed = PointRedeemed;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String Reference) {
        this.Reference = Reference;
    }

    public String getTrxnType() {
        return TrxnType;
    }

    public void setTrxnType(String TrxnType) {
        this.TrxnType = TrxnType;
    }
}
