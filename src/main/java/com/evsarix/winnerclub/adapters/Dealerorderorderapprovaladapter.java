package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Rows for orders awaiting approval. It uses the same dealerorder_approval layout as
 * Dealerorderhistoryadapter but fills four text views and one click.
 */
public class Dealerorderorderapprovaladapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so the values are shared by every instance and outlive the adapter. The last
     * Assetdetails call wins.
     */
    public static String quantityofasset;
    public static String orderid;
    private List<Orderhistorymodel> dataList;
    private Context context;


    public Dealerorderorderapprovaladapter(Context context, List<Orderhistorymodel> datalist) {
        this.context = context;
        this.dataList = datalist;
    }


    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealerorder_approval, parent, false);
        // This is the only holder type created, so the cast in setAssetData holds for every
        // position.
        return new ItemViewHoldernew(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);

    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {

        // Labels here are fixed English text, while Dealerorderhistoryadapter reads its labels
        // from string resources.
        Slog.d("date : "+dataList.get(position).getGeneratedOn());

        ((ItemViewHoldernew) holder).tv_o_id.setText(Html.fromHtml("<B>Order  ID : </B> "+dataList.get(position).getOrderID()));
        ((ItemViewHoldernew) holder).tv_o_name.setText(Html.fromHtml("<B>Order Value : </B> \u20B9 "+dataList.get(position).getOrderValue()));
        ((ItemViewHoldernew) holder).tv_o_date.setText(Html.fromHtml("<B>Date : </B>"+AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn())));
        ((ItemViewHoldernew) holder).tv_o_status.setText(Html.fromHtml("<B>Ordered by : </B>"+dataList.get(position).getCreatedBy()+" "+dataList.get(position).getCreatorsName()));


        ((ItemViewHoldernew) holder).iv_o_dp.setOnClickListener(new View.OnClickListener() {
            // Opens the order summary for this row, so context must be a BaseActivity or the cast
            // throws.
            @Override
            public void onClick(View v) {

                ((BaseActivity) context).gotoordersummarydetails(dataList.get(position));
            }
        });

    }

    /**
     * Copies a row's order value and id into the static fields. For example, position 5 on a
     * 3-item list throws inside the try, is swallowed, and leaves the previous values in place.
     */
    public void Assetdetails(int position) {
        try {
            quantityofasset = dataList.get(position).getOrderValue();
            orderid = dataList.get(position).getOrderID();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // The list must be non-null, and an empty list shows no rows.
        return dataList.size();
    }


    /**
     * Caches six sub-views per inflated row so that rebinding skips findViewById.
     */
    private class ItemViewHoldernew extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;
        private ItemViewHoldernew(View itemView) {
            super(itemView);

            iv_o_dp = (ImageView) itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);

        }
    }
}
