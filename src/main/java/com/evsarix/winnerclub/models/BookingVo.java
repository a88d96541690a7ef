/*
 * One booking record: asset id, booking time, order item id, status and quantity, all strings.
 * With getters only, its fields are filled from outside the class.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class BookingVo implements Serializable {

    private String AssetS_ID;
    private String BookedOn;
    private String OrderItemID;
    private String OrderStatus;
    private String Qty;

    public String getAssetS_ID() {
        return AssetS_ID;
    }

    public String getBookedOn() {
        return BookedOn;
    }

    public String getOrderItemID() {
        return OrderItemID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getQty() {
        return Qty;
    }
}
