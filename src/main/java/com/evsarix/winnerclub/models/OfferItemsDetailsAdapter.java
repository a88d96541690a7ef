/*
 * Serializable offer line with the same five fields as OfferItems plus an int DealerPrice and
 * TotalAmount. It does not extend OfferItems, so the two types are not interchangeable.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OfferItemsDetailsAdapter implements Serializable {
    private int OfferItemID;
    private int OfferID;
    private int ProductID;
    private String DisplayName;
    private int Qty;

    private int DealerPrice;
    /**
     * TotalAmount is stored, not computed. Setting Qty or DealerPrice leaves it unchanged, so with
     * Qty 3 and DealerPrice 40 it still reads 0 until setTotalAmount runs.
     */
    private int TotalAmount;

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

    public int getDealerPrice() {
        return DealerPrice;
    }

    public void setDealerPrice(int dealerPrice) {
        DealerPrice = dealerPrice;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        TotalAmount = totalAmount;
    }
}
