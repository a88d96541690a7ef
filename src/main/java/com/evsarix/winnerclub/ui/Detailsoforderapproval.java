/*
 * Shows the items of one earlier order and lets the dealer place the same order again. onCreate
 * takes the order ID from the "asset" extra, and postdata sends it with the dealer's details under
 * request code 2232. onResponse stores the reply's "Table" and "Table1" arrays in inherited lists,
 * which viewordersummary turns into rows and a total. confirmBookingreorder reads the same lists
 * back to build a new order and sends it under code 2230. The reply to that order opens a dialog
 * that closes this screen and two earlier ones, and the inherited lists are cleared on back press
 * and on destroy.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.Summaryoforderreorder;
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

public class Detailsoforderapproval extends BaseActivity {
    /**
     * Backed by movieList, so rows appear only after viewordersummary appends to that list and
     * notifies the adapter.
     */
    private Summaryoforderreorder mAdapter;
    private List<Listofordersummary> movieList =new ArrayList<Listofordersummary>();
    private Orderhistorymodel asset;
    private RecyclerView rv_orders_new;
    /**
     * Read from the "asset" extra in onCreate, then sent by preparejson as the order to look up.
     */
    private String Orderid;
    private TextView finalcosttop,tv_amount_total;
    private String totalamt;
    private Arrayfororderproduct arr_product;
    /**
     * Item list for the reorder request; preparenewjson clears and refills it on every call, so
     * repeated taps do not pile up duplicate items.
     */
    private ArrayList<Arrayfororderproduct> object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_order_summary_details);
        setBasicToolBar("ORDER DETAIL");
        // The caller must supply an Orderhistorymodel under "asset", because its order ID is read
        // on the very next line.
        asset= (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        Orderid=asset.getOrderID();

        arr_product=new Arrayfororderproduct();
        object=new  ArrayList<Arrayfororderproduct>();

        rv_orders_new = (RecyclerView) findViewById(R.id.recycler_view_order);
        finalcosttop=(TextView) findViewById(R.id.tv_amount_top);
        tv_amount_total=(TextView) findViewById(R.id.tv_amount_total);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        mAdapter = new Summaryoforderreorder(bContext, movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_orders_new.setLayoutManager(mLayoutManager);
        rv_orders_new.setItemAnimator(new DefaultItemAnimator());
        rv_orders_new.setAdapter(mAdapter);
        // The lookup starts only after the adapter is attached, so the reply has a list and views
        // to fill.
        postdata();
    }

    /**
     * Sends the items currently held in the inherited reorder list. Nothing is sent when
     * preparenewjson returns an empty string, which happens when there is no dealer record or
     * building the JSON throws.
     */
    public void confirmBookingreorder(View view) {
        showLogToast("reddem clicked");
        String request = preparenewjson();
        if (request.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_ORDER_PRODUCT, request, 2230);

    }



    /**
     * Builds the SaveDealerOrder body from one Arrayfororderproduct per line of the earlier
     * lookup, carrying only product ID and quantity. It adds a RegisterDealer copied from the
     * first stored dealer record, with the device ID taken from the saved token.
     */
    public String preparenewjson() {
        try {
            object.clear();
            for (int i = 0; i < orderbeforeconfirmationreorder.size(); i++) {
                arr_product = new Arrayfororderproduct();
                arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
                   arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
                // Adding at index i is the same as appending, because the list was just cleared
                // and grows by one on each pass.
                object.add(i,arr_product);
            }
            // A null dealer list skips the body and falls through to the empty-string return,
            // which the caller treats as "send nothing".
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
                SaveDealerOrder order = new SaveDealerOrder();
                order.setDealer(dealer);
                order.setOrderItem(object);
                Gson gson = new Gson();
                String jsonObject = gson.toJson(order);
                return jsonObject;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared lists so that a later screen does not start with this order's items.
        // onDestroy repeats the clearing because the dialog's finish() ends the activity without a
        // back press.
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }

    /**
     * Adds one row per stored item; for example, an item with dealer price 250 and quantity 2
     * becomes "Price : ₹ 250" and " Qty: 2". Both totals come from the first "Table1" entry and
     * are rewritten with the same value on every pass. With an empty item list the totals are not
     * set at all.
     */
    public void viewordersummary() {
        for (int i = 0; i < orderbeforeconfirmationreorder.size(); i++) {
            Listofordersummary list = new Listofordersummary( orderbeforeconfirmationreorder.get(i).getDisplayName() ,"Price : "+ "\u20B9 "+orderbeforeconfirmationreorder.get(i).getDealerPrice() ," Qty: "+String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));
            movieList.add(list);
            finalcosttop.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
            tv_amount_total.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResponse(int what, String url, String response) {
        // 2232 is the item lookup sent by postdata, and 2230 is the reorder sent by
        // confirmBookingreorder.
        if (what==2232) {
            try {
                Gson gson=new Gson();
                Type OrdersType = new TypeToken<ArrayList<OrderResponsebeforeconfirmationReorder>>() {}.getType();
                Type OrdersTypeid = new TypeToken<ArrayList<OrderidnvalueReorder>>() {}.getType();
                // The reply is one JSON object whose "Table" holds the item lines and "Table1" the
                // order value. A missing key, or an empty "Table1" when there are items, throws
                // here or in viewordersummary and is only printed.
                orderbeforeconfirmationreorder=gson.fromJson(new JSONObject(response.toString()).get("Table").toString(),OrdersType);
                orderidvaluereorder=gson.fromJson(new JSONObject(response.toString()).get("Table1").toString(),OrdersTypeid);
                viewordersummary();
               } catch (Exception e) {
            e.printStackTrace();
        }
        }else if (what==2230){
            try {
                Gson gson=new Gson();
                Type OrdersType = new TypeToken<ArrayList<OrderResponsebeforeconfirmation>>() {}.getType();
                Type OrdersTypeid = new TypeToken<ArrayList<Orderidnvalue>>() {}.getType();
                // The confirmation text uses the order ID of the first returned item and the value
                // of the first "Order" entry.
                orderbeforeconfirmation=gson.fromJson(new JSONObject(response.toString()).get("OrderItems").toString(),OrdersType);
                orderidvalue=gson.fromJson(new JSONObject(response.toString()).get("Order").toString(),OrdersTypeid);
                showoverlaymessage(" Your order has been placed."+"\n"+"OrderID is : "+orderbeforeconfirmation.get(0).getOrderID()+"  "+"\n"+" Order amount is : "+orderidvalue.get(0).getOrderValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void showoverlaymessage(String msg) {
        PrettyDialog dialog=new PrettyDialog(bContext);
        // Not cancelable, so only the Okay button closes it. The button finishes the order-history
        // and ordering screens through their static references and then this one. An exception
        // skips the rest of those calls, but the dialog is still dismissed.
        dialog.setCancelable(false);
        dialog.setTitle("Silver Voyager !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage( msg)
                .setAnimationEnabled(true)
                .addButton("Okay", R.color.pdlg_color_white, R.color.colorPrimary, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        try {
                            DealerOrderHistory.history.finish();
                            Orderingscreen.oderscreen.finish();
                            finish();
                        }catch (Exception e){

                        }
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * Called once from onCreate; request code 2232 routes the reply to the item-parsing branch of
     * onResponse.
     */
    public void postdata() {
        showLogToast("reddem clicked");
        String request = preparejson();
        if (request.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_GETORDERITEMS, request, 2232);
    }
    /**
     * Uses the same dealer copy as preparenewjson, but wraps it in Getorderitemsdetails with the
     * order ID instead of an item list. Returns "" when there is no dealer record or serialisation
     * fails.
     */
    public String preparejson() {
        try {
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
                Getorderitemsdetails getorderitemsdetails = new Getorderitemsdetails();
                getorderitemsdetails.setDealer(dealer);
                getorderitemsdetails.setOrderID(Orderid);
                Gson gson = new Gson();
                String jsonObject = gson.toJson(getorderitemsdetails);

                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
