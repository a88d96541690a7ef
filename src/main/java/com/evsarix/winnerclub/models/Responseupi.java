/*
 * Holds four Strings for a virtual payment address: the address, the name attached to it, a status
 * and a status description. The class only stores them, neither interpreting Status nor checking
 * the address format, and all four are null until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Responseupi implements Serializable {
    private String VirtualPaymentAddressName;

    private String VirtualPaymentAddress;

    private String Status;

    private String StatusDescription;

    public String getVirtualPaymentAddressName() {
        return VirtualPaymentAddressName;
    }

    public void setVirtualPaymentAddressName(String virtualPaymentAddressName) {
        VirtualPaymentAddressName = virtualPaymentAddressName;
    }

    public String getVirtualPaymentAddress() {
        return VirtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String virtualPaymentAddress) {
        VirtualPaymentAddress = virtualPaymentAddress;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }
}
