/*
 * Takes a mechanic's phone number and runs one of two server calls on it. Submit searches for the
 * mechanic for the current dealer and device, then opens the coupon scan screen with the phone,
 * name and id. The register button registers the number and opens the registration form with the
 * returned record. Both calls share one progress dialog that is shown before each call and
 * dismissed first in each callback. Both treat an "rs" of 0 as success and otherwise show the
 * server's "msg".
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.PhoneNomech;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.SearchMechanic;
import com.evsarix.winnerclub.ui.Mechanicregistration;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EnterMechanicNumberActivity extends AppCompatActivity {
    EditText mechPhoneEdt;
    /**
     * One dialog is shared by both calls; each show is matched by a dismiss in either success or
     * failure.
     */
    GCProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mechanic_number);
        mechPhoneEdt = findViewById(R.id.mechPhoneEdt);
        pDialog = new GCProgressDialog(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length after trimming is checked: "98765 43210" (11 characters) passes,
                // while " 123456789 " (9 characters after trimming) shows the toast.
                if (mechPhoneEdt.getText().toString().trim().length() >= 10) {
                    submitNumber();
                } else {
                    CommonUtill.showTost(EnterMechanicNumberActivity.this, getResources().getString(R.string.pls_enter_mech_phone));
                }
            }
        });

        findViewById(R.id.mechRegBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same length rule as submit, so both buttons accept the same input.
                if (mechPhoneEdt.getText().toString().trim().length() >= 10) {
                    RegisterMechanicsPhoneNo();
                } else {
                    CommonUtill.showTost(EnterMechanicNumberActivity.this, getResources().getString(R.string.pls_enter_mech_phone));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, and again each time the screen returns, such as after coming
        // back from either opened screen, so the field starts empty each time.
        mechPhoneEdt.setText("");
    }

    private void RegisterMechanicsPhoneNo() {
        PhoneNomech phoneNomech = new PhoneNomech();
        // The trimmed text is sent, which is the same value that passed the length check.
        phoneNomech.setPhoneNo(mechPhoneEdt.getText().toString().trim());
        CommonUtill.printClassData(phoneNomech);
        // Shown before the request; both callbacks dismiss it before doing anything else.
        pDialog.show();
        new FPModel(this, "https://api.loyaltyapp.example").fpApi.RegisterMechanicsPhoneNo(phoneNomech, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                // Dismissed before parsing, so the dialog closes even when the body is not valid
                // JSON.
                pDialog.dismiss();
                CommonUtill.print("RegisterMechanicsPhoneNo result ==" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("rs") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Gson maps the "data" object onto RegisterMechanic by field names.
                        RegisterMechanic registerMechanic = new Gson().fromJson(object.toString(), RegisterMechanic.class);
                        Intent intent = new Intent(EnterMechanicNumberActivity.this, Mechanicregistration.class);
                        intent.putExtra("mechanicid", String.valueOf(registerMechanic.getMechanicID()));
                        intent.putExtra("mechphone", registerMechanic.getPhoneNo());
                        // putExtra accepts the whole object only because RegisterMechanic is
                        // Serializable or Parcelable; the id and phone are also sent as separate
                        // strings.
                        intent.putExtra("mechinfo",registerMechanic);
                        startActivity(intent);
                    }else{
                        // A missing "msg" key throws JSONException, which lands in the catch below
                        // and shows the exception message instead.
                        CommonUtill.showTost(EnterMechanicNumberActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null to the toast.
                    CommonUtill.showTost(EnterMechanicNumberActivity.this, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                // Only logs, so the user sees the dialog close with no message.
                CommonUtill.print("RegisterMechanicsPhoneNo failure ==" + error.getMessage());
            }
        });
    }

    private void submitNumber() {
        SearchMechanic searchMechanic = new SearchMechanic();
        searchMechanic.setMechanicPhoneNo(mechPhoneEdt.getText().toString().trim());
        // The device id and dealer id come from shared preferences saved earlier, and
        // String.valueOf turns the dealer id into text.
        searchMechanic.setDealerDeviceID(SharedPrefrenceHelper.getDeviceId(this));
        searchMechanic.setDealerID(String.valueOf(SharedPrefrenceHelper.getUUID(this)));
        CommonUtill.printClassData(searchMechanic);
        pDialog.show();
        new FPModel(this, "https://api.loyaltyapp.example").fpApi.SearchMechanic(searchMechanic, new Callback<String>() {

            @Override
            public void success(String s, Response response) {
                pDialog.dismiss();
                CommonUtill.print("SearchMechanic result ==" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("rs") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // The phone number is read from the field again when the response arrives,
                        // not taken from the request. If "FirstName", "Surname" or "MechanicID" is
                        // missing, a JSONException is thrown, no screen opens and its message is shown.
                        startActivity(new Intent(EnterMechanicNumberActivity.this, MechanicScanCuponActivity.class)
                                .putExtra("phone",mechPhoneEdt.getText().toString().trim())
                        .putExtra("mechName",object.getString("FirstName")+" "+object.getString("Surname"))
                        .putExtra("mechId",object.getString("MechanicID")));
                    } else {
                        CommonUtill.showTost(EnterMechanicNumberActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtill.showTost(EnterMechanicNumberActivity.this, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Dismissed first, as in the success path.
                pDialog.dismiss();
                CommonUtill.print("SearchMechanic failure ==" + error.getMessage());
            }
        });
    }
}
