/*
 * Keeps one process-wide Volley RequestQueue, built on the first getInstance call from the
 * application context so that no Activity is held. Its HurlStack passes every URL through
 * VolleyHelper.getServerUrl before connecting, so the address actually opened is whatever that
 * method returns.
 */
package com.evsarix.winnerclub.models;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evsarix.winnerclub.utils.VolleyHelper;

/**
 * The app's one Volley request queue. Every URL it sends to passes through
 * VolleyHelper.getServerUrl.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return VolleyHelper.getServerUrl(originalUrl);
            }
        }));
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two queues. The
     * context passed on any later call is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
