/*
 * Lets a dealer pick ticket numbers for an order and send the choice back to the server. Each
 * resume fetches the order's ticket rows into serviceList and stores OrderID and totalCount; the
 * adapter draws serviceList and toggles ticket numbers in selectedList when a row is tapped,
 * capping the selection at totalCount. Tapping the footer posts the first stored dealer,
 * selectedList and OrderID, and closes the screen when the reply's rs is 0. The count label always
 * shows totalCount minus the number selected.
 */
package com.evsarix.winnerclub.ui.order;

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

public class TicketSelectionActivity extends AppCompatActivity{
    LocationAdapter searchAdapter;
    RecyclerView recycleListView;
    TextView countTxt;

    ArrayList<JSONObject> serviceList = new ArrayList<>();
    /**
     * Holds the chosen TicketNo strings; the fetch never clears it, so choices survive a reload
     * while the activity lives.
     */
    ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Stays null until the first successful fetch, so a save tapped earlier passes null to
     * setOrderID.
     */
    String OrderID;

    /**
     * Starting at 0 means no row can be selected until a fetch succeeds, because the add check
     * size() < totalCount fails.
     */
    int totalCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_selection);
        countTxt = findViewById(R.id.countTxt);


        recycleListView = findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SaveTicketsForOrder();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the tickets whenever the screen comes back
        // to the foreground.
        GetTicketsForOrder();
    }

    private void SaveTicketsForOrder() {

        ArrayList<RegisterDealer> rData = CommonUtill.getRdealer(this);
        // Requires at least one stored dealer; get(0) on an empty list throws.
        RegisterDealer dealer  = rData.get(0);

        SendData sendData = new SendData();
        sendData.setDealer(dealer);
        sendData.setTicketNo(selectedList);
        sendData.setOrderID(OrderID);
        CommonUtill.printClassData(dealer);
        FPModel fpModel = new FPModel(this, "https://tickets.example");
        fpModel.fpApi.SaveTicketsForOrder(sendData, new Callback<String>() {
            @Override
            public void success(String rvalue, Response response) {
                CommonUtill.print("SaveTicketsForOrder result ==" + rvalue);
                try {

                    JSONObject SavedResponseTic = new JSONObject(rvalue);

                    // An rs of 0 marks success: the server message is shown in both branches, but
                    // only success closes the screen. Network failures are only logged, with no
                    // toast.
                    if(SavedResponseTic.getInt("rs") == 0) {

                        CommonUtill.showTost(TicketSelectionActivity.this,SavedResponseTic.getString("msg"));

                        finish();




                    }else{
                        CommonUtill.showTost(TicketSelectionActivity.this,SavedResponseTic.getString("msg"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("SaveTicketsForOrder failure ==" + error.getMessage());

            }
        });
    }

    private void GetTicketsForOrder() {

        ArrayList<RegisterDealer> rData = CommonUtill.getRdealer(this);
        RegisterDealer dealer  = rData.get(0);

        CommonUtill.printClassData(dealer);
        FPModel fpModel = new FPModel(this, "https://tickets.example");
        fpModel.fpApi.GetTicketsForOrder(dealer, new Callback<String>() {
            @Override
            public void success(String rvalue, Response response) {
                CommonUtill.print("GetTicketsForOrder result ==" + rvalue);
                try {

                    JSONObject SavedResponseTic = new JSONObject(rvalue);



                    if(SavedResponseTic.getInt("rs") == 0) {

                        // The data object carries Table1, one entry per ticket row, and Table,
                        // whose first entry holds the order totals.
                        JSONObject data3 = SavedResponseTic.getJSONObject("data");
                        JSONArray table = data3.getJSONArray("Table1");

                        // the list is reloaded on every resume
                        serviceList.clear();
                        for (int j = 0; j < table.length(); j++) {

                            JSONObject orderObj = table.getJSONObject(j);

                            serviceList.add(orderObj);

                        }
                        searchAdapter.notifyDataSetChanged();


                        // TotalTicketCount arrives as a string; for example "5" with two tickets
                        // already selected makes the label read "(3)".
                        totalCount = Integer.parseInt(data3.getJSONArray("Table").getJSONObject(0).getString("TotalTicketCount"));

                        OrderID = data3.getJSONArray("Table").getJSONObject(0).getString("OrderID");
                        countTxt.setText("("+(totalCount - selectedList.size()) +")");


                    }

                    // Runs even when rs is not 0, redrawing whatever serviceList already holds.
                    searchAdapter.notifyDataSetChanged();

                }catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetTicketsForOrder failure ==" + error.getMessage());

            }
        });
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A null parent means the row's own root layout params are not applied by the
            // inflater.
            View localeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_select_view, null);
            return new DateHolder(localeView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // The cast holds because onCreateViewHolder only ever creates DateHolder.
                DateHolder dateHolder = ((DateHolder) holder);
                dateHolder.onBind(position);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return serviceList.size() ;
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView ticketNo;
            private ImageView selectImg;
            RelativeLayout llayout ;


            public DateHolder(View itemView) {
                super(itemView);
                ticketNo = itemView.findViewById(R.id.ticketNo);
                selectImg = itemView.findViewById(R.id.selectImg);
                llayout = itemView.findViewById(R.id.llayout);
            }

            public void onBind(int pos) throws JSONException {
                // Final so the click listener below can capture the row for this position.
                final JSONObject dataObj = serviceList.get(pos);


                    ticketNo.setText(""+dataObj.getString("TicketNo"));
                    // contains compares strings with equals, so rows sharing a TicketNo share one
                    // selection state.
                    if(selectedList.contains(dataObj.getString("TicketNo"))){
                        selectImg.setImageResource(R.drawable.green_circle_bg);
                    }else{
                        selectImg.setImageResource(R.drawable.grey_circle_bg);
                    }
                // A new listener is set on every bind, so a recycled row always acts on the ticket
                // it currently shows.
                llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            if(selectedList.contains(dataObj.getString("TicketNo"))){
                                // Uses remove(Object), dropping the matching string rather than an
                                // index.
                                selectedList.remove(dataObj.getString("TicketNo"));
                            }else {
                                // With totalCount 3 and three tickets selected, tapping a fourth
                                // changes nothing except redrawing the label.
                                if (selectedList.size() < totalCount) {
                                    selectedList.add(dataObj.getString("TicketNo"));
                                }

                            }

                            countTxt.setText("("+(totalCount - selectedList.size()) +")");
                            // Rebinding every row refreshes the tapped row's circle colour from
                            // selectedList.
                            notifyDataSetChanged();

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }


                });


            }
        }
    }
}
