/*
 * Lists the installment schedule for the current dealer. After a 100 ms delay it builds the
 * schedule URL from the first dealer's ID and sends a GET tagged 2261. onResponse parses the reply
 * into EwiSchedulemodel items and hands them to AdapterEwiSchedule for the vertical list. It then
 * shows the header and writes the first item's installment date as the due date.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.AdapterEwiSchedule;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.EwiSchedulemodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EwiPaymentschedule extends BaseActivity {

    private RecyclerView rv_rwi_statement;
    private TextView ordeerid,duedate,innvoiceamt,orderdate,netpayble,innvoicedate,message;
    private String orderidewi;
    private LinearLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.ewischedules);

        setBasicToolBar(bContext.getResources().getString(R.string.paymentplan));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        header=(LinearLayout)findViewById(R.id.header_layout);
        duedate=(TextView)findViewById(R.id.duedate);
        rv_rwi_statement=(RecyclerView)findViewById(R.id.ewi_date_adapter);
        rv_rwi_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_rwi_statement.setNestedScrollingEnabled(false);
        rv_rwi_statement.setHasFixedSize(false);

        try {
            // Posting the fetch defers it until after onCreate has returned and the views above
            // are bound.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getorderewiinstallment();
                    hideProgress();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getorderewiinstallment() {
        try {
            dealerinfo = getRdealer();
            // No dealer data means no request, so the list and due date are left as laid out.
            if (dealerinfo == null) {
                return;
            }

        String url = Apis.URL_FOR_EWI_SCHEDULE;

            // The dealer ID of the first entry fills the <UID> placeholder; an empty dealer list
            // throws and is caught below.
            url = url.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID()));

            volleyGetHit(url , 2261);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResponse(int requestCode, String resTag, String response) {
        super.onResponse(requestCode, resTag, response);

        // Only replies tagged 2261 are parsed here, while the base class call above sees every
        // reply.
        if (requestCode == 2261) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<EwiSchedulemodel>>() {
                }.getType();

                // A body that is not a JSON array of schedule items throws here, so neither the
                // list nor the header is updated.
                ewischedule = gson.fromJson(response.toString(), type);
                setOrderList(ewischedule);
                header.setVisibility(View.VISIBLE);
                // The due date comes from the first schedule item. An empty array throws here
                // after the list and header are already shown, which leaves the due date text
                // unchanged.
                duedate.setText(AppUtils.getFormattedDatenewone(ewischedule.get(0).getInstallmentDate()));
            } catch (Exception e) {
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }


    private void setOrderList(ArrayList<EwiSchedulemodel> assets) {

        rv_rwi_statement.setAdapter(new AdapterEwiSchedule(bContext, assets));
    }
}
