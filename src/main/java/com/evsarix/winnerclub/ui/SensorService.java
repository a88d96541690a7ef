/*
 * Background service that runs a one-second timer once started and, on its tenth tick, sends a GET
 * request for dealer info through the app's shared Volley queue. A second path builds a POST body
 * from the dealer list stored in shared preferences: getRdealer parses the stored JSON,
 * preparejsondealerinfo copies the first dealer plus the device token into a new object, and
 * volleyBodyHit posts it with request id 2227. When destroyed, it broadcasts a restart action and
 * then cancels the timer.
 */
package com.evsarix.winnerclub.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.AppController;
import com.evsarix.winnerclub.interfaces.VolleyInterface;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorService extends Service implements VolleyInterface {
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Tick count written from the timer thread; startTimer never resets it, so a restarted timer
     * continues from the old value and the request fires only when the count passes through 10.
     */
    public int counter=0;

    public SensorService() {
    }

    public ArrayList<RegisterDealer> rdealer;
    public ArrayList<RegisterDealer> dealerinfo;

    public Context contx;

    /**
     * The context argument is not stored; only the superclass constructor runs and a log line is
     * written.
     */
    public SensorService(Context applicationContext) {
        super();
        Log.i("HERE", "here I am!");
    }

    long oldTime = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startTimer();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so restarts the timer.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("EXIT", "ondestroy!");
        // A custom action is broadcast before the timer stops, so a receiver registered for it can
        // start the service again.
        Intent broadcastIntent = new Intent("com.evsarix.golgencruiserelite.models.RestartSensor");
        sendBroadcast(broadcastIntent);
        stoptimertask();
    }

    public void startTimer() {
        // Cancelling first keeps repeated onStartCommand calls from leaving several timers ticking
        // at once.
        stoptimertask();
        timer = new Timer();
        initializeTimerTask();
        // The first run comes after 1000 ms and then every 1000 ms, so the tenth tick lands about
        // ten seconds after start.
        timer.schedule(timerTask, 1000, 1000);
    }


    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // The post-increment logs the old value while the check below sees the new one:
                // the first tick logs 0 and leaves counter at 1, and the tenth logs 9 and leaves
                // it at 10.
                Log.i("in timer", "in timer ++++  " + (counter++));
                // fire the dealer info request once, after ten ticks
                if(counter==10){
                    sendRequest();
                }
            }
        };
    }

    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public void getdealerinfo() {

        String param = preparejsondealerinfo();
        // An empty string means no dealer was found in preferences, so no request is sent.
        if (param.length() <= 0) {
            return;
        }
        String url = Apis.URL_FOR_GET_DEALER_INFO;
        volleyBodyHit(url, param, 2227);
    }

    @Override
    public void requestStarted(int requestId) {

    }

    @Override
    public void requestCompleted(int requestId, String response) {

    }

    @Override
    public void requestEndedWithError(int requestId, VolleyError error) {

    }

    public void volleyBodyHit(String url, String params, int RequstId) {
        JSONObject obj_parms = null;
        try {
            // If the text is not a JSON object, the exception is logged and no request is queued.
            obj_parms = new JSONObject(params);
            VolleyHelper.postRequestByBodyVolley(contx, url, obj_parms, RequstId);
        } catch (Exception e) {
            Slog.e("exception creating json object");
            e.printStackTrace();
        }

    }


    public String preparejsondealerinfo() {
        // The stored list is parsed again on every call rather than read from a cache.
        dealerinfo = getRdealer();
        if (dealerinfo != null && !dealerinfo.isEmpty()) {
            RegisterDealer rdealer = new RegisterDealer();
            rdealer.setDealerID(dealerinfo.get(0).getDealerID());
            rdealer.setDealershipName(dealerinfo.get(0).getDealershipName());
            rdealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
            rdealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
            // The device id comes from the stored token, not from the stored dealer record.
            rdealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(contx));
            rdealer.setName(dealerinfo.get(0).getName());
            rdealer.setPinCode(dealerinfo.get(0).getPinCode());
            rdealer.setMiddleName(dealerinfo.get(0).getMiddleName());
            rdealer.setSurname(dealerinfo.get(0).getSurname());
            Gson gson = new Gson();
            return gson.toJson(rdealer);

        } else {
            return "";
        }
    }


    public ArrayList<RegisterDealer> getRdealer() {
        String lvo = SharedPrefrenceHelper.getLvo(contx);
        if (rdealer == null) {
            rdealer = new ArrayList<>();
        }
        // A TypeToken is needed because a plain class literal loses the list's element type to
        // erasure.
        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        Gson gson = new Gson();
        try {
            JSONObject obj = new JSONObject(lvo.toString());
            // On a JSONException the previous list, or a new empty one, is returned unchanged.
            rdealer = gson.fromJson(obj.get("Dealer").toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rdealer;
    }

    private void sendRequest() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,Apis.URL_FOR_GET_DEALER_INFO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE>>>>", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        // The request joins the application-wide queue, so it runs apart from this service's timer
        // thread.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
