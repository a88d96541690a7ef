/*
 * Collects coupon codes, either scanned with a portrait barcode scanner or typed in, and appends
 * each to the inherited arraylist before closing the screen. clickSigninredeemmech starts the scan
 * and onActivityResult receives its result, while clickSigninredeemmanuallymech handles typed
 * input.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.utils.AppUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Scanmechcodes extends BaseActivity {
    /**
     * Static, so the last code entered is kept across instances of this screen.
     */
    private static String reedeemcode;
    private static int pointstoberedeemednew;
    private EditText pointsnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_scan_mechanic_code);
        setBasicToolBar(getResources().getString(R.string.submitcoupon));
        pointsnew = (EditText) findViewById(R.id.tv_quantity_redeem_points_new_mech);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        this.getSupportActionBar().setBackgroundDrawable(colorDrawable);

    }

    /**
     * Starts a scan with orientation locked, using CaptureActivityPortrait as the capture screen;
     * the result comes back in onActivityResult.
     */
    public void clickSigninredeemmech(View v) {

        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.setCaptureActivity(CaptureActivityPortrait.class);
        intentIntegrator.initiateScan();


    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to the superclass.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // A cancelled scan gives null contents, so nothing happens and the screen stays open.
            if (intentResult.getContents() != null) {
                try {
                    // Content that parses as JSON only shows its "name" value in a toast; nothing
                    // is added and the screen stays open.
                    JSONObject obj = new JSONObject(intentResult.getContents());
                    showToast(obj.optString("name"));
                } catch (JSONException e) {
                    // scanned content that is not JSON is taken as a plain coupon code
                    e.printStackTrace();
                    reedeemcode = String.valueOf(intentResult.getContents());
                    arraylist.add(reedeemcode);
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void clickSigninredeemmanuallymech(View v) {
        // Empty input shows a prompt and keeps the screen open. Otherwise the text is added as
        // typed, without trimming, and the screen closes.
        if (AppUtils.isEmpty(pointsnew)) {
            showToast("Please enter coupon code");
        } else {
            reedeemcode = String.valueOf(pointsnew.getText());
            arraylist.add(reedeemcode);
            finish();
        }
    }
}
