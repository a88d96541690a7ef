/*
 * Shows the dealer's submitted-coupon history in a vertical RecyclerView. onCreate sets up the
 * list and calls getOrders, which posts the JSON body built by preparejson under code 2222.
 * onResponse parses the reply into couponhistory and hands it to a CouponAdapter.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evsarix.winnerclub.adapters.CouponAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.CouponStatus;
import com.evsarix.winnerclub.models.Getsubmittedcouponcode;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CouponStatusHistory extends BaseActivity {
    private RecyclerView rv_orders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_order_list);
        setBasicToolBar("Coupon Submitted History");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        rv_orders = (RecyclerView) findViewById(R.id.rv_orders);
        rv_orders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_orders.setNestedScrollingEnabled(false);
        rv_orders.setHasFixedSize(true);
        getOrders();
    }
    private void getOrders() {
        String requestBody = preparejson();
        // preparejson returns an empty string only when building the body throws; in that case no
        // request is sent and the list stays empty.
        if (requestBody.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_GET_COUPONS_STATUS, requestBody, 2222);
    }

    @Override
    protected void onResponse(int rC, String url, String response) {
        super.onResponse(rC, url, response);
        // A parse failure is only logged, so the list keeps no adapter and shows nothing.
        if (rC == 2222) {
            try {
              Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<CouponStatus>>() {}.getType();
                couponhistory = gson.fromJson(response.toString(), listType);
               setOrderList(couponhistory);
            } catch (Exception e) {
                Slog.e("exception : "+e.getMessage());
                e.printStackTrace();
            }
        }
    }
    private void setOrderList(ArrayList<CouponStatus> regs) {
        CouponAdapter adapter = new CouponAdapter(bContext, regs);
        rv_orders.setAdapter(adapter);
    }
    /**
     * Requests page 1 with up to 100 records and a single space as key, for the first stored
     * dealer's ID; when no dealer is stored, the body is still serialized with the object's unset
     * fields.
     */
    private String preparejson() {
        String json = "";
        try {
            dealerinfo = getRdealer();
            Getsubmittedcouponcode getsubmittedcouponcode = new Getsubmittedcouponcode();
            if (dealerinfo !=null) {
                getsubmittedcouponcode.setKeyID(dealerinfo.get(0).getDealerID());
                getsubmittedcouponcode.setPageNo(1);
                getsubmittedcouponcode.setRecordPerPage(100);
                getsubmittedcouponcode.setKey(" ");
            }
            json = new Gson().toJson(getsubmittedcouponcode);
        } catch (Exception ex) {
            Slog.e("exception e line 161 addbuildingactivity" + ex.getMessage());
            ex.printStackTrace();
        }
        return json;
    }
}
