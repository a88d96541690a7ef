/*
 * One coupon scan record: generation time, first name, surname, phone, a comment and an amount.
 * All six are strings with getters only, so the amount needs parsing before any arithmetic.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class DealerMechCouponScanDetails implements Serializable {

    private String GeneratedOn;
    private String FirstName;
    private String SurName;
    private String PhoneNo;
    private String Comment;
    private String Amount;

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getSurName() {
        return SurName;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public String getComment() {
        return Comment;
    }

    public String getAmount() {
        return Amount;
    }
}
