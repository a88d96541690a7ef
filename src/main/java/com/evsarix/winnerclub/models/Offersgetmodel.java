/*
 * Serializable offer summary with ID, name, start and end dates, points and discount percentage.
 * Its fields match OfferDetailsArray minus OfferValue, yet the two are unrelated types.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Offersgetmodel implements Serializable {
    private int OfferID;
    private String OfferName;
    private String StartDate;
    private String EndDate;
    /**
     * Reads 0 when never set.
     */
    private int Points;
    /**
     * The percentage is a string with no parsing, so a value such as "10" must be converted before
     * any arithmetic.
     */
    private String OfferDiscountPercentage;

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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public String getOfferDiscountPercentage() {
        return OfferDiscountPercentage;
    }

    public void setOfferDiscountPercentage(String offerDiscountPercentage) {
        OfferDiscountPercentage = offerDiscountPercentage;
    }
}
