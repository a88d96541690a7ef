/*
 * Describes one gift coupon through its ids, coupon code, point value and GeneratedOn value, all
 * set and read unchanged through plain accessors.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GiftModel implements Serializable {

    private int GiftID,GiftCouponPoints,DealerID;
    /**
     * GeneratedOn is kept as a String, so date handling needs parsing by the caller; plain string
     * ordering follows time order only if every value uses the same fixed-width format.
     */
    private String GiftCouponCode,GeneratedOn;

    public int getGiftID() {
        return GiftID;
    }

    public void setGiftID(int giftID) {
        GiftID = giftID;
    }

    public String getGiftCouponCode() {
        return GiftCouponCode;
    }

    public void setGiftCouponCode(String giftCouponCode) {
        GiftCouponCode = giftCouponCode;
    }

    public int getGiftCouponPoints() {
        return GiftCouponPoints;
    }

    public void setGiftCouponPoints(int giftCouponPoints) {
        GiftCouponPoints = giftCouponPoints;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        GeneratedOn = generatedOn;
    }

    public int getDealerID() {
        return DealerID;
    }

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }
}
