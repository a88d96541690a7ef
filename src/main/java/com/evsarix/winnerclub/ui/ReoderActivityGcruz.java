/*
 * Loads the items of an earlier order and lets the dealer place the same order again. onCreate
 * reads the order ID from the "asset" extra, sets up the summary list and calls postdata, which
 * posts the dealer and order ID under request code 2232. onResponse parses the reply's "Table" and
 * "Table1" arrays into the inherited order lists, and viewordersummary fills the list and totals
 * from them. confirmBookingreorder then rebuilds those items into a new order body and posts it
 * under 2230; the reply is shown in a dialog that closes this screen and two others. The inherited
 * lists are cleared on back and on destroy.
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
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmationReorder;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.OrderidnvalueReorder;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReoderActivityGcruz extends BaseActivity {
    GCProgressDialog pDialog;
    /**
     * Item list sent with a new order; preparenewjson fills it and it is emptied whenever the
     * screen leaves.
     */
    private ArrayList<Arrayfororderproduct> object;
    /**
     * Scratch reference to the item most recently built in preparenewjson's loop.
     */
    private Arrayfororderproduct arr_product;
    /**
     * Orderid is the ID of the order being repeated, taken from the asset extra and sent by
     * preparejson.
     */
    private String totalamt,Orderid;
    private TextView finalcosttop;
    private TextView tv_amount_total;
    /**
     * The adapter holds this same list, so rows added in viewordersummary appear after
     * notifyDataSetChanged.
     */
    private List<Listofordersummary> movieList = new ArrayList<>();
    private Summaryoforderreorder mAdapter;
    private RecyclerView rv_orders_new;
    private Orderhistorymodel asset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.reoder_activity_gcruz);
        setBasicToolBar("ORDER DETAILS");
        // The previous order must be passed as a Serializable extra under "asset", because its ID
        // is read on the next line.
        asset = (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        Orderid = asset.getOrderID();
        pDialog  = new GCProgressDialog(this);
        object = new ArrayList<>();
        rv_orders_new = (RecyclerView) findViewById(R.id.recycler_view_order);
        finalcosttop=(TextView)findViewById(R.id.tv_amount_top);
        tv_amount_total=(TextView)findViewById(R.id.tv_amount_total);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        this.getSupportActionBar().setBackgroundDrawable(colorDrawable);
        mAdapter = new Summaryoforderreorder(this.bContext, movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_orders_new.setLayoutManager(mLayoutManager);
        rv_orders_new.setItemAnimator(new DefaultItemAnimator());
        rv_orders_new.setAdapter(mAdapter);
        // Fetching starts at once, and the list stays empty until the 2232 response arrives.
        postdata();

    }
    /**
     * Places the repeated order. An empty body from preparenewjson means no dealer was found or
     * building failed, and then nothing is sent. Otherwise the progress dialog stays up until
     * onResponse handles code 2230.
     */
    public void confirmBookingreorder(View v) {

        showLogToast("reddem clicked");
        String values =preparenewjson();
        if (values.length() <= 0) {
            return;
        }
        pDialog.show();
        volleyBodyHit(Apis.URL_FOR_ORDER_PRODUCT,values,2230);
    }



    /**
     * Copies the ProductID, Quantity and scheme flag of each loaded item into object at the same
     * index, so three loaded items become entries 0 to 2. Dealer fields come from the first stored
     * dealer, but the device ID is taken from the saved token. The payment type comes from the
     * first Table1 row. Any exception is printed and an empty string is returned.
     */
    public String preparenewjson() {
        String st = "";
        try {
            // rebuild the item list so a repeated confirm does not duplicate items
            object.clear();
            for(int i = 0; i < orderbeforeconfirmationreorder.size();i++)
            {
                this.arr_product=new Arrayfororderproduct();
                this.arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
                this.arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
                this.arr_product.setProductScheme(orderbeforeconfirmationreorder.get(i).isProductScheme());
                object.add(i, this.arr_product);
            }
            // A null dealer list leaves st empty, which confirmBookingreorder treats as nothing to
            // send.
            dealerinfo= getRdealer();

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


                SaveDealerOrder savedealerorders = new SaveDealerOrder();
                savedealerorders.setDealer(dealer);
                savedealerorders.setOrderPaymentTypeID(orderidvaluereorder.get(0).getOrderPaymentTypeID());
                savedealerorders.setOrderItem(object);

                Gson gson = new Gson();
               st = gson.toJson(savedealerorders);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return st;
    }




    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Empties the inherited order lists and the item list so this order's data is not left in
        // them after the screen closes.
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();

    }

    @Override
    protected void onDestroy() {
        // Same clearing as onBackPressed, for when the activity is destroyed without the back key.
        super.onDestroy();
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }

    /**
     * Turns each loaded item into a row of name, "Price : ₹ <DealerPrice>" and " Qty: <Quantity>";
     * for example, price 120 and quantity 2 give "Price : ₹ 120" and " Qty: 2".
     */
    public void viewordersummary(){
        for(int i = 0;i<orderbeforeconfirmationreorder.size();i++){
            Listofordersummary list = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(),
                    "Price : ₹ "+orderbeforeconfirmationreorder.get(i).getDealerPrice(),
                    " Qty: "+ String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));
            movieList.add(list);
            // Both totals show the first Table1 row's order value after RSymbol. They are set
            // inside the loop, so an empty Table leaves them unchanged.
            finalcosttop.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
            tv_amount_total.setText(RSymbol + " " + orderidvaluereorder.get(0).getOrderValue());
        }

        // One refresh after all rows are added.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Dispatches on the request code given to volleyBodyHit: 2232 is the item fetch from postdata,
     * and 2230 is the order placement from confirmBookingreorder. Parse failures are printed and
     * leave the screen as it was.
     */
    protected void onResponse(int reqCode, String url, String Response) {
        if (reqCode == 2232) {
            pDialog.dismiss();
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<OrderResponsebeforeconfirmationReorder>>() {
                }.getType();
                Type OrderIDAndValueList = new TypeToken<ArrayList<OrderidnvalueReorder>>() {
                }.getType();
                JSONObject response = new JSONObject(Response.toString());
                // "Table" holds the order items, and "Table1" holds the order value and payment
                // type. Gson turns both JSON arrays into typed lists.
                String jasonarray = response.get("Table").toString();
                String getorderidandvalue = response.get("Table1").toString();
                // These assignments replace the inherited lists that preparenewjson and
                // viewordersummary read later.
                orderbeforeconfirmationreorder = gson.fromJson(jasonarray, listType);
                orderidvaluereorder = gson.fromJson(getorderidandvalue, OrderIDAndValueList);
                viewordersummary();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if(reqCode==2230){
            try{
                pDialog.dismiss();
                // The placement reply is read as an array whose first object carries OrderID and
                // OrderValue.
                JSONArray jasonarray = new JSONArray(Response);
                JSONObject innerObject = jasonarray.getJSONObject(0);
                showoverlaymessage(" Your order has been placed.\nOrderID is : "+innerObject.getString("OrderID")+"  \n Order amount is : "+ innerObject.getString("OrderValue"));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Shows a non-cancelable dialog whose only button finishes the order history and ordering
     * screens through their static references, and then this one.
     */
    public void showoverlaymessage(String message){
        final PrettyDialog dialog = new PrettyDialog(this.bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Golden Cruiser !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",
                        R.color.pdlg_color_white,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // Any exception from finishing the screens is swallowed so the
                                // dialog is still dismissed.
                                try {
                                    DealerOrderHistory.history.finish();
                                    Orderingscreen.oderscreen.finish();
                                    finish();
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                            }
                        }
                )
        .show();

    }
    /**
     * Sends the fetch for the order's items. An empty body from preparejson skips both the request
     * and the progress dialog.
     */
    public void postdata(){

        showLogToast("reddem clicked");
        String values =preparejson();
        if (values.length() <= 0) {
            return;
        }

        pDialog.show();
            volleyBodyHit(Apis.URL_FOR_GETORDERITEMS, values, 2232);

    }

    /**
     * Builds the Getorderitemsdetails body from the first stored dealer and Orderid. Unlike
     * preparenewjson, it uses the stored dealer's device ID and sets no DirectDealer flag.
     * Exceptions are printed and give an empty string.
     */
    public String preparejson() {
        String st = "";
        try {
            dealerinfo= getRdealer();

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

                Getorderitemsdetails getorder = new Getorderitemsdetails();
                getorder.setDealer(dealer);
                getorder.setOrderID(Orderid);

                Gson gson = new Gson();
                st = gson.toJson(getorder);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return st;
    }



}
