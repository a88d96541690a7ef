/*
 * Feedback to send: a dealer id, an int rating and a message, set through setters. This class puts
 * no bounds on the rating.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class FeedbackModel implements Serializable {

    private int DealerID;
    private int Rating;
    private String Message;

    public void setDealerID(int dealerID) {
        DealerID = dealerID;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
