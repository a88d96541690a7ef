/*
 * Order menu screen with an "Orders" toolbar on a black background. Its three click handlers hand
 * off to BaseActivity helpers that open the place-order, order-history and assigned-order screens.
 * The instance is also kept in the static oderscreen field.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

public class Orderingscreen extends BaseActivity {

    public static Activity oderscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oderscreen=this;
        setscreenLayout(R.layout.order_selection_screen);
        setBasicToolBar("Orders");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

    }
    public void clickplaceorder(View V){
        gotoplaceorderactivity();
    }
    public void clickSigninorderhistory(View V){
        gotoorderhistory();
    }
    public void clickSigninorderassigned(View V){
        gotoOrderassignedlist();
    }

}
