/*
 * Shows the payment plan of one instalment order along with its list of instalment dates. onCreate
 * fills the order, invoice and due-date fields from the Orderhistorymodel passed as "asset". After
 * a 100 ms delay it requests the instalment schedule for that order ID under code 2260. onResponse
 * parses the reply into the inherited ewipaymenthistory list and hands it to an
 * Adaptertoewipayment. It then reveals the header and replaces the due date with the date of the
 * first instalment.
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

import com.evsarix.winnerclub.adapters.Adaptertoewipayment;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.EwiPaymentresponsefororder;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EWipaymentoptions extends BaseActivity {
    private Orderhistorymodel asset;
    private TextView orderdate,innvoicedate,ordeerid,innvoiceamt,netpayble,duedate,message;
    private RecyclerView rv_rwi_statement;
   private LinearLayout header;
    /**
     * Fills the "<UID>" placeholder of the schedule URL. If reading the asset fails it stays null,
     * and String.valueOf then puts the text "null" into the URL.
     */
    private String orderidewi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.ewipaymentplan);
        setBasicToolBar(bContext.getResources().getString(R.string.paymentplan));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getIntent();
        asset= (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        ordeerid=(TextView)findViewById(R.id.orderidimm);
        innvoiceamt=(TextView)findViewById(R.id.invamt);
        netpayble=(TextView)findViewById(R.id.installmentpayable);
        message=(TextView)findViewById(R.id.messgaelaterpay);
        orderdate =(TextView)findViewById(R.id.orederdate);
        innvoicedate =(TextView)findViewById(R.id.invoicedate);
        duedate =(TextView)findViewById(R.id.duedate);
        header =(LinearLayout)findViewById(R.id.header_layout);
        rv_rwi_statement = (RecyclerView) findViewById(R.id.ewi_date_adapter);
        rv_rwi_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_rwi_statement.setNestedScrollingEnabled(false);
        rv_rwi_statement.setHasFixedSize(false);

        // All header fields are set in one try block, so an exception in any of them, such as from
        // a null asset, leaves the later fields unset and is only printed.
        try {
            orderidewi=asset.getOrderID();
            ordeerid.setText(asset.getOrderID());
            innvoiceamt.setText(RSymbol+" "+ asset.getOrderValue());
            netpayble.setText(RSymbol+" "+ asset.getOrderValue());
            message.setText(asset.getOrderPaymentTypeDetail());
            orderdate.setText(AppUtils.getFormattedDatenewone(asset.getGeneratedOn()));
            innvoicedate.setText(AppUtils.getFormattedDatenewone(asset.getInvoiceDate()));
            duedate.setText(AppUtils.getFormattedDatenewone(asset.getDueDate()));

        }catch ( Exception e){
            e.printStackTrace();


        }
        try {
            // The schedule request runs 100 ms after onCreate on the main thread's handler.
            // hideProgress is called right after the request is issued, not when its reply
            // arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getorderewiinstallment();
                    hideProgress();
                }
            }, 100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void getorderewiinstallment() {
        volleyGetHit(Apis.URL_EWI_PAYMENT_DATES.replace("<UID>", String.valueOf(orderidewi)), 2260);

    }


    @Override
    protected void onResponse(int what, String url, String response) {
        super.onResponse(what, url, response);
        if (what == 2260) {
            try {
                Gson gson = new Gson();
                Type OrdersType = new TypeToken<ArrayList<EwiPaymentresponsefororder>>() {}.getType();
                // The reply is parsed as a bare JSON array of instalment entries, not as an object
                // wrapping one.
                ewipaymenthistory= gson.fromJson(response.toString(), OrdersType);
                setOrderList(ewipaymenthistory);
                // The header is shown only after the list is set. An empty array then throws at
                // get(0), which is logged and leaves the due date taken from the asset.
                header.setVisibility(View.VISIBLE);

                duedate.setText(AppUtils.getFormattedDatenewone(ewipaymenthistory.get(0).getInstallmentDate()));
            } catch (Exception e) {
                Slog.e("exception : "+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * A new adapter is created for each reply rather than updating an existing one.
     */
    private void setOrderList(ArrayList<EwiPaymentresponsefororder> ewipaymenthistory) {
        Adaptertoewipayment orderAdapter = new Adaptertoewipayment(bContext, ewipaymenthistory);
        rv_rwi_statement.setAdapter(orderAdapter);
    }
}
