/*
 * One contract of a dealer: int id, name, sales volume, duration in days and reward points.
 * Everything but the id is a string, so numeric use needs parsing. There are getters only, so the
 * values are filled from outside.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetDealerContracts implements Serializable {

    private int ContractID;
    private String ContractName;
    private String SalesVolume;
    private String ContractDurationInDays;
    private String RewardPoints;

    public int getContractID() {
        return ContractID;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getSalesVolume() {
        return SalesVolume;
    }

    public String getContractDurationInDays() {
        return ContractDurationInDays;
    }

    public String getRewardPoints() {
        return RewardPoints;
    }
}
