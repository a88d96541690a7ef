/*
 * Pairs an order id string with a RegisterDealer reference; the setter stores that reference
 * itself, and serializing this object also serializes the dealer, which must then be Serializable.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Getorderitemsdetails implements Serializable {

    private RegisterDealer dealer;
    private String OrderID;

    public RegisterDealer getDealer() {
        return dealer;
    }

    public void setDealer(RegisterDealer dealer) {
        this.dealer = dealer;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
