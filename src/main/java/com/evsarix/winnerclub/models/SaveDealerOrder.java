/*
 * Groups a RegisterDealer, a list of Arrayfororderproduct items, a payment type ID, an order ID
 * and a cancellation flag in a Serializable bean. The getter returns the stored list itself, so a
 * caller that adds to it changes this object too. An unset list is null, not empty.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDealerOrder implements Serializable {
    private RegisterDealer dealer;
    private ArrayList<Arrayfororderproduct> orderItem=null;
    private int OrderPaymentTypeID;
    private int OrderID;

    public int getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(int orderPaymentTypeID) {
        OrderPaymentTypeID = orderPaymentTypeID;
    }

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

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    /**
     * Declared after the other members but still an ordinary field, false by default and read with
     * isOrderCancelled().
     */
    private boolean OrderCancelled;

    public boolean isOrderCancelled() {
        return OrderCancelled;
    }

    public void setOrderCancelled(boolean orderCancelled) {
        OrderCancelled = orderCancelled;
    }
}
