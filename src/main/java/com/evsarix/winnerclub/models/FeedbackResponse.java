/*
 * Carries the id of a stored feedback entry, which is 0 until filled in.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class FeedbackResponse implements Serializable {

    private int DealerFeedbackID;

    public int getDealerFeedbackID() {
        return DealerFeedbackID;
    }
}
