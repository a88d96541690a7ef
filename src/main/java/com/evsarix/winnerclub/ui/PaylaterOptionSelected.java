/*
 * Places a dealer order with payment type 1 after showing the gross total, the discount, the net
 * amount and the terms text for that payment type. onCreate reads the two product lists and the
 * payment types from the "BUNDLE" extra and the discount points from the "Discount" extra, then
 * summaryofpaylater fills the views. donelater posts the body from preparenewjson with request
 * code 2259. For that code, onResponse reads the "Order" and "OrderItems" arrays and shows a
 * confirmation dialog. The dialog's button clears stored product choices and finishes this screen
 * and the earlier order screens through their static references.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.Directdealerpppointstoberedemmed;
import com.evsarix.winnerclub.models.NewSaveDealerOrders;
import com.evsarix.winnerclub.models.OrderItemsafterorderplace;
import com.evsarix.winnerclub.models.Orderdetailsafterorderplace;
import com.evsarix.winnerclub.models.Orderpaymenttypeid;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class PaylaterOptionSelected extends BaseActivity {

    /**
     * The points are kept as a string. It is parsed as a double for the net amount and as an int
     * for the request, so "00" works as zero, but "12.5" makes Integer.parseInt throw and
     * preparenewjson return "".
     */
    private static String getdiscount;
    private TextView grosstextview;
    private TextView totaltextview;
    private TextView discountapplied;
    private static ArrayList<Arrayoforderprodctinfo> ordereditems;
    private static ArrayList<Arrayfororderproduct> object;
    private TextView message;
    private static ArrayList<SelectPaymenttype> paymentarray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.paylateroptionpayment);
        setBasicToolBar(bContext.getResources().getString(R.string.immediatepaymetn));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        Intent myIntent = getIntent(); // gets the previously created intent
        Bundle args = myIntent.getBundleExtra("BUNDLE");
        // "Discount" is read directly from the intent, not from the "BUNDLE" extra.
        getdiscount = myIntent.getStringExtra("Discount");
        object = (ArrayList<Arrayfororderproduct>) args.getSerializable("QuestionListExtra");
        ordereditems = (ArrayList<Arrayoforderprodctinfo>) args.getSerializable("ARRAYLIST");
        paymentarray = (ArrayList<SelectPaymenttype>) args.getSerializable("PaymentArray");


        grosstextview = findViewById(R.id.grossamt);
        totaltextview = findViewById(R.id.netamount);
        discountapplied = findViewById(R.id.discountapplied);
        message = findViewById(R.id.messgaelater);


        summaryofpaylater();


    }


    private void summaryofpaylater() {
        double grossamounttopay = 0;
        for (int i = 0; i < ordereditems.size(); i++) {

            // Item totals are numeric strings summed the same way as on the discount screen.
            grossamounttopay = grossamounttopay + Double.parseDouble(ordereditems.get(i).getIndividualitemtotalprice());

            if (Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) > 0) {
                int lj = Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) *
                        ordereditems.get(i).getQuantity();
            }
        }

        DecimalFormat df = new DecimalFormat("#");
        DecimalFormat df2 = new DecimalFormat("#");


        grosstextview.setText(RSymbol + " " + String.valueOf(grossamounttopay));


        // The net amount is the gross minus the points; a gross of 1200.0 with "200" gives 1000.0.
        // A non-numeric discount throws out of onCreate.
        double netamount = Double.parseDouble(String.valueOf(grossamounttopay)) - Double.parseDouble(getdiscount);
        totaltextview.setText(RSymbol + " " + String.valueOf(netamount));


        // The discount is shown as the raw string it arrived as.
        discountapplied.setText(RSymbol + " " + getdiscount);

        // Each entry with type id "1" writes its detail text, so if several match, the last one is
        // shown.
        for (int i = 0; i < paymentarray.size(); i++) {
            if(paymentarray.get(i).getOrderPaymentTypeID().equals("1")){
                String paywithin = paymentarray.get(i).getOrderPaymentTypeDetail();

                message.setText(paywithin);
            }
        }

    }


    public void donelater(View v) {




        String jsondata = preparenewjson();

        showLogToast("reddem clicked");

        // object is the list sent as order items; an empty list stops here before any request is
        // made.
        if (object.size() == 0) {
            showoverlay("Please add products to order ");


        } else {
            jsondata = preparenewjson();

            // An empty body means preparenewjson failed, so no request is sent.
            if (jsondata.length() <= 0) {
                showoverlay("Unable to place order. Please try again.");
                return;
            }
            String url = Apis.URL_PLACE_ORDER_DIRECT_DEALER;

            volleyBodyHit(url, jsondata, 2259);

        }


    }


    private String preparenewjson() {
        try {


            // getRdealer comes from the base class; a null result ends building with "".
            dealerinfo = getRdealer();

            if (dealerinfo == null)
                return "";


            // Fields are copied from the first stored dealer; an empty list throws into the catch,
            // which makes the result "".
            RegisterDealer r = new RegisterDealer();
            r.setDealerID(dealerinfo.get(0).getDealerID());
            r.setDealershipName(dealerinfo.get(0).getDealershipName());
            r.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
            r.setPinCode(dealerinfo.get(0).getPinCode());
            r.setPhoneNo(dealerinfo.get(0).getPhoneNo());
            r.setName(dealerinfo.get(0).getName());
            // The device id comes from the stored token, not from the stored dealer record.
            r.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            r.setMiddleName(dealerinfo.get(0).getMiddleName());
            r.setSurname(dealerinfo.get(0).getSurname());
            r.setDirectDealer(dealerinfo.get(0).isDirectDealer());


            Directdealerpppointstoberedemmed directdealerpppointstoberedemmed = new Directdealerpppointstoberedemmed();
            directdealerpppointstoberedemmed.setDDProductPurchasePointToBeRedeemed(Integer.parseInt(getdiscount));

            Orderpaymenttypeid orderpaymenttypeid = new Orderpaymenttypeid();
            orderpaymenttypeid.setOrderPaymentTypeID(1);


            NewSaveDealerOrders c = new NewSaveDealerOrders();
            c.setDealer(r);
            c.setOrderItem(object);
            // The points and payment type 1 are set directly on the request body.
            c.setDDProductPurchasePointToBeRedeemed(Integer.parseInt(getdiscount));
            c.setOrderPaymentTypeID(1);


            Gson gson = new Gson();


            return gson.toJson(c);


        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";

    }


    @Override
    protected void onResponse(int requestCode, String message, String responseBody) {
        // The base handler runs first, before this class handles code 2259.
        super.onResponse(requestCode, message, responseBody);
        if (requestCode == 2259) {
            try {

                Gson gson = new Gson();

                Type listType = new TypeToken<ArrayList<OrderItemsafterorderplace>>() {
                }.getType();
                Type listTypeorderdetails = new TypeToken<ArrayList<Orderdetailsafterorderplace>>() {
                }.getType();


                // Both target lists are inherited fields. A missing key or bad JSON lands in the
                // catch, which only prints the trace, so no dialog appears.
                orderitemsafterorderplace = gson.fromJson(new JSONObject(responseBody.toString()).get("OrderItems").toString(), listType);
                orderdetailsafterorderplace = gson.fromJson(new JSONObject(responseBody.toString()).get("Order").toString(), listTypeorderdetails);

                // The message uses the id and value of the first entry in the "Order" array.
                String msgtoDisplay = " Your order has been placed.\nOrderID is : " + orderdetailsafterorderplace.get(0).getOrderID() + "  \n Order amount is : " + orderdetailsafterorderplace.get(0).getOrderValue();
                showoverlaymessage(msgtoDisplay);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    public void showoverlaymessage(String message) {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        // The dialog cannot be cancelled, so only the "Okay" button closes it.
        dialog.setCancelable(false);
        dialog.setTitle("Golden Cruiser !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton("Okay", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {


                        try {

                            // Four stored product preferences are overwritten with a single space.
                            SharedPrefrenceHelper.setAll(bContext, " ");
                            SharedPrefrenceHelper.setdieselfluid(bContext, " ");
                            SharedPrefrenceHelper.setbrakefluid(bContext, " ");
                            SharedPrefrenceHelper.setcoolant(bContext, " ");

                            // The finish calls run in order inside one try. A null reference ends
                            // the sequence at that call, the catch ignores it, and the dialog is
                            // still dismissed below.
                            NewOrderproductlist.neworderlist.finish();
                            OrderSummaryGcruz.oedersummary.finish();
                            Orderdiscounts.orderdiscoutativity.finish();
                            SelectPaymentPage.selectpaymentpage.finish();
                            finish();

                        } catch (Exception e) {

                        }


                        dialog.dismiss();
                    }
                })
                .show();

    }

}
