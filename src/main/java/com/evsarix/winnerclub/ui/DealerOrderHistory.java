/*
 * Shows the dealer's order history. onCreate stores this activity in the static history field,
 * prepares the RecyclerView and calls makenewpayment. It then calls getorderhistory, which sends a
 * request built from the first dealer returned by getRdealer under request code 2231. onResponse
 * parses the JSON array into Orderhistorymodel items and setAssetAdapter binds them. A failed
 * request or a null list shows a toast and closes the screen, and the adapter's paid callback runs
 * getorderhistory again to reload the list.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.adapters.Dealerorderhistoryadapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealerOrders;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DealerOrderHistory extends BaseActivity {

    private RecyclerView rv_asset_ver;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity history;
    public ArrayList<RegisterDealer> dealerinfoData;
    /**
     * Handed to each new adapter; a paid click fetches the history again.
     */
    Dealerorderhistoryadapter.OrderListener orderListener = new Dealerorderhistoryadapter.OrderListener() {

        @Override
        public void onPaidClick() {
            getorderhistory();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_my_order_history);
        setBasicToolBar(R.string.OrderHistory);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        history = this;
        rv_asset_ver = (RecyclerView) findViewById(R.id.rv_asset_ver);

        rv_asset_ver.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(true);
        makenewpayment();
        getorderhistory();
    }

    public void getorderhistory() {
        showLogToast("reddem clicked");
        String jsonData = "";
        jsonData = preparejson();
        // preparejson returns an empty string when there is no dealer data or building the request
        // throws; in that case nothing is sent.
        if (jsonData.length() <= 0)
            return;

        volleyBodyHit(Apis.URL_FOR_ORDER_HISTORY, jsonData, 2231);
    }

    public String preparejson() {
        try {
            dealerinfoData = getRdealer();
            // Only a non-null dealer list produces a request. It uses the first dealer's ID, page
            // 1, up to 1000 records and key -1.
            if (dealerinfoData != null) {
                GetDealerOrders coacPostCodeVerify = new GetDealerOrders();
                coacPostCodeVerify.setKeyID(dealerinfoData.get(0).getDealerID());
                coacPostCodeVerify.setPageNo(1);
                coacPostCodeVerify.setRecordPerPage(1000);
                coacPostCodeVerify.setKey(-1);

                Gson gson = new Gson();
                String jsonData = gson.toJson(coacPostCodeVerify);
                return jsonData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResponse(int requestCode, String url, String response) {
        super.onResponse(requestCode, url, response);
        if (requestCode == 2231) {
            try {
                if (orderhistory == null)
                    orderhistory = new ArrayList<>();


                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Orderhistorymodel>>() {
                }.getType();
                // Gson returns null for an empty reply, which setAssetAdapter turns into the
                // no-orders toast.
                orderhistory = gson.fromJson(response, listType);
                setAssetAdapter();
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFailed(int requestCode, VolleyError error) {
        // Only a failure of the history request closes the screen; other request codes are ignored
        // here.
        if (requestCode == 2231) {
            showToast("No Orders Found!");
            finish();
        }
    }

    private void setAssetAdapter() {
        if (orderhistory == null) {
            showToast("No Orders Found!");
            finish();
        }
        Dealerorderhistoryadapter adapterCustom = new Dealerorderhistoryadapter(bContext, orderhistory, orderListener);
        rv_asset_ver.setAdapter(adapterCustom);
    }
}
