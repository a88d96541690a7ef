/*
 * Checks the one-time code sent to the dealer's phone and logs the dealer in. onCreate makes sure
 * a device token is stored, taking the Firebase token when the saved one is unusable. submitotp
 * posts the JSON from preparejson with request code 2214, and resendotp issues a GET with code
 * 2213. For 2214, onResponse stores the raw reply, parses the "Dealer" and "IsFirstTime" arrays,
 * marks the dealer as logged in and opens either the welcome screen or the home screen. The static
 * otpactivity points at the live instance and is cleared in onDestroy.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.IsFirstTime;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.ValidateUserotp;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.ui.order.LanguageData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class OtpActivity extends BaseActivity {
    /**
     * Static token that preparejson sends as the DeviceID.
     */
    private static String keyidtoken;
    GCProgressDialog pDialog;
    public static Activity otpactivity;
    private EditText usernameotp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp);
        usernameotp = findViewById(R.id.user_name_otp_new);
        pDialog = new GCProgressDialog(this);
        otpactivity = this;
        keyidtoken = SharedPrefrenceHelper.getTOKEN(bContext);
        // A stored token shorter than three characters, or equal to "0", counts as absent. It is
        // replaced by the Firebase token, which is then saved for later launches.
        if (keyidtoken.length() < 3 || keyidtoken.equals("0") || keyidtoken.isEmpty()) {
            keyidtoken = FirebaseInstanceId.getInstance().getToken();
            SharedPrefrenceHelper.setTOKEN(BaseActivity.getInstance(), keyidtoken);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onResponseWithError(int requestCode, String message, String responseBody) {
        // On an error the progress dialog is only closed; no message is shown.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onResponse(int requestCode, String message, String responseBody) {
        // A body that parses as a JSON object marks the dealer as logged in; a parse failure shows
        // "Unable to login" instead.
        if (requestCode == 2001) {
            try {
                JSONObject json = new JSONObject(responseBody);

                SharedPrefrenceHelper.setIsLogin(bContext, true);


            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                showToast("Unable to login");

            }

        }


        if (requestCode == 2213) {
            // A resend only closes the progress dialog; the reply body is not read.
            pDialog.dismiss();

        } else if (requestCode == 2214) {
            pDialog.dismiss();
            try {


                // The raw reply is saved before parsing, so it is kept even if the parsing below
                // fails.
                SharedPrefrenceHelper.setLvo(bContext, responseBody);


                // dealerinfo and firsttym are not declared in this class; they are fields
                // inherited from the base activity.
                if (dealerinfo == null)
                    dealerinfo = new ArrayList<RegisterDealer>();


                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RegisterDealer>>() {
                }.getType();
                Type listTypefirsttym = new TypeToken<ArrayList<IsFirstTime>>() {
                }.getType();


                // The response must carry "Dealer" and "IsFirstTime" arrays, and only the first
                // element of each is used. An empty array throws into the catch and the user stays
                // here with a message.
                dealerinfo = gson.fromJson(new JSONObject(responseBody.toString()).get("Dealer").toString(), listType);
                firsttym = gson.fromJson(new JSONObject(responseBody.toString()).get("IsFirstTime").toString(), listTypefirsttym);

                SharedPrefrenceHelper.setIsLogin(bContext, true);
                // The dealer id is stored as a string by appending "" to it.
                SharedPrefrenceHelper.setUUID(bContext, dealerinfo.get(0).getDealerID() + "");
                SharedPrefrenceHelper.setFbid(bContext, "123");
                // A value of 1 opens the welcome screen with the dealer's name and finishes this
                // activity. Any other value goes to the home screen without finishing it here.
                if (firsttym.get(0).getIsFirstTime() == 1) {
                    gotoWelcome(dealerinfo.get(0).getName());
                    finish();


                } else {

                    CommonUtill.print("gotoHomescreennew ====");
                    gotoHomescreennew();
                }


            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
                showToast("Unable to login");
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points at this instance, so a newer instance's
        // reference is not wiped out.
        if (otpactivity == this) {
            otpactivity = null;
        }
        super.onDestroy();
    }

    public void submitotp(View v) {

        String otp = usernameotp.getText().toString();
        // The literal text "null" is rejected along with empty input.
        if (otp == null || otp.isEmpty() || otp.equals("null")) {
            showToast("Please enter Otp");
        } else {

            String jsondata = preparejson();
            // preparejson returns "" when building fails; in that case nothing is sent and the
            // progress dialog never shows.
            if (jsondata.length() <= 0)
                return;
            String url = Apis.URL_VALIDATE_DEALER_NEW;

            pDialog.show();
            volleyBodyHit(url, jsondata, 2214);

        }
    }

    private String preparejson() {

        String uotp = usernameotp.getText().toString();
        // The phone number sent with the code is read from the UEMAIL preference.
        String phono = SharedPrefrenceHelper.getUEMAIL(bContext);

        try {


            ValidateUserotp c = new ValidateUserotp();
            c.setOSIndex("1");
            // A non-numeric language id throws here; the catch then makes this method return "".
            c.setLanguageID(Integer.parseInt(LanguageData.getLanguageId(this)));
            c.setPhoneNo(phono);
            c.setOTP(uotp);
            c.setDeviceID(OtpActivity.keyidtoken);

            Gson gson = new Gson();


            return gson.toJson(c);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void resendotp(View v) {


        String phone = SharedPrefrenceHelper.getUEMAIL(bContext);

        // The <UID> and <Language> placeholders are filled with the trimmed phone number and the
        // language id as an integer. There is no try block here, so a non-numeric id throws out of
        // the click handler.
        String url = Apis.URL_FOR_OTP.replace("<UID>", phone.trim()).replace("<Language>", Integer.parseInt(LanguageData.getLanguageId(this)) + "");
        pDialog.show();
        volleyGetHit(url, 2213);


    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
