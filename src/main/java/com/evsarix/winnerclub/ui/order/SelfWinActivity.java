/*
 * Shows a lucky-draw prize from the JSON string in the "data" extra and lets the dealer claim it.
 * The image URL is the service host followed by the relative ProductImageURL. The footer shows
 * claimed or unclaimed state, and tapping it while unclaimed sends DealerID and TicketID to
 * ClaimPrize. A reply with rs == 0 closes the screen. Opening the screen sets
 * Keys.IsLastLuckyDrawSeen.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelfWinActivity extends AppCompatActivity {

    TextView ticketNo, footer;
    TextView priceName;
    ImageView priceImg;

    JSONObject jsonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_win);

        ticketNo = (TextView) findViewById(R.id.ticketNo);
        footer = (TextView) findViewById(R.id.footer);
        priceName = (TextView) findViewById(R.id.priceName);
        priceImg = (ImageView) findViewById(R.id.priceImg);

        // Set before parsing, so the draw counts as seen even when the data fails to parse.
        Keys.IsLastLuckyDrawSeen = true;

        findViewById(R.id.back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });

        try {
            jsonData = new JSONObject(getIntent().getStringExtra("data"));

            ticketNo.setText(jsonData.getString("TicketNo"));
            // Product name and colour are joined with a single space, so "Coolant" and "Red"
            // become "Coolant Red".
            priceName.setText(jsonData.getString("ProductName") + " " + jsonData.getString("Colour"));

            Glide.with(this)
                    .load("https://api.service.example" + jsonData.getString(
                            "ProductImageURL")).
                    error(R.drawable.coolant_gcruz)
                    .into(priceImg);

            // A claimed prize gets a white footer, and an unclaimed one gets the active_yellow
            // claim prompt.
            if (jsonData.getBoolean("IsPrizeClaimed")) {
                footer.setText(R.string.claimed_prize);
                footer.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.white));
            } else {
                footer.setText(R.string.claim_prize);
                footer.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.active_yellow));
            }

            // The listener is attached in both states, but it rechecks IsPrizeClaimed and sends a
            // claim only when that flag is false.
            footer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    try {
                        if (!jsonData.getBoolean("IsPrizeClaimed")) {
                            ClaimPrize();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws JSONException before any request is sent if DealerID or TicketID is missing. The
     * click handler catches it and only logs it.
     */
    private void ClaimPrize() throws JSONException {
        SendData sendData = new SendData();
        sendData.setDealerID(jsonData.getString("DealerID"));
        sendData.setTicketID(jsonData.getString("TicketID"));
        CommonUtill.printClassData(sendData);
        FPModel fpModel = new FPModel(SelfWinActivity.this, "https://api.service.example");
        fpModel.fpApi.ClaimPrize(sendData,
                new Callback<String>() {
                    @Override
                    public void success(String result, Response response) {
                        CommonUtill.print("ClaimPrize result ==" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int rs = object.getInt("rs");
                            // Any other rs leaves the screen open without a message, and a network
                            // failure is only logged.
                            if (rs == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        CommonUtill.print("ClaimPrize failure ==" + error.getMessage());
                    }
                });
    }

}
