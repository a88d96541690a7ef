/*
 * One contract type as read: id, name, minimum sales volume, target sale value, duration in days,
 * default reward percentage and an active flag. Every number except the id is a string and needs
 * parsing before arithmetic. There are no setters, so the fields are filled from outside.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ContractInfoGet implements Serializable {

    private int ContractTypeID;
    private String ContractName;
    private String MinSalesVolume;
    private String TargetSaleValue;
    private String ContractDurationInDays;
    private String DefaultRewardPercentage;
    private boolean IsActive;

    public int getContractTypeID() {
        return ContractTypeID;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getMinSalesVolume() {
        return MinSalesVolume;
    }

    public String getTargetSaleValue() {
        return TargetSaleValue;
    }

    public String getContractDurationInDays() {
        return ContractDurationInDays;
    }

    public String getDefaultRewardPercentage() {
        return DefaultRewardPercentage;
    }

    public boolean isActive() {
        return IsActive;
    }
}
