/*
 * Lists redemption history as cards, one record per row. Each row shows the redemption id, the
 * formatted generation date and the points redeemed as bold-labelled HTML text. All rows share one
 * layout and holder, and binding goes straight to setAssetData. The list belongs to the caller and
 * is read on every bind and count.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.models.Redeempointshistorymodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Adapter class to customize the cardview for the redemption history list
 */

public class RedeempointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // declaring class members
    private Context context;
    private List<Redeempointshistorymodel> dataList;

    public RedeempointsAdapter(Context context, List<Redeempointshistorymodel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder looks up six ids in item_order_ver_new, but binding writes only the id,
            // date and quantity fields. The name and status views keep whatever text the layout
            // gives them.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ver_new, parent, false);
            return new ItemViewHolder(itemView);
        }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            setAssetData(holder, position);
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position){

        // Debug log of the raw generation date before formatting.
        Slog.d("date : " + dataList.get(position).getGeneratedOn());

        ItemViewHolder VHitem = (ItemViewHolder) holder;

        VHitem.tv_o_id.setText(Html.fromHtml("<B>Redemption ID: </B> " + dataList.get(position).getRedemptionID()));

        // Uses the same date helper as the order list, so both lists show dates in one format.
        VHitem.tv_o_date.setText(Html.fromHtml("<B>Generated on : </B>"+ AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn())));


        // A null points value is concatenated as the text "null".
        VHitem.tv_o_quantity.setText(Html.fromHtml("<B>Points Redeemed : </B>"+ dataList.get(position).getPointsRedeemed()));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    // ItemViewHolder to cache item elements of row
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;
        /**
         * Looks up all six views once per inflated row. An id absent from the layout leaves its
         * field null.
         */
        private ItemViewHolder(View view) {
            super(view);
            // finding item elements
            iv_o_dp = (ImageView) view.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) view.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) view.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) view.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) view.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) view.findViewById(R.id.tv_o_quantity);
        }
    }

}
