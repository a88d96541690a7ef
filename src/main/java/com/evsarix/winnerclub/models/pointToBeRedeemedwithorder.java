/*
 * Holds a points amount as a String behind one accessor pair, null until set; SaveDelaerOrdersNew
 * keeps its redeem points as an int, so moving the value across needs parsing.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class pointToBeRedeemedwithorder implements Serializable {

    private String pointToBeRedeemed;

    public String getPointToBeRedeemed() {
        return pointToBeRedeemed;
    }

    public void setPointToBeRedeemed(String pointToBeRedeemed) {
        this.pointToBeRedeemed = pointToBeRedeemed;
    }
}
