/*
 * Lists the dealer's orders with their ticket counts and links to ticket selection. Each onResume
 * sends the first stored RegisterDealer to GetOrdersForTicket, so the list loads on first display
 * and again whenever the screen returns to the foreground. The callback fills serviceList with one
 * JSONObject per row of data.Table and switches between the result and error containers.
 * LocationAdapter reads the fields from those objects only at bind time.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LuckyDrawActivity extends AppCompatActivity {
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * Holds the raw row objects from data.Table. Fields are read only when a row is bound, so a
     * bad field affects just that row.
     */
    ArrayList<JSONObject> serviceList = new ArrayList<JSONObject>();
    TextView noOrderTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        noOrderTxt = findViewById(R.id.noOrderTxt);
        recycleListView = findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LuckyDrawActivity.this, TicketSelectionActivity.class));
            }
        });

        findViewById(R.id.resultClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the orders each time the screen comes
        // back into view, for example after TicketSelectionActivity closes.
        GetOrdersForTicket();
    }

    /**
     * Takes element 0 of CommonUtill.getRdealer, so that call must return a non-empty list whose
     * first item is a RegisterDealer; otherwise this throws before any request is sent.
     */
    private void GetOrdersForTicket() {
        RegisterDealer rDealer = (RegisterDealer) CommonUtill.getRdealer(LuckyDrawActivity.this).get(0);
        CommonUtill.printClassData(rDealer);
        FPModel RESTClientObj = new FPModel(this, "https://api.service.example");
        RESTClientObj.fpApi.GetOrdersForTicket(rDealer, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response arg1) {
                CommonUtill.print("GetOrdersForTicket result ==" + s);
                serviceList.clear();
                try {
                    JSONObject object = new JSONObject(s);
                    // getInt also accepts "rs" sent as a numeric string, so both "0" and 0 select
                    // the result branch. A missing "rs" throws into the catch with serviceList
                    // already cleared.
                    if (object.getInt("rs") == 0) {
                        findViewById(R.id.resultCtx).setVisibility(View.VISIBLE);
                        findViewById(R.id.errorCtx).setVisibility(View.GONE);
                        // A missing "data" or "Table" key throws before the loop, so no rows are
                        // added.
                        object = object.getJSONObject("data");
                        JSONArray array = object.getJSONArray("Table");
                        for (int i = 0; i < array.length(); i++) {
                            serviceList.add(array.getJSONObject(i));
                        }
                    } else {
                        findViewById(R.id.resultCtx).setVisibility(View.GONE);
                        findViewById(R.id.errorCtx).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.errorMsg)).setText(object.getString("msg"));
                        // On an error reply, go_to_jackpot simply closes this screen.
                        findViewById(R.id.go_to_jackpot).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                    // Runs in both branches, so a non-zero "rs" also clears the rows on screen. A
                    // JSONException refreshes the list in the catch below.
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    searchAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failure(RetrofitError arg0) {
                // Only logs. The containers and rows keep their previous state, so a failed
                // refresh still shows the last loaded orders.
                CommonUtill.print("GetOrdersForTicket failure ==" + arg0.getMessage());

            }
        });
    }

    /**
     * Hides the footer and the order container and shows noOrderTxt instead.
     */
    private void handleNoRecord() {
        findViewById(R.id.noOrderTxt).setVisibility(View.VISIBLE);
        findViewById(R.id.footer).setVisibility(View.GONE);
        findViewById(R.id.orderContainer).setVisibility(View.GONE);
    }

    /**
     * Single view type; each row is inflated from order_ticket_view without a parent and wrapped
     * in a DateHolder.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ticket_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateHolder dateholder = (DateHolder) holder;
            // A missing or non-numeric key throws partway through binding. All fields of the row
            // are then cleared, so nothing from the reused holder remains.
            try {
                dateholder.onBind(position);
            } catch (JSONException e) {
                e.printStackTrace();
                dateholder.orderNo.setText("");
                dateholder.orderAmt.setText("");
                dateholder.numTicket.setText("");
                dateholder.bonusTicket.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            LinearLayout llayout;
            private TextView bonusTicket,orderNo,orderAmt,numTicket;

            public DateHolder(final View itemView) {
                super(itemView);

                bonusTicket = (TextView) itemView.findViewById(R.id.bonusTicket);
                orderNo = (TextView) itemView.findViewById(R.id.orderNo);
                orderAmt = (TextView) itemView.findViewById(R.id.orderAmt);
                numTicket = (TextView) itemView.findViewById(R.id.numTicket);

                llayout = (LinearLayout) itemView.findViewById(R.id.llayout);

            }

            /**
             * Reads the row's JSONObject by position and sets each text view. A key that is
             * missing or not numeric throws to onBindViewHolder. getLong truncates any fraction,
             * so a TicketCount of 3.0 shows "3". For the amount, stripTrailingZeros with
             * toPlainString turns 250.0 into "250" and 1000.0 into "1000" rather than "1E+3".
             */
            public void onBind(int pos) throws JSONException {
                    JSONObject jsonModel = serviceList.get(pos);

                    orderNo.setText("" + jsonModel.getLong("OrderID"));
                    // The fraction is kept. For example, an OrderValue of 250.75 displays as
                    // R_SYMBOL followed by 250.75.
                    orderAmt.setText(Keys.R_SYMBOL + java.math.BigDecimal.valueOf(jsonModel.getDouble("OrderValue")).stripTrailingZeros().toPlainString());
                    numTicket.setText("" + jsonModel.getLong("TicketCount"));
                    bonusTicket.setText("" + jsonModel.getLong("ExtraTicketCount"));

            }

        }
    }
}
