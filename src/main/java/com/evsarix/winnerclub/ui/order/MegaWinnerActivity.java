/*
 * Shows the prize and winner from the single JSON row passed in the "data" extra, which comes from
 * the draw-winner reply. Both the back button and the go-to-jackpot button simply close the
 * screen.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MegaWinnerActivity extends AppCompatActivity {
    TextView priceName;
    TextView winerShop;
    TextView winerName;
    ImageView priceImg;
    JSONObject jsonData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_winner);
        priceName= findViewById(R.id.priceName);
        winerShop = findViewById(R.id.winerShop);
        winerName= findViewById(R.id.winerName);
        priceImg= findViewById(R.id.priceImg);
        // Marks the latest mega draw as seen in the shared Keys flag.
        Keys.IsLastMegaDrawSeen  =  true;

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.go_to_jackpot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MegaWinnerActivity.this.finish();
            }
        });

        try{
            jsonData = new JSONObject(getIntent().getStringExtra("data"));
            // The prize name is followed by its value, prefixed with Keys.R_SYMBOL, in
            // parentheses.
            priceName.setText(jsonData.getString("MegaPrizeName")+" " + "("+Keys.R_SYMBOL+jsonData.getString("MegaPrizeValue")+")");
            Glide.with(this).load(jsonData.getString("MegaPrizeImageURL")).error(R.drawable.app_logo).into(priceImg);
            winerName.setText(jsonData.getString("Name")+" "+jsonData.getString("SurName"));
            winerShop.setText(""+jsonData.getString("DealershipName"));
        }catch (JSONException  e){
            e.printStackTrace();
        }

    }
}
