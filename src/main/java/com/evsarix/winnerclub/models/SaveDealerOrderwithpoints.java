/*
 * Pairs a RegisterDealer and a list of Arrayfororderproduct items with a points-to-redeem value
 * kept as a String, unlike the int count in RedeemDealersPointsmodel. The item list starts as
 * null, and its getter returns the stored list, not a copy.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDealerOrderwithpoints implements Serializable {
    private RegisterDealer dealer;
    private ArrayList<Arrayfororderproduct> orderItem = null;
    private String pointToBeRedeemed;


    public RegisterDealer getDealer() {
        return dealer;
    }

    public void setDealer(RegisterDealer dealer) {
        this.dealer = dealer;
    }

    public ArrayList<Arrayfororderproduct> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(ArrayList<Arrayfororderproduct> orderItem) {
        this.orderItem = orderItem;
    }

    public String getPointToBeRedeemed() {
        return pointToBeRedeemed;
    }

    public void setPointToBeRedeemed(String pointToBeRedeemed) {
        this.pointToBeRedeemed = pointToBeRedeemed;
    }


}
