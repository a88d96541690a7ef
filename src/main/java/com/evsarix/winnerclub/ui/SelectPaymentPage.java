/*
 * Shows the order's gross, discount and net amounts, then fetches the payment types offered to the
 * dealer and sends the chosen option, with the order lists and discount, to order helpers
 * inherited from BaseActivity. onCreate stores the two serialized order lists and the discount
 * string in static fields, fills in the summary, then requests payment types through volleyGetHit.
 * onResponse handles request ID 2258 by parsing the reply into paymenttype, which the routing
 * methods pass on.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectPaymentPage extends BaseActivity {

    /**
     * These are static, so they outlive a single instance; each onCreate overwrites them with the
     * current intent's data.
     */
    private static ArrayList<Arrayfororderproduct> object;

    private static ArrayList<Arrayoforderprodctinfo> ordereditems;
    private static String getdiscount;
    /**
     * Exposes the most recently created instance through a static field.
     */
    public static Activity selectpaymentpage;
    private TextView grossamt, discoutapplied, netamt, immediatepayment, paylater, ewi;
    private RecyclerView rv_statement_select;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setscreenLayout(R.layout.paymentoptionselectionscreen);
        setBasicToolBar(bContext.getResources().getString(R.string.paymentoptionnew));
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#ffffff")));
        Intent intent = getIntent();
        // The "BUNDLE" extra must be present, and its two lists are cast without a type check.
        Bundle args = intent.getBundleExtra("BUNDLE");
        getdiscount = intent.getStringExtra("Discount");
        selectpaymentpage = this;
        object = (ArrayList<Arrayfororderproduct>) args.getSerializable("QuestionListExtra");
        ordereditems = (ArrayList<Arrayoforderprodctinfo>) args.getSerializable("ARRAYLIST");


        grossamt = (TextView) findViewById(R.id.grossamt);
        discoutapplied = (TextView) findViewById(R.id.discountapplied);
        netamt = (TextView) findViewById(R.id.netamount);
        immediatepayment = (TextView) findViewById(R.id.btnimmediatepayment);
        paylater = (TextView) findViewById(R.id.btnlaterpayment);
        ewi = (TextView) findViewById(R.id.btninstallmentpayment);
        rv_statement_select = (RecyclerView) findViewById(R.id.selection_recycler);


        rv_statement_select.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_statement_select.setNestedScrollingEnabled(false);
        rv_statement_select.setHasFixedSize(false);


        viewordersummary();
        getthepaaymentoption();


    }

    public void getthepaaymentoption() {
        // A null dealer record skips the request, leaving paymenttype as it was. Otherwise the
        // first dealer's ID replaces <UID> in the URL.
        dealerinfo = getRdealer();
        if(dealerinfo!=null){
            String url = Apis.URL_DEALER_PAYMENT_TYPE
                    .replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID()));
            // 2258 identifies the payment option request in onResponse
            volleyGetHit(url, 2258);


        }

    }


    /**
     * Option "3" takes the instalment path; any other value takes the immediate-payment path with
     * the option passed through.
     */
    public void gotoorderplace(String optionselected) {
        if (optionselected.equals("3")){
            gotoewipayment(object, ordereditems, paymenttype, getdiscount);

        }else {
            gotoOrderImmediatepayment(object, ordereditems, paymenttype, getdiscount, optionselected);
         
        }
    }

    public void immediatepayment(View v) {
    }

    public void paylater(View v) {
        gotoOrderpaymentlater(object, ordereditems, paymenttype, getdiscount);
    }

    public void payequalinstallments(View v) {

        gotoewipayment(object, ordereditems, paymenttype, getdiscount);
    }

    public void viewordersummary() {

        // Gross is the sum of each item's total parsed as a double, and net is gross minus the
        // discount. For example, totals "120.5" and "80" with discount "20" give gross 200.5 and
        // net 180.5. An empty list gives a gross of 0.0.
        double grossamtt = 0.00;
        for (int i = 0; i < ordereditems.size(); i++) {
            grossamtt = grossamtt + Double.parseDouble(ordereditems.get(i).getIndividualitemtotalprice());


            if (Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) > 0) {
                Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR());

                ordereditems.get(i).getQuantity();
            }

        }
        DecimalFormat format = new DecimalFormat("#");
        DecimalFormat format1 = new DecimalFormat("#");
        grossamt.setText(RSymbol + " " + String.valueOf(grossamtt));
        double netamtt = Double.parseDouble(String.valueOf(grossamtt)) - Double.parseDouble(getdiscount);
        netamt.setText(RSymbol + " " + String.valueOf(netamtt));
        discoutapplied.setText(RSymbol + " " + getdiscount);
    }


    @Override
    protected void onResponse(int apiId, String request, String response) {
        super.onResponse(apiId, request, response);
        switch (apiId) {
            case 2258:
                try {
                    // If parsing throws, the assignment is skipped and paymenttype keeps its
                    // previous value; the error is only logged.
                    if (paymenttype == null) {
                        paymenttype = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<ArrayList<SelectPaymenttype>>() {
                    }.getType();
                    paymenttype = (gson.fromJson(response.toString(), collectionType));
                    setOrderList(paymenttype);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setOrderList(ArrayList<SelectPaymenttype> dList) {

    }



    public void settpaymendata(){
        // Maps type IDs to buttons: "2" to immediate, "1" to later and "3" to instalments. Other
        // IDs are ignored, and for a repeated ID the last entry's text wins.
        for (int paycount =0 ; paycount<paymenttype.size();paycount++){
            if (paymenttype.get(paycount).getOrderPaymentTypeID().equals("2")){
                immediatepayment.setText(paymenttype.get(paycount).getOrderPaymentTypeDetail());

            }else if (paymenttype.get(paycount).getOrderPaymentTypeID().equals("1")){
                paylater.setText(paymenttype.get(paycount).getOrderPaymentTypeDetail());

            }else if (paymenttype.get(paycount).getOrderPaymentTypeID().equals("3")){
                ewi.setText(paymenttype.get(paycount).getOrderPaymentTypeDetail());

            }

        }


    }

}
