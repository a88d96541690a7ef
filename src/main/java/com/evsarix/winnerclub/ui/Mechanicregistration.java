/*
 * Lets a user fill in or edit a mechanic's details, check a UPI address with a server, and then
 * submit the record. onCreate reads the mechanic id, phone and any saved record from the launching
 * Intent, fills the form from them, and makes the Paytm and UPI checkboxes act as a two-way
 * choice. validateupinew sends request 2247 and registrationofmech sends request 2251 through
 * volleyBodyHit. onResponse tells the two replies apart by their command number. A successful 2251
 * reply shows a dialog whose button closes this screen and MechanicRegisterphone.phoneregist.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.Responseupi;
import com.evsarix.winnerclub.models.ValidateUpi;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class Mechanicregistration extends BaseActivity {
    private EditText mechphone , mechfirstname , mechlastname , mechpaytmnumber , uidnumber , pincode;
    private CheckBox paytm, upi;
    /**
     * Saved record passed in as the "mechinfo" extra; onCreate uses it to decide whether the form
     * starts blank or pre-filled.
     */
    private RegisterMechanic mech;
    GCProgressDialog pDialog;
    /**
     * Both come from Intent extras. preparejson sends mechid as the integer MechanicID and
     * mechphonenumber as PhoneNo, so an edited phone field is not what gets submitted.
     */
    private String mechid = null;
    private String mechphonenumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(com.scci.winnerclub.R.layout.activity_mechnanic_registration);
        setBasicToolBar("MECHANIC REGISTRATION");
        pDialog = new GCProgressDialog(this);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        Intent intent = getIntent();
        try{
            mechid = intent.getStringExtra("mechanicid");
            mechphonenumber = intent.getStringExtra("mechphone");
            // A failure here is only logged, and the fields keep whatever had already been
            // assigned.
            mech = (RegisterMechanic) getIntent().getSerializableExtra("mechinfo");
        }catch (Exception e){
            e.printStackTrace();
        }
        mechphone = (EditText)findViewById(com.scci.winnerclub.R.id.et_mech_phonenumber);
        mechfirstname = (EditText)findViewById(com.scci.winnerclub.R.id.et_mech_first_name);
        mechlastname = (EditText)findViewById(com.scci.winnerclub.R.id.et_mech_last_name);
        mechpaytmnumber = (EditText)findViewById(com.scci.winnerclub.R.id.et_mech_paytm_number);
        uidnumber = (EditText)findViewById(com.scci.winnerclub.R.id.et_user_uid_number);
        pincode = (EditText)findViewById(com.scci.winnerclub.R.id.et_mech_pincode);
        paytm = (CheckBox)findViewById(com.scci.winnerclub.R.id.paytmpref);
        upi = (CheckBox)findViewById(com.scci.winnerclub.R.id.upipref);
        // A first name that is empty or the literal text "null" means the mechanic has no saved
        // details yet. In that case only the phone from the extra is shown and Paytm is the
        // default choice.
        if(mech.getFirstName().equalsIgnoreCase("") || mech.getFirstName().equalsIgnoreCase("null") || mech.getFirstName().isEmpty()){
            mechphone.setText(mechphonenumber);
            paytm.setChecked(true);
        }else{
            mechphone.setText(mech.getPhoneNo());
            mechfirstname.setText(mech.getFirstName());
            mechlastname.setText(mech.getSurname());
            mechpaytmnumber.setText(mech.getPaytmAddress());
            uidnumber.setText(mech.getUPIAddress());
            pincode.setText(mech.getPinCode());

            // The stored preference sets exactly one checkbox, so the form opens in the same
            // single-choice state that the click listeners keep.
            if(mech.isUPITransferPreferred()){
                paytm.setChecked(false);
                upi.setChecked(true);
            }else{
                paytm.setChecked(true);
                upi.setChecked(false);
            }
        }


        // Both listeners run after Android has already toggled the clicked box. Whichever way it
        // toggled, the other box is set to the opposite value, so exactly one box stays checked.
        // For example, unticking Paytm ticks UPI.
        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (paytm.isChecked()){
                 paytm.setChecked(true);
                 upi.setChecked(false);
                }else{
                    paytm.setChecked(false);
                    upi.setChecked(true);
                }
            }
        });

        upi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (upi.isChecked()){
                    upi.setChecked(true);
                    paytm.setChecked(false);
                }else{
                    upi.setChecked(false);
                    paytm.setChecked(true);
                }

            }
        });

    }


    public void validateupi(View view) {
        validateupinew();
    }

    /**
     * preparejsonnew returns "" when the UPI field is empty or building the body throws, and
     * nothing is sent in that case. Otherwise the reply arrives in onResponse under command 2247.
     */
    public void validateupinew(){
        showLogToast("signup clicked");
        String jsondata = preparejsonnew();
        if (jsondata.length() <= 0){
            return;
        }

        volleyBodyHit(Apis.URL_VALIDATE_VALUE_API,  jsondata, 2247);

    }

    public String preparejsonnew() {
        try {

            // Only an empty UPI field is refused here; the address is not checked in any other way
            // before it is sent.
            if (String.valueOf(String.valueOf(uidnumber.getText())) != null && !String.valueOf(String.valueOf(uidnumber.getText())).equalsIgnoreCase("") && String.valueOf(String.valueOf(uidnumber.getText())).length() != 0){

            }else{
                this.showoverlay("Please enter Upi id");
                return "";
            }

            ValidateUpi validateupi = new ValidateUpi();
            dealercompleteinfo = getRdealerinfocomplete();
            // Uses the DealerID of the first entry from getRdealerinfocomplete, and the device id
            // is the token saved in SharedPrefrenceHelper. An empty list throws, the exception is
            // caught, and "" is returned.
            validateupi.setDealerID(String.valueOf(dealercompleteinfo.get(0).getDealerID()));
            validateupi.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            validateupi.setVirtualPaymentAddress(String.valueOf(String.valueOf(uidnumber.getText())));
            return new Gson().toJson(validateupi);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    @Override
    protected void onResponse(int command, String requestData, final String responseData) {
        super.onResponse(command, requestData, responseData);
        // 2247: UPI validation, 2251: mechanic detail update
        if (command == 2247) {
            try {
                if(upiresponsenew==null){
                    upiresponsenew = new ArrayList<>();
                }

                // The reply is read as a JSON array of Responseupi. Only its first element is
                // shown, and an empty array or bad JSON ends in the catch, so no dialog appears.
                Type userType2 = new TypeToken<ArrayList<Responseupi>>() {
                }.getType();
                upiresponsenew = new Gson().fromJson(responseData.toString(), userType2);
                this.showoverlay("UPI validated " + " \n UPI name : " + String.valueOf(upiresponsenew.get(0).getVirtualPaymentAddressName()) + " \n UPI address : " + String.valueOf(upiresponsenew.get(0).getVirtualPaymentAddress()));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(command == 2251){
            // The progress dialog is dismissed before the reply is parsed, so it closes even if
            // parsing fails.
            pDialog.dismiss();
            try {
                // Throws if the response is not a JSON object
                new JSONObject(responseData);
                // The name and phone in the success message come from the server's reply, not from
                // the form.
                RegisterMechanic data = new Gson().fromJson(responseData, RegisterMechanic.class);
                showoverlaynewone("Mechanic registered sucessfully ! " + "\n" + "Mechanic name : " + data.getFirstName()+ data.getSurname() + "\n" + "Mechanic phone : " + data.getPhoneNo());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResponseWithError(int command, String requestData, final String responseData) {
        // Dismisses the progress dialog shown by registrationofmech. The same happens for a 2247
        // request, where that dialog was not shown.
        pDialog.dismiss();
    }

    @Override
    protected void onFailed(int command, VolleyError error) {
        pDialog.dismiss();
    }

    public void submitdetailsmechnew(View view) {
        registrationofmech();
    }

    public void showoverlaynewone(String data){
        // This local PrettyDialog shadows the progress dialog field, so the dismiss inside the
        // callback closes this message dialog.
        final PrettyDialog pDialog = new PrettyDialog(bContext);
        pDialog.setTitle("Golden Cruiser !")
                .setIcon(com.scci.winnerclub.R.drawable.saamurai_app)
                .setIconTint(com.scci.winnerclub.R.color.colortransparent)
                .setMessage(data)
                .setAnimationEnabled(true)
                .addButton("Okay", com.scci.winnerclub.R.color.black, com.scci.winnerclub.R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Any exception is swallowed so that the message dialog is still
                        // dismissed, for example when MechanicRegisterphone.phoneregist cannot be
                        // finished.
                        try{
                            Mechanicregistration.this.finish();
                          MechanicRegisterphone.phoneregist.finish();
                        }catch (Exception e){

                        }
                        pDialog.dismiss();
                    }
                })
                .show();
    }

    public void registrationofmech() {
        showLogToast("reddem clicked");
      // Shown before the body is built. The empty-body path, the 2251 reply and a refused or failed
      // request all dismiss it.
      pDialog.show();
        String jsondata = preparejson();
        if (jsondata.length() <= 0){
            pDialog.dismiss();
            return;
        }

        volleyBodyHit(Apis.URL_FOR_UPDATE_MECHNAIC_DETAIL,  jsondata, 2251);

    }

    public String preparejson() {
        try {

            // The checks run in order and stop at the first field that fails. Each failure shows a
            // toast and returns "", and the caller then sends nothing. A value of a single space
            // counts as empty, but two spaces do not.
            if (mechfirstname.getText().toString().equalsIgnoreCase(" ") || mechfirstname.getText().toString().equalsIgnoreCase("") || mechfirstname.getText().toString().length() <= 0){
                showToast("Enter mechanics first name ");
                return "";
            }else if (mechlastname.getText().toString().equalsIgnoreCase(" ") || mechlastname.getText().toString().equalsIgnoreCase("") || mechlastname.getText().toString().length() <= 0){
                showToast("Enter mechanics surname ");
                return "";
            }else if (mechphone.getText().toString().equalsIgnoreCase(" ") || mechphone.getText().toString().equalsIgnoreCase("") || mechphone.getText().toString().length() <= 10){

            }else if (paytm.isChecked()){
                // A Paytm number must be longer than ten characters, so "9876543210" is refused.
                if (mechpaytmnumber.getText().toString().equalsIgnoreCase(" ") || mechpaytmnumber.getText().toString().equalsIgnoreCase("") || mechpaytmnumber.getText().toString().length() <= 10){
                showToast("Enter valid paytm number ");
                return "";
            }
            }else if (upi.isChecked()){
                // A UPI id must be longer than four characters, so "ab@x" is refused and "ab@xy"
                // is accepted.
                if (uidnumber.getText().toString().equalsIgnoreCase(" ") || uidnumber.getText().toString().equalsIgnoreCase("") || uidnumber.getText().toString().length() <= 4){
                    showToast("Enter valid upi id ");
                    return "";
                }
            }
            // The pincode check sits outside the chain, so it runs after every branch above that
            // did not return.
            if (pincode.getText().toString().equalsIgnoreCase(" ") || pincode.getText().toString().equalsIgnoreCase("") || pincode.getText().toString().length() <= 0){
                showToast("Enter valid pincode ");
                return "";
            }

            RegisterMechanic registermechanic = new RegisterMechanic();
            // A null or non-numeric mechid throws NumberFormatException here. The catch then
            // returns "", and registrationofmech dismisses its progress dialog without sending
            // anything.
            registermechanic.setMechanicID(Integer.parseInt(mechid));
            registermechanic.setApproved(true);
            registermechanic.setFirstName(mechfirstname.getText().toString());
            registermechanic.setSurname(mechlastname.getText().toString());
            registermechanic.setDeviceID("");
            registermechanic.setPhoneNo(mechphonenumber);
            registermechanic.setPinCode(pincode.getText().toString());
            // Both payment addresses are always sent, whichever one is preferred.
            registermechanic.setPaytmAddress(mechpaytmnumber.getText().toString());
            registermechanic.setUPIAddress(uidnumber.getText().toString());
            if (paytm.isChecked()){
                registermechanic.setUPITransferPreferred(false);
            }else{
                registermechanic.setUPITransferPreferred(true);
            }
            // This second test overrides the first, so the preference sent is simply
            // upi.isChecked(). For example, Paytm ticked and UPI unticked sends false.
            if (upi.isChecked()){
                registermechanic.setUPITransferPreferred(true);
            }else{
                registermechanic.setUPITransferPreferred(false);
            }
            return new Gson().toJson(registermechanic);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
