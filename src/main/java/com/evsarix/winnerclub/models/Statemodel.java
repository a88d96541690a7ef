/*
 * Holds a state ID and name as a two-field serializable bean, a subset of what State carries; the
 * ID reads 0 and the name null until set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Statemodel implements Serializable {

    private int StateID;
    private String StateName;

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
}
