/*
 * Shows the results of the last lucky draw for the current dealer. onCreate sets up the list and
 * starts one winners request. The success callback fills serviceList, which LocationAdapter reads
 * directly, and then notifies the adapter. If the server flags the first row with
 * ShowWinnerScreen, setWinnerData fills a flippable winner card for that row, and its claim button
 * calls ClaimPrize, which closes the screen once the server reports success.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WinnerListActivity extends AppCompatActivity {
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * Backing list for LocationAdapter. Only the winners callback writes to it, and the adapter
     * must be notified after each change.
     */
    ArrayList<JSONObject> serviceList = new ArrayList<>();
    /**
     * One progress dialog shared by both API calls. It is shown before each request and dismissed
     * in both its success and failure callbacks.
     */
    GCProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_list);
        pDialog = new GCProgressDialog(this);

        recycleListView = findViewById(R.id.recycleListView);
        LinearLayoutManager employeeLayoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(employeeLayoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        // Marks the lucky draw as seen as soon as the screen opens, before any result arrives.
        // WinnerMessageDialog sets the same static flag when it is dismissed.
        Keys.IsLastLuckyDrawSeen = true;
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WinnerListActivity.this.finish();
            }
        });
        GetWinnersOfLastDraw();
    }


    /**
     * Nothing is reloaded here. The winners are fetched once in onCreate, so returning to this
     * screen keeps the earlier data.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void GetWinnersOfLastDraw() {
        // The request is built from the first dealer that CommonUtill.getRdealer returns.
        RegisterDealer rdealer = CommonUtill.getRdealer(this).get(0);
        CommonUtill.printClassData(rdealer);
        //Api call
        pDialog.show();
        FPModel model = new FPModel(this, "https://api.example");
        model.fpApi.GetWinnersOfLastDraw(rdealer, new Callback<String>() {
            @Override
            public void success(String result, Response response) {
                CommonUtill.print("GetWinnersOfLastDraw result ==" + result);
                // The list is cleared before parsing, so a parse failure leaves an empty list
                // rather than rows from an earlier response.
                serviceList.clear();
                // The dialog is dismissed before parsing, so it closes even when the JSON handling
                // throws.
                pDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    // An "rs" of 0 is the only case that fills the list. Any other value shows the
                    // error panel with the server's "msg" text.
                    if (obj.getInt("rs") == 0) {
                        JSONObject paramDataObj = obj.getJSONObject("data");
                        JSONArray serviceHistory = paramDataObj.getJSONArray("Table");
                        findViewById(R.id.resultCtx).setVisibility(View.VISIBLE);
                        findViewById(R.id.errorCtx).setVisibility(View.GONE);
                        // Only the first row decides the header. An empty "Table" makes
                        // getJSONObject(0) throw. The catch then skips filling the list and
                        // refreshes it empty.
                        if (serviceHistory.getJSONObject(0).getInt("ShowWinnerScreen") == 1) {
                            findViewById(R.id.winSloganCtx).setVisibility(View.VISIBLE);
                            findViewById(R.id.nowinSloganCtx).setVisibility(View.INVISIBLE);
                            setWinnerData(serviceHistory.getJSONObject(0));
                        } else {
                            // For a non-winner the slogan visibility is left as the layout sets
                            // it. Tapping orderView opens ProductListActivity and finishes this
                            // screen.
                            findViewById(R.id.orderView).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(WinnerListActivity.this, ProductListActivity.class));
                                    WinnerListActivity.this.finish();
                                }
                            });
                        }

                        // Every row is added, including the first, so the winner shown in the card
                        // also appears in the list.
                        for (int i = 0; i < serviceHistory.length(); i++) {
                            serviceList.add(serviceHistory.getJSONObject(i));
                        }
                    } else {
                        findViewById(R.id.resultCtx).setVisibility(View.GONE);
                        findViewById(R.id.errorCtx).setVisibility(View.VISIBLE);

                        ((TextView) findViewById(R.id.errorMsg)).setText(obj.getString("msg"));
                        // The error panel's button only closes this screen.
                        findViewById(R.id.go_to_jackpot).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WinnerListActivity.this.finish();
                            }
                        });
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifying here shows whatever rows were added before the exception. For
                    // example, a failure in setWinnerData happens before the loop, so the list
                    // stays empty.
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only closes the dialog and logs the error. The panels stay as
                // the layout defines them and nothing retries.
                pDialog.dismiss();
                CommonUtill.print("GetWinnersOfLastDraw failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Fills the winner card from one row. Any missing key throws JSONException to the caller
     * before later fields are set.
     */
    private void setWinnerData(JSONObject jsonData) throws JSONException {
        ViewFlipper viewSwitch = findViewById(R.id.viewSwitch);
        TextView ticketNoView = findViewById(R.id.ticketNo);
        TextView colorView = findViewById(R.id.color);
        TextView sizeView = findViewById(R.id.size);
        TextView priceView = findViewById(R.id.price);
        TextView claimPrizeView = findViewById(R.id.claimPrize);
        TextView priceNameView = findViewById(R.id.priceName);
        ImageView priceImgView = findViewById(R.id.priceImg);
        RelativeLayout win_prize_view = findViewById(R.id.win_prize_view);
        RelativeLayout winTicketView = findViewById(R.id.win_ticket_view);
        viewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtill.print("ViewFlipper clicked ==");
                // Each tap checks whether win_prize_view is on screen and moves forward from it,
                // or back otherwise, so taps alternate between it and the next child.
                if(viewSwitch.getCurrentView() == win_prize_view){
                    viewSwitch.showNext();
                }else{
                    viewSwitch.showPrevious();
                }
            }
        });
        claimPrizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is read from the row captured when the card was filled. It is not
                    // updated locally, so this check only blocks rows the server already reported
                    // as claimed.
                    if (!jsonData.getBoolean("IsPrizeClaimed")) {
                        ClaimPrize(jsonData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ticketNoView.setText(jsonData.getString("TicketNo"));
        colorView.setText(jsonData.getString("Colour"));
        // The quantity and a localized litre unit are joined with a space, for example "4" and the
        // ltr string.
        sizeView.setText(jsonData.getString("QtyInlit") + " " + getResources().getString(R.string.ltr));
        priceView.setText(Keys.R_SYMBOL + jsonData.getString("Price"));
        priceNameView.setText(jsonData.getString("ProductName"));
        if (jsonData.getBoolean("IsPrizeClaimed")) {
            claimPrizeView.setText(R.string.claimed_prize);
        } else {
            claimPrizeView.setText(R.string.claim_prize);
        }
        // The image path from the row is appended to the API base URL. If loading fails, app_logo
        // is shown instead.
        Glide.with(this)
                .load("https://api.example" + jsonData.getString("ProductImageURL"))
                .error(R.drawable.app_logo)
                .into(priceImgView);
    }

    /**
     * Sends the row's DealerID and TicketID as a claim. An "rs" of 0 finishes the screen. Any
     * other value, a parse error or a failed request leaves the screen open with no message beyond
     * the log.
     */
    private void ClaimPrize(JSONObject jsonObject) throws JSONException {
        SendData sendData = new SendData();
        sendData.setDealerID(jsonObject.getString("DealerID"));
        sendData.setTicketID(jsonObject.getString("TicketID"));
        CommonUtill.printClassData(sendData);
        //Api call
        pDialog.show();
        FPModel model = new FPModel(this, "https://api.example");
        model.fpApi.ClaimPrize(sendData, new Callback<String>() {
            @Override
            public void success(String result, Response response) {
                pDialog.dismiss();
                CommonUtill.print("ClaimPrize result ==" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("rs") == 0) {
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                CommonUtill.print("ClaimPrize failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Draws one row per entry in serviceList.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // If a key is missing, the exception is logged and the recycled row keeps the text it
            // last showed.
            try {
                ((DateHolder) holder).onBind(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView priseName;
            private TextView winnerName;
            private TextView distName;

            public DateHolder(View itemView) {
                super(itemView);
                priseName = itemView.findViewById(R.id.priseName);
                winnerName = itemView.findViewById(R.id.winnerName);
                distName = itemView.findViewById(R.id.distName);
            }

            /**
             * Builds three labels from the row: product name plus colour, first name plus surname,
             * and the dealership name.
             */
            public void onBind(int position) throws JSONException {

                JSONObject contact = serviceList.get(position);
                priseName.setText(contact.getString("ProductName") + " " + contact.getString("Colour"));
                winnerName.setText(contact.getString("Name") + " " + contact.getString("SurName"));
                distName.setText("" + contact.getString("DealershipName"));

            }
        }
    }

}
