/*
 * Serializable pair of lists: offer descriptions as OfferDetailsArray and their lines as
 * OfferItemsDetailsAdapter. The getters return the stored lists directly, so changes made by
 * callers show up in this object.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferDetailsMain implements Serializable {
    private ArrayList<OfferDetailsArray> Offer;
    private ArrayList<OfferItemsDetailsAdapter> OfferItems;

    public ArrayList<OfferDetailsArray> getOffer() {
        return Offer;
    }

    public void setOffer(ArrayList<OfferDetailsArray> offer) {
        Offer = offer;
    }

    public ArrayList<OfferItemsDetailsAdapter> getOfferItems() {
        return OfferItems;
    }

    public void setOfferItems(ArrayList<OfferItemsDetailsAdapter> offerItems) {
        OfferItems = offerItems;
    }
}
