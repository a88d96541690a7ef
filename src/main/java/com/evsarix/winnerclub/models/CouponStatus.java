/*
 * One coupon: its code, generation time and points, all strings. There are only getters, so the
 * values come from outside.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class CouponStatus implements Serializable {

    private String CouponCode;
    private String GeneratedOn;
    private String Points;

    public String getCouponCode() {
        return CouponCode;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public String getPoints() {
        return Points;
    }
}
