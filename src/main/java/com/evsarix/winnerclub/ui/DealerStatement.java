/*
 * Shows a dealer's statement from a chosen start date. onCreate prepares a vertical RecyclerView
 * and wires a date button and a time button. Picking a date stores it in the static dateselected
 * and calls getstatement, which shows an overlay, builds a request from the first dealer returned
 * by getRdealer and sends it under request code 2226. onResponse parses the reply into
 * UserStatement items, binds them through a new UserStatementAdapter and makes the header visible.
 * The picked time is only displayed beside the date and never enters the request, which always
 * starts at midnight.
 */
package com.evsarix.winnerclub.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

import com.evsarix.winnerclub.adapters.UserStatementAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.UserStatement;
import com.evsarix.winnerclub.models.UserStatementtoSend;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DealerStatement extends BaseActivity {
    public String[] title = {"title1",
            "title2",
            "title3",
            "title4",
            "title5",
            "title6",
            "title7",
            "title8",
            "title9"};

    public List<UserStatement> data = new ArrayList<>();

    public String[][] dataCopy = {
            {
                    "dataadd1",
                    "dataadd2",
                    "dataadd3",
                    "dataadd4",
                    "dataadd5",
                    "dataadd6",
                    "dataadd7",
                    "dataadd8",
                    "dataadd9"
            }
    };

    int currentPage = 1;
    int totalPage = 5;
    private RecyclerView rv_dealer_statement;
    /**
     * Static, so both values are shared by every instance and last until the next pick.
     */
    private static String timeselected,  dateselected;

    private LinearLayout header;

    private TextView selectdate;
    String historyUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.dealer_statement);
        setBasicToolBar(bContext.getResources().getString(R.string.statement));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        header = (LinearLayout) findViewById(R.id.header_layout);
        rv_dealer_statement = (RecyclerView) findViewById(R.id.rv_ver_dealer_statement);

        rv_dealer_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_dealer_statement.setNestedScrollingEnabled(false);
        rv_dealer_statement.setHasFixedSize(true);


        showDatePickerDialog();
        // Both calls only attach click listeners; no dialog opens until a button is pressed.
        showTimePickerDialog();

    }


    private void showDatePickerDialog() {
        Button myButton = (Button) findViewById(R.id.datePickerDialogButton);
        myButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each click builds a fresh listener and dialog. The callback formats and shows
                // the date, stores it and fetches the statement at once.
                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        StringBuffer date = new StringBuffer();
                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded, so month index 10 and day 7 give year-11-7.
                        date.append(selectedYear).append("-").append(selectedMonth + 1).append("-").append(selectedDay);
                        TextView dateValue = (TextView) findViewById(R.id.datePickerValue);
                        dateselected = date.toString();
                        dateValue.setText(dateselected);
                        getstatement();
                    }
                };
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(DealerStatement.this, R.style.AlertDialogThemeback, pickerListener, year, month, day_of_month);
                dialog.setIcon(R.drawable.saamurai_app);
                dialog.setTitle(bContext.getResources().getString(R.string.pleaseselectdate));
                // The dialog acts as its own button listener, so OK delivers the chosen date to
                // pickerListener and Cancel just closes the dialog.
                dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, bContext.getResources().getString(R.string.ok), dialog);
                dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, bContext.getResources().getString(R.string.cancel), dialog);
                dialog.show();

            }
        });
    }

    private void showTimePickerDialog() {
        Button myButton = (Button) findViewById(R.id.timePickerDialogButton);
        myButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimePickerDialog.OnTimeSetListener pickerListener = new TimePickerDialog.OnTimeSetListener() {

                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        StringBuffer time = new StringBuffer();
                        // Hour and minute are joined without padding, so 14 and 5 become 14:5. The
                        // hour arrives as 0 to 23 even though the dialog is built with false,
                        // which gives a 12-hour display.
                        time.append(selectedHour).append(":").append(selectedMinute);

                        TextView timeValue = (TextView) findViewById(R.id.timePickerValue);
                        timeselected = time.toString();
                        // The label shows the stored date plus the time, for example
                        // year-11-7T14:5. Only timeselected is kept, and preparejson never reads
                        // it.
                        timeValue.setText(dateselected + "T" + timeselected);

                    }
                };

                Calendar calendar = Calendar.getInstance();
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog dialog = new TimePickerDialog(DealerStatement.this, R.style.AlertDialogThemeback, pickerListener, hourOfDay, minute, false);
                dialog.setIcon(R.drawable.saamurai_app);
                dialog.setTitle("Please select time.");
                dialog.show();
            }
        });
    }

    private void getstatement() {
        // The overlay text is the remainingpoints string followed by the value from
        // SharedPrefrenceHelper.getUPass.
        showoverlay(bContext.getResources().getString(R.string.remainingpoints) + SharedPrefrenceHelper.getUPass(bContext));
        String jsonData = "";
        jsonData = preparejson();
        // An empty string from preparejson means building the request failed, so nothing is sent.
        if (jsonData.length() <= 0)
            return;

        // onResponse checks the code 2226 to pick out this reply.
        volleyBodyHit(Apis.URL_FOR_DEALER_STATEMENT, jsonData, 2226);
    }

    @Override
    protected void onResponse(int requestCode, String url, String response) {
        super.onResponse(requestCode, url, response);
        if (requestCode == 2226) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<UserStatement>>() {
                }.getType();
                // userstatementmodel is an inherited field, and the reply must be a JSON array. A
                // parse error is caught and logged, and the adapter stays unchanged.
                userstatementmodel = gson.fromJson(response.toString(), listType);
                setOrderList(userstatementmodel);
                // The header appears only after a successful parse.
                header.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private void setOrderList(ArrayList<UserStatement> userstatementmodel) {

        // A new adapter replaces the previous one on each response.
        UserStatementAdapter adapterCustom = new UserStatementAdapter(bContext, userstatementmodel);
        rv_dealer_statement.setAdapter(adapterCustom);
    }

    private String preparejson() {
        try {
            // Only the first dealer's ID is used. An empty list makes get(0) throw, which the
            // catch turns into an empty string.
            dealerinfo = getRdealer();
            UserStatementtoSend coacPostCodeVerify = new UserStatementtoSend();

            // With a null dealer list the request is still serialized, just without an ID or start
            // date.
            if (dealerinfo != null) {
                coacPostCodeVerify.setID(dealerinfo.get(0).getDealerID());
                // The start is the picked date at midnight, for example year-11-7T00:00:00.
                coacPostCodeVerify.setDateFrom(dateselected + "T" + "00:00:00");
            }

            Gson gson = new Gson();
            String jsonData = gson.toJson(coacPostCodeVerify);
            return jsonData;
        } catch (Exception e) {
            Slog.e("exception e line 161 addbuildingactivity" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Logs scroll state changes and scroll direction to standard output; it changes nothing in the
     * list.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {

        public CustomScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Each of the three RecyclerView scroll states prints its own message.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    System.out.println("The RecyclerView is not scrolling");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    System.out.println("Scrolling now");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    System.out.println("Scroll Settling");
                    break;

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // dx and dy are the scroll deltas since the last callback. Positive means right or
            // down, negative means left or up, and zero means no movement on that axis.
            if (dx > 0) {
                System.out.println("Scrolled Right");
            } else if (dx < 0) {
                System.out.println("Scrolled Left");
            } else {
                System.out.println("No Horizontal Scrolled");
            }

            if (dy > 0) {
                System.out.println("Scrolled Downwards");
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
            } else {
                System.out.println("No Vertical Scrolled");
            }
        }
    }
}
