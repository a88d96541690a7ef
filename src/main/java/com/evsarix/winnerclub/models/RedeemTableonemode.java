/*
 * Holds three int point totals: collected, redeemed and remaining. Each setter stores its value
 * alone, so nothing keeps RemainingPoints at 500 - 200 = 300 when the other two are 500 and 200,
 * and the caller must set all three consistently. This class does not implement Serializable.
 */
package com.evsarix.winnerclub.models;

public class RedeemTableonemode {

    private int TotalPointsCollected;
    private int TotalPointsPointsRedeemed;
    private int RemainingPoints;

    public int getTotalPointsCollected() {
        return TotalPointsCollected;
    }

    public void setTotalPointsCollected(int totalPointsCollected) {
        TotalPointsCollected = totalPointsCollected;
    }

    public int getTotalPointsPointsRedeemed() {
        return TotalPointsPointsRedeemed;
    }

    public void setTotalPointsPointsRedeemed(int totalPointsPointsRedeemed) {
        TotalPointsPointsRedeemed = totalPointsPointsRedeemed;
    }

    public int getRemainingPoints() {
        return RemainingPoints;
    }

    public void setRemainingPoints(int remainingPoints) {
        RemainingPoints = remainingPoints;
    }
}
