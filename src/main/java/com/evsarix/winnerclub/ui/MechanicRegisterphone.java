/*
 * Collects a mechanic's phone number and OTP and posts each as JSON through the inherited Volley
 * body helper. The number arrives in the phone intent extra and is kept, with the mechanic ID, in
 * static fields that all instances share and that each successful reply rewrites. Submitting the
 * phone posts a PhoneNomech body under code 2248; its reply is parsed as RegisterMechanic and
 * opens mechanic registration with the ID, number and object. Submitting the OTP posts a
 * ValidateMechOTP body under code 2249, whose reply only updates the stored ID and number. A
 * static field holds the live instance until it is destroyed.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.PhoneNomech;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.ValidateMechOTP;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.scci.winnerclub.R;

import org.json.JSONObject;

public class MechanicRegisterphone extends BaseActivity {
    private EditText phone_mech,phone_otp;
    /**
     * Static, so the values outlive any one instance; preparejsonnew reads number, which is null
     * if no extra was passed and no reply has set it.
     */
    private static String number,mechid;
    public  static Activity phoneregist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setscreenLayout(R.layout.registration_vehicle);
        setBasicToolBar(R.string.registermechanic);

        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#"+"FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        phoneregist=this;
        phone_mech=(EditText)findViewById(R.id.et_phone_number_mech_reg);
        phone_otp=(EditText)findViewById(R.id.et_phone_number_mech_new_otp);


        try {
            // A missing extra gives null, and setText(null) shows empty text; setSelection(10)
            // then throws, as it does for any text shorter than ten characters, and the catch
            // swallows it.
            number=getIntent().getStringExtra("phone");
                phone_mech.setText(number);
            phone_mech.setSelection(10);



        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    @Override
    protected void onDestroy() {
        // Clears the static handle only while it still points at this instance.
        if (phoneregist == this) {
            phoneregist = null;
        }
        super.onDestroy();
    }
    public void validateotp()
    {
        showLogToast("redeem clicked");
        String jsong = preparejsonnew();
        // An empty string means preparejsonnew already showed the reason, so nothing is posted.
        if (jsong.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_MECH_OTP_AUTHENTICATION, jsong, 2249);

    }
    public String preparejsonnew()
    {
        try {
            // Requires an OTP of at least four characters that is not a single space.
            if (!phone_otp.getText().toString().equalsIgnoreCase(" ") && phone_otp.getText().toString().length() >= 4)

            {
                // Checks the stored static number, not the editable field; a null number throws
                // NullPointerException, and the catch returns an empty string with no message.
                if (!number.equalsIgnoreCase(" ") && number.length() >= 10) {
                    ValidateMechOTP hb = new ValidateMechOTP();
                    hb.setPhoneNo(number);
                    // The device ID is sent empty.
                    hb.setDeviceID("");
                    hb.setOTP(phone_otp.getText().toString());




                    Gson gson = new Gson();
                    String jsonString = gson.toJson(hb);

                    return jsonString;
                } else {
                    showToast("Please enter valid phone number !");
                    return "";
                }

            } else {
                showToast("Please enter valid OTP !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
    /**
     * Sends the same body under the same request code as getregistermechanic.
     */
    public void getmechanicinfo()
    {
        showLogToast("redeem clicked");
        String jsong = preparejson();
        if (jsong.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_PHONE_REGISTRATION, jsong, 2248);


    }

    public String preparejson()
    {
        try {
            // Requires at least ten characters and not a single space; the text is sent untrimmed.
            if (!phone_mech.getText().toString().equalsIgnoreCase(" ") && phone_mech.getText().toString().length() >= 10)

            {
                PhoneNomech hb = new PhoneNomech();
                hb.setPhoneNo(phone_mech.getText().toString());




                Gson gson = new Gson();
                String jsonString = gson.toJson(hb);

                return jsonString;

            } else {
                showToast("Please enter valid phone number !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    @Override
    protected void onResponse(int URL_TYPE, String URL, String result) {
        switch(URL_TYPE){

            case 2248:
                try {
                    // Parsing as a JSONObject first makes any non-object reply throw into the
                    // catch before Gson runs.
                    new JSONObject(result);
                    Gson gson1 = new Gson();
                    RegisterMechanic gc = gson1.fromJson(result, RegisterMechanic.class);
                    // Overwrites the shared statics with the server's values before navigating.
                    number=gc.getPhoneNo();
                    mechid=String.valueOf(gc.getMechanicID());

                    gotomechanicrregistration(mechid,number,gc);

                } catch (Exception e) {
                    e.printStackTrace();
                    Slog.e("exception in parsing");
                    showToast("Unable to login");
                }
                break;



            // The OTP reply only refreshes the stored ID and number; parse errors are logged with
            // no message to the user.
            case 2249:
                try {
                    new JSONObject(result);
                    Gson gson = new Gson();
                    RegisterMechanic gc = gson.fromJson(result, RegisterMechanic.class);
                    mechid=String.valueOf(gc.getMechanicID());
                    number=gc.getPhoneNo();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;

        }
    }
    public void getregistermechanic()
    {
        showLogToast("redeem clicked");
        String jsong = preparejson();
        if (jsong.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_PHONE_REGISTRATION, jsong, 2248);

    }
    /**
     * Layout click handler for the phone submit button.
     */
    public void submitmechphonedetails(View view)
    {
        getmechanicinfo();
    }
    /**
     * Layout click handler for the OTP submit button.
     */
    public void submitmechotp(View view)
    {
        validateotp();
    }
}
