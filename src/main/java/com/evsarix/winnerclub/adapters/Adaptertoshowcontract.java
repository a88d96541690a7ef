/*
 * Lists dealer contracts as cards with alternating background shades and one check box per row,
 * which together act as a single choice. Binding fills each card with the contract name, sales
 * volume, duration and bonus points. A tap on a row's box passes that contract to
 * ContractSelectionScreen.getelemenet, then records its ID through setunsetbox. setunsetbox
 * redraws the whole list, so only that row's box is checked. The context must be a
 * ContractSelectionScreen for taps and a BaseActivity for onclickshowdetails.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealerContracts;
import com.evsarix.winnerclub.ui.ContractSelectionScreen;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Adapter for showing data in recycler view cards
 *
 */
public class Adaptertoshowcontract extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetDealerContracts> dataList;

    private static int previuospos = -1;
    public CheckBox check;
    /**
     * Holds a contract ID, not a position; it is overwritten on each bind and each tap.
     */
    private int selectedPosition = -1;
    /**
     * -1 leaves every box unchecked, unless some contract has ID -1.
     */
    private int checkedContractID = -1;
    private static String points_earned;
    private static String points_redeemed;



    public Adaptertoshowcontract(Context context, List<GetDealerContracts> dataList) {
        this.context = context;
        this.dataList = dataList;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_to_show_contract, parent, false);
        return new ItemViewHolderc(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Odd positions get a white background and even positions the other shade, with position 0
        // counting as even.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));

        }
        // onCreateViewHolder only creates item holders, so only those are filled with contract
        // data.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        } else if (holder instanceof ItemViewHolderc) {
            setAssetData(holder, position);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_text_one);

        }
    }



    private static final int TYPE_HEADER = 0;  // Header AT ZERO
    private static final int TYPE_FOOTER = 1;  // Footer
    private static final int TYPE_ITEM = 2;  // all the items in the list



    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolderc viewHolder = (ItemViewHolderc) holder;
        viewHolder.tv_o_status.setText(Html.fromHtml(" " + dataList.get(position).getContractName()));
        viewHolder.tv_o_name.setText(Html.fromHtml("<B>Sales Volume" + " " + ": </B>" + dataList.get(position).getSalesVolume() + ""));
        viewHolder.tv_o_id.setText(Html.fromHtml("<B> Time Duration" + " " + ": </B>" + dataList.get(position).getContractDurationInDays() + ""));
        viewHolder.tv_o_date.setText(Html.fromHtml("<B> Bonus Reward points </B>: " + dataList.get(position).getRewardPoints() + ""));
        selectedPosition = dataList.get(position).getContractID();
        // Each row's box shows whether its contract is the one last picked.
        viewHolder.check.setChecked(dataList.get(position).getContractID() == checkedContractID);
        // Any toggle the box makes on its own is replaced when setunsetbox redraws the list.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = dataList.get(position).getContractID();
                ((ContractSelectionScreen) context).getelemenet(dataList.get(position));
                setunsetbox(selectedPosition);
            }
        });

    }
    /**
     * Checks the box of the contract with the given ID and unchecks all the others.
     */
    public void setunsetbox(int selcted){
        checkedContractID = selcted;
        // Rebinding every row reapplies the checked test in setAssetData, which unchecks the box
        // that was previously chosen.
        notifyDataSetChanged();
    }


    /**
     * Shows the transaction type and, if present, the reference as a toast.
     */
    public void onclickshowdetails(String transTypeCode, String reference) {
        // An empty reference or the literal text "null" gives the shorter message.
        if (reference.equals("") || reference.equals(null) || reference.equals("null") || reference.isEmpty())
            ((BaseActivity) context).showToast("Transaction Type" + " : " + transTypeCode + " \n ");
        else
            ((BaseActivity) context).showToast("Transaction Type" + " : " + transTypeCode + " \n "
                    + "Reference" + " : " + reference + "");
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ItemViewHolderc extends RecyclerView.ViewHolder {

        private TextView tv_o_name;
        private TextView tv_o_status;
        private TextView tv_o_id, tv_o_date, tv_o_quantity;
        private LinearLayout linear_layout;
        private CheckBox check;

        private ItemViewHolderc(View itemView) {
            super(itemView);
            // The check box is looked up under the id iv_o_dp.
            check = (CheckBox) itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
        }
    }
}
