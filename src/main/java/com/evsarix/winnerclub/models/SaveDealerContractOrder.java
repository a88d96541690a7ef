/*
 * Carries a dealer contract order made of int IDs for the contract, dealer, contract type and
 * marketing rep; the target sale value, target sales volume and reward percentage as Strings; an
 * approval flag; and a comment. It is a Serializable bean with plain accessors and no checks. An
 * unset ID is 0, and nothing here tells that apart from a real ID of 0.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class SaveDealerContractOrder implements Serializable {
    private int DealerContractID;

    private int DealerID;

    private int ContractTypeID;

    /**
     * Unlike ResponseAfterContractSelection, this class keeps a target sale value next to the
     * volume but has no dates, duration or achievement fields.
     */
    private String TargetSaleValue;

    private String TargetSalesVolume;

    private String RewardPercentage;

    /**
     * Read with isApproved() and written with setApproved(), and it is false by default.
     */
    private boolean IsApproved;

    private int MarketingRepID;

    private String Comment;

    public int getDealerContractID() {
        return DealerContractID;
    }

    public void setDealerContractID(int dealerContractID) {
        DealerContractID = dealerContractID;
    }

    public int getContractTypeID() {
        return ContractTypeID;
    }

    public void setContractTypeID(int contractTypeID) {
        ContractTypeID = contractTypeID;
    }

    public int getDealerID() {
        return DealerID;
    }

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public String getTargetSalesVolume() {
        return TargetSalesVolume;
    }

    public void setTargetSalesVolume(String targetSalesVolume) {
        TargetSalesVolume = targetSalesVolume;
    }

    public String getRewardPercentage() {
        return RewardPercentage;
    }

    public void setRewardPercentage(String rewardPercentage) {
        RewardPercentage = rewardPercentage;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public int getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(int marketingRepID) {
        MarketingRepID = marketingRepID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getTargetSaleValue() {
        return TargetSaleValue;
    }

    public void setTargetSaleValue(String targetSaleValue) {
        TargetSaleValue = targetSaleValue;
    }
}
