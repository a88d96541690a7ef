/*
 * Shows a dealer's record of coupon scans by mechanics in a RecyclerView, one row per
 * DealerMechCouponScanDetails. Each row gets three HTML lines with bold labels: the formatted
 * generation date, the mechanic's full name with phone number, and a comment paired with an
 * amount. The labels of the first two lines come from string resources through the stored Context,
 * so they follow the app's locale.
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

import com.evsarix.winnerclub.models.DealerMechCouponScanDetails;
import com.evsarix.winnerclub.utils.AppUtils;
import com.scci.winnerclub.R;

import java.util.List;

public class AdaptertoshowMechscandeatils extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<DealerMechCouponScanDetails> dataList;
    public static String Giftcouponid,GiftCouponCode;


    public AdaptertoshowMechscandeatils(Context context, List<DealerMechCouponScanDetails> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mechscandeatils, parent, false);
        return new AdaptertoshowMechscandeatils.DetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setAssetData(holder,position);
    }

    private void setDummyData(RecyclerView.ViewHolder holder, int position) {

    }

    private void setAssetData(RecyclerView.ViewHolder holder, int position) {
        AdaptertoshowMechscandeatils.DetailItemViewHolder assetItemViewHolder = (AdaptertoshowMechscandeatils.DetailItemViewHolder) holder;


        // The date label comes from R.string.orderdate, and the value is AppUtils.getFormattedDate
        // applied to getGeneratedOn.
        assetItemViewHolder.tv_1.setText(Html.fromHtml("<B>"+  context.getResources().getString(R.string.orderdate) +" : </B>"+  AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn()) ));
        // Builds the name line as firstName, a space, surName, then the phone number in
        // parentheses with no space before them, for example "A B(12345)" after the bold label.
        assetItemViewHolder.tv_2.setText(Html.fromHtml("<B>"+  context.getResources().getString(R.string.mechname) +" : </B>  "+dataList.get(position).getFirstName()+" "+
                dataList.get(position).getSurName()+
                "("+dataList.get(position).getPhoneNo()+")"));
        // Here the bold label is the record's own comment text rather than a resource string,
        // followed by the amount. A null comment or amount would show as the text "null" through
        // string concatenation.
        assetItemViewHolder.tv_3.setText(Html.fromHtml("<B>"+ dataList.get(position).getComment()+" : </B> "+dataList.get(position).getAmount()  ));

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class DetailItemViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_1,tv_2,tv_3,tv_4;
        LinearLayout ll_main;

        private DetailItemViewHolder(View view) {
            super(view);
            // tv_1 to tv_3 receive the date, name and comment lines in setAssetData, whatever the
            // layout ids they are bound to suggest.
            tv_1 = (TextView) view.findViewById(R.id.tv_o_name);
            tv_2 = (TextView) view.findViewById(R.id.tv_o_id);
            tv_3 = (TextView) view.findViewById(R.id.tv_o_date);
            tv_4 = (TextView) view.findViewById(R.id.tv_o_status);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        }
    }

}
