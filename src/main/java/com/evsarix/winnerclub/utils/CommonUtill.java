/*
 * Static helpers with no shared state; most wrap a single platform call. The two record readers
 * take JSON text stored by SharedPrefrenceHelper and parse it with Gson into typed lists through a
 * TypeToken. Each starts from an empty list that is replaced only by a non-null parse result.
 */
package com.evsarix.winnerclub.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Helpers shared by the screens that do not extend BaseActivity.
 */
public class CommonUtill {

    private static final String TAG = "CommonUtill";

    public static void print(String msg) {
        // Prefixing "" turns a null message into the text "null".
        Log.d(TAG, "" + msg);
    }

    /**
     * Logs the object as JSON.
     */
    public static void printClassData(Object object) {
        print(object == null ? "null" : object.getClass().getSimpleName() + " " + new Gson().toJson(object));
    }

    public static void showTost(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds rather than truncates: 3 dp at density 1.5 is 4.5, which becomes 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Applies the stored language code (SharedPrefrenceHelper.getLanguageID, e.g. "hi") to the
     * resources of the context. Nothing is changed while no language has been chosen ("0").
     */
    public static void setLanguage(Context context) {
        String code = SharedPrefrenceHelper.getLanguageID(context);
        // A null, blank or "0" code leaves the resources untouched, so the device language stays
        // in effect.
        if (code == null || code.trim().length() == 0 || code.equals("0")) {
            return;
        }
        Locale locale = new Locale(code);
        // setDefault also changes default-locale formatting elsewhere in the process, such as the
        // month names SimpleDateFormat prints.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Applies the new locale to these resources, so strings looked up afterwards come from the
        // matching language resources.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The dealers of the stored login record ({"Dealer":[...]}). Empty when none is stored.
     */
    public static ArrayList<RegisterDealer> getRdealer(Context context) {
        ArrayList<RegisterDealer> rdealer = new ArrayList<>();
        String lvo = SharedPrefrenceHelper.getLvo(context);
        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        try {
            // The stored text must be a JSON object with a "Dealer" key; that value is turned back
            // into text for Gson. A missing key or text that is not an object throws
            // JSONException, which is logged and leaves the list empty.
            ArrayList<RegisterDealer> list = new Gson().fromJson(new JSONObject(lvo).get("Dealer").toString(), type);
            if (list != null) {
                rdealer = list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rdealer;
    }

    /**
     * The stored dealer profile (a JSON array of GetDealersInfoModel). Empty when none is stored.
     */
    public static ArrayList<GetDealersInfoModel> getDealerinfocomplete(Context context) {
        ArrayList<GetDealersInfoModel> dealers = new ArrayList<>();
        String uname = SharedPrefrenceHelper.getUNAME(context);
        Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
        }.getType();
        try {
            // Gson gives null for empty text, which the check below turns into the empty list.
            // Malformed text throws JsonSyntaxException, which is caught with the same result.
            ArrayList<GetDealersInfoModel> list = new Gson().fromJson(uname, type);
            if (list != null) {
                dealers = list;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return dealers;
    }
}
