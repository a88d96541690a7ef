/*
 * Holds a dealer's point balances as ints, plus a UPI preference and payment address as Strings,
 * each behind a plain getter and setter with no checks. Remaining balances are stored as given,
 * not computed from the collected and used counts, so callers cannot assume a remaining value
 * equals collected minus used unless the data source ensures it. Every int field reads 0 until it
 * is set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Getdealerpoints implements Serializable {

    /**
     * Counts are int, so values beyond about 2.1 billion in either direction cannot be held, and
     * the setters accept any int, negatives included.
     */
    private int DDPurchasePointsCollected,DDPurchasePointsUsed,RemainingDDPurchasePoints,TotalOrderPointsOnHold,TotalOrderPointsPending;
    /**
     * IsUPIPreferred is a String here, not a boolean, so callers compare text and handle null
     * instead of testing a flag.
     */
    private String IsUPIPreferred,VirtualPaymentAddress,VirtualPaymentAddressName;


    public int getDDPurchasePointsCollected() {
        return DDPurchasePointsCollected;
    }

    public void setDDPurchasePointsCollected(int DDPurchasePointsCollected) {
        this.DDPurchasePointsCollected = DDPurchasePointsCollected;
    }

    public int getDDPurchasePointsUsed() {
        return DDPurchasePointsUsed;
    }

    public void setDDPurchasePointsUsed(int DDPurchasePointsUsed) {
        this.DDPurchasePointsUsed = DDPurchasePointsUsed;
    }

    public int getRemainingDDPurchasePoints() {
        return RemainingDDPurchasePoints;
    }

    public void setRemainingDDPurchasePoints(int remainingDDPurchasePoints) {
        RemainingDDPurchasePoints = remainingDDPurchasePoints;
    }

    public int getTotalOrderPointsOnHold() {
        return TotalOrderPointsOnHold;
    }

    public void setTotalOrderPointsOnHold(int totalOrderPointsOnHold) {
        TotalOrderPointsOnHold = totalOrderPointsOnHold;
    }

    public int getTotalOrderPointsPending() {
        return TotalOrderPointsPending;
    }

    public void setTotalOrderPointsPending(int totalOrderPointsPending) {
        TotalOrderPointsPending = totalOrderPointsPending;
    }

    public String getIsUPIPreferred() {
        return IsUPIPreferred;
    }

    public void setIsUPIPreferred(String isUPIPreferred) {
        IsUPIPreferred = isUPIPreferred;
    }

    public String getVirtualPaymentAddress() {
        return VirtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String virtualPaymentAddress) {
        VirtualPaymentAddress = virtualPaymentAddress;
    }

    public String getVirtualPaymentAddressName() {
        return VirtualPaymentAddressName;
    }

    public void setVirtualPaymentAddressName(String virtualPaymentAddressName) {
        VirtualPaymentAddressName = virtualPaymentAddressName;
    }

    /**
     * A second group of totals, independent of the first; for example, setting RemainingPoints to
     * 40 leaves TotalPointsCollected at 100 and TotalPointsPointsRedeemed at 60 untouched, whether
     * or not the numbers agree.
     */
    private int TotalPointsCollected,TotalPointsPointsRedeemed,RemainingPoints,OrderPointsCollected,OrderPointsUsed,RemainingOrderPoints;

    public int getTotalPointsCollected() {
        return TotalPointsCollected;
    }

    public void setTotalPointsCollected(int totalPointsCollected) {
        TotalPointsCollected = totalPointsCollected;
    }

    public int getTotalPointsPointsRedeemed() {
        return TotalPointsPointsRedeemed;
    }

    public void setTotalPointsPointsRedeemed(int totalPointsPointsRedeemed) {
        TotalPointsPointsRedeemed = totalPointsPointsRedeemed;
    }

    public int getRemainingPoints() {
        return RemainingPoints;
    }

    public void setRemainingPoints(int remainingPoints) {
        RemainingPoints = remainingPoints;
    }

    public int getOrderPointsCollected() {
        return OrderPointsCollected;
    }

    public void setOrderPointsCollected(int orderPointsCollected) {
        OrderPointsCollected = orderPointsCollected;
    }

    public int getOrderPointsUsed() {
        return OrderPointsUsed;
    }

    public void setOrderPointsUsed(int orderPointsUsed) {
        OrderPointsUsed = orderPointsUsed;
    }

    public int getRemainingOrderPoints() {
        return RemainingOrderPoints;
    }

    public void setRemainingOrderPoints(int remainingOrderPoints) {
        RemainingOrderPoints = remainingOrderPoints;
    }
}
