/*
 * Holds one state record, two int codes, three text fields and a country ID, through getter and
 * setter pairs that copy values in and out unchanged. Unset ints read 0 and unset strings read
 * null.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class State implements Serializable {

    /**
     * StateCode is an int, so leading zeros in a code cannot be kept; Statemodel carries only
     * StateID and StateName of these.
     */
    private int StateID,StateCode;
    private String StateName,Detail,CountryName;
    private int CountryID;

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int StateID) {
        this.StateID = StateID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int StateCode) {
        this.StateCode = StateCode;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
}
