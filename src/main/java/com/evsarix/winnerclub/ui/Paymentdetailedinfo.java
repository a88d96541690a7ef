/*
 * Shows one payment record passed in through the intent extra "asset": order ID, amount after the
 * base class's RSymbol, formatted date, a status coloured by outcome, mode, transaction ID and
 * message. Every view is looked up and filled once in onCreate, and donelater closes the screen.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.PaymentDealerDetails;
import com.evsarix.winnerclub.utils.AppUtils;
import com.scci.winnerclub.R;

public class Paymentdetailedinfo extends BaseActivity {
    private PaymentDealerDetails asset;
    private TextView ordeerid, amt, status, date, paymentmode, transactiondetails, transactionid;
    private LinearLayout header;
    private TextView transactionstatus;
    private RecyclerView rv_rwi_statement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.paymentdetailedinfo);
        setBasicToolBar(bContext.getResources().getString(R.string.paymenthistory));
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // The caller must put a PaymentDealerDetails under the key "asset"; every field below is
        // read from it.
        asset = (PaymentDealerDetails) getIntent().getSerializableExtra("asset");
        ordeerid = (TextView) findViewById(R.id.order_id_payment);
        amt = (TextView) findViewById(R.id.amountp);
        status = (TextView) findViewById(R.id.paymentstatus);
        date = (TextView) findViewById(R.id.date);
        paymentmode = (TextView) findViewById(R.id.paymentmode);
        transactiondetails = (TextView) findViewById(R.id.trasactiondetail);
        transactionid = (TextView) findViewById(R.id.transactionid);
        // These three lines sit outside the try block, so an exception thrown here is not caught
        // by the handler below.
        ordeerid.setText(getResources().getString(R.string.orderid) + " : " + asset.getOrderID());
        amt.setText(RSymbol + " " + asset.getTrxnAmount());
        date.setText(AppUtils.getFormattedDatenewone(asset.getTrxnDate()));
        // A failure in any setter inside this block is printed, not thrown, and the fields after
        // it stay as laid out.
        try {
            // The match is exact and case-sensitive, so only "Success" shows green. A null status
            // falls to the red branch.
            if ("Success".equals(asset.getTrxnStatus())) {
                status.setText(asset.getTrxnStatus());
                status.setTextColor(Color.GREEN);
            } else {
                status.setText(asset.getTrxnStatus());
                status.setTextColor(Color.RED);
            }

            paymentmode.setText(asset.getMode());
            transactionid.setText(asset.getTrxnID());
            transactiondetails.setText(asset.getTrxnMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public with a View parameter so it can act as a click handler; it only finishes the
     * activity.
     */
    public void donelater(View view) {
        finish();
    }
}
