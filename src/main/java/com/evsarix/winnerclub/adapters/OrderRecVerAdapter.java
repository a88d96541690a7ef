/*
 * Lists booking orders as cards, one BookingVo per row, with bold-labelled HTML text for asset,
 * order id, date, status and quantity. All rows use the same layout and holder, so
 * onBindViewHolder goes straight to setAssetData. The status text colour follows the order status.
 * The holder keeps the layout's original colours, so a row with any other status gets them back
 * after recycling.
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

import com.evsarix.winnerclub.models.BookingVo;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Adapter class to customize the cardview for the order list
 */

public class OrderRecVerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // declaring class members
    private Context context;
    /**
     * Caller-owned list read on every bind. Changes show only after a notify call on the adapter.
     */
    private List<BookingVo> dataList;

    public OrderRecVerAdapter(Context context, List<BookingVo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is not read.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ver, parent, false);
            return new ItemViewHolder(itemView);
        }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            setAssetData(holder, position);
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position){

        // Debug log of the raw booking date before it is formatted.
        Slog.d("date : " + dataList.get(position).getBookedOn());

        ItemViewHolder VHitem = (ItemViewHolder) holder;
        VHitem.tv_o_id.setText(Html.fromHtml("<B>Asset</B> " + dataList.get(position).getAssetS_ID()));

        VHitem.tv_o_name.setText(Html.fromHtml("<B>Order Id</B> - " + dataList.get(position).getOrderItemID()));

        // The raw booking date passes through AppUtils.getFormattedDate before display, so the
        // shown format is decided there.
        VHitem.tv_o_date.setText(Html.fromHtml("<B>Date </B>"+ AppUtils.getFormattedDate(dataList.get(position).getBookedOn())));


        // The status is shown as its raw string. The colour chosen below compares that same
        // string.
        VHitem.tv_o_status.setText(Html.fromHtml("<B>Order Status </B>"+dataList.get(position).getOrderStatus()));

        VHitem.tv_o_quantity.setText(Html.fromHtml("<B>Order Quantity </B>"+ dataList.get(position).getQty()));

        // Status matching is exact and case-sensitive, and a null status throws here. Any other
        // status gets the layout's default text colour back.
        if(dataList.get(position).getOrderStatus().equals("Open")) {
            VHitem.tv_o_status.setTextColor(Color.parseColor("#0097a7"));
        }else if(dataList.get(position).getOrderStatus().equals("Declined")) {
            VHitem.tv_o_status.setTextColor(Color.parseColor("#ff5252"));
        }else if(dataList.get(position).getOrderStatus().equals("Completed")) {
            VHitem.tv_o_status.setTextColor(Color.parseColor("#689f38"));
        }else if(dataList.get(position).getOrderStatus().equals("Assigned")) {
            VHitem.tv_o_status.setTextColor(Color.parseColor("#ef6c00"));
        }else {
            // Restores the colours captured when the holder was built. Without this, a recycled
            // row would keep the colour set for an earlier row's status.
            VHitem.tv_o_status.setTextColor(VHitem.tv_o_status_colors);
        }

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
         * The layout's default status text colours, saved before any bind changes them.
         */
        private ColorStateList tv_o_status_colors;
        private ItemViewHolder(View view) {
            super(view);
            // finding item elements
            iv_o_dp = (ImageView) view.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) view.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) view.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) view.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) view.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) view.findViewById(R.id.tv_o_quantity);
            // Read in the constructor, so the value is the inflated layout's own colour rather
            // than one left by an earlier bind.
            tv_o_status_colors = tv_o_status.getTextColors();
        }
    }

}
