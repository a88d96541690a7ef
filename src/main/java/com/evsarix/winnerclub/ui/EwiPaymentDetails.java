/*
 * Shows the break-up of one installment. It reads the EwiSchedulemodel passed in the launching
 * intent and puts its amount in the top text. After a short delay it requests the installment
 * details for the current dealer and that installment date. The reply comes back through
 * onResponse under request code 2262. Gson parses it into a list of EwiDetailsModel, which goes to
 * AdapterEwiDetails for the vertical list, and then the header row is shown. The asset field is
 * set once in onCreate and read again when the URL is built.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.AdapterEwiDetails;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.EwiDetailsModel;
import com.evsarix.winnerclub.models.EwiSchedulemodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EwiPaymentDetails extends BaseActivity {

    private RecyclerView rv_rwi_statement;
    private TextView ordeerid,invoiceid,amt,installment,toptext;
    private String orderidewi;
    private LinearLayout header;

    private EwiSchedulemodel asset;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.ewipaymentdetails);

        setBasicToolBar(bContext.getResources().getString(R.string.paymentplan));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getIntent();
        // The intent must carry an EwiSchedulemodel under the key "asset", because both the top
        // text and the request URL read it without a null check.
        asset = (EwiSchedulemodel) getIntent().getSerializableExtra("asset");
        toptext=findViewById(R.id.tv_amount_top);
        ordeerid=(TextView)findViewById(R.id.orderidewi);
        amt=(TextView)findViewById(R.id.invoiceid);
        invoiceid=(TextView)findViewById(R.id.installmentamt);
        installment=(TextView)findViewById(R.id.installment);
        header=(LinearLayout)findViewById(R.id.header_layout);
        rv_rwi_statement=(RecyclerView)findViewById(R.id.ewi_date_adapter);
        rv_rwi_statement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_rwi_statement.setNestedScrollingEnabled(false);
        rv_rwi_statement.setHasFixedSize(false);

        // For an installment amount of 1500, this reads "Break Up for Amount ", then RSymbol, a
        // space and 1500.
        toptext.setText("Break Up for Amount "+RSymbol+" "+asset.getInstallmentAmount());
        try {
            // The fetch is posted to run 100 ms later on the main thread, so it starts only after
            // onCreate has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getorderewiinstallment();
                    hideProgress();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getorderewiinstallment() {
        try {
            dealerinfo = getRdealer();
            // Without dealer data no request is sent, and the list stays empty.
            if (dealerinfo == null) {
                return;
            }
            String url = Apis.URL_FOR_EWI_DETAILS;
            // Only the first dealer entry supplies the ID; an empty dealer list throws here and is
            // caught below, so nothing is sent.
            url = url.replace("<UNAME>", String.valueOf(dealerinfo.get(0).getDealerID()));
            url = url.replace("<PWD>", AppUtils.getFormattedDatenewyear(asset.getInstallmentDate()));

            // 2262 is the code onResponse matches to recognise this reply.
            volleyGetHit(url , 2262);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResponse(int requestCode, String resTag, String response) {
        super.onResponse(requestCode, resTag, response);
        if (requestCode == 2262) {

            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<EwiDetailsModel>>() {
                }.getType();

                // The response must be a JSON array; a malformed body throws here, is logged, and
                // skips setting the list and showing the header.
                ewidetails = gson.fromJson(response.toString(), type);
                setOrderList(ewidetails);
                header.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Slog.e("exception : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }


    private void setOrderList(ArrayList<EwiDetailsModel> ewidetails) {

        rv_rwi_statement.setAdapter(new AdapterEwiDetails(bContext, ewidetails));
    }
}
