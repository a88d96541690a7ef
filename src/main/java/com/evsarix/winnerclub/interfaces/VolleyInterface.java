package com.evsarix.winnerclub.interfaces;

import com.android.volley.VolleyError;

/**
 * Callbacks of a request sent through VolleyHelper. requestId is the id the caller passed with the
 * request.
 */
public interface VolleyInterface {

    void requestStarted(int requestId);

    void requestCompleted(int requestId, String response);

    void requestEndedWithError(int requestId, VolleyError error);
}
