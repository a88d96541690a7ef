/*
 * Pairs a dealer rank's int ID with its name in a Serializable bean, and the ID is 0 and the name
 * null until they are set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class RankModel implements Serializable {
    private int DealerrankID;
    private String DealerRankName;

    public int getDealerrankID() {
        return DealerrankID;
    }

    public void setDealerrankID(int dealerrankID) {
        DealerrankID = dealerrankID;
    }

    public String getDealerRankName() {
        return DealerRankName;
    }

    public void setDealerRankName(String dealerRankName) {
        DealerRankName = dealerRankName;
    }
}
