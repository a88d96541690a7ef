/*
 * One dealership type as an int id and a name, with getters only. The id is 0 until filled.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Dealershiptype implements Serializable {

    private int DealershipTypeID;
    private String DealershipTypeName;

    public int getDealershipTypeID() {
        return DealershipTypeID;
    }

    public String getDealershipTypeName() {
        return DealershipTypeName;
    }
}
