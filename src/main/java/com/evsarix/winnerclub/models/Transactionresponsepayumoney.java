/*
 * Carries one status string from a transaction reply, readable only.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Transactionresponsepayumoney implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
