/*
 * Holds a dealer ID, a virtual payment address and a device ID as strings, each passed through a
 * getter and setter unchanged. The address is not parsed or checked here, so any format rule must
 * be applied by whoever fills or reads it.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ValidateUpi implements Serializable {
    private String DealerID,VirtualPaymentAddress,DeviceID;

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getVirtualPaymentAddress() {
        return VirtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String virtualPaymentAddress) {
        VirtualPaymentAddress = virtualPaymentAddress;
    }
}
