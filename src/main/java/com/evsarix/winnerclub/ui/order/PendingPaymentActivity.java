/*
 * Shows the dealer's unpaid orders in a list and requests them again in every onResume, so the
 * list is current whenever the screen returns to the front. The response replaces serviceList,
 * which the adapter reads for its rows. Each row shows the payment mode, order ID, net payable and
 * date. It also offers two actions: opening the order's invoice page in Dashboardui, and starting
 * payment through startShoppingFlow, inherited from BaseActivity, with the order's net payable and
 * ID.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.ui.Dashboardui;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PendingPaymentActivity extends BaseActivity {
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * Starts empty so the adapter shows no rows until the first response arrives.
     */
    ArrayList<Orderhistorymodel> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_payment);
        recycleListView = findViewById(R.id.schemsListView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recycleListView.setLayoutManager(mLayoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        // The back view closes this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reloading here rather than in onCreate refreshes the list after returning from the invoice
     * or payment screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPendingList();
    }

    /**
     * Requests the first page of 20 unpaid orders for the dealer, so orders past the first page
     * are not fetched.
     */
    private void getPendingList() {

        SendData sendData = new SendData();
        // The stored dealer ID is a string, parsed to an int for the request.
        sendData.setKeyID(Integer.parseInt(SharedPrefrenceHelper.getUUID(PendingPaymentActivity.this)));
        sendData.setPageNo(1);
        sendData.setRecordPerPage(20);
        sendData.setKey(-1);

        FPModel fpModel = new FPModel(PendingPaymentActivity.this, "https://orders-api.example");
        fpModel.fpApi.GetDealersUnpaidOrders(sendData, new retrofit.Callback<String>() {
            @Override
            public void success(String result, Response response) {
                CommonUtill.print("GetDealersUnpaidOrders result ==" + result);
                try {
                    // Clearing before parsing means a non-zero rs or a JSON error leaves an empty
                    // list rather than the previous rows. A network failure skips this step and
                    // keeps the old rows.
                    serviceList.clear();
                    JSONObject rootObj = new JSONObject(result);
                    if (rootObj.getInt("rs") == 0) {
                        JSONArray jsonArray = rootObj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type subType = new TypeToken<ArrayList<Orderhistorymodel>>() {
                        }.getType();
                        // Gson returns a new list, so the field is replaced, and the adapter sees
                        // it after the notify because it reads the field.
                        serviceList = gson.fromJson(jsonArray.toString(), subType);
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifying here too makes the cleared list show as empty.
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetDealersUnpaidOrders failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Renders serviceList by reading the field, with one pending_payment_view row per order.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pending_payment_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder frontHolder, int position) {

            DateHolder holder = ((DateHolder) frontHolder);
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {

            private TextView tv_o_id;
            private ImageView iv_o_dp;
            private TextView tv_o_name;
            private TextView tv_o_date;
            private TextView tv_o_status;
            private TextView tv_o_quantity;
            private ImageView iv_o_edit;
            private ImageView iv_o_edit_pay;
            private TextView amountdue;
            private ImageView iv_o_pay_now;
            private ImageView paidstatus;

            /**
             * Looks up each row view once per holder, so onBind only fills them in.
             */
            public DateHolder(View itemView) {
                super(itemView);
                iv_o_dp = (ImageView) itemView.findViewById(R.id.iv_o_dp);
                tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
                tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
                tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
                tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
                tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
                iv_o_edit = (ImageView) itemView.findViewById(R.id.iv_o_edit);
                iv_o_edit_pay = (ImageView) itemView.findViewById(R.id.iv_o_edit_pay);
                amountdue = (TextView) itemView.findViewById(R.id.tv_o_amt_due);
                iv_o_pay_now = (ImageView) itemView.findViewById(R.id.iv_o_edit_pay_now);
                paidstatus = (ImageView) itemView.findViewById(R.id.paidstatus);
            }

            public void onBind(int position) {
                final Orderhistorymodel data = serviceList.get(position);
                // Each line has a bold label from resources followed by the order's value. &#8377;
                // renders the rupee sign before the net payable.
                amountdue.setText(Html.fromHtml("<B>" + getResources().getString(R.string.paymentmode) + ": </B>" + data.getOrderPaymentTypeName()));
                tv_o_id.setText(Html.fromHtml("<B>" + getResources().getString(R.string.orderid) + ": </B> " + data.getOrderID()));
                tv_o_name.setText(Html.fromHtml("<B>" + getResources().getString(R.string.ordervalue) + ": </B> &#8377; " + data.getNetPayable()));
                tv_o_date.setText(Html.fromHtml("<B>" + getResources().getString(R.string.orderdate) + ": </B> " + AppUtils.getFormattedDate(data.getGeneratedOn())));

                iv_o_edit_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The invoice opens only once the order has a non-blank invoice number;
                        // otherwise a toast says it is not prepared.
                        if (data.getInvoiceNo() != null && !data.getInvoiceNo().trim().isEmpty()) {
                            // The invoice number replaces the <UID> placeholder in the invoice URL
                            // template. Dashboardui then gets the URL and a title under the extras
                            // url and name.
                            String url = Apis.URL_INVOICE.replace("<UID>", data.getInvoiceNo());
                            Intent intent = new Intent(PendingPaymentActivity.this, Dashboardui.class);
                            intent.putExtra("url", url);
                            intent.putExtra("name", getResources().getString(R.string.invoice));
                            startActivity(intent);


                        } else {
                            CommonUtill.showTost(PendingPaymentActivity.this, "Invoice not prepared.");
                        }
                    }
                });
                iv_o_pay_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Payment uses the inherited startShoppingFlow with the order's net
                        // payable and ID.
                        startShoppingFlow(data.getNetPayable(), data.getOrderID());

                    }
                });
            }
        }
    }
}
