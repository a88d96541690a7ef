// Stand-in for com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager (PayUmoney payment SDK), written from this app's callers.
// The payment service cannot be reached, so no payment is ever made: every flow ends unpaid, unless
// a test has called reportNextPaymentSuccessful.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    static final String EXTRA_PARAMS = "PAYMENT_PARAMS";

    private static String nextSuccessfulResponse;

    /**
     * Opens the payment screen ({@link PayUmoneyActivity}); its result comes back to the
     * activity's onActivityResult with REQUEST_CODE_PAYMENT and a TransactionResponse under
     * INTENT_EXTRA_TRANSACTION_RESPONSE.
     */
    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity, int theme, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        intent.putExtra(EXTRA_PARAMS, paymentParam.getParams());
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * For tests only: the next payment screen reports SUCCESSFUL with this gateway JSON as its
     * payuResponse, instead of ending unpaid. Used once.
     */
    public static synchronized void reportNextPaymentSuccessful(String payuResponseJson) {
        nextSuccessfulResponse = payuResponseJson;
    }

    static synchronized String takeNextSuccessfulResponse() {
        String response = nextSuccessfulResponse;
        nextSuccessfulResponse = null;
        return response;
    }
}
