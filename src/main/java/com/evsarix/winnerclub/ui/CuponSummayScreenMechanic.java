/*
 * Shows a coupon transaction summary from data other screens have already stored in inherited
 * fields, without making a request. datacouponresponse1 fills the list of coupons, and the first
 * entry of datacouponresponse fills the points, amount, transaction code and payment mode. Both
 * must be filled before this screen starts, since onCreate reads them directly and get(0) throws
 * on an empty or null list.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.MechCouponsummaryadapter;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Table1DataonCouponresponse;
import com.scci.winnerclub.R;

import java.util.ArrayList;

public class CuponSummayScreenMechanic extends BaseActivity {
    private RecyclerView mrecyclerview;
    private TextView paymentmode,amount,transactioncode,pointsredeemed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_summary_coupon_scaned_mech);
        setBasicToolBar("TRANSACTION SUMMARY");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        paymentmode=(TextView)findViewById(R.id.paymentmode);
        amount=(TextView) findViewById(R.id.amountdeducted);
        transactioncode=(TextView)findViewById(R.id.transactioncode);
        pointsredeemed=(TextView)findViewById(R.id.pointredeemed);
        mrecyclerview = (RecyclerView) findViewById(R.id.rv_ver_coupon_redeemedmechanicshistory);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mrecyclerview.setNestedScrollingEnabled(false);
        mrecyclerview.setHasFixedSize(true);
        setOrderList(datacouponresponse1);
        pointsredeemed.setText(datacouponresponse.get(0).getTotalPointEarned());
        // The amount shows the same earned-points value as the points field, prefixed by RSymbol
        // and a space, e.g. 50 becomes RSymbol + " 50".
        amount.setText(RSymbol+" "+ datacouponresponse.get(0).getTotalPointEarned());
        transactioncode.setText(datacouponresponse.get(0).getMerchantOrderID());
        // The flag is a string compared case-insensitively, so "true" or "True" shows the UPI
        // address; any other value shows the Paytm number instead.
        if (datacouponresponse.get(0).getIsUpiPreferred().equalsIgnoreCase("true"))
        {
            paymentmode.setText("UPI "+ datacouponresponse.get(0).getVirtualPaymentAddress());
        }else {
            paymentmode.setText("Paytm "+ datacouponresponse.get(0).getPaytmNo());
        }



    }
    private void setOrderList(ArrayList<Table1DataonCouponresponse> regs) {
        MechCouponsummaryadapter adapter = new MechCouponsummaryadapter(bContext, regs);
        mrecyclerview.setAdapter(adapter);
    }

    /**
     * Layout click handler; closes the summary screen.
     */
    public void Donewithsummary(View view) {
        finish();
    }

}
