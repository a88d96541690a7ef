/*
 * One district as an int id and a name, with getters only and no setters.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Districtmodel implements Serializable {

    private int DistrictID;
    private String DistrictName;

    public int getDistrictID() {
        return DistrictID;
    }

    public String getDistrictName() {
        return DistrictName;
    }
}
