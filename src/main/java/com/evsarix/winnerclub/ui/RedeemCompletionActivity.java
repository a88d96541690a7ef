/*
 * Shows the activity_redeem_completion layout under a white toolbar with a single-space title;
 * gotohomenew only finishes the activity.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

public class RedeemCompletionActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_redeem_completion);
        // A single space as the title gives the toolbar text that looks empty.
        setBasicToolBar(" ");
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
    }

    public void gotohomenew(View view) {
        finish();
    }
}
