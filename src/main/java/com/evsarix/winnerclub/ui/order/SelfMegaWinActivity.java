/*
 * Shows a mega-draw prize from the JSON string in the "data" extra: ticket number, prize name with
 * value, and an image loaded by Glide that falls back to the app logo. Opening the screen sets
 * Keys.IsLastMegaDrawSeen. Both buttons only close the screen.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfMegaWinActivity extends AppCompatActivity {

    TextView ticketNo, footer;
    TextView priceName;
    ImageView priceImg;

    JSONObject jsonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_mega_win);

        ticketNo = (TextView) findViewById(R.id.ticketNo);
        footer = (TextView) findViewById(R.id.footer);
        priceName = (TextView) findViewById(R.id.priceName);
        priceImg = (ImageView) findViewById(R.id.priceImg);

        findViewById(R.id.back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });

        findViewById(R.id.go_to_jackpot).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });

        // Set before parsing, so the draw counts as seen even when the data cannot be read.
        Keys.IsLastMegaDrawSeen = true;

        // A missing key throws and stops the remaining steps. For example, without MegaPrizeValue
        // the ticket number is shown but the prize name, image and footer are not set.
        try {
            jsonData = new JSONObject(getIntent().getStringExtra("data"));

            ticketNo.setText(jsonData.getString("TicketNo"));
            // For example, a name "Car" with value "5000" is shown as "Car (<R_SYMBOL>5000)".
            priceName.setText(jsonData.getString("MegaPrizeName") + " (" + Keys.R_SYMBOL + jsonData.getString("MegaPrizeValue") + ")");

            Glide.with(this)
                    .load(jsonData.getString(
                            "MegaPrizeImageURL")).
                    error(R.drawable.app_logo)
                    .into(priceImg);

            footer.setText(R.string.mega_claimed_prize);
            footer.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.white));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
