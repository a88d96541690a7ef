/*
 * Holds one Arrayfororderproduct reference, not a list, in a Serializable object, and the setter
 * replaces it without any check.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ProductItems implements Serializable
{
    private Arrayfororderproduct orderItem;

    public Arrayfororderproduct getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(Arrayfororderproduct orderItem) {
        this.orderItem = orderItem;
    }
}
