/*
 * Serializable wrapper for a single dealer ID string, null until setDealerID is called.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Novisitingcardresponse implements Serializable {

    private String DealerID;

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

}
