/*
 * Wraps one SaveDealerOrder with two point amounts to redeem, given as strings. There are only
 * setters, so the object is filled and passed on, not read back here.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class DealerOrderwithRedeem implements Serializable {

    private SaveDealerOrder dealerOrder;
    private String PointToBeRedeemed;
    private String OrderPointToBeRedeemed;

    public void setDealerOrder(SaveDealerOrder dealerOrder) {
        this.dealerOrder = dealerOrder;
    }

    public void setPointToBeRedeemed(String pointToBeRedeemed) {
        PointToBeRedeemed = pointToBeRedeemed;
    }

    public void setOrderPointToBeRedeemed(String orderPointToBeRedeemed) {
        OrderPointToBeRedeemed = orderPointToBeRedeemed;
    }
}
