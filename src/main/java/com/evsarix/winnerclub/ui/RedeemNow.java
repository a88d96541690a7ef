/*
 * Lets a dealer submit a coupon code, either scanned as a QR code or typed in, and then optionally
 * cash out the awarded points at once. Both paths store the code in a static field and call
 * redeemnow, which posts the dealer's details to the coupon URL under request code 2219.
 * onResponse parses that reply and opens a dialog with the points. Choosing instant redemption
 * stores the points, checks for a registered Paytm number and, on confirmation, posts a second
 * request under code 2220, whose reply is shown as a transaction summary. The two request codes
 * tie each reply in onResponse to the call that made it.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Paytmresponsemodel;
import com.evsarix.winnerclub.models.RedeemDealersPointsmodel;
import com.evsarix.winnerclub.models.RedeemTablemodel;
import com.evsarix.winnerclub.models.RedeemTableonemode;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemNow extends BaseActivity {

    private EditText pointsnew;
    /**
     * Static, so the code is shared by every instance of this activity; the scan or the manual
     * entry sets it just before redeemnow reads it.
     */
    private static String reedeemcode;
    /**
     * Points from the coupon reply, kept from the success dialog until preparejsonnewone builds
     * the instant-redeem request body.
     */
    private static int pointstoberedeemednew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.redeemnow);
        setBasicToolBar(bContext.getResources().getString(R.string.submitcoupon));

        pointsnew = findViewById(R.id.tv_quantity_redeem_points_new);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

    }

    /**
     * Launches the barcode scanner on a capture screen locked to portrait; the scanned text comes
     * back through onActivityResult.
     */
    public void clickSigninredeem(View v) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(true);
        integrator.setCaptureActivity(CaptureActivityPortrait.class);
        integrator.initiateScan();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult yields null for results that did not come from the scanner, and
        // those are passed to the superclass below. The contents are null when the scan was
        // cancelled, and then nothing happens.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            //if qr contains data
            if (result.getContents() != null) {
                try {
                    //converting the data to json
                    JSONObject obj = new JSONObject(result.getContents());
                    // Contents that parse as JSON only show their "name" as a toast and redeem
                    // nothing, also when "name" is missing.
                    showToast(obj.optString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    //not json: the raw contents are the coupon code
                    reedeemcode = String.valueOf(result.getContents());
                    redeemnow();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void clickSigninredeemmanually(View v) {

        // An empty field only shows a message; otherwise the typed text becomes the coupon code,
        // and redeemnow trims it later.
        if (AppUtils.isEmpty(pointsnew)) {
            showToast("Please enter coupon code");
        } else {
            reedeemcode = String.valueOf(pointsnew.getText());
            redeemnow();
        }


    }

    public void redeemnow() {
        showLogToast("reddem clicked");
        String j = preparejson();
        // An empty body means no dealer record could be read, so no request is sent.
        if (j.length() <= 0) {
            return;
        }
        // The trimmed code replaces the <UID> placeholder in the URL, so " AB12 " becomes "AB12";
        // the reply arrives in onResponse under code 2219.
        volleyBodyHit(Apis.URL_FOR_REDEEM_COUPOUN.replace("<UID>", reedeemcode.trim()), j, 2219);

    }

    /**
     * Builds the request body from the first stored dealer record plus the device token from
     * shared preferences. It returns an empty string when there is no dealer record or when
     * reading it throws, for example on an empty list, and callers take that as a signal to stop.
     */
    public String preparejson() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer td = new RegisterDealer();
                td.setDealerID(dealerinfo.get(0).getDealerID());

                td.setDealershipName(dealerinfo.get(0).getDealershipName());

                td.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());

                td.setPinCode(dealerinfo.get(0).getPinCode());

                td.setPhoneNo(dealerinfo.get(0).getPhoneNo());

                td.setName(dealerinfo.get(0).getName());

                td.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));

                td.setMiddleName(dealerinfo.get(0).getMiddleName());

                td.setSurname(dealerinfo.get(0).getSurname());

                // The direct-dealer flag is copied here but not in jsonforredeem.
                td.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                Gson gson = new Gson();
                String j = gson.toJson(td);
                return j;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onResponse(int requestCode, String url, String response) {
        // 2219: coupon submitted, 2220: instant paytm redemption
        if (requestCode == 2219) {
            try {
                Gson gson = new Gson();
                // Table1 is read into coupon detail rows and Table into points rows; only the
                // first points row is used, by showalert.
                Type originsType1 = new TypeToken<ArrayList<RedeemTableonemode>>() {
                }.getType();

                Type originsType = new TypeToken<ArrayList<RedeemTablemodel>>() {
                }.getType();

                // The reply must be a JSON object holding "Table1" and "Table" arrays. A missing
                // key or a parse error shows an error message instead of the dialog.
                redeemdetails = (ArrayList<RedeemTableonemode>) gson.fromJson(new JSONObject(response.toString()).get("Table1").toString(), originsType1);
                redeempoints = (ArrayList<RedeemTablemodel>) gson.fromJson(new JSONObject(response.toString()).get("Table").toString(), originsType);

                // showalert reads redeempoints.get(0), so an empty Table array throws here and
                // ends in the message in the catch block.
                showalert();


            } catch (Exception e) {

                e.printStackTrace();
                showToast("Coupon submitted, but the points could not be shown");
            }
        } else if (requestCode == 2220) {
            try {
                if (paytmresponse == null) {
                    paytmresponse = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type originsType = new TypeToken<ArrayList<Paytmresponsemodel>>() {
                }.getType();
                // The reply must be a JSON array; only its first element's reference number, Paytm
                // reference and status message are shown.
                paytmresponse = (ArrayList<Paytmresponsemodel>) gson.fromJson(response.toString(), originsType);
                showoverlaypaytm(Html.fromHtml("<B> Your Transaction code :</B>" + paytmresponse.get(0).getRequestReferenceNo()) + "\n" + Html.fromHtml("<B>Paytm Transaction number : </B>" + paytmresponse.get(0).getPayTMTrxnReference()) + "\n" + Html.fromHtml("<B>Transaction status : </B>" + paytmresponse.get(0).getStatusMessage()));

            } catch (Exception e) {
                showToast("Redemption result could not be read, please contact customer support");
                try {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception eee) {
                    Slog.e("exception in assets -====---  " + eee.getMessage());
                    eee.printStackTrace();
                }
            }
        }

    }


    /**
     * Reads the full dealer record, then shows either a notice that no Paytm number is registered
     * or a confirm dialog naming the number. If reading throws, the field keeps whatever value it
     * already had, and if that value is null no dialog appears at all.
     */
    public void showconfiramationdialog() {
        try {
            dealercompleteinfo = getRdealerinfocomplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dealercompleteinfo != null) {
            // A Paytm number that is empty or a single space counts as not registered.
            if ((String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).length() == 0) || (String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).equals(" ")) || (dealercompleteinfo.get(0).getPaytmNo() == null)) {

                showoverlay("No Paytm number is registered to your account, Please contact customer support to register your paytm number");
            } else {

                final PrettyDialog dialog = new PrettyDialog(bContext);
                dialog.setTitle("Golden Cruiser")
                        .setIcon(R.drawable.logogolden)
                        .setIconTint(R.color.colortransparent)
                        .setMessage("Redeem points will be credited to your Paytm number : " + dealercompleteinfo.get(0).getPaytmNo())
                        .setAnimationEnabled(true)
                        .addButton(
                                "Confirm",
                                R.color.black,
                                R.color.golden,
                                new PrettyDialogCallback() {
                                    @Override
                                    public void onClick() {

                                        // The instant request is sent before the dialog closes;
                                        // onResponse reports its result later under code 2220.
                                        instantredeem();
                                        dialog.dismiss();
                                    }
                                }).addButton("Cancel", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                })
                        .show();
            }
        }
    }

    /**
     * Shows the points from the first Table row of the coupon reply. The coupon has already been
     * submitted by then, so "Add to account" only closes the dialog, while "Instant Redeem" moves
     * on to the Paytm confirmation.
     */
    public void showalert() {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage("Congratulations , coupon submitted successfully you got : " + redeempoints.get(0).getPoints() + " points")
                .setAnimationEnabled(true)
                .addButton(
                        "Instant Redeem",
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // Saved in the static field because preparejsonnewone builds the
                                // body later, after the confirmation dialog.
                                pointstoberedeemednew = redeempoints.get(0).getPoints();
                                showconfiramationdialog();
                                dialog.dismiss();
                            }
                        }
                )

                .addButton(
                        "Add to account",
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }
                )
                .show();

    }

    /**
     * Same guard as redeemnow: an empty body stops before any request is made.
     */
    public void instantredeem() {
        showLogToast("redeem clicked");
        String j = preparejsonnewone();
        if (j.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_REDEEM_DEALER_POINTS, j, 2220);
    }

    /**
     * Wraps the dealer details from jsonforredeem and the stored points into one body; any
     * exception gives an empty string.
     */
    public String preparejsonnewone() {
        try {
            dealerinfo = getRdealer();

            RedeemDealersPointsmodel perptab = new RedeemDealersPointsmodel();
            perptab.setDealer(jsonforredeem());
            perptab.setPointsToBeRedeemed(pointstoberedeemednew);

            Gson gson = new Gson();
            String j = gson.toJson(perptab);
            return j;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the first stored dealer record and the device token. With no record it returns an
     * empty RegisterDealer, so the request still goes out with no dealer fields set.
     */
    public RegisterDealer jsonforredeem() {
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            RegisterDealer td = new RegisterDealer();
            td.setDealerID(dealerinfo.get(0).getDealerID());

            td.setDealershipName(dealerinfo.get(0).getDealershipName());

            td.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());

            td.setPinCode(dealerinfo.get(0).getPinCode());

            td.setPhoneNo(dealerinfo.get(0).getPhoneNo());

            td.setName(dealerinfo.get(0).getName());

            td.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));

            td.setMiddleName(dealerinfo.get(0).getMiddleName());

            td.setSurname(dealerinfo.get(0).getSurname());


            return td;
        } else {
            return new RegisterDealer();
        }

    }

}
