/*
 * Lists mechanic coupon redemptions for a date the user picks. onCreate sets up a vertical
 * RecyclerView and wires the date button. Choosing a date stores it in the static dateselected and
 * calls getstatementmechpayu, which builds a JSON request from the first dealer returned by
 * getRdealer and sends it under request code 2256. onResponse parses the reply into
 * DealerMechCouponScanDetails items, binds them through a new adapter and hides the header layout.
 * Because the fetch starts only from the date callback, dateselected is always set before a
 * request is built.
 */
package com.evsarix.winnerclub.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.AdaptertoshowMechscandeatils;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.DealerMechCouponScanDetails;
import com.evsarix.winnerclub.models.Requesttogetdealerid;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class DealerMechCouponStatement extends BaseActivity {

    private RecyclerView rv_dealer_statement;
    /**
     * Static, so the picked date is shared by all instances and kept until the next pick.
     */
    private static String timeselected,  dateselected;
    private LinearLayout header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.dealermechcouponstatementhistory);
        setBasicToolBar(bContext.getResources().getString(R.string.mechcouponsredeemstatement));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        header=(LinearLayout)findViewById(R.id.header_layout);

        rv_dealer_statement = (RecyclerView) findViewById(R.id.rv_ver_dealer_mech_statement);

        rv_dealer_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_dealer_statement.setNestedScrollingEnabled(false);
        rv_dealer_statement.setHasFixedSize(true);

        showDatePickerDialog();

    }



    private void showDatePickerDialog() {
        Button myButton = (Button) findViewById(R.id.datePickerDialogButton_new_one);
        myButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh listener is built on each click. Its callback formats the date, shows
                // it, stores it and fetches the statement at once, so picking a date is the only
                // trigger for a fetch.
                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        StringBuffer date = new StringBuffer();
                        // DatePicker months are zero-based, hence the +1, and no part is
                        // zero-padded: month index 2 and day 5 give year-3-5.
                        date.append(selectedYear).append("-").append(selectedMonth + 1).append("-").append(selectedDay);
                        TextView dateValue = (TextView) findViewById(R.id.datePickerValue);
                        dateselected = date.toString();
                        dateValue.setText(dateselected);
                        getstatementmechpayu();
                    }
                };
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(DealerMechCouponStatement.this, R.style.AlertDialogThemeback, pickerListener, year, month, day_of_month);
                dialog.setIcon(R.drawable.saamurai_app);
                dialog.setTitle(bContext.getResources().getString(R.string.pleaseselectdate));
                // Passing the dialog itself as the button listener keeps the platform behaviour:
                // OK delivers the chosen date to pickerListener and Cancel just closes the dialog.
                dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, bContext.getResources().getString(R.string.ok), dialog);
                dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, bContext.getResources().getString(R.string.cancel), dialog);
                dialog.show();

            }
        });
    }

    private void getstatementmechpayu() {
        String jsonData = "";
        jsonData = preparejson();
        // An empty string means preparejson failed, so no request is sent.
        if (jsonData.length() <= 0)
            return;

        // onResponse matches the code 2256 to recognise this reply.
        volleyBodyHit(Apis.URL_FOR_DEALER_STATEMENT_MECH, jsonData, 2256);
    }


    private String preparejson() {
        try {
            // dealerinfo is an inherited field, and only the first entry's dealer ID is sent. An
            // empty list makes get(0) throw, which lands in the catch and returns an empty string.
            dealerinfo = getRdealer();
            Requesttogetdealerid coacPostCodeVerify = new Requesttogetdealerid();
            if (dealerinfo != null) {
                coacPostCodeVerify.setKeyID(dealerinfo.get(0).getDealerID());
                coacPostCodeVerify.setPageNo(1);
                // Asks for up to 1000 records in a single page.
                coacPostCodeVerify.setRecordPerPage(1000);
                // The key is the picked date at midnight, for example year-3-5T00:00:00.
                coacPostCodeVerify.setKey(dateselected + "T" + "00:00:00");
            }

            // When dealerinfo is null, the request object is serialized with none of these fields
            // set.
            Gson gson = new Gson();
            String jsonData = gson.toJson(coacPostCodeVerify);
            return jsonData;
        } catch (Exception e) {
            Slog.e("exception e line 161 addbuildingactivity" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }


    @Override
    protected void onResponse(int requestCode, String url, String response) {
        super.onResponse(requestCode, url, response);
        if(requestCode==2256){
            try{
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<DealerMechCouponScanDetails>>() {
                }.getType();
                // The reply must be a JSON array. A parse failure is caught and logged, and the
                // list and adapter stay as they were.
                scancoupondetailsmech = gson.fromJson(response.toString(), listType);
                setOrderList(scancoupondetailsmech);
                header.setVisibility(View.GONE);
            }catch (Exception e){
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private void setOrderList(ArrayList<DealerMechCouponScanDetails> userstatementmodel) {

        // Each response builds a new adapter, which replaces the previous list.
        AdaptertoshowMechscandeatils adapterCustom = new AdaptertoshowMechscandeatils(bContext, userstatementmodel);
        rv_dealer_statement.setAdapter(adapterCustom);
    }

}
