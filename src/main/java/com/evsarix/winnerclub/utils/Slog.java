package com.evsarix.winnerclub.utils;

import android.util.Log;

/**
 * Log helper with one tag for the whole app.
 */
public class Slog {

    private static final String TAG = "winnerclub";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
