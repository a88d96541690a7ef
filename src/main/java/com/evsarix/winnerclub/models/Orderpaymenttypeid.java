/*
 * Wraps a single int payment-type ID in a Serializable bean; it reads 0 until
 * setOrderPaymentTypeID is called.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Orderpaymenttypeid implements Serializable {

    private int OrderPaymentTypeID;

    public int getOrderPaymentTypeID() {
        return OrderPaymentTypeID;
    }

    public void setOrderPaymentTypeID(int orderPaymentTypeID) {
        OrderPaymentTypeID = orderPaymentTypeID;
    }
}
