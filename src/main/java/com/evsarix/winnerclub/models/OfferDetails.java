/*
 * Serializable aggregate that groups five lists (offers, offer items, states, ranks and dealers)
 * so that one object carries all of them together. Each getter returns its stored list itself, not
 * a copy, and each list is null until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferDetails implements Serializable {
    private ArrayList<Offersgetmodel> Offer;
    /**
     * Each OfferItems entry names its offer through its own OfferID, but nothing here checks that
     * it matches an entry in Offer.
     */
    private ArrayList<OfferItems> Items;
    private ArrayList<Statemodel> State;
    private ArrayList<RankModel> Rank;
    private ArrayList<DealerModel> Dealer;


    public ArrayList<Offersgetmodel> getOffer() {
        return Offer;
    }

    public void setOffer(ArrayList<Offersgetmodel> offer) {
        Offer = offer;
    }

    public ArrayList<OfferItems> getItems() {
        return Items;
    }

    public void setItems(ArrayList<OfferItems> items) {
        Items = items;
    }

    public ArrayList<Statemodel> getState() {
        return State;
    }

    public void setState(ArrayList<Statemodel> state) {
        State = state;
    }

    public ArrayList<RankModel> getRank() {
        return Rank;
    }

    public void setRank(ArrayList<RankModel> rank) {
        Rank = rank;
    }

    public ArrayList<DealerModel> getDealer() {
        return Dealer;
    }

    public void setDealer(ArrayList<DealerModel> dealer) {
        Dealer = dealer;
    }
}
