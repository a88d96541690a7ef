/*
 * Serializable pair that names an offer by int ID together with how many of it are ordered; both
 * read 0 until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OfferOrderQties implements Serializable {
    private int OfferID;
    private int OfferQty;

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getOfferQty() {
        return OfferQty;
    }

    public void setOfferQty(int offerQty) {
        OfferQty = offerQty;
    }
}
