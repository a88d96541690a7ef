/*
 * Builds a status text from one PayUmoney transaction or from a list of them, and shows it with
 * one status per line. The done handler then closes the screen with RESULT_OK.
 */
package com.evsarix.winnerclub.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Transactionresponsepayumoney;
import com.scci.winnerclub.R;

import java.util.ArrayList;

/**
 * Shows the status of PayUmoney transactions: one passed as "asset", or a list under "details" in
 * the "PAYMENTDETAILS" bundle.
 */
public class Transactionsummary extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.transactionsummary);
        setBasicToolBar(R.string.screens_transaction_summary);

        ArrayList<Transactionresponsepayumoney> details = new ArrayList<>();
        // The single "asset" extra wins when both forms are present. The list bundle is read only
        // when it is absent.
        if (getIntent().hasExtra("asset")) {
            details.add((Transactionresponsepayumoney) getIntent().getSerializableExtra("asset"));
        } else {
            details = (ArrayList<Transactionresponsepayumoney>) getIntent().getBundleExtra("PAYMENTDETAILS").getSerializable("details");
        }

        // Each status is followed by a newline and trim drops the last one, so the statuses
        // "success" and "failure" show as "success\nfailure".
        StringBuilder status = new StringBuilder();
        for (Transactionresponsepayumoney detail : details) {
            status.append(detail.getStatus()).append("\n");
        }
        ((TextView) findViewById(R.id.transactionStatusTxt)).setText(status.toString().trim());
    }

    public void donetransaction(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
