/*
 * Binds EwiSchedulemodel installment entries to rows of the items_ewi_paymentlist layout, showing
 * each installment's formatted date and amount. Binding shades rows alternately and passes item
 * holders to setAssetData. The image click in each row hands the whole row model to the hosting
 * BaseActivity through gotoewidetails. The context given to the constructor must be a BaseActivity
 * for those clicks and for onclickshowdetails.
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
import com.evsarix.winnerclub.models.EwiSchedulemodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class AdapterEwiSchedule extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EwiSchedulemodel> dataList;
    private Context context;
    private static String points_redeemed, points_earned;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    public AdapterEwiSchedule(Context context, List<EwiSchedulemodel> data) {
        this.context = context;
        dataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        // Every view type inflates the same payment-list row and becomes an ItemViewHolder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_ewi_paymentlist, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Odd positions are painted white and even ones the second color; setting a color in both
        // cases on every bind clears colors left on a recycled row.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor((Color.parseColor("#FFFFFF")));

        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }


        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.headerTitle.setText("Header View");
            h.headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (holder instanceof ItemViewHolder) {
            setAssetData(holder, position);
        }
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {
        Slog.d("date : " + dataList.get(position).getInstallmentDate());

        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // The raw installment date goes through AppUtils.getFormattedDatenew before display; only
        // the id and date text fields are filled here, and the other holder fields stay as the
        // layout defines them.
        holder1.tv_o_id.setText(Html.fromHtml(AppUtils.getFormattedDatenew(dataList.get(position).getInstallmentDate())));
        holder1.tv_o_date.setText(Html.fromHtml(" ₹ " + dataList.get(position).getInstallmentAmount()));

        // The listener keeps the position from this bind, so a click sends dataList.get at that
        // position; reordering the list without notifying the adapter would send a different
        // entry.
        holder1.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).gotoewidetails(dataList.get(position));
            }
        });
    }


    public void onclickshowdetails(String transactionType, String reference) {

        // The reference is appended only when it is non-empty and not the text "null"; otherwise
        // the toast ends after the transaction type.
        if (!reference.equals("") && !reference.equals(null) && !reference.equals("null") && !reference.isEmpty())

            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n Reference : " + reference);

        else
            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n ");

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;

        private LinearLayout linear_layout;


        /**
         * Each row view is looked up once here, and the holder keeps the references for reuse
         * across binds.
         */
        private ItemViewHolder(View v) {
            super(v);
            iv_o_dp = (ImageView) v.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) v.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) v.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) v.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) v.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) v.findViewById(R.id.tv_o_quantity);

            linear_layout = v.findViewById(R.id.linnearlayout);


        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerTitle = (TextView) headerView.findViewById(R.id.header_text_one);
        }
    }

}
