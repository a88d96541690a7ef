/*
 * Wraps a single int flag that is returned as stored and reads 0 when unset.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class IsFirstTime implements Serializable {

    private int IsFirstTime;

    public int getIsFirstTime() {
        return IsFirstTime;
    }

    public void setIsFirstTime(int isFirstTime) {
        IsFirstTime = isFirstTime;
    }
}
