// Stand-in for the payment screen of the PayUmoney payment SDK, written from this app's callers.
// The payment service cannot be reached, so it ends unpaid: FAILED when the payment carries no
// merchant hash, otherwise CANCELLED. Only a test's call to
// PayUmoneyFlowManager.reportNextPaymentSuccessful makes it end SUCCESSFUL.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;

import java.util.HashMap;

public class PayUmoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(PayUmoneyFlowManager.EXTRA_PARAMS);
        String txnId = params != null ? params.get("txnid") : null;
        String hash = params != null ? params.get("hash") : null;

        String successResponse = PayUmoneyFlowManager.takeNextSuccessfulResponse();
        TransactionResponse response;
        int resultCode;
        if (successResponse != null) {
            response = new TransactionResponse(TransactionResponse.TransactionStatus.SUCCESSFUL, successResponse, txnId);
            resultCode = RESULT_OK;
        } else if (hash == null || hash.isEmpty()) {
            response = new TransactionResponse(TransactionResponse.TransactionStatus.FAILED, null, txnId);
            resultCode = RESULT_CANCELED;
        } else {
            response = new TransactionResponse(TransactionResponse.TransactionStatus.CANCELLED, null, txnId);
            resultCode = RESULT_CANCELED;
        }
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response);
        setResult(resultCode, data);
        finish();
    }
}
