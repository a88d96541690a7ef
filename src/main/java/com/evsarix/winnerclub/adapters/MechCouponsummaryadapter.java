/*
 * Shows a mechanic's coupon submission results as striped rows in a RecyclerView. Each created
 * holder is an ItemViewHolder built from one item layout, and binding colours the row and then
 * fills it through setAssetData. Which text field receives the points value depends on whether the
 * record has a product id. onclickshowdetails shows a transaction summary as a toast through the
 * context, which must be a BaseActivity.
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
import com.evsarix.winnerclub.models.Table1DataonCouponresponse;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Adapter class to customize the cardview for the coupon summary list
 */

public class MechCouponsummaryadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    // declaring class members
    private Context context;
    /**
     * Caller-owned records, one per row, read again on every bind.
     */
    private List<Table1DataonCouponresponse> dataList;
    private static String points_earned;
    private static String points_redeemed;

    public MechCouponsummaryadapter(Context context, List<Table1DataonCouponresponse> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every holder made here is an ItemViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_submitreport_mech, parent, false);
        return new ItemViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Alternating background: odd positions get white and even positions get the other
            // colour, so position 0 uses the second colour and position 1 is white. The
            // eight-digit string is parsed as ARGB, so its first pair is alpha.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));

            }


            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder VHheader = (HeaderViewHolder) holder;
                VHheader.headerTitle.setText("Header View");
                VHheader.headerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });


            } else if (holder instanceof ItemViewHolder) {
                setAssetData(holder, position);

            }
            }
        private void setAssetData(RecyclerView.ViewHolder holder, final int position){

            Slog.d("date : " + dataList.get(position).getProductId());

            // A null product id puts the points value in the name field and blanks the quantity
            // field. Any other value swaps them: points go in quantity and name is blanked. Both
            // fields are written in each case, so a recycled row never shows the other case's
            // leftover text.
            if(dataList.get(position).getProductId()== null) {

                ItemViewHolder VHitem = (ItemViewHolder) holder;

                // The bold tags wrap only spaces, so each line renders as padding followed by the
                // value. A null value is concatenated as the text "null".
                VHitem.tv_o_id.setText(Html.fromHtml("      <B>          </B> " + dataList.get(position).getUnitTrackingID()));

                VHitem.tv_o_name.setText(Html.fromHtml("<B> </B>  " + dataList.get(position).getPointEarned()));
                VHitem.tv_o_quantity.setText("");

                VHitem.tv_o_date.setText(Html.fromHtml("<B> </B>" + dataList.get(position).getCheckedComment()));


            }else {
                ItemViewHolder VHitem = (ItemViewHolder) holder;

                VHitem.tv_o_id.setText(Html.fromHtml("      <B>          </B> " + dataList.get(position).getUnitTrackingID()));

                VHitem.tv_o_quantity.setText(Html.fromHtml("<B> </B> " + dataList.get(position).getPointEarned()));
                VHitem.tv_o_name.setText("");

                VHitem.tv_o_date.setText(Html.fromHtml("<B> </B>" + dataList.get(position).getCheckedComment()));
            }

    }
    public void onclickshowdetails(String tran_type,String reference) {
        // The reference must not be null, since equals is called on it. An empty string or the
        // literal "null" drops the reference line. For example, tran_type "Credit" with reference
        // "" shows only "Transaction Type : Credit".
        if(!reference.equals("") && !reference.equals(null) && !reference.equals("null") && !reference.isEmpty()) {
            ((BaseActivity) context).showToast("Transaction Type : " + tran_type + " \n Reference : " + reference);
        }else{
            ((BaseActivity) context).showToast("Transaction Type : " + tran_type + " \n ");
        }
    }
    @Override
    public int getItemCount() {
        // The row count is the live list size, so an empty list shows nothing.
        return dataList.size();
    }


    // ItemViewHolder to cache item elements of row
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private LinearLayout linear_layout;
        private TextView tv_o_status;
        private TextView tv_o_quantity;

        /**
         * Looks up every view once per inflated row. Any id missing from
         * item_coupon_submitreport_mech leaves its field null.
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

            linear_layout = (LinearLayout) view.findViewById(R.id.linnearlayout);

        }
    }

    // HeaderViewHolder to cache header view of recyclerview
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header text field, set to fixed text whenever a header holder is bound.
         */
        TextView headerTitle;

        public HeaderViewHolder(View view) {
            super(view);

            headerTitle = (TextView) view.findViewById(R.id.header_text_one);
        }
    }

}
