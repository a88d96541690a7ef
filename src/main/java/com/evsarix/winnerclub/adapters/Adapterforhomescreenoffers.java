/*
 * Shows offers as rows with name, expiry date and discount percentage, plus a quantity field and a
 * select button. The static offerid holds the ID of the last selected offer and is shared by every
 * instance of this adapter. Binding compares each row's offer ID against it to color the select
 * button. Tapping the button checks the typed quantity and, if it is a positive whole number,
 * stores that row's ID in offerid through Assetdetailsnew. Tapping the row body asks the hosting
 * BaseActivity to show that offer's details.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Offersgetmodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class Adapterforhomescreenoffers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Offersgetmodel> dataList;
    private Context context;

    public static String orderid;

    /**
     * Static, so the selection survives this adapter being recreated and can be read from outside
     * as Adapterforhomescreenoffers.offerid.
     */
    public static String offerid;

    public Adapterforhomescreenoffers(Context context, List<Offersgetmodel> data) {
        this.context = context;
        dataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_offers_list_homescreen, parent, false);
        return new ItemViewHoldernew(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {

        Slog.d("date : " + dataList.get(position).getStartDate());

        final ItemViewHoldernew holder1 = (ItemViewHoldernew) holder;

        holder1.tv_o_name.setText(Html.fromHtml("<B>Name of offer : </B>  "
                + dataList.get(position).getOfferName()));

        holder1.tv_o_date.setText(Html.fromHtml("<B>Expires on : </B>"
                + AppUtils.getFormattedDate(dataList.get(position).getEndDate())
        ));

        holder1.tv_o_status.setText(Html.fromHtml("<B>OfferDiscountPercentage : </B>" + dataList.get(position).
                getOfferDiscountPercentage() + " %"));

        // The offer ID is turned into a string to compare with offerid; while offerid is still
        // null no row matches, and every button keeps its default background.
        if (String.valueOf(dataList.get(position).getOfferID()).equals(offerid)) {
            holder1.checkbox_new_offers.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));
        } else {
            // Resetting to the saved default matters because holders are recycled, and a reused
            // button would otherwise keep the green from an earlier row.
            holder1.checkbox_new_offers.setBackground(holder1.defaultBackground);
        }

        holder1.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder1.offer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseActivity) context).gotoOfferdetails(String.valueOf(dataList.get(position).getOfferID()));

            }
        });
        holder1.checkbox_new_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String qau = (((ItemViewHoldernew) holder).quantity_text_offers.getText().toString());
                    // Empty text and values of zero or less both show the same prompt. Text that
                    // is not a whole number, such as "2.5", makes parseInt throw; the exception is
                    // caught below and no toast is shown.
                    if (qau.isEmpty()) {
                        Toast.makeText(context, "Please enter quantity ", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(qau) <= 0) {
                        Toast.makeText(context, "Please enter quantity ", Toast.LENGTH_LONG).show();

                    } else {
                        // Only this holder's button turns green at once; other rows are recolored
                        // against the new offerid the next time they are bound.
                        Assetdetailsnew(position, (((ItemViewHoldernew) holder).quantity_text_offers.getText().toString()));
                        ((ItemViewHoldernew) holder).checkbox_new_offers.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Records the chosen row's offer ID in the shared static offerid; a failure reading the list
     * is swallowed, leaving the earlier value in place.
     */
    public void Assetdetailsnew(int position, String quantity) {
        try {

            offerid = String.valueOf(dataList.get(position).getOfferID());

        } catch (Exception e) {

        }

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class ItemViewHoldernew extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;
        private ImageButton checkbox_new_offers;
        private EditText quantity_text_offers;
        private Drawable defaultBackground;

        LinearLayout offer_layout;

        private ItemViewHoldernew(View v) {
            super(v);
            iv_o_dp = (ImageView) v.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) v.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) v.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) v.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) v.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) v.findViewById(R.id.tv_o_quantity);
            checkbox_new_offers = (ImageButton) v.findViewById(R.id.checkbox_new_offers);
            // The button's background is saved before any binding changes it, so setAssetData can
            // restore it on recycled rows.
            defaultBackground = checkbox_new_offers.getBackground();
            quantity_text_offers = (EditText) v.findViewById(R.id.tv_quantity_order_points_offers);
            offer_layout = (LinearLayout) v.findViewById(R.id.linearlayoutorder);
        }
    }

}
