/*
 * Payment-option step of checkout. onCreate takes the ordered products from the "BUNDLE" extra and
 * starts two independent requests. One fetches the dealer's payment types through volleyGetHit
 * with tag 2258; onResponse parses the JSON array into SelectPaymenttype objects and hands them to
 * AdapterSelectOption together with the "net" extra. The other asks a Retrofit endpoint how much
 * the dealer lost and shows a message when that amount is positive. gotoorderplace forwards the
 * products, the payment list and the chosen type's fields to Immediatepaymentselcted. The screen
 * closes on resume once the cart is empty.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.adapters.AdapterSelectOption;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.ui.Immediatepaymentselcted;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectPaymentPageNew extends BaseActivity {

    private TextView grossamt, discoutapplied, netamt, ewi, paylater, immediatepayment, lossTxt;
    /**
     * Points at the live instance so that other screens can reach it. onDestroy clears it only
     * while it still refers to this instance.
     */
    public static Activity selectpaymentpage;
    /**
     * Static, so a newer instance of this screen overwrites the list that an older one received.
     * It is passed on unchanged in gotoorderplace.
     */
    private static ArrayList<Arrayfororderproduct> object;

    private RecyclerView rv_statement_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setscreenLayout(R.layout.paymentoptionselectionscreen);
        setBasicToolBar(bContext.getResources().getString(R.string.paymentoption));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        selectpaymentpage = this;

        // The launching intent must carry a "BUNDLE" extra, because the bundle is dereferenced
        // without a null check.
        object = (ArrayList<Arrayfororderproduct>) bundle.getSerializable("QuestionListExtra");

        grossamt = (TextView) findViewById(R.id.grossamt);
        discoutapplied = (TextView) findViewById(R.id.discountapplied);
        netamt = (TextView) findViewById(R.id.netamount);
        lossTxt = (TextView) findViewById(R.id.lossTxt);
        immediatepayment = (TextView) findViewById(R.id.btnimmediatepayment);
        paylater = (TextView) findViewById(R.id.btnlaterpayment);
        ewi = (TextView) findViewById(R.id.btninstallmentpayment);

        rv_statement_select = (RecyclerView) findViewById(R.id.selection_recycler);
        rv_statement_select.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_statement_select.setNestedScrollingEnabled(false);
        rv_statement_select.setHasFixedSize(false);

        // The two requests fill different views, so the order in which they complete does not
        // matter.
        getthepaaymentoption();

        getTotalLoss();
    }

    private void getTotalLoss() {
        // Uses the first stored dealer record, so that list must hold at least one entry.
        RegisterDealer rd = (RegisterDealer) CommonUtill.getRdealer(SelectPaymentPageNew.this).get(0);
        CommonUtill.printClassData(rd);

        FPModel fpModel = new FPModel(SelectPaymentPageNew.this, "https://api.service.example");
        fpModel.fpApi.PayNowAmountLostForDealer(rd,
                new Callback<String>() {
                    @Override
                    public void success(String result, Response response) {
                        CommonUtill.print("PayNowAmountLostForDealer result ==" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only rs == 0 is handled. Any other value leaves lossTxt as it was.
                            if (object.getInt("rs") == 0) {
                                object = object.getJSONObject("data");
                                JSONArray tableArr = object.getJSONArray("Table");
                                // Only the first row of data.Table is read.
                                object = tableArr.getJSONObject(0);
                                double loss = object.getDouble("AmountLost");
                                if (loss > 0) {

                                    // Math.round turns a loss of 1234.6 into 1235, which gives
                                    // "<you_lost> : <R_SYMBOL>1235" followed by a blank line and
                                    // the explanation string.
                                    String txt = getResources().getString(R.string.you_lost) + " : "
                                            + Keys.R_SYMBOL + Math.round(loss) + "\n\n";

                                    txt = txt + getResources().getString(R.string.you_lost_msg);

                                    lossTxt.setText(txt);
                                    lossTxt.setVisibility(View.VISIBLE);
                                } else {
                                    lossTxt.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request is only logged, so lossTxt keeps its layout visibility.
                        CommonUtill.print("PayNowAmountLostForDealer failure ==" + error.getMessage());
                    }
                });
    }

    /**
     * Sets dealerinfo from the stored dealer list and skips the request when it is null. The first
     * dealer's id replaces <UID> in the URL, and tag 2258 routes the reply to onResponse.
     */
    public void getthepaaymentoption() {
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            String dealerid = String.valueOf(dealerinfo.get(0).getDealerID());
            String url = Apis.URL_DEALER_PAYMENT_TYPE
                    .replace("<UID>", dealerid);
            volleyGetHit(url, 2258);
        }
    }

    /**
     * The "total" and "saving" values are passed on exactly as this screen received them. The
     * chosen type supplies the mode id, days, early discount, name and installment flag.
     */
    public void gotoorderplace(SelectPaymenttype type) {
        Intent intent = new Intent(bContext, Immediatepaymentselcted.class);
        Bundle extras = new Bundle();
        extras.putSerializable("QuestionListExtra", object);
        extras.putSerializable("PaymentArray", paymenttype);
        intent.putExtra("BUNDLE", extras);
        intent.putExtra("total", getIntent().getStringExtra("total"));
        intent.putExtra("saving", getIntent().getStringExtra("saving"));
        intent.putExtra("idmode", type.getOrderPaymentTypeID());
        intent.putExtra("days", type.getPaymentDays());
        intent.putExtra("earlyDiscount", type.getPaymentDiscount());
        intent.putExtra("modeName", type.getOrderPaymentTypeName());
        intent.putExtra("installment", type.isInstallment());
        startActivity(intent);
    }

    @Override
    protected void onResponse(int tag, String url, String Responsee) {
        super.onResponse(tag, url, Responsee);
        // Other tags are handled only by the superclass.
        if (tag == 2258) {
            try {
                // The list created here is replaced by Gson's result on the next line. If parsing
                // throws, paymenttype keeps its earlier value and the adapter is not set.
                if (paymenttype == null)
                    paymenttype = new ArrayList<>();

                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SelectPaymenttype>>() {
                }.getType();
                paymenttype = gson.fromJson(Responsee.toString(), listType);

                setOrderList(paymenttype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setOrderList(ArrayList<SelectPaymenttype> paymenttype) {

        // The "net" amount from this screen's intent goes to the adapter together with the parsed
        // types.
        rv_statement_select.setAdapter(new AdapterSelectOption(bContext, paymenttype, getIntent().getStringExtra("net")));
    }

    /**
     * Matches each type id string to a button: "2" to immediate payment, "1" to pay later and "3"
     * to installments. Any other id is skipped, and paymenttype must already be filled.
     */
    public void settpaymendata() {
        for (int i = 0; i < paymenttype.size(); i++) {
            if (paymenttype.get(i).getOrderPaymentTypeID().equals("2")) {
                immediatepayment.setText(paymenttype.get(i).getOrderPaymentTypeDetail());
            } else if (paymenttype.get(i).getOrderPaymentTypeID().equals("1")) {
                paylater.setText(paymenttype.get(i).getOrderPaymentTypeDetail());
            } else if (paymenttype.get(i).getOrderPaymentTypeID().equals("3")) {
                ewi.setText(paymenttype.get(i).getOrderPaymentTypeDetail());
            }
        }
    }

    public void immediatepayment(View view) {
    }

    public void paylater(View view) {
    }

    public void payequalinstallments(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the cart was emptied while this screen was in the background, the screen closes when
        // it comes back to the front.
        if (CartModal.getInstanceOfCart().getCartSize() <= 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Prevents an older instance being destroyed from clearing the reference a newer instance
        // has set.
        if (selectpaymentpage == this) {
            selectpaymentpage = null;
        }
        super.onDestroy();
    }
}
