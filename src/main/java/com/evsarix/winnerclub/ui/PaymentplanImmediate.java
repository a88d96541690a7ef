/*
 * Shows an order from the intent extra "asset" before payment: order ID, net payable, payment-type
 * text and formatted order and invoice dates. paynow passes the net payable and order ID to the
 * base class's gotopaymentscreen, which handles the payment itself.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.scci.winnerclub.R;

public class PaymentplanImmediate extends BaseActivity {
    private Orderhistorymodel asset;
    private TextView ordeerid, toptextheader, innvoiceamt, netpayble, inludingdis, message, orderdate, innvoicedate, duedate;
    private double remainingamt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.paymentpaymentplanimmedediate);
        setBasicToolBar(bContext.getResources().getString(R.string.paymentplan));
        // isPayuSuccess is base-class state, reset to false each time this screen is created.
        isPayuSuccess = false;
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // The result of this call is discarded; the next line reads the intent again.
        getIntent();
        asset = (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        ordeerid = (TextView) findViewById(R.id.orderidimm);
        toptextheader = (TextView) findViewById(R.id.tv_amount_top);
        innvoiceamt = (TextView) findViewById(R.id.invamt);
        netpayble = (TextView) findViewById(R.id.netamountpayble);
        inludingdis = (TextView) findViewById(R.id.netamtalert);
        message = (TextView) findViewById(R.id.messgaelaterpay);
        orderdate = (TextView) findViewById(R.id.orederdate);
        innvoicedate = (TextView) findViewById(R.id.invoicedate);
        duedate = (TextView) findViewById(R.id.duedate);
        // An exception from any setter here is printed, and the fields after it stay unset.
        try {
            ordeerid.setText(asset.getOrderID());
            // The invoice amount and net payable both show getNetPayable, so the two lines always
            // match.
            innvoiceamt.setText(RSymbol + " " + asset.getNetPayable());
            netpayble.setText(RSymbol + " " + asset.getNetPayable());
            message.setText(asset.getOrderPaymentTypeDetail());
            // The payment type name gets the suffix " selected" for the header text.
            toptextheader.setText(asset.getOrderPaymentTypeName()+" selected");
            orderdate.setText(AppUtils.getFormattedDatenewone(asset.getGeneratedOn()));
            innvoicedate.setText(AppUtils.getFormattedDatenewone(asset.getInvoiceDate()));
            duedate.setText(AppUtils.getFormattedDatenewone(asset.getDueDate()));
            // The due date is formatted and set, then hidden at once, so it is never visible.
            duedate.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the same net payable shown on screen, with the order ID, to gotopaymentscreen.
     */
    public void paynow(View view) {
        gotopaymentscreen(asset.getNetPayable(), asset.getOrderID());
    }
}
