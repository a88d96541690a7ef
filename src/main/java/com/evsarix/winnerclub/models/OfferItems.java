/*
 * Serializable line of an offer: its own item ID, the owning OfferID, a ProductID, a display name
 * and an int quantity, all with pass-through accessors.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OfferItems implements Serializable {
    private int OfferItemID;
    private int OfferID;
    private int ProductID;
    private String DisplayName;
    /**
     * Quantity has no bounds check, so zero or negative values are stored as given.
     */
    private int Qty;

    public int getOfferItemID() {
        return OfferItemID;
    }

    public void setOfferItemID(int offerItemID) {
        OfferItemID = offerItemID;
    }

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }
}
