/*
 * Holds an int ID and a start date string for a statement request; the ID reads 0 and the date
 * null until set, and neither is checked.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class UserStatementtoSend implements Serializable {

    //for send

    private String DateFrom;
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(String dateFrom) {
        DateFrom = dateFrom;
    }
}
