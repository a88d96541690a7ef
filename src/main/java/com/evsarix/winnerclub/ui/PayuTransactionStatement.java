/*
 * Lists a dealer's PayU transactions for one day. onCreate sets today's date in yyyy-MM-dd form,
 * loads the statement and wires a date-picker button, and each date picked there replaces
 * dateselected and reloads. getstatementpayu builds the request with preparejson and posts it
 * under request ID 2255. onResponse matches that ID, parses the reply into PaymentDealerDetails
 * and binds the rows to the list through setOrderList.
 */
package com.evsarix.winnerclub.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.Adapterpayustatementdealer;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.PaymentDealerDetails;
import com.evsarix.winnerclub.models.Requesttogetdealerid;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.DateTimeHandler;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PayuTransactionStatement extends BaseActivity {
    /**
     * Static, so the date is shared by every instance of this screen and kept until onCreate
     * resets it to today.
     */
    private static String dateselected, timeselected;
    private LinearLayout header;
    private RecyclerView rv_dealer_statement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.dealertransactionstatement);
        setBasicToolBar(bContext.getResources().getString(R.string.transactionstatement));
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        header = (LinearLayout) findViewById(R.id.header_layout);
        rv_dealer_statement = (RecyclerView) findViewById(R.id.rv_ver_dealer_statement_payu);
        rv_dealer_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with its parent instead of scrolling on its
        // own; fixed size tells the RecyclerView that adapter changes do not alter its size.
        rv_dealer_statement.setNestedScrollingEnabled(false);
        rv_dealer_statement.setHasFixedSize(true);
        // The first request uses today, zero-padded in yyyy-MM-dd form.
        dateselected = DateTimeHandler.changeDateToString(new Date(), "yyyy-MM-dd");
        CommonUtill.print("dateselected ==" + dateselected);
        getstatementpayu();
        // Only attaches the button's click listener; the dialog opens on each tap.
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        Button btnShowDialog = (Button) findViewById(R.id.datePickerDialogButton_new);
        btnShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months run 0 to 11, so one is added. Month and day are
                        // appended without zero padding, so single-digit values make a shorter
                        // string than the one set in onCreate.
                        strBuf.append(monthOfYear + 1);
                        strBuf.append("-");
                        strBuf.append(dayOfMonth);
                        TextView tView = (TextView) findViewById(R.id.datePickerValue);
                        tView.setText(strBuf.toString());
                        dateselected = strBuf.toString();
                        CommonUtill.print("dateselected ==" + dateselected);
                        getstatementpayu();
                    }
                };
                // The dialog always opens on the current date, not on the last date picked.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePicker = new DatePickerDialog(PayuTransactionStatement.this,
                        R.style.AlertDialogThemeback, d, year, month, day);
                datePicker.setIcon(R.drawable.saamurai_app);
                datePicker.setTitle(bContext.getResources().getString(R.string.pleaseselectdate));
                // DatePickerDialog is its own click listener, so its positive button reports the
                // picked date to d, and the statement reloads only after OK.
                datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, bContext.getResources().getString(R.string.ok),
                        datePicker);
                datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE,
                        bContext.getResources().getString(R.string.cancel), datePicker);

                datePicker.show();
            }
        });
    }

    private void getstatementpayu() {
        String json = preparejson();
        // An empty string means preparejson failed, so no request is sent.
        if (json.length() <= 0)
            return;
        // 2255 is the request ID that onResponse checks to route the reply.
        volleyBodyHit(Apis.URL_FOR_DEALER_STATEMENT_PAYU, json, 2255);
    }

    private String preparejson() {
        try {
            // Refreshes the base-class field dealerinfo; only the first entry's dealer ID goes
            // into the request.
            dealerinfo = getRdealer();
            Requesttogetdealerid requesttogetdealerid = new Requesttogetdealerid();
            // If dealerinfo is null, an empty Requesttogetdealerid is still serialized and sent.
            if (dealerinfo!=null) {
                requesttogetdealerid.setKeyID(dealerinfo.get(0).getDealerID());
                requesttogetdealerid.setPageNo(1);
                // Page 1 with 1000 records per page asks for the day's statement in one call.
                requesttogetdealerid.setRecordPerPage(1000);
                // A midnight suffix is added, so "yyyy-MM-dd" becomes "yyyy-MM-ddT00:00:00".
                requesttogetdealerid.setKey(dateselected + "T00:00:00");
            }
                Gson gson = new Gson();
                return gson.toJson(requesttogetdealerid);
        } catch (Exception e) {
            Slog.e("exception e line 161 addbuildingactivity" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResponse(int requestId, String errorCode, String response) {
        super.onResponse(requestId, errorCode, response);
        // The call above has already passed every response to the base class; only 2255 is handled
        // here.
        if (requestId == 2255) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<PaymentDealerDetails>>() {
                }.getType();
                // The parsed list is kept in the inherited payustatement field and is also passed
                // to setOrderList.
                payustatement = gson.fromJson(response.toString(), type);
                setOrderList(payustatement);
                // The header appears only after a parse succeeds; if parsing fails, the header and
                // list stay as they were.
                header.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private void setOrderList(ArrayList<PaymentDealerDetails> payustatement) {
        // Each response sets a new adapter, replacing the rows from the previous date.
        rv_dealer_statement.setAdapter(new Adapterpayustatementdealer(bContext, payustatement));
    }
}
