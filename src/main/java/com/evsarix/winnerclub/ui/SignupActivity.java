/*
 * Loads the signed-in dealer's stored profile into a form, lets the user check a UPI address with
 * the server, and sends the edited profile back. onCreate runs initviews, which fills every field
 * from the first entry of getRdealerinfocomplete(), and then fills the dealership type spinner
 * from the cached dealershiptypes list or requests that list. Each action builds a Gson JSON body
 * and sends it with volleyBodyHit or volleyGetHit under a numeric code, and onResponse branches on
 * that same code to parse the reply. The spinner choice is held in deslershipid, and preparejson
 * refuses to send a profile until it is positive.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Dealershiptype;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.Responseupi;
import com.evsarix.winnerclub.models.ValidateUpi;
import com.evsarix.winnerclub.ui.order.LanguageData;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen that edits the dealer's profile. Its form state lives in the views plus deslershipid, and
 * the server replies arrive through onResponse.
 */
public class SignupActivity extends BaseActivity {

    protected EditText Address, Dealershipname, Dealershiptype, email, firstname, paytmnumber, phonenumbernew;
    protected EditText et_sur_name;

    /**
     * Dealership type ID picked in the spinner. It is -1 while nothing or the placeholder row is
     * selected, and preparejson rejects any value of zero or below.
     */
    private int deslershipid = -1;
    /**
     * The static checkbox flags are rewritten from the current boxes on every takechekboxdetails
     * call, so they are shared by all instances and hold the last form that was submitted.
     */
    private static boolean coolant;
    private static boolean brakeoil;
    private static boolean engineoil;
    private static boolean others;
    private static boolean paymentprefupi;

    private CheckBox coolants, brakefluid, engineoilcheck, otherscheckbox, paytm, upipref;
    private EditText Uidnumber, gstEdt, panEdt, pincode;
    private Spinner spn_Dealershiptype;
    private Button validateapi;
    /**
     * Static handle to the live instance. It is set in onCreate and cleared in onDestroy only
     * while it still points at the instance being destroyed.
     */
    public static Activity signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Must run before the spinner is built, because setDealershipTypeSpinner reads
        // dealercompleteinfo and spn_Dealershiptype, and initviews assigns both.
        initviews();
        signup = this;
        try {
            // A list cached from an earlier load builds the spinner at once. Otherwise the list is
            // fetched and the spinner is built in the 2217 branch of onResponse.
            if (dealershiptypes != null)
                setDealershipTypeSpinner();
            else
                getdealershiptypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this check, an older instance destroyed after a newer one was created would null
        // out the newer instance's handle.
        if (signup == this)
            signup = null;
        super.onDestroy();
    }

    @Override
    public void getdealershiptypes() {

        // Code 2217 routes the reply to the branch of onResponse that parses dealership types.
        volleyGetHit(Apis.URL_FOR_DEALERSHIP_TYPE, 2217);

    }

    public void initviews() {

        Dealershipname = (EditText) findViewById(R.id.et_corporate_name);
        gstEdt = (EditText) findViewById(R.id.gstEdt);
        panEdt = (EditText) findViewById(R.id.panEdt);
        spn_Dealershiptype = (Spinner) findViewById(R.id.spn_dealership_type);
        Address = (EditText) findViewById(R.id.et_address_corp);

        firstname = (EditText) findViewById(R.id.et_first_name);
        email = (EditText) findViewById(R.id.et_last_name);
        et_sur_name = (EditText) findViewById(R.id.et_sur_name);

        phonenumbernew = (EditText) findViewById(R.id.et_user_phone_number_signup_phone);
        paytmnumber = (EditText) findViewById(R.id.et_user_adhar_number);
        pincode = (EditText) findViewById(R.id.et_pincode_corp);

        coolants = (CheckBox) findViewById(R.id.coolants);
        brakefluid = (CheckBox) findViewById(R.id.brakefluid);
        engineoilcheck = (CheckBox) findViewById(R.id.engineoil);
        otherscheckbox = (CheckBox) findViewById(R.id.others);
        Uidnumber = (EditText) findViewById(R.id.et_user_uid_number);
        paytm = (CheckBox) findViewById(R.id.paytmpref);
        upipref = (CheckBox) findViewById(R.id.upipref);
        validateapi = (Button) findViewById(R.id.btn_validate);
        // The validate button only checks the UPI address with the server. It does not save the
        // profile.
        validateapi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                validateupi();

            }
        });

        // Spinner row N maps to dealershiptypes entry N-1 because row 0 is the placeholder. For
        // example, row 2 gives the ID of entry 1, and row 0 resets the ID to -1.
        spn_Dealershiptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long arg3) {
                // position 0 is the "Select Dealership Type" placeholder
                if (position > 0)
                    deslershipid = dealershiptypes.get(position - 1)
                            .getDealershipTypeID();
                else
                    deslershipid = -1;
                Slog.d("build id :-- " + deslershipid);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Everything below reads entry 0 of this list. An empty or null list makes get(0) throw,
        // and no catch here handles it.
        this.dealercompleteinfo = getRdealerinfocomplete();

        // Clearing the key listener blocks typing in name and phone, but the views stay enabled.
        // Dealership name, pincode and address are disabled outright further down.
        this.firstname.setKeyListener(null);
        this.phonenumbernew.setKeyListener(null);

        // String.valueOf shows a null reference from a getter as the text "null" instead of
        // throwing.
        this.firstname.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getName()));
        this.Dealershipname.setText(String.valueOf(this.dealercompleteinfo
                .get(0).getDealershipName()));
        this.phonenumbernew.setText(String.valueOf(this.dealercompleteinfo
                .get(0).getPhoneNo()));
        this.paytmnumber.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getPaytmNo()));

        this.Address.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getAddress()));
        this.email.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getEMail()));
        this.pincode.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getPinCode()));

        gstEdt.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getGSTNo()));
        panEdt.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getPANNo()));

        this.Uidnumber.setText(String.valueOf(this.dealercompleteinfo.get(0)
                .getVirtualPaymentAddress()));

        this.Dealershipname.setEnabled(false);
        this.pincode.setEnabled(false);
        this.Address.setEnabled(false);

        // Each product checkbox mirrors the matching boolean in the stored profile.
        if (this.dealercompleteinfo.get(0).isCoolants() == false) {
            this.coolants.setChecked(false);
        } else {
            this.coolants.setChecked(true);
        }
        if (this.dealercompleteinfo.get(0).isEngineOils() == false) {
            this.engineoilcheck.setChecked(false);
        } else {
            this.engineoilcheck.setChecked(true);
        }
        if (this.dealercompleteinfo.get(0).isBrakeFluids() == false) {
            this.brakefluid.setChecked(false);
        } else {
            this.brakefluid.setChecked(true);
        }

        if (this.dealercompleteinfo.get(0).isOthers() == false) {
            this.otherscheckbox.setChecked(false);
        } else {
            this.otherscheckbox.setChecked(true);
        }

        // The two payment boxes start opposite: UPI not preferred checks the paytm box, and UPI
        // preferred checks upipref.
        if (this.dealercompleteinfo.get(0).isUPIPreferred() == false) {
            this.paytm.setChecked(true);
            this.upipref.setChecked(false);
        } else {
            this.paytm.setChecked(false);
            this.upipref.setChecked(true);
        }

        // Paytm and UPI preference checkboxes behave as a mutually exclusive pair
        this.paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so this only forces the other box to the
                // opposite state. Unchecking paytm therefore checks upipref, and exactly one box
                // stays checked.
                if (paytm.isChecked() == true) {
                    paytm.setChecked(true);
                    upipref.setChecked(false);
                } else {
                    paytm.setChecked(false);
                    upipref.setChecked(true);
                }
            }
        });

        this.upipref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the paytm listener, so a click on either box leaves exactly one of the
                // two checked.
                if (upipref.isChecked() == true) {
                    upipref.setChecked(true);
                    paytm.setChecked(false);
                } else {
                    upipref.setChecked(false);
                    paytm.setChecked(true);
                }
            }
        });


    }

    public void getdealerinfo() {

        // Fetches the dealer record built from getRdealer(). Code 2227 sends the reply to the
        // branch that re-parses the profile without changing the screen.
        showLogToast("redeem clicked");

        String json = preparejsondealerinfo();
        // An empty string means preparejsondealerinfo had no dealer to describe, so nothing is
        // sent.
        if (json.length() <= 0)
            return;

        volleyBodyHit(Apis.URL_FOR_GET_DEALER_INFO, json, 2227);

    }

    public String preparejsondealerinfo() {

        // Only null is guarded. An empty list would throw at get(0) below, and this method does
        // not catch it.
        dealerinfo = getRdealer();

        if (dealerinfo != null) {

            RegisterDealer dd = new RegisterDealer();
            dd.setDealerID(this.dealerinfo.get(0)
                    .getDealerID());
            dd.setDealershipName(this.dealerinfo.get(0)
                    .getDealershipName());
            dd.setPhoneNo(this.dealerinfo.get(0)
                    .getPhoneNo());
            dd.setDealerImageURL(this.dealerinfo.get(0)
                    .getDealerImageURL());
            // The device ID sent to the server is the token stored in shared preferences, not a
            // hardware identifier.
            dd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));

            dd.setName(this.dealerinfo.get(0)
                    .getName());
            dd.setPinCode(this.dealerinfo.get(0)
                    .getPinCode());
            dd.setMiddleName(this.dealerinfo.get(0)
                    .getMiddleName());
            dd.setSurname(this.dealerinfo.get(0).getSurname());

            String json = new Gson().toJson(dd);
            return json;

        } else
            return "";

    }

    public void validateupi() {

        // Sends the UPI address typed in Uidnumber for server validation under code 2247. The
        // reply is shown as an overlay with the registered name and address.
        showLogToast("signup clicked");

        String json = preparejsonnew();
        if (json.length() <= 0)
            return;

        volleyBodyHit(Apis.URL_VALIDATE_VALUE_API, json, 2247);

    }

    public String preparejsonnew() {

        try {

            // String.valueOf never returns null here, so this test passes exactly when the field
            // holds at least one character. A field of only spaces still passes.
            if (String.valueOf(Uidnumber.getText()) != null
                    && !String.valueOf(Uidnumber.getText())
                    .equalsIgnoreCase("")
                    && String.valueOf(Uidnumber.getText()).length() != 0) {

            } else {

                showoverlay("Please enter UPI ID");
                return "";
            }

            ValidateUpi dd = new ValidateUpi();

            // The stored profile is read again so the DealerID comes from saved data, not from the
            // form.
            this.dealercompleteinfo = getRdealerinfocomplete();

            dd.setDealerID(String.valueOf(this.dealercompleteinfo.get(0)
                    .getDealerID()));
            dd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            dd.setVirtualPaymentAddress(String.valueOf(Uidnumber
                    .getText()));

            String json = new Gson().toJson(dd);
            return json;

        } catch (Exception e) {

            // Any failure, such as an empty stored profile, yields an empty string, and
            // validateupi then sends nothing.
            e.printStackTrace();
            return "";
        }


    }

    /**
     * Copies the checkbox states into the static flags. paymentprefupi is the inverse of the paytm
     * box, so an unchecked paytm box counts as UPI preferred.
     */
    public void takechekboxdetails() {

        if (coolants.isChecked()) {
            coolant = true;
        } else {
            coolant = false;
        }

        if (brakefluid.isChecked()) {
            brakeoil = true;
        } else {
            brakeoil = false;
        }

        if (engineoilcheck.isChecked()) {
            engineoil = true;
        } else {
            engineoil = false;
        }

        if (otherscheckbox.isChecked()) {
            others = true;
        } else {
            others = false;
        }

        if (paytm.isChecked()) {
            paymentprefupi = false;
        } else {
            paymentprefupi = true;
        }

    }

    public void clickSigninnew(View v) {

        // Submits the edited profile to the update endpoint. Code 2228 makes onResponse show a
        // success overlay and close the screen after a delay.
        showLogToast("signup clicked");

        String json = preparejson();
        if (json.length() <= 0)
            return;

        volleyBodyHit(Apis.URL_FOR_UPDATE_DEALER_INFO, json, 2228);

    }

    /**
     * Builds the spinner labels with a placeholder at index 0, so type i sits at row i+1. For
     * example, with type IDs [3, 5, 7] and a stored type of 5, the match at i=1 gives pos=2. With
     * no match, pos stays 0 and the placeholder is shown.
     */
    private boolean setDealershipTypeSpinner() {
        try {
            List<String> categories = new ArrayList<String>();

            categories.add("Select Dealership Type");
            int pos = 0;
            for (int i = 0; i < dealershiptypes.size(); i++) {
                categories.add(dealershiptypes.get(i)
                        .getDealershipTypeName());
                if (dealershiptypes.get(i).getDealershipTypeID() == dealercompleteinfo
                        .get(0).getDealershipTypeID())
                    pos = i + 1;

            }
            SpinnerAdapter dataAdapter = new SpinnerAdapter(bContext, R.layout.item_spinner, categories);
            spn_Dealershiptype.setAdapter(dataAdapter);
            // Selecting a row fires the item-selected listener, which sets deslershipid from that
            // row. A restored type therefore passes preparejson's check without the user touching
            // the spinner.
            spn_Dealershiptype.setSelection(pos);
            return true;
        } catch (Exception e) {
            // Any failure, such as an empty dealercompleteinfo, is logged and reported as false,
            // and the spinner keeps whatever adapter it had.
            Slog.e("exception in dealership type spinner");
            e.printStackTrace();
            return false;
        }
    }

    public void moredetails(View v) {

        // Sends the same body as clickSigninnew, but to the registration endpoint under code 2212.
        // That reply leads to the registered-successfully dialog.
        showLogToast("signup clicked");

        String json = preparejson();
        if (json.length() <= 0)
            return;

        volleyBodyHit(Apis.URL_For_User_Registration, json, 2212);

    }

    public void click_Cam_signup(View v) {

        // Starts the cropper library's image picker. The picked image comes back through the
        // activity result callback.
        CropImage.startPickImageActivity(SignupActivity.this);

    }

    private String preparejson() {

        try {

            // Checks run in a fixed order: phone, then pincode, then dealership type. The first
            // failure shows its own toast and stops with an empty body.
            takechekboxdetails();

            if (AppUtils.isEmpty(this.phonenumbernew)) {
                showToast("Please Enter Phone Number");
                return "";
            }

            if (AppUtils.isEmpty(this.pincode)) {
                showToast("Please Enter Pincode Number");
                return "";
            }

            // Catches both the placeholder row (-1) and a type list that never loaded, because in
            // both cases deslershipid stays -1.
            if (deslershipid <= 0) {
                showToast("Select dealership type");
                return "";
            }
            GetDealersInfoModel dd = new GetDealersInfoModel();

            // Fields the user can edit (phone, dealership name, pincode, address, paytm number,
            // email, UPI address) come from the views. Everything else is copied from this freshly
            // loaded stored profile.
            this.dealercompleteinfo = getRdealerinfocomplete();

            dd.setDealerID(this.dealercompleteinfo.get(0)
                    .getDealerID());
            dd.setPhoneNo(String.valueOf(this.phonenumbernew.getText()));
            dd.setDealershipName(String.valueOf(this.Dealershipname.getText()));
            dd.setDealerImageURL(this.dealercompleteinfo.get(0)
                    .getDealerImageURL());
            dd.setAreaName(this.dealercompleteinfo.get(0)
                    .getAreaName());
            dd.setStateID(this.dealercompleteinfo.get(0)
                    .getStateID());
            dd.setStateName(this.dealercompleteinfo.get(0)
                    .getStateName());
            dd.setPinCode(String.valueOf(this.pincode.getText()));
            dd.setApproved(this.dealercompleteinfo.get(0)
                    .isApproved());
            // Every profile sent from this screen is marked as a direct dealer, whatever the
            // stored value is.
            dd.setDirectDealer(true);
            dd.setGSTNo(gstEdt.getText().toString().trim());
            dd.setPANNo(panEdt.getText().toString().trim());
            dd.setLanguageID(LanguageData.getLanguageId(this));

            dd.setName(this.dealercompleteinfo.get(0)
                    .getName());
            dd.setMiddleName(String.valueOf(this.dealercompleteinfo.get(0)
                    .getMiddleName()));
            dd.setSurname(String.valueOf(this.dealercompleteinfo.get(0)
                    .getSurname()));

            dd.setDealershipTypeID(deslershipid);
            dd.setDistrictName(this.dealercompleteinfo.get(0)
                    .getDistrictName());
            dd.setDealershipTypeName(this.dealercompleteinfo.get(0)
                    .getDealershipTypeName());

            // A null or empty Aadhar number is sent as a single space instead of null or an empty
            // string. The UPI name below follows the same rule.
            if (this.dealercompleteinfo.get(0).getAadharNumber() != null
                    && this.dealercompleteinfo.get(0).getAadharNumber() != ""
                    && this.dealercompleteinfo.get(0).getAadharNumber()
                    .length() != 0) {

                dd.setAadharNumber(this.dealercompleteinfo.get(0)
                        .getAadharNumber());
            } else {
                dd.setAadharNumber(" ");
            }
            if (this.dealercompleteinfo.get(0).getVirtualPaymentAddressName() != null
                    && this.dealercompleteinfo.get(0)
                    .getVirtualPaymentAddressName() != ""
                    && this.dealercompleteinfo.get(0)
                    .getVirtualPaymentAddressName().length() != 0) {

                dd.setVirtualPaymentAddressName(this.dealercompleteinfo.get(0)
                        .getVirtualPaymentAddressName());
            } else {
                dd.setVirtualPaymentAddressName(" ");
            }

            dd.setStateID(this.dealercompleteinfo.get(0)
                    .getStateID());

            if (coolants.isChecked()) {
                dd.setCoolants(true);
            } else {
                dd.setCoolants(false);
            }

            if (brakefluid.isChecked()) {
                dd.setBrakeFluids(true);
            } else {
                dd.setBrakeFluids(false);
            }

            if (engineoilcheck.isChecked()) {
                dd.setEngineOils(true);
            } else {
                dd.setEngineOils(false);
            }

            if (otherscheckbox.isChecked()) {
                dd.setOthers(true);
            } else {
                dd.setOthers(false);
            }

            // The flag is set twice, and the upipref block runs last, so the upipref box decides
            // the final value. Because the click listeners keep the two boxes opposite, both
            // blocks normally agree.
            if (paytm.isChecked()) {
                dd.setUPIPreferred(false);
            } else {
                dd.setUPIPreferred(true);
            }

            if (upipref.isChecked()) {
                dd.setUPIPreferred(true);
            } else {
                dd.setUPIPreferred(false);
            }

            dd.setAddress(String.valueOf(this.Address.getText()));
            dd.setAddress1(this.dealercompleteinfo.get(0)
                    .getAddress1());
            dd.setAddress2(this.dealercompleteinfo.get(0)
                    .getAddress2());

            dd.setPaytmNo(String.valueOf(this.paytmnumber.getText()));
            dd.setEMail(String.valueOf(this.email.getText()));
            dd.setVirtualPaymentAddress(String.valueOf(this.Uidnumber
                    .getText()));

            String json = new Gson().toJson(dd);
            return json;

        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }


    }

    /**
     * Branches on the code given to the volley call and parses the payload from the third
     * argument. Parse failures in each branch are caught and logged, so a bad reply leaves the
     * screen unchanged.
     */
    @Override
    protected void onResponse(int number, String resp, String error) {
        if (number == 2001) {
            try {

                // The reply is only checked to parse as a JSON object. If it does, the user is
                // marked logged in and sent home; if not, a toast reports that login failed.
                new JSONObject(error);
                SharedPrefrenceHelper.setIsLogin(bContext, true);
                openHome();

            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                showToast("Unable to login");
            }
        } else if (number == 2217) {
            try {

                if (dealershiptypes == null) {
                    dealershiptypes = new ArrayList<Dealershiptype>();

                }

                Gson gson = new Gson();

                java.lang.reflect.Type type = new TypeToken<ArrayList<Dealershiptype>>() {
                }.getType();
                // The parsed list replaces any cached one, and the spinner is rebuilt from it,
                // reselecting the stored dealer's type.
                dealershiptypes = gson.fromJson(error.toString(), type);

                setDealershipTypeSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (number == 2247) {
            try {

                if (upiresponsenew == null) {
                    upiresponsenew = new ArrayList<Responseupi>();

                }

                Gson gson = new Gson();

                java.lang.reflect.Type type = new TypeToken<ArrayList<Responseupi>>() {
                }.getType();
                // If the reply is an empty array, get(0) below throws into the catch, and no
                // overlay appears.
                upiresponsenew = gson.fromJson(error.toString(), type);

                showoverlay("UPI validated "
                        + " \n UPI name : "
                        + this.upiresponsenew.get(0)
                        .getVirtualPaymentAddressName()
                        + " \n UPI address : "
                        + this.upiresponsenew.get(0)
                        .getVirtualPaymentAddress());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (number == 2212) {

            try {

                // The raw reply text is stored with setUNAME before parsing, so it is saved even
                // when parsing then fails.
                SharedPrefrenceHelper.setUNAME(bContext, error);

                try {

                    if (this.dealercompleteinfo == null) {
                        this.dealercompleteinfo = new ArrayList<GetDealersInfoModel>();

                    }

                    Gson gson = new Gson();

                    java.lang.reflect.Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                    }.getType();
                    this.dealercompleteinfo = gson.fromJson(
                            error.toString(), type);

                    // The dialog appears only if the registration reply parsed. On a parse error,
                    // only a log line is written.
                    showalert();

                } catch (Exception e) {
                    Slog.e("exception in assets -====---  "
                            + e.getMessage());
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }

        } else if (number == 2228) {

            try {

                SharedPrefrenceHelper.setUNAME(bContext, error);

                if (this.dealercompleteinfo == null) {
                    this.dealercompleteinfo = new ArrayList<GetDealersInfoModel>();

                }

                Gson gson = new Gson();

                java.lang.reflect.Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                }.getType();
                this.dealercompleteinfo = gson.fromJson(error.toString(),
                        type);

                // The parsed reply is replaced straight away by the stored profile, so after this
                // line the field holds getRdealerinfocomplete(), not the server's copy.
                this.dealercompleteinfo = getRdealerinfocomplete();

                showoverlay("User profile updated sucessfully");

                try {

                    // Finishing is delayed by 3000 ms so the success overlay stays visible before
                    // the screen closes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            finish();

                        }
                    }, 3000);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }

        }else if (number == 2227) {

            try {

                // Same handling as 2228, minus the overlay and the finish, so fetching dealer info
                // changes nothing on screen.
                SharedPrefrenceHelper.setUNAME(bContext, error);

                if (this.dealercompleteinfo == null) {
                    this.dealercompleteinfo = new ArrayList<GetDealersInfoModel>();

                }

                Gson gson = new Gson();

                java.lang.reflect.Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                }.getType();
                this.dealercompleteinfo = gson.fromJson(error.toString(),
                        type);

                this.dealercompleteinfo = getRdealerinfocomplete();


            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }

        }

    }

    public void showalert() {

        // The dialog cannot be cancelled, so the user must choose. More Details calls
        // gotomoredetails and then dismisses, while Okay closes this screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                SignupActivity.this, R.style.AlertDialogThemeback);

        alertDialogBuilder
                .setTitle("User registered Successfully  !")
                .setIcon(R.drawable.logogolden)
                .setCancelable(false)
                .setMessage(
                        "Go back and login or want to complete profile by filling more details . ")

                .setPositiveButton("More Details ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                gotomoredetails();

                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("Okay",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                finish();

                                dialog.dismiss();
                            }
                        }).create().show();

    }

}
