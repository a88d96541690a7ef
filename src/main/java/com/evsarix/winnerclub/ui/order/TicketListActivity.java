/*
 * Lists the dealer's eligible tickets in a two-column grid. Each onResume calls
 * GetDealersEligibleTickets for the first stored dealer. On rs == 0 the result area is shown and
 * serviceList is refilled from data.Table. Any other reply shows the error area with the server's
 * "msg" and makes go_to_jackpot close the screen. LocationAdapter reads serviceList directly, so
 * every change to that list is followed by notifyDataSetChanged.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TicketListActivity extends AppCompatActivity {

    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * The activity and the adapter share this list, and the adapter holds no copy, so it shows
     * whatever this list holds after the last notifyDataSetChanged.
     */
    ArrayList<JSONObject> serviceList = new ArrayList<>();

    TextView ticketMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_list);
        ticketMsg = (TextView) findViewById(R.id.ticketMsg);
        recycleListView = (RecyclerView)
                findViewById(R.id.recycleListView);

        // A span count of 2 gives each ticket half the row width.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycleListView.setLayoutManager(mLayoutManager);

        // Starts with no rows and fills once the first response arrives after onResume.
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        findViewById(R.id.back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new DateHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ticket_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // If a row has no TicketNo, the exception is only logged and that row's TextView is
            // left unchanged.
            try {
                ((LocationAdapter.DateHolder) holder).onBind(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return (serviceList.size());
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView ticketNo;

            public DateHolder(View itemView) {
                super(itemView);
                ticketNo = (TextView) itemView.findViewById(R.id.ticketNo);
            }

            public void onBind(int position) throws JSONException {
                JSONObject jsonObject = serviceList.get(position);
                // The "" prefix makes the argument a String, so the CharSequence overload of
                // setText is used.
                ticketNo.setText("" + jsonObject.getString("TicketNo"));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of onCreate reloads the list each time the user returns to
        // this screen.
        GetDealersEligibleTickets();
    }

    private void GetDealersEligibleTickets() {
        // The first stored dealer record is the one whose tickets are requested, so that list must
        // not be empty.
        RegisterDealer rd = (RegisterDealer) CommonUtill.getRdealer(TicketListActivity.this).get(0);
        CommonUtill.printClassData(rd);

        FPModel fpModel = new FPModel(TicketListActivity.this, "https://api.service.example");
        fpModel.fpApi.GetDealersEligibleTickets(rd,
                new Callback<String>() {
                    @Override
                    public void success(String result, Response response) {
                        CommonUtill.print("GetDealersEligibleTickets result ==" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getInt("rs") == 0) {
                                // Success shows the result area and hides the error area. The else
                                // branch and failure do the opposite.
                                findViewById(R.id.resultCtx).setVisibility(View.VISIBLE);
                                findViewById(R.id.errorCtx).setVisibility(View.GONE);
                                ticketMsg.setText(R.string.your_tickets);
                                ticketMsg.setTextColor(getResources().getColor(com.payumoney.core.R.color.button_green));

                                // the list is reloaded on every resume, so drop the previous entries
                                serviceList.clear();
                                object = object.getJSONObject("data");
                                JSONArray jsonArray = object.getJSONArray("Table");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    serviceList.add(jsonArray.getJSONObject(i));
                                }
                            } else {
                                findViewById(R.id.resultCtx).setVisibility(View.GONE);
                                findViewById(R.id.errorCtx).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.errorMsg)).setText(object.getString("msg"));
                                // This listener is attached only on a non-zero rs. The success
                                // path attaches none to go_to_jackpot.
                                findViewById(R.id.go_to_jackpot).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        finish();
                                    }
                                });
                            }
                            // Runs for both branches. A JSONException thrown partway through the
                            // Table loop skips this refresh; the catch refreshes the partly filled
                            // list instead.
                            searchAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        CommonUtill.print("GetDealersEligibleTickets failure ==" + error.getMessage());
                        // On failure, entries from an earlier load stay in serviceList but are
                        // hidden along with the result area.
                        findViewById(R.id.resultCtx).setVisibility(View.GONE);
                        findViewById(R.id.errorCtx).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.errorMsg)).setText(error.getMessage());
                    }
                });
    }
}
