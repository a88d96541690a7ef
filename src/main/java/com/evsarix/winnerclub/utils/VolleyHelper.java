package com.evsarix.winnerclub.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evsarix.winnerclub.interfaces.VolleyInterface;
import com.evsarix.winnerclub.models.VolleySingleton;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends Volley requests for a caller that implements VolleyInterface (the context passed in).
 * The caller hears requestStarted at once, then requestCompleted with the raw reply text or
 * requestEndedWithError, on the main thread.
 */
public class VolleyHelper {

    /** Java system property that points every request of the app at another server. */
    public static final String SERVER_PROPERTY = "winnerclub.server";

    /** One try, no resend: a resent POST would place an order twice. */
    private static final int TIMEOUT_MS = 30000;

    /**
     * When the system property winnerclub.server is set (e.g. http://127.0.0.1:8089), returns url
     * with its scheme and host replaced by that value, keeping its path and query. Otherwise
     * returns url as it is. Every sender of the app (Volley queue, Retrofit endpoint) goes
     * through here.
     */
    public static String getServerUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0 || url == null) {
            return url;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }

    public static void getRequestVolley(Context context, String url, final int requestId) {
        final VolleyInterface volleyInterface = (VolleyInterface) context;
        Slog.d("GET " + url);
        volleyInterface.requestStarted(requestId);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                getListener(volleyInterface, requestId), getErrorListener(volleyInterface, requestId));
        send(context, request);
    }

    /**
     * POST with params sent as a form.
     */
    public static void postRequestVolley(Context context, String url, final HashMap params, final int requestId) {
        final VolleyInterface volleyInterface = (VolleyInterface) context;
        Slog.d("POST " + url);
        volleyInterface.requestStarted(requestId);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                getListener(volleyInterface, requestId), getErrorListener(volleyInterface, requestId)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        send(context, request);
    }

    /**
     * POST with the JSON object as the body.
     */
    public static void postRequestByBodyVolley(Context context, String url, final JSONObject body, final int requestId) {
        final VolleyInterface volleyInterface = (VolleyInterface) context;
        Slog.d("POST " + url + " " + body);
        volleyInterface.requestStarted(requestId);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                getListener(volleyInterface, requestId), getErrorListener(volleyInterface, requestId)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return body.toString().getBytes("UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        send(context, request);
    }

    private static void send(Context context, StringRequest request) {
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    private static Response.Listener<String> getListener(final VolleyInterface volleyInterface, final int requestId) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Slog.d("reply " + requestId + " " + response);
                volleyInterface.requestCompleted(requestId, response);
            }
        };
    }

    private static Response.ErrorListener getErrorListener(final VolleyInterface volleyInterface, final int requestId) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Slog.e("error " + requestId + " " + error);
                volleyInterface.requestEndedWithError(requestId, error);
            }
        };
    }
}
