/*
 * Shows the mechanic section menu under a toolbar on a white action bar. Coupon redemption and
 * scan-points redemption open their screens through inherited navigation helpers. The register and
 * scan-history entries have listeners with empty bodies, so taps on them do nothing.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

public class MechanicSectionLanding extends BaseActivity {
    private TextView redeemmechcoupon, registermech, view_scan_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setscreenLayout(R.layout.mechanic_section);
        // Line breaks in the resource string are replaced by spaces so the title shows on one
        // line.
        setBasicToolBar(bContext.getResources().getString(R.string.mechanicsection).replace("\n", " "));
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#"+"FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        redeemmechcoupon = (TextView) findViewById(R.id.redeem_mechcoupon);
        registermech = (TextView) findViewById(R.id.registermech);
        view_scan_history = (TextView) findViewById(R.id.view_scan_history);
        redeemmechcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotomechview();
            }
        });
        // Empty listener: the tap is consumed but starts nothing, as with the scan-history entry
        // below.
        registermech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view_scan_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // This view is looked up inline because no field keeps it.
        findViewById(R.id.redeem_scan_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMechredeemactivity();
            }
        });


    }
}
