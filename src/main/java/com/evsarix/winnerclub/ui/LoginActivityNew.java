/*
 * Drives phone-number sign-in. On creation it fetches a Firebase messaging token in the background
 * and stores it in shared preferences, connects a Google API client for the Credentials API, and
 * opens the phone-number hint picker straight away. A picked number comes back through
 * onActivityResult, fills the phone field and is posted for SIM validation; that reply stores
 * dealer data and routes to the welcome or home screen. A typed number plus the sign-in button
 * instead requests an OTP through the inherited Volley helper, whose reply arrives in onResponse
 * keyed by request code. A static field holds the live instance until it is destroyed.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Dealershiptype;
import com.evsarix.winnerclub.models.Districtmodel;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.Getmartialstatus;
import com.evsarix.winnerclub.models.IsFirstTime;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.models.State;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.ui.order.LanguageData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivityNew extends BaseActivity {

    /**
     * Static handle to the current instance, set in onCreate and cleared in onDestroy only while
     * it still points here, so an older instance's teardown cannot wipe a newer instance's
     * reference.
     */
    public static Activity fa;

    private EditText et_uname, et_pwd;

    /**
     * Request code for the hint picker; onActivityResult matches it to pick the hint result out
     * from any other result.
     */
    private final int RESOLVE_HINT = 200;

    GCProgressDialog pDialog;
    private CheckBox mCbShowPwd;
    /**
     * Built in onCreate with auto-management, so connecting and disconnecting follow this
     * activity's lifecycle; requestHint needs it to obtain the picker intent.
     */
    GoogleApiClient mCredentialsApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Created before any request can start, because getDetailFromNumber, getOtpFromNumber and
        // the response handlers all show or dismiss it.
        pDialog = new GCProgressDialog(this);
        initViews();
        fa = this;
        // Fetches the token off the main thread and stores it in preferences, where
        // getDetailFromNumber reads it as the device ID; if the hint is picked before the fetch
        // finishes, the value stored earlier is sent.
        new TokenGenerat().execute();

        mCredentialsApiClient = new GoogleApiClient
                .Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        CommonUtill.print("onConnected ==");

                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        CommonUtill.print("onConnectionSuspended ==");
                    }
                })
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        CommonUtill.print("onConnectionFailed ==");
                    }
                })

                .addApi(Auth.CREDENTIALS_API)

                .build();

        // The hint picker launches on every creation; if sending its intent fails, the stack trace
        // is printed and the user can still type a number.
        try {
            requestHint();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void requestHint() throws IntentSender.SendIntentException {

        // Asks only for phone-number identifiers, so the picker offers phone numbers.
        HintRequest hintRequest =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)

                        .build();

        PendingIntent intent =
                Auth.CredentialsApi.getHintPickerIntent(
                        mCredentialsApiClient, hintRequest);

        // The selection returns to onActivityResult under RESOLVE_HINT; the null fill-in intent
        // and zero flags leave the intent as built.
        startIntentSenderForResult(
                intent.getIntentSender(),
                RESOLVE_HINT, null, 0, 0, 0);
    }

    private void initViews() {
        et_uname = (EditText) findViewById(R.id.et_phone_number_main);
        // This checkbox gates sign-in in clickSignin; its change listener has an empty body, so
        // toggling it only changes its checked state.
        mCbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);
        // Setting on Check Box Click Listener
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }


    /**
     * Layout click handler: requests an OTP only when the checkbox is ticked, otherwise asks the
     * user to accept the terms.
     */
    public void clickSignin(View view) {
        if(mCbShowPwd.isChecked())
            getOtpFromNumber();
        else
            showToast("Please agree to our terms and privacy policy");
    }

    /**
     * Hint-picker path: posts the number for SIM validation with no OTP and handles the whole
     * login from the reply.
     */
    private void getDetailFromNumber() {
        // Rejects blank text or fewer than ten trimmed characters; longer input passes, unlike the
        // exactly-ten rule in getOtpFromNumber.
        if(et_uname.getText().toString().trim().isEmpty() || et_uname.getText().toString().trim().length()<10){
            showToast("Please enter valid phone number");
            return;
        }
        SendData sd = new SendData();
        sd.setDeviceID(SharedPrefrenceHelper.getTOKEN(this));
        // Integer.parseInt throws NumberFormatException if the stored language ID is not numeric,
        // and nothing here catches it.
        sd.setLanguageID(Integer.parseInt(LanguageData.getLanguageId(LoginActivityNew.this)));
        // An empty OTP and OS index 0 are sent as fixed values on this path.
        sd.setOTP("");
        sd.setPhoneNo(et_uname.getText().toString().trim());
        sd.setOSIndex(0);
        pDialog.show();
        FPModel model = new FPModel(this,"https://api.dealerapp.example");
        model.fpApi.SimValidationSuccess(sd, new Callback<String>() {
            @Override
            public void success(String result, Response response) {
                pDialog.dismiss();
                CommonUtill.print("SimValidationSuccess result =="+result);
                try {
                    JSONObject jOb = new JSONObject(result);
                    // Only an rs of 0 is handled; for any other code the dialog is already closed
                    // and the user sees no message.
                    int resultCode = jOb.getInt("rs");
                    if (resultCode==0) {
                        // Stores the raw data object as a string before its parts are parsed.
                        SharedPrefrenceHelper.setLvo(bContext, jOb.get("data").toString());
                        if (dealerinfo == null) {
                            dealerinfo = new ArrayList<RegisterDealer>();
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
                        }.getType();
                        Type type2 = new TypeToken<ArrayList<IsFirstTime>>() {
                        }.getType();
                        // Dealer and IsFirstTime are read as JSON arrays into inherited fields;
                        // getJSONObject throws JSONException if data is not an object, and each
                        // array must hold at least one element because index 0 is read below.
                        dealerinfo = gson.fromJson(jOb.getJSONObject("data").get("Dealer").toString(), type);
                        firsttym = gson.fromJson(jOb.getJSONObject("data").get("IsFirstTime").toString(), type2);
                        SharedPrefrenceHelper.setIsLogin(bContext,true);
                        // The first dealer's ID becomes the stored user ID, and a fixed value is
                        // stored for the fbid preference.
                        SharedPrefrenceHelper.setUUID(bContext,""+dealerinfo.get(0).getDealerID());
                        SharedPrefrenceHelper.setFbid(bContext,"123");
                        // An IsFirstTime of 1 sends the dealer to the welcome screen with their
                        // name and closes this activity; any other value opens the home screen
                        // without calling finish here.
                        if(((IsFirstTime) firsttym.get(0)).getIsFirstTime()==1){
                            gotoWelcome(dealerinfo.get(0).getName());
                            finish();
                        } else {
                            CommonUtill.print("gotoHomescreennew ====");
                            gotoHomescreennew();
                        }
                    }
                }
                catch (JSONException e) {
                    // Only JSON errors reach this toast; a Gson failure or an empty array throws
                    // past this catch.
                    e.printStackTrace();
                    showToast("Unable to login");
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // Network or HTTP failures only close the dialog and log the message.
                pDialog.dismiss();
                CommonUtill.print("SimValidationSuccess failure =="+error.getMessage());
            }
        });
    }

    /**
     * Typed-number path: requests an OTP by GET; the reply in onResponse moves the user on to the
     * OTP screen.
     */
    private void getOtpFromNumber() {
        String strPhone = et_uname.getText().toString();
        // Accepts only text of exactly ten characters, counted untrimmed, and rejects the literal
        // text null; for example, 10 digits pass and 11 characters fail.
        if(strPhone!=null && !strPhone.isEmpty() && !strPhone.equals("null") && strPhone.length()>=10 && strPhone.length()<=10) {
            // Fills the <UID> and <Language> placeholders; the language ID round-trips through
            // parseInt, so a stored 02 is sent as 2.
            String getParamsotp = Apis.URL_FOR_OTP.replace("<UID>", et_uname.getText().toString().trim()).replace("<Language>", ""+Integer.parseInt(LanguageData.getLanguageId(LoginActivityNew.this)));
            pDialog.show();
            // Request code 2213 ties the reply to its cases in onResponse and onResponseWithError.
            volleyGetHit(getParamsotp, 2213);
            // The number is saved under the email preference as soon as the request is queued,
            // before any reply arrives.
            SharedPrefrenceHelper.setUEMAIL(bContext, strPhone);
        }else {
            showToast("Please enter valid phone number");
        }
    }

    @Override
    protected void onResponseWithError(int URL_TYPE, String URL, String errorStr) {
        // On error only the OTP request closes the progress dialog; other codes are ignored.
        switch (URL_TYPE) {
            case 2213:
                pDialog.dismiss();
                break;
        }
    }


    @Override
    protected void onResponse(int URL_TYPE, String URL, String result) {
        CommonUtill.print("onResponse =="+result);
        switch(URL_TYPE) {
            // Parses the reply only to check that it is a JSON object; a parse failure shows the
            // login error instead of opening home.
            case 2001:
                try {
                    new JSONObject(result);
                    openHome();
                } catch (Exception e) {
                    e.printStackTrace();
                    Slog.e("exception in parsing");
                    showToast("Unable to login");
                }
                break;
            case 2213:
                CommonUtill.print("REQUEST_USER_OTP ==2213");
                // OTP request succeeded: the dialog closes before the OTP screen opens.
                pDialog.dismiss();
                gotootp();
                break;
            // The remaining cases replace an inherited list with the parsed reply; a parse failure
            // is logged and leaves the field as it was, or as the empty list just created if it
            // was null.
            case 2009:
                try {
                    if (states == null) {
                        states = new ArrayList<State>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<State>>() {
                    }.getType();
                    states = gson.fromJson(result.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2217:
                try {
                    if (dealershiptypes == null) {
                        dealershiptypes = new ArrayList<Dealershiptype>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Dealershiptype>>() {
                    }.getType();
                    dealershiptypes = gson.fromJson(result.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2218:
                try {
                    if (martialstatus == null) {
                        martialstatus = new ArrayList<Getmartialstatus>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Getmartialstatus>>() {
                    }.getType();
                    martialstatus = gson.fromJson(result.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2221:
                try {
                    if (districts == null) {
                        districts = new ArrayList<Districtmodel>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Districtmodel>>() {
                    }.getType();
                    districts = gson.fromJson(result.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2229:
                try {
                    if (products == null) {
                        products = new ArrayList<GetProductDetails>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                    }.getType();
                    products = gson.fromJson(result.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public void clickSignup(View view) {
        gotoSignupnew();
    }

    public void forgetPassword(View view) {
        gotoForget();
    }

    public void gotoForget() {
        // Forgot-password routes to the same sign-up screen as clickSignup.
        gotoSignupnew();
    }

    @Override
    public void gotoSignup() {
        // Overrides the inherited navigation to open SignupActivity after a debug toast.
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, SignupActivity.class));
    }


    /**
     * Checks both fields independently so both errors can show at once, clears an error once its
     * field is filled, and returns false if either field is empty.
     */
    public boolean validate() {
        boolean valid = true;

        String musername = et_uname.getText().toString();
        String mpassword = et_pwd.getText().toString();

        if (musername.isEmpty()) {
            et_uname.setError("Enter a valid User number!");
            valid = false;
        } else {
            et_uname.setError(null);
        }
        if (mpassword.isEmpty()) {
            et_pwd.setError("Password Should Not be Left Blanck!");
            valid = false;
        } else {
            et_pwd.setError(null);
        }
        return valid;
    }

    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        Context context = getBaseContext();
        // Checks the mobile (type 0) and Wi-Fi (type 1) networks: connected or connecting on
        // either counts as online; otherwise, if either reports disconnected, the settings prompt
        // is shown and false returned, and any other mix of states returns false without a prompt.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            // if connected with internet
            return true;

        } else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

            showSettingsAlertnew();
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back press shows the exit dialog instead of the default finish.
        showExitDialog();
    }



    /**
     * Raw AsyncTask that fetches the Firebase token on a worker thread and saves it on the main
     * thread.
     */
    class TokenGenerat extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonUtill.print("TokenGenerat == onPreExecute");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            CommonUtill.print("TokenGenerat == doInBackground");
            // getToken returns null while no token is ready yet; onPostExecute skips saving in
            // that case.
            return FirebaseInstanceId.getInstance().getToken();
        }

        @Override
        protected void onPostExecute(Object tokens) {
            super.onPostExecute(tokens);

            if(tokens!=null) {
                CommonUtill.print("TokenGenerat == onPostExecute =="+tokens.toString());

                SharedPrefrenceHelper.setTOKEN(LoginActivityNew.this, tokens.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the hint picker; a cancelled picker leaves the field untouched.
        if(requestCode == RESOLVE_HINT){
            if(resultCode == RESULT_OK){
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                // Use phone number as per your need
                String phoneNumber = credential.getId();
                // Drops the first three characters of the credential ID before filling the field;
                // for example, a 13-character ID leaves 10, which passes the check in
                // getDetailFromNumber, and an ID shorter than three characters throws.
                phoneNumber = phoneNumber.substring(3);
                et_uname.setText(phoneNumber);
                // Submits at once, so a picked number logs in with no OTP step and no checkbox
                // check.
                getDetailFromNumber();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (fa == this) {
            fa = null;
        }
        super.onDestroy();
    }
}
