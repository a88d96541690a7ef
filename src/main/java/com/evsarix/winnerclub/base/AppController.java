package com.evsarix.winnerclub.base;

import android.app.Application;

import com.android.volley.Request;
import com.evsarix.winnerclub.models.VolleySingleton;

/**
 * The application class (android:name in the manifest). Gives code without a Context of its own
 * the app's request queue.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        VolleySingleton.getInstance(this).addToRequestQueue(req);
    }
}
