/*
 * Shows the gross total of an order and lets the dealer apply discount points before choosing how
 * to pay. onCreate reads the product lists from the "BUNDLE" extra, totals them with
 * viewordersummary and fills the field with the dealer's stored discount points. continuewithdis
 * checks the entered points against the order total and the available points before passing the
 * lists and points to gotopaymentoptionselect, while continuewithoutdis passes "00". The lists,
 * the total and this activity are kept in static fields, and PaylaterOptionSelected finishes the
 * activity through orderdiscoutativity once an order is placed.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Orderdiscounts extends BaseActivity {

    private static ArrayList<Arrayoforderprodctinfo> ordereditems;
    private static double finalcostnew;
    private TextView grossamount;
    private EditText discountapplied;
    private static String discountappliedponits;
    public static Activity orderdiscoutativity;
    private static ArrayList<Arrayfororderproduct> object;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.orderdiscount);
        setBasicToolBar(bContext.getResources().getString(R.string.orderdiscount));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));


        orderdiscoutativity = this;

        Intent myIntent = getIntent(); // gets the previously created intent
        Bundle args = myIntent.getBundleExtra("BUNDLE");
        // getBundleExtra returns null when no "BUNDLE" extra was sent, so the getSerializable call
        // then throws and onCreate fails.
        object = (ArrayList<Arrayfororderproduct>) args.getSerializable("QuestionListExtra");

        ordereditems = (ArrayList<Arrayoforderprodctinfo>) args.getSerializable("ARRAYLIST");


        grossamount = findViewById(R.id.grossamt);
        discountapplied = findViewById(R.id.discontapplied);

        // This must run after ordereditems and grossamount are assigned, because viewordersummary
        // reads both.
        viewordersummary();


        String discountpoint = SharedPrefrenceHelper.getDealerdiscountpoint(bContext);
        discountapplied.setText(discountpoint);


    }


    public void continuewithdis(View v) {

        try {
            // Both parses throw on empty or non-numeric text, and the catch only prints the trace,
            // so the button then does nothing visible. For example, with a total of 500 and 300
            // points available, entering 400 passes the first check but fails the second.
            double enterredpoitns = Double.parseDouble(discountapplied.getText().toString());
            double processedpoints = Double.parseDouble(SharedPrefrenceHelper.getDealerdiscountpoint(bContext));
            if (enterredpoitns > finalcostnew) {

                showoverlay("Enter discount point within order limit");

            } else if (enterredpoitns > processedpoints) {

                showoverlay("Enter discount point within available points");

            } else {
                discountappliedponits = discountapplied.getText().toString();

                String a = discountapplied.getText().toString();
                gotopaymentoptionselect(object, ordereditems, a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void continuewithoutdis(View v) {
        String a = "00";


        gotopaymentoptionselect(object, ordereditems, a);

    }


    public void viewordersummary() {
        // The total is reset before summing, so calling this again does not add the items twice.
        finalcostnew = 0.0;


        for (int i = 0; i < ordereditems.size(); i++) {
            // Each item total is a numeric string; "250" and "120.5" give 370.5, and a non-numeric
            // price throws out of onCreate.
            finalcostnew = finalcostnew + Double.parseDouble(ordereditems.get(i).getIndividualitemtotalprice());
        }

        DecimalFormat df = new DecimalFormat("#");
        DecimalFormat df2 = new DecimalFormat("#");

        // String.valueOf on a double always shows a decimal part, so 370 is shown as "370.0".
        grossamount.setText(RSymbol + " " + String.valueOf(finalcostnew));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static total once the screen is left.
        finalcostnew = 0.0;

    }


}
