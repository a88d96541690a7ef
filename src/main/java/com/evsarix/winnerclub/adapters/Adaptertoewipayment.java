/*
 * Lists installment payments in a RecyclerView, one row per EwiPaymentresponsefororder, showing
 * the installment date and a rupee amount on a striped background. onCreateViewHolder inflates the
 * item layout whatever the viewType is. onBindViewHolder first sets the row colour from the
 * position, then checks the holder's type and fills item rows through setAssetData.
 * onclickshowdetails is a separate entry point that shows a toast with a transaction type and an
 * optional reference, and it needs the adapter's Context to be a BaseActivity.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.EwiPaymentresponsefororder;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class Adaptertoewipayment extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<EwiPaymentresponsefororder> dataList;
    private static final int        TYPE_HEADER = 0;
    private static final int        TYPE_FOOTER = 1;
    private static final int        TYPE_ITEM = 2;
    private static String points_earned;
    private static String points_redeemed;


    public Adaptertoewipayment(Context context, List<EwiPaymentresponsefororder> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.items_ewi_paymentlist, parent, false);
            return new Adaptertoewipayment.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Alternates the row colour by position parity: position 3 gives 3 % 2 == 1 and a white
        // row, while position 0 or 2 gets the other colour. Both branches set a colour because
        // recycled holders would otherwise keep the colour of their previous position.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }

        // The instanceof checks choose how the row is filled, so a holder of any other type ends
        // up with only its background set.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.headerTitle.setText("Header View");
            headerHolder.headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (holder instanceof ItemViewHolder) {
            setAssetData(holder, position);
        }



    }

    private void setAssetData(RecyclerView.ViewHolder holder, int position) {
        Adaptertoewipayment.ItemViewHolder assetItemViewHolder = (Adaptertoewipayment.ItemViewHolder) holder;
        Slog.d("date : "+dataList.get(position).getInstallmentDate());
        // The date is formatted by AppUtils.getFormattedDatenew and then passed through
        // Html.fromHtml, so any markup in the formatted string is rendered rather than shown as
        // text.
        assetItemViewHolder.tv_o_id.setText(Html.fromHtml( AppUtils.getFormattedDatenew(dataList.get(position).getInstallmentDate()) ));
        assetItemViewHolder.tv_o_date.setText(Html.fromHtml(" \u20B9 "+ dataList.get(position).getInstallmentAmount()));



    }
    public void onclickshowdetails( String transactionType ,  String reference){
        // The null check runs first, so the equals calls never see null. The literal text "null"
        // and the empty string are treated the same as a missing reference. For example, the
        // reference "null" gives a toast with only the transaction type.
        if(reference == null || reference.equals("") ||reference.equals("null") ||reference.isEmpty()){
            ((BaseActivity) context).showToast("Transaction Type : "+transactionType+" \n "  );
        }else {
        ((BaseActivity) context).showToast("Transaction Type : "+transactionType+" \n Reference : "+reference  );}
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
private class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView headerTitle;

    public HeaderViewHolder(View headerView) {
        super(headerView);
        headerTitle = (TextView) headerView.findViewById(R.id.header_text_one);
    }
}

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_o_dp;
        private TextView tv_o_name, tv_o_id,tv_o_date,tv_o_status,tv_o_quantity;
        private LinearLayout linear_layout;

        private ItemViewHolder(View view) {
            super(view);
            iv_o_dp = (ImageView) view.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) view.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) view.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) view.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) view.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) view.findViewById(R.id.tv_o_quantity);
            linear_layout = (LinearLayout) view.findViewById(R.id.linnearlayout);
        }
    }

}
