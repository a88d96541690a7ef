/*
 * Holds one int Points value in a Serializable bean, and the value is 0 until it is set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class RedeemTablemodel implements Serializable {
    private int Points;

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }
}
