/*
 * Carries an order's numeric ID with its value and value-with-GST strings as a Serializable bean
 * whose accessors store and return each field unchanged.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Orderidnvalue implements Serializable {

    private String OrderValueWGST;

    public String getOrderValueWGST() {
        return OrderValueWGST;
    }

    public void setOrderValueWGST(String orderValueWGST) {
        OrderValueWGST = orderValueWGST;
    }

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

    /**
     * Declared after its accessors, which Java permits; as an int it reads 0 until set.
     */
    private int OrderID;

    private String OrderValue;


}
