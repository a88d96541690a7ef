/*
 * Collects a phone number, first name, last name and pincode from someone registering as a dealer
 * without a visiting card. After checking the fields, it sends them as a RegisterDealer JSON body
 * with request code 2212. The reply is parsed as a Novisitingcardresponse list, and a dialog whose
 * button leads to login confirms success. A progress dialog covers the request, and the error
 * callback only closes it. The response handler also treats code 2001 as a login reply that marks
 * the user logged in and opens home.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Novisitingcardresponse;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class No_Visiting_Card extends BaseActivity {

    private EditText phonenumber, name, pincode, lname;

    GCProgressDialog pDialog;

    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_visiting_card);

        pDialog = new GCProgressDialog(this);

        phonenumber = findViewById(R.id.et_phone_number_edit_text_no_visitingcard);
        name = findViewById(R.id.et_name_dealer_edit_text);
        lname = findViewById(R.id.et_name_surname_dealer_edit_text);
        pincode = findViewById(R.id.et_user_pincode_edit_text);

    }

    /**
     * An empty string from preparejson means a check failed and a toast was already shown, so no
     * request or progress dialog starts.
     */
    public void registeruservisitingcard(View view) {

        showLogToast("redeem clicked");

        String json = preparejson();

        if (json.length() <= 0) {
            return;
        }

        pDialog.show();

        volleyBodyHit(Apis.URL_For_User_Registration, json, 2212);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone, first name, pincode, last
     * name, then lengths. For example, "98765" fails with the mobile-number toast, while ten or
     * more digits pass. A pincode of 1 to 5 characters fails.
     */
    private String preparejson() {
        String json = "";
        try {
            if (AppUtils.isEmpty(phonenumber)) {
                showToast("Please Enter Phone Number");
                return json;
            }
            if (AppUtils.isEmpty(name)) {
                showToast("Please Enter Your First Name");
                return json;
            }
            if (AppUtils.isEmpty(pincode)) {
                showToast("Please Enter Pincode");
                return json;
            }
            if (AppUtils.isEmpty(lname)) {
                showToast("Please Enter Your Last Name");
                return json;
            }

            String phnmono = String.valueOf(phonenumber.getText());
            String pincodeno = String.valueOf(pincode.getText());


            if ((phnmono.length() > 0) && (phnmono.length() < 10)) {

                showToast("Please Enter Correct Mobile Number ");

                return json;
            }

            if ((pincodeno.length() > 0) && (pincodeno.length() < 6)) {

                showToast("Please Enter Valid Pincode ");

                return json;
            }

            RegisterDealer sc = new RegisterDealer();
            // The device ID is the stored token; image URL and dealership name are blank, dealer
            // ID is 0, and the middle name is a single space.
            sc.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            sc.setPhoneNo(phonenumber.getText().toString());
            sc.setName(name.getText().toString());
            sc.setPinCode(pincode.getText().toString());
            sc.setDealerImageURL("");
            sc.setDealershipName("");
            sc.setDealerID(0);

            sc.setMiddleName(" ");
            sc.setSurname(lname.getText().toString());

            Gson gson = new Gson();
            json = gson.toJson(sc);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResponseWithError(int requestCode, String url, String error) {

        if (pDialog != null && pDialog.isShowing()) {

            pDialog.dismiss();
        }

    }


    @Override
    protected void onResponse(int requestCode, String url, String response) {
        if (requestCode == 2001) {
            JSONObject jsonObject;
            try {

                // The response is parsed only to confirm it is valid JSON; a parse failure shows
                // "Unable to login" and leaves the login flag unset.
                jsonObject = new JSONObject(response);

                SharedPrefrenceHelper.setIsLogin(bContext, true);
                openHome();

            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                showToast("Unable to login");
            }
        } else if (requestCode == 2212) {
            // Closed before parsing so the dialog goes away whether or not the reply can be read.
            pDialog.dismiss();
            try {

                if (reponsenovisitingccard == null) {
                    reponsenovisitingccard = new ArrayList<>();
                }


                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Novisitingcardresponse>>() {
                }.getType();


                reponsenovisitingccard = gson.fromJson(response.toString(), listType);

                // A success message appears only when the first entry has a DealerID. An empty
                // array throws here and is caught, and a failure message is shown.
                if (reponsenovisitingccard.get(0).getDealerID() != null) {

                    showoverlaynew("Dealer registered sucessfully , please wait we will contact you for  approval !");

                }


            } catch (Exception e) {
                showToast("Unable to register, please try again");
                try {
                    e.printStackTrace();

                } catch (Exception e1) {

                    Slog.e("exception in assets -====---  " + e1.getMessage());

                    e1.printStackTrace();
                }
            }


        }
    }

    /**
     * The Okay button opens login before closing this dialog, so the user signs in after
     * registering.
     */
    public void showoverlaynew(String msg) {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)

                .addButton(
                        "Okay",
                        R.color.pdlg_color_white,
                        R.color.colorPrimary,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                gotoLogin();
                                dialog.dismiss();
                            }
                        }

                )

                .show();
    }


}
