/*
 * Describes one past redemption as an int ID, an int count of points redeemed and a GeneratedOn
 * value kept as an unparsed String, and the bean is Serializable and does no validation.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Redeempointshistorymodel implements Serializable {
    private int RedemptionID;
    private int PointsRedeemed;
    private String GeneratedOn;

    public int getRedemptionID() {
        return RedemptionID;
    }

    public void setRedemptionID(int redemptionID) {
        RedemptionID = redemptionID;
    }

    public int getPointsRedeemed() {
        return PointsRedeemed;
    }

    public void setPointsRedeemed(int pointsRedeemed) {
        PointsRedeemed = pointsRedeemed;
    }

    public String getGeneratedOn() {
        return GeneratedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        GeneratedOn = generatedOn;
    }
}
