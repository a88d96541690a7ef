/*
 * Serializable description of one offer: int ID and points, plus name, start and end dates, value
 * and discount percentage as strings. The dates and percentage are kept as raw text, so no parsing
 * or range check happens here, and callers needing a date or a number must convert them.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OfferDetailsArray implements Serializable {
    private int OfferID;
    private String OfferName;
    /**
     * No check that StartDate comes before EndDate; both are returned exactly as set.
     */
    private String StartDate;
    private String EndDate;
    /**
     * The int default is 0, so an offer whose points were never set reads as worth 0 points.
     */
    private int Points;
    private String OfferValue;

    public String getOfferDiscountPercentage() {
        return OfferDiscountPercentage;
    }

    public void setOfferDiscountPercentage(String offerDiscountPercentage) {
        OfferDiscountPercentage = offerDiscountPercentage;
    }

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

    public String getOfferValue() {
        return OfferValue;
    }

    public void setOfferValue(String offerValue) {
        OfferValue = offerValue;
    }
}
