/*
 * Shows a review screen for a dealer's pending order. It builds summary rows from the ordered
 * items passed in the launching intent, and lets the user change quantities, remove lines and
 * submit. Two static lists keep the same positions: object holds the items serialized into order
 * requests, and ordereditems holds the display and pricing data. Edit and remove keep the two
 * aligned. An order goes out either through the payment-option screen or through the redeem
 * dialog, which posts JSON with volleyBodyHit; the reply comes back to onResponse by request code,
 * and a success reply opens a dialog that resets stored selections and closes this screen and the
 * product list screen.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.AdaptertoshowOrder;
import com.evsarix.winnerclub.adapters.Summaryoforder;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.Convertionpercentage;
import com.evsarix.winnerclub.models.DealerOrderwithRedeem;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.models.SaveDelaerOrdersNew;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * bContext, dealerinfo, products, configration, RSymbol, the volley helpers and the navigation
 * methods are not declared here and come from BaseActivity.
 */
public class OrderSummaryGcruz extends BaseActivity implements Serializable {
    private RecyclerView rv_orders_new;
    /**
     * Row models shown by mAdapter. The adapter is built on this same list object, so it is
     * cleared and refilled in place rather than reassigned, and notifyDataSetChanged then shows
     * the new rows.
     */
    private List<Listofordersummary> movieList = new ArrayList<>();
    /**
     * Static list taken from the intent bundle; its entries become the orderItem field of every
     * order request, and clear() empties this same instance.
     */
    private static ArrayList<Arrayfororderproduct> object;
    /**
     * Static display and price data, one entry per position in object; every edit and removal
     * changes both lists at the same index.
     */
    private static ArrayList<Arrayoforderprodctinfo> ordereditems;
    private Summaryoforder mAdapter;
    private TextView finalcosttop;
    private TextView cashbacktext;
    private TextView earnedpoints;
    private TextView totalproductordered;
    private Button placeorder;
    /**
     * Static, so the value is shared by every instance of this screen.
     */
    private static int percentage;
    private String totalamt;
    private int enteredqty;
    /**
     * Public static handle, pointed at the current instance in onCreate.
     */
    public static Activity oedersummary;
    private TextView tv_amount_total;
    /**
     * Points typed in the redeem dialog; Jsonfororderwithredeem reads these two static fields, so
     * they must be set before it runs.
     */
    private static String pointstoberedeemedwithorder;
    private static String pointstoberemainingwithorder;
    /**
     * First redeem input on the Ok path, "0" on the Cancel path.
     */
    private static String amount_frm_customer;
    private static double newtotal;
    /**
     * Running order total rebuilt by viewordersummary and removeelement.
     */
    private static double finalcostnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.order_summary_gcruz);
        setBasicToolBar("REVIEW ORDER");
        oedersummary = this;
        // If the intent carries no "BUNDLE" extra, extras is null and the next line throws, so the
        // launching screen must supply both keys.
        Bundle extras = getIntent().getBundleExtra("BUNDLE");
        object = (ArrayList<Arrayfororderproduct>) extras.getSerializable("QuestionListExtra");
        ordereditems = (ArrayList<Arrayoforderprodctinfo>) extras.getSerializable("ARRAYLIST");
        placeorder = findViewById(R.id.placeorerbtn_newone);
        cashbacktext = findViewById(R.id.cashbackpointtext);
        rv_orders_new = findViewById(R.id.recycler_view_order);
        finalcosttop = findViewById(R.id.tv_amount_top);
        tv_amount_total = findViewById(R.id.tv_amount_total);
        earnedpoints = findViewById(R.id.tv_amount_top_1);
        totalproductordered = findViewById(R.id.tv_amount_top_2);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        mAdapter = new Summaryoforder(bContext, movieList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_orders_new.setLayoutManager(linearLayoutManager);
        rv_orders_new.setItemAnimator(new DefaultItemAnimator());
        rv_orders_new.setAdapter(mAdapter);
        // The stored value must parse as an int, or onCreate throws before any row is built.
        percentage = Integer.parseInt(SharedPrefrenceHelper.getUPHONE(bContext));
        // Parse errors in the item strings are caught here, so the screen still opens with
        // whatever rows were added before the failure.
        try {
            viewordersummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            // Only the first dealer entry is consulted; a direct dealer gets the purchase-points
            // and payment-option labels.
            if (dealerinfo.get(0).isDirectDealer()) {

                cashbacktext.setText(" PURCHASE POINTS");
                placeorder.setText("SELECT PAYMENT OPTION");

            } else {
                placeorder.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Asks for the dealer's configuration. For dealer ID 57, "<UID>" in the URL template becomes
     * "57", and the reply comes back to onResponse under code 2043.
     */
    public void getconverstionpercent() {
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            String did = String.valueOf(dealerinfo.get(0).getDealerID());
            String url = Apis.URL_GET_CONFIGRATION.replace("<UID>", did);
            volleyGetHit(url, 2043);
        }

    }

    @Override
    protected void onResponse(int requestCode, String response, String message) {

        // The empty list allocated below is immediately replaced by the parsed list, so it only
        // matters if parsing throws.
        if (requestCode == 2229) {
            try {
                if (products == null) {
                    products = new ArrayList<>();
                }
                Type listType = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                products = new Gson().fromJson(message.toString(), listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reply to a plain order posted from the Cancel button of the redeem dialog.
        if (requestCode == 2230)

        {
            try {
                showoverlaymessage(" Your order has been placed.");
                clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fills configration from the reply to getconverstionpercent.
        if (requestCode == 2043) {
            try {
                if (configration == null) {
                    configration = new ArrayList<>();
                }
                Type listType = new TypeToken<ArrayList<Convertionpercentage>>() {
                }.getType();
                configration = new Gson().fromJson(message.toString(), listType);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reply to an order with redeemed points; it also empties the product list screen's static
        // selections and resets the adapter counter before clearing local data.
        if (requestCode == 2236) {
            try {
                showoverlaymessage(" Your order has been placed.");
                NewOrderproductlist.new_aaryadd.clear();
                NewOrderproductlist.new_aary_info_add.clear();
                AdaptertoshowOrder.counteraddnew = 0;
                clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows a non-cancelable success dialog, so the only way out is its Okay button.
     */
    public void showoverlaymessage(String message) {

        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Golden Cruiser !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)

                .addButton(
                        "Okay",
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                try {

                                    // Stored selections are reset to a single space rather than
                                    // removed.
                                    SharedPrefrenceHelper.setAll(bContext, " ");
                                    SharedPrefrenceHelper.setdieselfluid(bContext, " ");
                                    SharedPrefrenceHelper.setbrakefluid(bContext, " ");
                                    SharedPrefrenceHelper.setcoolant(bContext, " ");
                                    // If finishing the product list screen throws, the catch skips
                                    // finish and the completion screen, but the dialog is still
                                    // dismissed below.
                                    NewOrderproductlist.neworderlist.finish();
                                    finish();
                                    gotocompleteionscreennew();
                                } catch (Exception e) {
                                }
                                dialog.dismiss();
                            }
                        }
                )
                .show();

    }

    /**
     * Empties the rows, object and ordereditems; any exception, such as a null list, is swallowed.
     */
    public void clear() {
        try {
            int length = movieList.size();
            movieList.clear();
            object.clear();
            ordereditems.clear();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    public void editelementnew(final int index) {
        showalerteditqty(index);
    }

    /**
     * Shows a quantity prompt for the row at index, then recomputes every row, the price total and
     * the discount total.
     */
    public void showalerteditqty(final int index) {

        LayoutInflater li = LayoutInflater.from(bContext);
        View promptsView = li.inflate(R.layout.customeditdialogqty, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(bContext, R.style.AlertDialogTheme);
        alert.setTitle("Golden Cruiser");
        alert.setIcon(R.drawable.logogolden);
        alert.setCancelable(false);
        alert.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.et_input);
        userInput.setTextColor(getResources().getColor(R.color.black));

        alert.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Empty or non-numeric text shows a message and stops before any list
                            // is changed.
                            enteredqty = Integer.parseInt(userInput.getText().toString());
                        } catch (Exception e) {
                            showoverlay("Please enter valid Quantity ");
                            return;
                        }
                        // Negative values are rejected, but zero is accepted and kept as the new
                        // quantity.
                        if (enteredqty < 0) {
                            showoverlay("Please enter valid Quantity ");
                        } else {
                            double total = 0;
                            // Rows are rebuilt from scratch, so the loop must run over every item.
                            movieList.clear();
                            int getspecialdiscount = 0;

                            for (int i = 0; i < ordereditems.size(); i++) {
                                // The match is true at least when i equals index. Writes always go
                                // to the entry at index, while the litre size is read from entry
                                // i.
                                if (ordereditems.get(i).getProductID() == (ordereditems.get(index).getProductID())) {
                                    ordereditems.get(index).setQuantity(enteredqty);
                                    object.get(index).setQuantity(enteredqty);
                                    // Example: price "120.5" and quantity 3 store "361.5"; a unit
                                    // litre size of "5" gives 15 litres.
                                    ordereditems.get(index).setIndividualitemtotalprice(String.valueOf(Double.parseDouble(ordereditems.get(index).getPrice()) * enteredqty));

                                    int qtylt = Integer.parseInt(ordereditems.get(i).getUnitqtyinlitre()) * enteredqty;
                                    ordereditems.get(index).setQtyinlitre(String.valueOf(qtylt));
                                }
                                Listofordersummary listofordersummary = new Listofordersummary(ordereditems.get(i).getProductname(), "units: " + ordereditems.get(i).getNoofunits() + "X" + String.valueOf(ordereditems.get(i).getQuantity()) + "= " + String.valueOf((ordereditems.get(i).getQuantity()) * (Integer.parseInt(ordereditems.get(i).getNoofunits()))) + "\nTotal : ₹ " + ordereditems.get(i).getIndividualitemtotalprice(), ordereditems.get(i).getQtyinlitre() + " ltrs \n Qty :" + String.valueOf(ordereditems.get(i).getQuantity()));
                                movieList.add(listofordersummary);
                                // This total is price times quantity, not the stored item total
                                // string that viewordersummary sums.
                                total = total + Double.parseDouble(ordereditems.get(i).getPrice()) * ordereditems.get(i).getQuantity();
                                if ((Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR())) > 0) {
                                    // Only positive discounts count. A discount of "10" per unit
                                    // with quantity 3 adds 30, shown below as "30.0".
                                    getspecialdiscount = getspecialdiscount + (Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) * ordereditems.get(i).getQuantity());

                                }
                            }
                            DecimalFormat f = new DecimalFormat("#");
                            // DecimalFormat "#" rounds to a whole number with half-even rounding,
                            // then Double.valueOf turns it back, so 361.5 shows as "362.0".
                            earnedpoints.setText(RSymbol + " " + Double.valueOf(f.format(total)));
                            DecimalFormat f1 = new DecimalFormat("#");
                            totalproductordered.setText(String.valueOf(Double.valueOf(getspecialdiscount)));
                            // This view shows the number of ordered lines.
                            finalcosttop.setText((String.valueOf(ordereditems.size())));
                            mAdapter.notifyDataSetChanged();
                            dialog.cancel();
                        }
                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }


    /**
     * Passes both aligned lists on to the payment-option screen.
     */
    public void confirmBooking(View v) {
        placeorder.setText("SELECT PAYMENT OPTION");
        gotopaymentoptionselect(object, ordereditems, "00");

    }

    /**
     * Two inputs are prefilled from the stored point balances. Ok posts the order with redeemed
     * points; Cancel still posts the order, but without redeeming.
     */
    public void showalertredeemponts() {

        LayoutInflater li = LayoutInflater.from(bContext);
        View promptsView = li.inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(bContext, R.style.AlertDialogTheme);
        alert.setTitle("Golden Cruiser");
        alert.setIcon(R.drawable.logogolden);
        alert.setCancelable(false);
        alert.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.et_input);
        userInput.setTextColor(getResources().getColor(R.color.black));
        final EditText userInput1 = (EditText) promptsView.findViewById(R.id.et_input_1);
        userInput1.setTextColor(getResources().getColor(R.color.black));
        userInput.setText(SharedPrefrenceHelper.getUPass(bContext));
        userInput1.setText(SharedPrefrenceHelper.getURefCode(bContext));


        alert.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        try {
                            pointstoberedeemedwithorder = userInput.getText().toString();
                            pointstoberemainingwithorder = userInput1.getText().toString();
                            // These parses only validate; the strings themselves are what gets
                            // stored and sent.
                            Integer.parseInt(pointstoberedeemedwithorder);
                            Integer.parseInt(pointstoberemainingwithorder);
                        } catch (Exception e) {
                            showoverlay("Please enter valid points ");
                            return;
                        }

                        // Both stored balances must parse as int; other text throws inside this
                        // click handler.
                        if (Integer.parseInt(pointstoberedeemedwithorder) > (Integer.parseInt(String.valueOf(SharedPrefrenceHelper.getUPass(bContext))))) {
                            // Example: a stored balance of "500" and an entry of "600" gives 600 >
                            // 500, so this message shows and nothing is sent.
                            showoverlay("Please enter valid Loyality points ");
                        } else if (Integer.parseInt(pointstoberemainingwithorder) > (Integer.parseInt(String.valueOf(SharedPrefrenceHelper.getURefCode(bContext))))) {
                            showoverlay("Please enter valid PPS points ");
                        } else {

                            pointstoberedeemedwithorder = userInput.getText().toString();
                            // An empty string means no dealer or a build error, and then no
                            // request is sent.
                            String json = Jsonfororderwithredeem();
                            if (json.length() <= 0) {
                                return;
                            }
                            amount_frm_customer = userInput.getText().toString();
                            pointstoberemainingwithorder = userInput1.getText().toString();
                            String url = Apis.URL_ORDER_WITH_REDEEM_POINTS;
                            // The reply is handled in onResponse under code 2236.
                            volleyBodyHit(url, json, 2236);
                            dialog.cancel();

                        }
                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Cancel places the plain order, with no point fields, under code 2230.
                        String json = preparenewjson();
                        if (json.length() <= 0) {
                            return;
                        }
                        amount_frm_customer = "0";
                        String url = Apis.URL_FOR_ORDER_PRODUCT;
                        volleyBodyHit(url, json, 2230);
                        dialog.cancel();

                    }
                });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }

    /**
     * The redeem amounts sent are the values typed in the redeem dialog.
     */
    public String Jsonfororderwithredeem() {
        // Copies the first dealer's details into a new RegisterDealer, wraps it with the items
        // from object and the two static point strings. Unlike preparenewjson, it does not copy
        // the direct-dealer flag.
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rd.setPinCode(dealerinfo.get(0).getPinCode());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setName(dealerinfo.get(0).getName());
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());
                SaveDealerOrder sdo = new SaveDealerOrder();
                sdo.setDealer(rd);
                sdo.setOrderItem(object);
                DealerOrderwithRedeem dealerOrderwithRedeem = new DealerOrderwithRedeem();
                dealerOrderwithRedeem.setDealerOrder(sdo);
                dealerOrderwithRedeem.setPointToBeRedeemed(pointstoberedeemedwithorder);
                dealerOrderwithRedeem.setOrderPointToBeRedeemed(pointstoberemainingwithorder);

                // Any exception while building returns "", which callers treat as "do not send".
                return new Gson().toJson(dealerOrderwithRedeem);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the newer order shape with the redeem points, marketing rep, order ID and payment
     * type set to zero and the cancelled flag set to false.
     */
    private String preparenewjsonstring() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {

                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rd.setPinCode(dealerinfo.get(0).getPinCode());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setName(dealerinfo.get(0).getName());
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());
                SaveDelaerOrdersNew sdo = new SaveDelaerOrdersNew();
                sdo.setDealer(rd);

                sdo.setOrderItem(object);
                sdo.setDDProductPurchasePointToBeRedeemed(0);
                sdo.setMarketingRepID(0);
                sdo.setOrderID(0);
                sdo.setOrderCancelled(false);
                sdo.setOrderPaymentTypeID(0);

                return new Gson().toJson(sdo);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds the plain order body from the first dealer entry and object; returns "" when there is
     * no dealer or building fails.
     */
    public String preparenewjson() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rd.setPinCode(dealerinfo.get(0).getPinCode());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setName(dealerinfo.get(0).getName());
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());
                // Only this body carries the direct-dealer flag.
                rd.setDirectDealer(dealerinfo.get(0).isDirectDealer());
                SaveDealerOrder sdo = new SaveDealerOrder();
                sdo.setDealer(rd);
                sdo.setOrderItem(object);
                return new Gson().toJson(sdo);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds one row per ordered item and sums the stored item totals. It appends without clearing
     * movieList, so it is meant for the first fill only.
     */
    public void viewordersummary() {
        finalcostnew = 0;
        int getspecialdiscount = 0;
        for (int i = 0; i < ordereditems.size(); i++) {
            // Example row for 4 units per pack and quantity 3: "units: 4X3= 12" followed by the
            // item total.
            Listofordersummary listofordersummary = new Listofordersummary(ordereditems.get(i).getProductname(), "units: " + ordereditems.get(i).getNoofunits() + "X" + String.valueOf(ordereditems.get(i).getQuantity()) + "= " + String.valueOf((ordereditems.get(i).getQuantity()) * (Integer.parseInt(ordereditems.get(i).getNoofunits()))) + "\nTotal : ₹ " + ordereditems.get(i).getIndividualitemtotalprice(), ordereditems.get(i).getQtyinlitre() + " ltrs \n Qty: " + String.valueOf(ordereditems.get(i).getQuantity()));
            movieList.add(listofordersummary);
            // Sums the stored item total strings; "361.5" plus "100" gives 461.5, shown as "462.0"
            // after "#" rounding.
            finalcostnew = Double.parseDouble(ordereditems.get(i).getIndividualitemtotalprice()) + finalcostnew;
            if ((Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR())) > 0) {

                getspecialdiscount = getspecialdiscount + (Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) * ordereditems.get(i).getQuantity());
            }
        }
        DecimalFormat f = new DecimalFormat("#");
        // Sum of positive per-unit discounts times quantity, shown as a double such as "30.0".
        totalproductordered.setText(String.valueOf(Double.valueOf(getspecialdiscount)));
        earnedpoints.setText(RSymbol + " " + Double.valueOf(f.format(finalcostnew)));
        DecimalFormat f1 = new DecimalFormat("#");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes one line from both local lists and from the product list screen's static lists, then
     * rebuilds rows and totals.
     */
    public void removeelement(int index) {
        ordereditems.remove(index);
        object.remove(index);
        movieList.clear();
        // With no lines left, all three summary views show "00" instead of computed values.
        if (ordereditems.size() == 0) {
            earnedpoints.setText(RSymbol + " 00 ");
            totalproductordered.setText(("00"));
            finalcosttop.setText("00");
        } else {
            double total = 0;
            finalcostnew = 0;
            int getspecialdiscount = 0;
            try {
                for (int i = 0; i < ordereditems.size(); i++) {
                    // finalcostnew holds only the current row's total here; the running sum is
                    // kept in total.
                    finalcostnew = Double.parseDouble(ordereditems.get(i).getIndividualitemtotalprice());
                    Listofordersummary listofordersummary = new Listofordersummary(ordereditems.get(i).getProductname(), "units: " + ordereditems.get(i).getNoofunits() + "X" + String.valueOf(ordereditems.get(i).getQuantity()) + "= " + String.valueOf((ordereditems.get(i).getQuantity()) * (Integer.parseInt(ordereditems.get(i).getNoofunits()))) + "\nTotal : ₹ " + ordereditems.get(i).getIndividualitemtotalprice(), ordereditems.get(i).getQtyinlitre() + " ltrs \n Qty :" + String.valueOf(ordereditems.get(i).getQuantity()));
                    movieList.add(listofordersummary);
                    total = finalcostnew + total;
                    if ((Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR())) > 0) {

                        getspecialdiscount = getspecialdiscount + (Integer.parseInt(ordereditems.get(i).getSelectedproductSpecialUnitDiscountInINR()) * ordereditems.get(i).getQuantity());
                    }
                }
                DecimalFormat f = new DecimalFormat("#");
                earnedpoints.setText(RSymbol + " " + Double.valueOf(f.format(total)));
                DecimalFormat f1 = new DecimalFormat("#");
                totalproductordered.setText(String.valueOf(Double.valueOf(getspecialdiscount)));
                // The line count after removal.
                finalcosttop.setText((String.valueOf(ordereditems.size())));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mAdapter.notifyDataSetChanged();
        // Assumes the product list screen's lists use the same positions as ordereditems; these
        // removals are outside the try block.
        NewOrderproductlist.new_aaryadd.remove(index);
        NewOrderproductlist.new_aary_info_add.remove(index);
    }

    /**
     * Removes the entry at position 1 from both product list screen lists; an index error, such as
     * a list with fewer than two entries, is caught and printed.
     */
    public void newremove() {
        try {
            NewOrderproductlist.new_aaryadd.remove(1);
            NewOrderproductlist.new_aary_info_add.remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, then the shared lists are emptied and the order list screen
        // is opened.
        super.onBackPressed();
        clear();
        gotoOrderlist();

    }
}
