/*
 * Serializable order request that names a dealer, a marketing rep and a DSR by string ID, plus a
 * list of OfferOrderQties giving the quantity for each offer.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Offertoordertosend implements Serializable{
    private String DealerID;
    private String MarketingRepID;
    private String DSRID;

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(String marketingRepID) {
        MarketingRepID = marketingRepID;
    }

    public String getDSRID() {
        return DSRID;
    }

    /**
     * JavaBeans introspection keeps a name whose first two letters are capitals as is, so this
     * property is seen as DSRID.
     */
    public void setDSRID(String dsrid) {
        DSRID = dsrid;
    }

    public ArrayList<OfferOrderQties> getOfferOrderQties() {
        return offerOrderQties;
    }

    public void setOfferOrderQties(ArrayList<OfferOrderQties> offerOrderQties) {
        this.offerOrderQties = offerOrderQties;
    }

    /**
     * Null until setOfferOrderQties runs; the getter returns this same list.
     */
    private ArrayList<OfferOrderQties> offerOrderQties;
}
