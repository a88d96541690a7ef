/*
 * Holds the state of one dealer contract: IDs, dates, duration, target and achieved sales, reward
 * percentage, status flags, a comment and the marketing rep. Only DealerContractID and DealerID
 * are ints, and the other non-flag values are Strings, so comparing achieved sales to the target
 * needs parsing first. The five status flags are independent booleans, each false by default, and
 * nothing stops combinations such as expired and achieved together. The class is Serializable and
 * has no logic beyond getters and setters.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ResponseAfterContractSelection implements Serializable {
    private int DealerContractID;
    private int DealerID;
    /**
     * A String here but an int in SaveDealerContractOrder, as is MarketingRepID, so copying from
     * one to the other needs parsing, which throws on null or non-numeric text.
     */
    private String ContractTypeID;
    private String ContractStartDate;
    private String ContractEndDate;
    /**
     * Stored on its own and never derived from the start and end dates, so it can disagree with
     * them, for example a stated 30 days against dates that are 31 days apart.
     */
    private String ContractDurationInDays;
    private String TargetSalesVolume;
    /**
     * Kept as text, and this class never applies it to any sales figure.
     */
    private String RewardPercentage;
    private String AchievedSalesVolume;
    private String AchievedSalesValue;
    /**
     * Each flag's accessors drop the Is prefix, so IsApproved is read by isApproved() and written
     * by setApproved().
     */
    private boolean IsApproved;
    private boolean IsExpired;
    private boolean IsCancelled;
    private boolean IsAchieved;
    private String Comment;
    private boolean IsRedeemed;
    private String MarketingRepID;


    public int getDealerContractID() {
        return DealerContractID;
    }

    public void setDealerContractID(int dealerContractID) {
        DealerContractID = dealerContractID;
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

    public String getContractDurationInDays() {
        return ContractDurationInDays;
    }

    public void setContractDurationInDays(String contractDurationInDays) {
        ContractDurationInDays = contractDurationInDays;
    }

    public String getContractStartDate() {
        return ContractStartDate;
    }

    public void setContractStartDate(String contractStartDate) {
        ContractStartDate = contractStartDate;
    }

    public String getContractEndDate() {
        return ContractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        ContractEndDate = contractEndDate;
    }

    public String getRewardPercentage() {
        return RewardPercentage;
    }

    public void setRewardPercentage(String rewardPercentage) {
        RewardPercentage = rewardPercentage;
    }

    public String getAchievedSalesVolume() {
        return AchievedSalesVolume;
    }

    public void setAchievedSalesVolume(String achievedSalesVolume) {
        AchievedSalesVolume = achievedSalesVolume;
    }

    public String getAchievedSalesValue() {
        return AchievedSalesValue;
    }

    public void setAchievedSalesValue(String achievedSalesValue) {
        AchievedSalesValue = achievedSalesValue;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public boolean isExpired() {
        return IsExpired;
    }

    public void setExpired(boolean expired) {
        IsExpired = expired;
    }

    public boolean isCancelled() {
        return IsCancelled;
    }

    public void setCancelled(boolean cancelled) {
        IsCancelled = cancelled;
    }

    public boolean isAchieved() {
        return IsAchieved;
    }

    public void setAchieved(boolean achieved) {
        IsAchieved = achieved;
    }

    public String getContractTypeID() {
        return ContractTypeID;
    }

    public void setContractTypeID(String contractTypeID) {
        ContractTypeID = contractTypeID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public boolean isRedeemed() {
        return IsRedeemed;
    }

    public void setRedeemed(boolean redeemed) {
        IsRedeemed = redeemed;
    }

    public String getMarketingRepID() {
        return MarketingRepID;
    }

    public void setMarketingRepID(String marketingRepID) {
        MarketingRepID = marketingRepID;
    }
}
