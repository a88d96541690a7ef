/*
 * Holds three text values, a mechanic phone number, a dealer ID and a dealer device ID, behind
 * getter and setter pairs that store and return them unchanged. Each stays null until set, and no
 * format or length is checked here.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class SearchMechanic implements Serializable {

    private String MechanicPhoneNo;
    private String DealerID;
    private String DealerDeviceID;

    public String getMechanicPhoneNo() {
        return MechanicPhoneNo;
    }

    public void setMechanicPhoneNo(String MechanicPhoneNo) {
        this.MechanicPhoneNo = MechanicPhoneNo;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String DealerID) {
        this.DealerID = DealerID;
    }

    public String getDealerDeviceID() {
        return DealerDeviceID;
    }

    public void setDealerDeviceID(String DealerDeviceID) {
        this.DealerDeviceID = DealerDeviceID;
    }
}
