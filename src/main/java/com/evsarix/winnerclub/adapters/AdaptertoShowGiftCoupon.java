/*
 * Shows a list of gift coupons in a RecyclerView, one row per GiftModel, all using a single row
 * layout. onCreateViewHolder inflates the row and caches its views in DetailItemViewHolder, and
 * onBindViewHolder fills three of them with HTML text whose labels are bold, built from the model
 * at that position. Giftdetails lets callers copy one coupon's code and ID into public static
 * fields, which other code can then read without holding the adapter.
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

import com.evsarix.winnerclub.models.GiftModel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.scci.winnerclub.R;

import java.util.List;

public class AdaptertoShowGiftCoupon extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<GiftModel> dataList;
    /**
     * Static, so these are shared by every instance of this adapter, and the last Giftdetails call
     * on any instance wins.
     */
    public static String Giftcouponid,GiftCouponCode;


    public AdaptertoShowGiftCoupon(Context context, List<GiftModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_giftcoupon_list, parent, false);
        return new AdaptertoShowGiftCoupon.DetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setAssetData(holder,position);
    }

    private void setDummyData(RecyclerView.ViewHolder holder, int position) {

    }

    private void setAssetData(RecyclerView.ViewHolder holder, int position) {
        AdaptertoShowGiftCoupon.DetailItemViewHolder assetItemViewHolder = (AdaptertoShowGiftCoupon.DetailItemViewHolder) holder;


        // Html.fromHtml turns the <B> tags into bold spans, so only the label is bold and the
        // value follows in normal weight.
        assetItemViewHolder.tv_1.setText(Html.fromHtml("<B>Gift ID : </B>"+dataList.get(position).getGiftID() ));
        assetItemViewHolder.tv_2.setText(Html.fromHtml("<B>Gift Coupon Code : </B> "+dataList.get(position).getGiftCouponCode()));
        // The raw generatedOn value is passed through AppUtils.getFormattedDate before it is
        // displayed.
        assetItemViewHolder.tv_3.setText(Html.fromHtml("<B>Generated On: </B> "+ AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn()) ));


    }
    // Keeps the chosen coupon in the static fields; failures are ignored.
    public void Giftdetails(int position){
        try {
            // Both values come from the same index, so an out-of-range position throws here before
            // either field changes, and the fields keep their earlier values.
            GiftCouponCode = dataList.get(position).getGiftCouponCode();
            Giftcouponid = String.valueOf(dataList.get(position).getGiftID());

        }catch (Exception e){

        }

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
            tv_1 = (TextView) view.findViewById(R.id.tv_o_name);
            tv_2 = (TextView) view.findViewById(R.id.tv_o_id);
            tv_3 = (TextView) view.findViewById(R.id.tv_o_date);
            tv_4 = (TextView) view.findViewById(R.id.tv_o_status);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        }
    }

}
