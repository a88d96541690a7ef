/*
 * Lists a user's point statement with alternating row backgrounds, showing a formatted date with
 * earned and redeemed points. onBindViewHolder paints the background and hands item rows to
 * setAssetData, which treats an entry with no transaction date as the totals row. Tapping a dated
 * row calls onclickshowdetails, which toasts the transaction type and, when present, the reference
 * through the context, so the context must be a BaseActivity. Missing point values show as 0.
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
import com.evsarix.winnerclub.models.UserStatement;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class UserStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * These are static, so they are shared by every instance of the adapter, and each bind
     * overwrites both with the values of the entry just bound.
     */
    private static String points_redeemed;
    private static String points_earned;
    private Context context;
    private List<UserStatement> dataList;

    public UserStatementAdapter(Context context, List<UserStatement> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever viewType is passed, is inflated from the same layout as an
        // ItemViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // alternate row colours
        if (position % 2 == 1) {
            // Odd positions get white and even ones the other colour, so 0 and 2 match and 1
            // differs. Setting the colour on every bind stops a recycled row from keeping its old
            // colour.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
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


    /**
     * Dated rows show the formatted date plus earned and redeemed points and get a tap listener;
     * the totals row shows a bold label and clears any tap listener.
     */
    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {
        Slog.d("date : " + dataList.get(position).getTrxnDate());
        // an entry without a transaction date is the totals row
        if (dataList.get(position).getTrxnDate() == null) {

            points_redeemed = dataList.get(position).getPointRedeemed();
            points_earned = dataList.get(position).getPointsEarned();
            ((ItemViewHolder) holder).tv_o_id.setText(Html.fromHtml("      <B>         Total :              </B>              "));
            ((ItemViewHolder) holder).linear_layout.setOnClickListener(null);
            // A value that is null, the text "null" or empty shows as 0, so "25" shows after a
            // bold empty tag and spacing while "null" shows 0. The listener was cleared just above
            // because a recycled holder may still carry a dated row's tap listener.
            if (dataList.get(position).getPointsEarned() != null && !dataList.get(position).getPointsEarned().equals("null") && !dataList.get(position).getPointsEarned().isEmpty()) {
                ((ItemViewHolder) holder).tv_o_date.setText(Html.fromHtml("<B>     </B>            " + dataList.get(position).getPointsEarned()));
            } else {
                ((ItemViewHolder) holder).tv_o_date.setText("0");
            }
            // Redeemed points follow the same rule and go into tv_o_quantity, while earned points
            // go into tv_o_date.
            if (dataList.get(position).getPointRedeemed() != null && !dataList.get(position).getPointRedeemed().equals("null") && !dataList.get(position).getPointRedeemed().isEmpty()) {
                ((ItemViewHolder) holder).tv_o_quantity.setText(Html.fromHtml("<B>     </B>            " + dataList.get(position).getPointRedeemed()));
            } else {
                ((ItemViewHolder) holder).tv_o_quantity.setText("0");
            }
        } else {
            // Dated rows put the date formatted by AppUtils.getFormattedDatenew into tv_o_id,
            // where the totals row shows its label.
            points_redeemed = dataList.get(position).getPointRedeemed();
            points_earned = dataList.get(position).getPointsEarned();
            ((ItemViewHolder) holder).tv_o_id.setText(Html.fromHtml("<B> </B> " + AppUtils.getFormattedDatenew(dataList.get(position).getTrxnDate())));
            if (dataList.get(position).getPointsEarned() != null && !dataList.get(position).getPointsEarned().equals("null") && !dataList.get(position).getPointsEarned().isEmpty()) {
                ((ItemViewHolder) holder).tv_o_date.setText(Html.fromHtml("<B>     </B>            " + dataList.get(position).getPointsEarned()));
            } else {
                ((ItemViewHolder) holder).tv_o_date.setText("0");
            }
            if (dataList.get(position).getPointRedeemed() != null && !dataList.get(position).getPointRedeemed().equals("null") && !dataList.get(position).getPointRedeemed().isEmpty()) {
                ((ItemViewHolder) holder).tv_o_quantity.setText(Html.fromHtml("<B>     </B>            " + dataList.get(position).getPointRedeemed()));
            } else {
                ((ItemViewHolder) holder).tv_o_quantity.setText("0");
            }
            ((ItemViewHolder) holder).linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list is read again at tap time with the position fixed at this bind, so
                    // the toast describes whatever entry sits at that index when tapped.
                    onclickshowdetails(dataList.get(position).getTrxnType(), dataList.get(position).getReference());
                }
            });

        }


    }

    /**
     * A null reference, an empty one or the literal text "null" counts as absent. For example,
     * type Sale with reference R1 gives both lines, while type Sale with "null" gives only the
     * type line.
     */
    public void onclickshowdetails(String Trxntype, String reference) {
        if (reference == null || reference.equals("") || reference.equals("null") || reference.isEmpty()) {


            ((BaseActivity) context).showToast("Transaction Type : " + Trxntype + " \n ");
        } else {


            ((BaseActivity) context).showToast("Transaction Type : " + Trxntype + " \n Reference : " + reference);

        }

    }

    @Override
    public int getItemCount() {
        // The totals row is counted like any other entry, so the list owner decides whether and
        // where it appears.
        return dataList.size();
    }

    /**
     * Of these views, binding fills tv_o_id, tv_o_date and tv_o_quantity and sets the tap listener
     * on linear_layout.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;
        private LinearLayout linear_layout;

        private ItemViewHolder(View v) {
            super(v);
            iv_o_dp = (ImageView) v.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) v.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) v.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) v.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) v.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) v.findViewById(R.id.tv_o_quantity);
            linear_layout = (LinearLayout) v.findViewById(R.id.linnearlayout);
        }

    }

    /**
     * Looks up header_text_one, which onBindViewHolder sets to a fixed label whenever a holder of
     * this type is bound.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerTitle = (TextView) headerView.findViewById(R.id.header_text_one);
        }
    }

}
