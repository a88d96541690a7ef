/*
 * Lists payment transactions as rows with order ID, formatted date, amount and status.
 * setAssetData fills the four fields, rewrites status and amount when the data holds no value, and
 * colors the status by outcome. Tapping the row's image passes its PaymentDealerDetails to the
 * hosting BaseActivity through gotoPaymentDetails.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.PaymentDealerDetails;
import com.evsarix.winnerclub.utils.AppUtils;
import com.scci.winnerclub.R;

import java.util.List;

public class Adapterpayustatementdealer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PaymentDealerDetails> dataList;
    private Context context;

    public static String Giftcouponid;

    public static String GiftCouponCode;

    public Adapterpayustatementdealer(Context context, List<PaymentDealerDetails> data) {
        this.context = context;
        dataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statement_payu_details, parent, false);
        return new DetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        setAssetData(holder, position);

    }

    private void setDummyData(RecyclerView.ViewHolder holder, int position) {
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {


        DetailItemViewHolder h = (DetailItemViewHolder) holder;
        h.tv_1.setText(Html.fromHtml("<B> </B>" + dataList.get(position).getOrderID()));
        h.tv_3.setText(Html.fromHtml("<B> </B>  ₹ " + dataList.get(position).getTrxnAmount()));
        // The raw transaction date passes through AppUtils.getFormattedDatenewone before display.
        h.tv_2.setText(Html.fromHtml("<B></B> " + AppUtils.getFormattedDatenewone(dataList.get(position).getTrxnDate())));
        h.tv_4.setText(Html.fromHtml("<B> </B> " + dataList.get(position).getTrxnStatus()));


        String status = dataList.get(position).getTrxnStatus();
        String amount = dataList.get(position).getTrxnAmount();
        // A status counts as missing when it is null, empty or the literal text "null", and then
        // "NA" replaces the text set above. "Success" in any letter case is shown green, and any
        // other present status red.
        if (status != null && !status.isEmpty() && !status.equals("null")) {

            if (status.equalsIgnoreCase("Success")) {
                h.tv_4.setTextColor(Color.GREEN);
            } else
                h.tv_4.setTextColor(Color.RED);
        } else {
            h.tv_4.setText(" NA");
            // Restoring the color saved in the holder undoes a green or red left on a recycled
            // row.
            h.tv_4.setTextColor(h.defaultStatusColors);
        }

        // A missing amount would otherwise show as "₹ null" from the string concatenation above,
        // so the text is replaced with a zero amount.
        if (amount == null || amount.isEmpty() || amount.equals("null"))
            h.tv_3.setText("₹ " + "0");


        h.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).gotoPaymentDetails(dataList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private class DetailItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_o_dp;
        TextView tv_1, tv_2, tv_3, tv_4;
        ColorStateList defaultStatusColors;


        private DetailItemViewHolder(View headerView) {
            super(headerView);

            tv_1 = headerView.findViewById(R.id.tv_o_status);
            tv_2 = (TextView) headerView.findViewById(R.id.tv_o_id);
            tv_3 = (TextView) headerView.findViewById(R.id.tv_o_date);
            tv_4 = (TextView) headerView.findViewById(R.id.tv_o_quantity);
            // The status view's original colors are kept before any binding recolors it, for use
            // in the missing-status case.
            defaultStatusColors = tv_4.getTextColors();
            iv_o_dp = (ImageView) headerView.findViewById(R.id.iv_o_dp);


        }
    }

}
