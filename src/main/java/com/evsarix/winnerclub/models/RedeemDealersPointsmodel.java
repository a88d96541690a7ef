/*
 * Bundles a RegisterDealer with an int count of points to redeem in a Serializable bean, and
 * nothing here limits the count, so zero or negative values pass through.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class RedeemDealersPointsmodel implements Serializable {
    private RegisterDealer dealer;
    private int PointsToBeRedeemed;

    public RegisterDealer getDealer() {
        return dealer;
    }

    public void setDealer(RegisterDealer dealer) {
        this.dealer = dealer;
    }

    public int getPointsToBeRedeemed() {
        return PointsToBeRedeemed;
    }

    public void setPointsToBeRedeemed(int pointsToBeRedeemed) {
        PointsToBeRedeemed = pointsToBeRedeemed;
    }
}
