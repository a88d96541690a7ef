/*
 * Lists payment options for an order as tappable cards, each showing the option name and its
 * detail text. The gross order value arrives as a string and is parsed once in the constructor.
 * For the option whose type ID is "2", that value feeds Keys.getEarlyDDiscountValue to show a
 * rounded saving. Tapping a card passes its SelectPaymenttype to
 * SelectPaymentPageNew.gotoorderplace, so the context must be that activity.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.ui.order.SelectPaymentPageNew;
import com.scci.winnerclub.R;

import java.util.List;

public class AdapterSelectOption extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SelectPaymenttype> dataList;
    private Context context;
    float grossValue = 0;

    public AdapterSelectOption(Context context, List<SelectPaymenttype> data, String grossvalue) {
        this.context = context;
        dataList = data;
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so grossvalue must be a number written as text.
        this.grossValue = Float.parseFloat(grossvalue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_payment, parent, false);


        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {
        // Type ID "2", compared ignoring case, adds a second line with the saving. Math.round
        // turns the float result into a whole number, so 12.5 shows as 13 and 12.4 as 12.
        // PaymentDiscount must also parse as a float.
        if (dataList.get(position).getOrderPaymentTypeID().equalsIgnoreCase("2")) {
            ((ItemViewHolder) holder).tv_o_name.setText
                    (Html.fromHtml(dataList.get(position).getOrderPaymentTypeDetail() + "<br>" + context.getResources().getString(R.string.yousave) + " " + Keys.R_SYMBOL +
                            Math.round(Keys.getEarlyDDiscountValue(context,grossValue,Float.parseFloat(dataList.get(position).getPaymentDiscount())))));
        } else {
            ((ItemViewHolder) holder).tv_o_name.setText(Html.fromHtml(dataList.get(position).getOrderPaymentTypeDetail()));
        }

        ((ItemViewHolder) holder).tv_o_id.setText(Html.fromHtml("" + dataList.get(position).getOrderPaymentTypeName()));

        ((ItemViewHolder) holder).linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((SelectPaymentPageNew) context).gotoorderplace(dataList.get(position));

            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the two text views and the card layout that receives the tap.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_o_id, tv_o_name;
        private LinearLayout linear_layout;

        private ItemViewHolder(View v) {
            super(v);
            tv_o_id = (TextView) v.findViewById(R.id.headertxtdetails);
            tv_o_name = (TextView) v.findViewById(R.id.detailspayment);
            linear_layout = v.findViewById(R.id.cardViewforimmediate);


        }
    }

}
