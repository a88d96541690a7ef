/*
 * Lists offers with their id, name, formatted expiry date and points earned, each row having a
 * quantity box and a confirm button. A confirmed positive quantity stores the offer id and
 * quantity in public static fields. The adapter then asks the hosting Offerslist activity to add
 * the offer through adddatatoofferarray, passing counteraddnew, which is then incremented. The
 * context given to the constructor must therefore be an Offerslist for adding to work.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarix.winnerclub.models.Offersgetmodel;
import com.evsarix.winnerclub.ui.Offerslist;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class Adaptertoshowoffers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selection of the last confirmed tap; being static, it is shared by every instance of this
     * adapter.
     */
    public static String selectedquantity;
    public static String offerid;
    public static String orderid;
    /**
     * Passed to adddatatoofferarray and incremented after each successful add.
     */
    public static int counteraddnew=0;
    public Adaptertoshowoffers(Context context, List<Offersgetmodel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private Context context;
    private List<Offersgetmodel> dataList;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creating any holder restarts the count, so the value passed to the activity depends on
        // when holders were last inflated.
        counteraddnew=0;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_offers_list, parent, false);
        return new ItemViewHoldernew(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);
    }

    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {
        Slog.d("date : " + dataList.get(position).getStartDate());
        ItemViewHoldernew itemViewHolder = ((ItemViewHoldernew) holder);
        itemViewHolder.tv_o_id.setText(Html.fromHtml("<B>Offer ID : </B> " + dataList.get(position).getOfferID()));
        itemViewHolder.tv_o_name.setText(Html.fromHtml("<B>Name of offer : </B>  " + dataList.get(position).getOfferName()));



        itemViewHolder.tv_o_date.setText(Html.fromHtml("<B>Expires on : </B>"+ AppUtils.getFormattedDate(dataList.get(position).getEndDate())));
        itemViewHolder.tv_o_status.setText(Html.fromHtml("<B>Point Earned : </B>"+dataList.get(position).getPoints()));

        itemViewHolder.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Empty or non-positive quantities only show a toast, and non-numeric text throws from
        // parseInt and is caught below. The button turns green only after Assetdetailsnew returns,
        // so a failure there, such as a context that is not an Offerslist, leaves it uncoloured.
        itemViewHolder.checkbox_new_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String quantitiy_users = ((ItemViewHoldernew) holder).quantity_text_offers.getText().toString();

                    if (  quantitiy_users.isEmpty()) {
                        Toast.makeText(context,"Please enter quantity ",Toast.LENGTH_LONG).show();
                    }
                    else if(Integer.parseInt(quantitiy_users)<=0)
                    {
                        Toast.makeText(context,"Please enter quantity ",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Assetdetailsnew(position,((ItemViewHoldernew) holder).quantity_text_offers.getText().toString());
                        ((ItemViewHoldernew) holder).checkbox_new_offers.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Records the row's offer and quantity, then hands off to the activity. The toast runs the
     * position and quantity together; for example, position 2 with quantity 5 shows "checked
     * number2Quantiy : 5".
     */
    public void Assetdetailsnew(int position,String quantity)
    {
        try {
        offerid = String.valueOf(dataList.get(position).getOfferID());
        }catch(Exception e){}

        Toast.makeText(context,"checked number"+position+""+"Quantiy : "+quantity,Toast.LENGTH_LONG).show();

        offerid = String.valueOf(dataList.get(position).getOfferID());
        int qty=-1;

        Adaptertoshowoffers.selectedquantity=quantity;

        // A quantity that fails to parse leaves qty at -1, which falls into the toast branch
        // below.
        try{
            qty=Integer.parseInt(Adaptertoshowoffers.selectedquantity);

        }catch(Exception e){}

        // Only positive quantities reach the activity; the cast throws ClassCastException if the
        // context is not an Offerslist, and the caller's catch absorbs it.
        if(qty>0){

            ((Offerslist)context).adddatatoofferarray(counteraddnew);
            counteraddnew++;
        }
        else
        {
            Toast.makeText(context,"Please enter quantity ",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private class ItemViewHoldernew extends RecyclerView.ViewHolder {
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;
        private ImageView iv_o_dp;
        private ImageButton checkbox_new_offers;
        private EditText quantity_text_offers;

        private ItemViewHoldernew(final View itemView) {
            super(itemView);
            iv_o_dp = (ImageView) itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
            checkbox_new_offers = (ImageButton) itemView.findViewById(R.id.checkbox_new_offers);
            quantity_text_offers = (EditText) itemView.findViewById(R.id.tv_quantity_order_points_offers);

        }
    }


}
