package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.models.CouponStatus;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

/**
 * Binds each CouponStatus to a row inflated from item_order_ver. The list is kept by reference, so
 * the caller's changes show up once the adapter is notified.
 */
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CouponStatus> dataList;
    private Context context;

    public CouponAdapter(Context context,List<CouponStatus> datalist){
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
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ver, parent, false);
        // This is the only holder type ever created, which is what makes the cast to
        // ItemViewHolder in setAssetData hold for every position.
        return new ItemViewHolder(view);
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        setAssetData(holder, position);


    }

    /**
     * Each label is wrapped in <B> and parsed by Html.fromHtml so only the label renders bold. The
     * value is appended as plain concatenated text.
     */
    private void setAssetData(final RecyclerView.ViewHolder holder,final int position) {
        // Logs the raw generated-on value before AppUtils.getFormattedDate reshapes it for
        // display.
        Slog.d("date : "+dataList.get(position).getGeneratedOn());
        ((ItemViewHolder)holder).tv_o_name.setText(Html.fromHtml("<B>Coupon Code : </B> - "+dataList.get(position).getCouponCode()));
        ((ItemViewHolder)holder).tv_o_date.setText(Html.fromHtml("<B>Generated on : </B>"+ AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn())));
        ((ItemViewHolder)holder).tv_o_quantity.setText(Html.fromHtml("<B>Points : </B>"+dataList.get(position).getPoints()));


    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // The list must be non-null. Its size is the row count, and an empty list shows no rows.
        return dataList.size();
    }


    /**
     * Caches the sub-view lookups once per inflated row, so rebinding a recycled row does no
     * findViewById calls.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;

        private ItemViewHolder(View itemView) {
            super(itemView);

            // A missing id in the layout gives null here rather than an error, and any failure
            // surfaces only when that view is used.
            iv_o_dp = (ImageView) itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);

        }
    }
}
