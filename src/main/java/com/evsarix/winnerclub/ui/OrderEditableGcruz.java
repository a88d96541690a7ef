/*
 * Shows the items of one existing order, lets the dealer change quantities, and then either
 * submits the items as a new order or cancels the original order. onCreate reads the order from
 * the intent, binds movieList to the adapter and calls postdata. postdata posts the dealer and
 * order ID with request code 2232. onResponse routes each reply by its request code: 2232 fills
 * the item and total lists and renders them through viewordersummary, 2230 reports the placed
 * order, and 2047 reports the cancellation. showdialog edits quantities in the parsed item list,
 * and both submit builders serialize that same edited list.
 */
package com.evsarix.winnerclub.ui;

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
import android.widget.EditText;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.EditableOrder;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Getorderitemsdetails;
import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmation;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmationReorder;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.Orderidnvalue;
import com.evsarix.winnerclub.models.OrderidnvalueReorder;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class OrderEditableGcruz extends BaseActivity {
    private EditableOrder mAdapter;
    private RecyclerView rv_orders_new;
    private TextView finalcosttop;
    private TextView tv_amount_total;
    private String Orderid;
    /**
     * Static, so the last entered text is shared by every instance of this screen; it holds the
     * raw dialog input before it is parsed.
     */
    private static String newqty;
    /**
     * Static running total that is recomputed from zero on each accepted quantity edit; it is
     * written only to the two amount views and never put into a request body.
     */
    private static int finalcostnew;
    private String totalamt;
    /**
     * Shared item list filled by both JSON builders; it is cleared before each build and in
     * onBackPressed and onDestroy.
     */
    private ArrayList<Arrayfororderproduct> object;
    private Arrayfororderproduct arr_product;
    private Orderhistorymodel asset;
    /**
     * Display rows for the adapter; because the adapter holds this same list, every change must be
     * followed by notifyDataSetChanged before it shows.
     */
    private List<Listofordersummary> movieList = new ArrayList<Listofordersummary>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.editable_order_activity);
        setBasicToolBar("ORDER DETAILS");

        //get data from calling activity
        asset = (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        // The order ID is kept as a string; preparejson sends it unchanged, while preparenewjson
        // parses it to an int.
        Orderid = asset.getOrderID();
        arr_product = new Arrayfororderproduct();
        object = new ArrayList<Arrayfororderproduct>();


        rv_orders_new = findViewById(R.id.recycler_view_order);
        finalcosttop = (TextView) findViewById(R.id.tv_amount_top);
        tv_amount_total = (TextView) findViewById(R.id.tv_amount_total);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));


        // The adapter receives movieList itself, so later clear and add calls on that list change
        // what it shows once it is notified.
        mAdapter = new EditableOrder(bContext, movieList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_orders_new.setLayoutManager(mLayoutManager);
        rv_orders_new.setItemAnimator(new DefaultItemAnimator());
        rv_orders_new.setAdapter(mAdapter);


        // Item details load asynchronously; the list and the totals stay empty until the 2232
        // reply is handled in onResponse.
        postdata();//call api for order summary

    }
    //confirm the reorder
    public void confirmBookingreorder(View view) {
        showLogToast("reddem clicked");
        // An empty string means no dealer record was found or building the body threw, and in
        // either case no request is sent.
        String object = prepareneweditjson();
        if (object.length() <= 0)
            return;
        // Request code 2230 routes the reply to the order-placed branch of onResponse.
        volleyBodyHit(Apis.URL_FOR_ORDER_PRODUCT, object, 2230);

    }

    //increase the quanity
    public void increasequanity(int position) {
        // Quantity changes go only through the dialog; position indexes the item list parsed from
        // the 2232 reply.
        showdialog(position);
    }

    //show dialog for quanity edit
    public void showdialog(final int indexnumber) {
        // Builds a modal dialog with a quantity field and a second field that is pre-filled with
        // the stored referral code.
        LayoutInflater li = LayoutInflater.from(bContext);
        View promptsView = li.inflate(R.layout.customdialog_for_reorder_edit, null);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                bContext,R.style.AlertDialogTheme);

        alertDialogBuilder.setTitle("Bright Harbor");
        alertDialogBuilder.setIcon(R.drawable.logogolden);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.et_input);
        userInput.setTextColor(getResources().getColor(R.color.black));


        final EditText dealID = (EditText) promptsView
                .findViewById(R.id.et_input_1);
        dealID.setTextColor(getResources().getColor(R.color.black));
        String Refcode = SharedPrefrenceHelper.getURefCode(bContext);
        dealID.setText(Refcode);


        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Parsing is done in a separate step, so that empty or
                                    // non-numeric text falls into the NumberFormatException branch
                                    // below instead of escaping the handler.
                                    newqty = userInput.getText().toString();
                                } catch (Exception e) {

                                }
                                // non-numeric or empty input is treated as invalid
                                int quantity;
                                try {
                                    quantity = Integer.parseInt(newqty);
                                } catch (NumberFormatException e) {
                                    quantity = -1;
                                }
                                // Zero is accepted, so an item can be set to quantity 0 and then
                                // adds nothing to the total; input such as "-3" or "abc" lands
                                // here and shows the overlay.
                                if (quantity < 0) {
                                    showoverlay("Please enter valid quanity ");
                                } else {

                                    // The total and the display rows are rebuilt from scratch on
                                    // each accepted edit instead of being adjusted by the
                                    // difference.
                                    finalcostnew = 0;
                                    movieList.clear();
                                    for (int i = 0; i < orderbeforeconfirmationreorder.size(); i++) {
                                        // Every row with the same product ID as the tapped row
                                        // gets the new quantity, so duplicate lines for one
                                        // product stay in step.
                                        if (orderbeforeconfirmationreorder.get(i).getProductID() == orderbeforeconfirmationreorder.get(indexnumber).getProductID()) {
                                            orderbeforeconfirmationreorder.get(i).setQuantity(quantity);
                                        }

                                        Listofordersummary movieadd = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(), "Price : ₹ " + orderbeforeconfirmationreorder.get(i).getDealerPrice(), " Qty: " + String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));

                                        movieList.add(movieadd);
                                        // The total is the sum of dealer price times quantity. For
                                        // example, rows priced 100 with quantity 2 and 50 with
                                        // quantity 3 give 100*2 + 50*3 = 350. The price is a
                                        // string that must parse as an integer; otherwise parseInt
                                        // throws, and that exception is not caught in this
                                        // handler.
                                        finalcostnew = finalcostnew + (Integer.parseInt(orderbeforeconfirmationreorder.get(i).getDealerPrice()) * orderbeforeconfirmationreorder.get(i).getQuantity());
                                    }
                                    // Both amount views show the recomputed sum, replacing the
                                    // server order value that viewordersummary displayed.
                                    finalcosttop.setText(RSymbol + " " + finalcostnew);
                                    tv_amount_total.setText(RSymbol + " " + finalcostnew);
                                    mAdapter.notifyDataSetChanged();
                                    dialog.cancel();
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    //cancel the order
    public void Cancelorder(View view) {
        showLogToast("Cancel clicked");



        // Builds a body carrying the original order ID and the cancelled flag; code 2047 routes
        // the reply to the cancellation message.
        String object = preparenewjson();
        if (object.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_UPDATE_ORDER, object, 2047);

    }
    //prepare the json for placing the edited order
    public String prepareneweditjson() {
        try{

        // The list is cleared first, so repeated submits do not append the same items again to the
        // shared list.
        object.clear();
        for(int i=0;i<orderbeforeconfirmationreorder.size();i++)
        {
            arr_product= new Arrayfororderproduct();
            arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
            arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
            // After the clear, index i always equals the current size, so add(i, ...) appends the
            // items in the same order as the response list.
            object.add(i,arr_product);

        }
            // Only the first stored dealer record is copied; an empty list throws inside the try,
            // and the method then returns an empty string.
            dealerinfo = getRdealer();
            if (dealerinfo != null) {

                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                // The device ID comes from the stored token here, whereas preparejson copies the
                // dealer record's own device ID.
                dealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());
                dealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                SaveDealerOrder test = new SaveDealerOrder();
                test.setDealer(dealer);
                test.setOrderItem(object);
                // The loaded order's ID is not sent here; 0 is used instead, together with the
                // fresh-order flag below.
                test.setOrderID(0);
                //cancelled false (fresh order)
                test.setOrderCancelled(false);


                String jsonInString = new Gson().toJson(test);

                return jsonInString;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


            return "";
        }
    //prepare the json for cancelling the order
    public String preparenewjson() {
        try{
            // The item list is built the same way as in prepareneweditjson, so any edited
            // quantities are also sent with the cancellation.
            object.clear();

            for(int i=0;i<orderbeforeconfirmationreorder.size();i++)
            {
                arr_product= new Arrayfororderproduct();
                arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
                arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
                object.add(i,arr_product);

            }
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                dealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());
                dealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());


                SaveDealerOrder test = new SaveDealerOrder();
                test.setDealer(dealer);
                test.setOrderItem(object);
                // A non-numeric order ID makes parseInt throw; the catch below then returns an
                // empty string, and Cancelorder sends nothing.
                test.setOrderID(Integer.parseInt(Orderid));
                //cancelled true (cancelled order)
                test.setOrderCancelled(true);


                String jsonInString = new Gson().toJson(test);

                return jsonInString;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

    //to clear values from arraylist in memory
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The lists are cleared after the superclass has handled back navigation; onDestroy clears
        // them again, which has no effect on lists that are already empty.
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }
    //to clear values from arraylist in memory

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }
    //show order summary from api response
    public void viewordersummary() {
        // Appends one row per item in the 2232 reply to movieList, without clearing the list
        // first.
        for (int i = 0; i < orderbeforeconfirmationreorder.size(); i++) {


            Listofordersummary movieadd = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(), "Price : ₹ " + orderbeforeconfirmationreorder.get(i).getDealerPrice(), " Qty: " + String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));

            movieList.add(movieadd);
            // Both amount views show the server's order value from the first Table1 row rather
            // than a sum computed here. An empty Table1 makes get(0) throw, which lands in
            // onResponse's catch before the adapter is notified. An empty Table skips the loop and
            // leaves the amounts untouched.
            finalcosttop.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
            tv_amount_total.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
        }
        mAdapter.notifyDataSetChanged();

    }

    //handle api responses
    @Override
    protected void onResponse(int requestCode, String status, String data) {

        // Each request code matches the one passed to volleyBodyHit: 2232 from postdata, 2230 from
        // confirmBookingreorder and 2047 from Cancelorder.
        if (requestCode == 2232) {

            try {
                Gson gson = new Gson();

                // Recovering your list of beans with GSON:
                Type collectionType = new TypeToken<ArrayList<OrderResponsebeforeconfirmationReorder>>() {
                }.getType();
                Type collectionTypetotal = new TypeToken<ArrayList<OrderidnvalueReorder>>() {
                }.getType();

                // The reply is one JSON object whose "Table" array holds the items and whose
                // "Table1" array holds the order totals. A missing key throws, and
                // viewordersummary is then not reached.
                orderbeforeconfirmationreorder = gson.fromJson(new JSONObject(data.toString()).get("Table").toString(), collectionType);
                orderidvaluereorder = gson.fromJson(new JSONObject(data.toString()).get("Table1").toString(), collectionTypetotal);
                viewordersummary();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2230) {
            try {
                Gson gson = new Gson();
                // Recovering your list of beans with GSON:
                Type collectionType = new TypeToken<ArrayList<OrderResponsebeforeconfirmation>>() {
                }.getType();
                Type collectionTypetotal = new TypeToken<ArrayList<Orderidnvalue>>() {
                }.getType();


                // "OrderItems" and "Order" hold the placed order's lines and header. The message
                // reads the order ID from the first line and the amount from the first header, so
                // an empty array skips the message through the catch.
                orderbeforeconfirmation = gson.fromJson(new JSONObject(data.toString()).get("OrderItems").toString(), collectionType);
                orderidvalue = gson.fromJson(new JSONObject(data.toString()).get("Order").toString(), collectionTypetotal);

                showoverlaymessage(" Your order has been placed."+ "\n" +"OrderID is : "+ orderbeforeconfirmation.get(0).getOrderID()+"  \n Order amount is : "+orderidvalue.get(0).getOrderValue());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2047) {

            try {
                // The cancellation reply body is not parsed; any reply with this code shows the
                // success message.
                showoverlaymessage(" Your order has been cancelled sucessfully !");
                Gson gson = new Gson();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    //show result dialog, closing the order screens on Okay
    public void showoverlaymessage(String message) {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        // The dialog is not cancelable, so pressing Okay is the only way to leave it.
        dialog.setCancelable(false);
        dialog
                .setTitle("Bright Harbor !")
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
                                    // Closes the history screen held in DealerOrderHistory's
                                    // static field and then this screen. If that field is null,
                                    // the exception is swallowed and finish() below is skipped,
                                    // but the dialog is still dismissed.
                                    DealerOrderHistory.history.finish();

                                    finish();
                                } catch (Exception e)
                                {

                                }
                                dialog.dismiss();



                            }
                        }

                )
                .show();
    }

    //call api
    public void postdata() {
        showLogToast("reddem clicked");
        {
            // Follows the same empty-string rule as the other builders, so nothing is posted
            // unless a dealer record exists.
            String object = preparejson();
            if (object.length() <= 0)
                return;
            volleyBodyHit(Apis.URL_FOR_GETORDERITEMS, object, 2232);
        }
    }


    //prepare the json for get order details
    public String preparejson() {
        try {
            // Unlike the two order builders, this body sends the order ID as the intent's string,
            // does not set the direct-dealer flag, and uses the dealer record's own device ID.
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                dealer.setDeviceID(dealerinfo.get(0).getDeviceID());
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());


                Getorderitemsdetails test = new Getorderitemsdetails();
                test.setDealer(dealer);
                test.setOrderID(Orderid);


                String jsonInString = new Gson().toJson(test);

                return jsonInString;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
