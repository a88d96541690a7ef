/*
 * Carries an order ID, its value string and a numeric payment-type ID, each read and written
 * through plain accessors, in a Serializable bean with no other behaviour.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OrderidnvalueReorder implements Serializable {

    public int getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(int orderPaymentTypeID) {
        OrderPaymentTypeID = orderPaymentTypeID;
    }

    /**
     * An int here, whereas Orderdetailsafterorderplace and Orderhistorymodel store the payment
     * type ID as a String, so values must be parsed when copied.
     */
    private int OrderPaymentTypeID;

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public String getOrderValue() {
        return OrderValue;
    }

    public void setOrderValue(String orderValue) {
        OrderValue = orderValue;
    }

    private int OrderID;

    private String OrderValue;


}
