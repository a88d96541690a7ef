/*
 * Binds a list of EwiDetailsModel installment records to rows of the items_ewi_deatils layout.
 * onCreateViewHolder inflates one row layout for every view type. onBindViewHolder shades
 * alternate rows and passes item holders to setAssetData, which fills four text fields and wires
 * the image to open an invoice page. The hosting context must be a BaseActivity, because the click
 * handlers cast it to one.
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

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.EwiDetailsModel;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

public class AdapterEwiDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes appear
     * once the adapter is told to refresh.
     */
    private List<EwiDetailsModel> dataList;
    private Context context;
    private static String points_redeemed, points_earned;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    public AdapterEwiDetails(Context context, List<EwiDetailsModel> data) {
        this.context = context;
        dataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        // The same row layout is inflated whatever viewType is passed, so every holder created
        // here is an ItemViewHolder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_ewi_deatils, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are shaded by position: position 0 gets the second color, position 1 white,
        // position 2 the second color again. Both branches set a color because recycled rows keep
        // whatever background they had last.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor((Color.parseColor("#FFFFFF")));

        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }


        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.headerTitle.setText("Header View");
            h.headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (holder instanceof ItemViewHolder) {
            setAssetData(holder, position);
        }
    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {
        // Values are read from dataList by position on each bind, so position must be below
        // dataList.size() or get throws IndexOutOfBoundsException.
        Slog.d("date : " + dataList.get(position).getInstallmentDate());

        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.tv_o_name.setText(Html.fromHtml(dataList.get(position).getOrderID()));
        // Prefixing with an empty string turns the value into text before Html.fromHtml parses it,
        // so a null value shows as the word null.
        holder1.tv_o_id.setText(Html.fromHtml("" + dataList.get(position).getInvoiceNo()));
        holder1.tv_o_date.setText(Html.fromHtml(" ₹ " + dataList.get(position).getInstallmentAmount()));
        holder1.tv_o_quantity.setText(Html.fromHtml("" + dataList.get(position).getInstallmentNumber()));

        holder1.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice address is built by replacing the <UID> placeholder in the
                // URL_INVOICE template with this row's invoice number, using the position captured
                // when the row was bound.
                String getUrl = Apis.URL_INVOICE;
                getUrl = getUrl.replace("<UID>", dataList.get(position).getInvoiceNo());
                ((BaseActivity) context).gotoDashboard(getUrl, ((BaseActivity) context).getResources().getString(R.string.invoice));
            }
        });
    }

    /**
     * Shows the transaction type in a toast and adds a reference line only when the reference is
     * neither empty nor the literal text "null".
     */
    public void onclickshowdetails(String transactionType, String reference) {

        if (!reference.equals("") && !reference.equals(null) && !reference.equals("null") && !reference.isEmpty())

            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n Reference : " + reference);

        else
            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n ");

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;

        private LinearLayout linear_layout;


        private ItemViewHolder(View v) {
            super(v);
            // Views are looked up once per holder, so later binds reuse them without searching the
            // view tree again.
            iv_o_dp = (ImageView) v.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) v.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) v.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) v.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) v.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) v.findViewById(R.id.tv_o_quantity);

            linear_layout = v.findViewById(R.id.linnearlayout);


        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerTitle = (TextView) headerView.findViewById(R.id.header_text_one);
        }
    }

}
