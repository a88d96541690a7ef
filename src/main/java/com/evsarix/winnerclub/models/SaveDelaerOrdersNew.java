/*
 * Holds one order as mutable, serializable state: six scalar values, a RegisterDealer reference
 * and a list of Arrayfororderproduct items. Each is read and written through a plain getter and
 * setter pair with no checks. No order of calls is required. Any field never set keeps its Java
 * default, so the ints read 0, the flag reads false and the two references stay null.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDelaerOrdersNew implements Serializable {

    /**
     * OrderPaymentTypeID is an int here, while SelectPaymenttype holds it as a String, so copying
     * a chosen payment type into an order needs a parse.
     */
    private int OrderPaymentTypeID;
    private int MarketingRepID;
    private int DDProductPurchasePointToBeRedeemed;
    private boolean OrderCancelled;
    private int OrderID;
    private int DSRID;

    private RegisterDealer dealer;
    /**
     * setOrderItem stores the caller's list itself and getOrderItem hands that same list back, so
     * edits made through either reference show up in this object.
     */
    private ArrayList<Arrayfororderproduct> orderItem;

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

    public int getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(int orderPaymentTypeID) {
        OrderPaymentTypeID = orderPaymentTypeID;
    }

    public int getDDProductPurchasePointToBeRedeemed() {
        return DDProductPurchasePointToBeRedeemed;
    }

    public void setDDProductPurchasePointToBeRedeemed(int DDProductPurchasePointToBeRedeemed) {
        this.DDProductPurchasePointToBeRedeemed = DDProductPurchasePointToBeRedeemed;
    }

    public boolean isOrderCancelled() {
        return OrderCancelled;
    }

    public void setOrderCancelled(boolean orderCancelled) {
        OrderCancelled = orderCancelled;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public int getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(int marketingRepID) {
        MarketingRepID = marketingRepID;
    }

    public int getDSRID() {
        return DSRID;
    }

    public void setDSRID(int DSRID) {
        this.DSRID = DSRID;
    }
}
