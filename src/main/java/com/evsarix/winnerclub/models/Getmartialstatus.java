/*
 * Pairs a marital status id with its name, each stored and returned unchanged by a plain getter
 * and setter; an unset id reads as 0 and an unset name as null.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Getmartialstatus implements Serializable {

    private int MaritalStatusID;
    private String MaritalStatusName;

    public int getMaritalStatusID() {
        return MaritalStatusID;
    }

    public void setMaritalStatusID(int maritalStatusID) {
        MaritalStatusID = maritalStatusID;
    }

    public String getMaritalStatusName() {
        return MaritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        MaritalStatusName = maritalStatusName;
    }
}
