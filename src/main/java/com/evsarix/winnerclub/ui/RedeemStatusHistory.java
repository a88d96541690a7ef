/*
 * Shows the dealer's history of redeemed points in a vertical list. onCreate sets up the
 * RecyclerView and calls getOrders, which posts a paging request built from the stored dealer
 * record under code 2223. onResponse parses the reply into history rows and hands them to a new
 * adapter.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.evsarix.winnerclub.adapters.RedeempointsAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Getsubmittedcouponcode;
import com.evsarix.winnerclub.models.Redeempointshistorymodel;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RedeemStatusHistory extends BaseActivity {

    private RecyclerView rv_orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_order_list);

        setBasicToolBar("Redeemed Points History");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        rv_orders = (RecyclerView) findViewById(R.id.rv_orders);

        rv_orders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_orders.setNestedScrollingEnabled(false);
        rv_orders.setHasFixedSize(true);
        // The request goes out on every creation of the activity, so the list reloads each time
        // the screen is opened.
        getOrders();
    }

    private void getOrders(){
        String j = preparejson();
        // An empty body only comes from an exception in preparejson; then no request is made and
        // the list stays empty.
        if (j.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_GET_REDEEM_STATUS, j, 2223);
    }

    @Override
    protected void onResponse(int requestCode, String url, String response) {
        // The superclass sees every reply first; only code 2223 is handled here.
        super.onResponse(requestCode, url, response);
        if (requestCode == 2223) {

            try {
                Gson gson = new Gson();
                Type originsType = new TypeToken<ArrayList<Redeempointshistorymodel>>() {
                }.getType();
                // The reply must be a JSON array of history rows. A parse failure is logged,
                // a message is shown, and no list is shown.
                redeemhistory = (ArrayList<Redeempointshistorymodel>) gson.fromJson(response.toString(), originsType);
                setOrderList(redeemhistory);

            } catch (Exception e) {
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
                Toast.makeText(this, "Unable to load redeemed points history", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setOrderList(ArrayList<Redeempointshistorymodel> list) {
        // Each reply creates a fresh adapter that replaces any earlier one.
        RedeempointsAdapter ordersAdapter = new RedeempointsAdapter(bContext, list);
        rv_orders.setAdapter(ordersAdapter);
    }

    /**
     * Asks for page 1 with up to 100 records, so at most the first 100 entries are requested,
     * keyed by the first dealer's ID with a single-space search key. With no dealer record the
     * unfilled object is still serialized and sent, whereas RedeemNow stops when the dealer is
     * missing.
     */
    private String preparejson() {
        try {
            dealerinfo = getRdealer();
            Getsubmittedcouponcode dealerSubmittedCoupons = new Getsubmittedcouponcode();
            if (dealerinfo != null) {
                dealerSubmittedCoupons.setKeyID(dealerinfo.get(0).getDealerID());
                dealerSubmittedCoupons.setPageNo(1);
                dealerSubmittedCoupons.setRecordPerPage(100);
                dealerSubmittedCoupons.setKey(" ");

            }
            Gson gson = new Gson();
            String j = gson.toJson(dealerSubmittedCoupons);
            return j;
        } catch (Exception e) {
            Slog.e("exception e line 161 addbuildingactivity" + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }
}
