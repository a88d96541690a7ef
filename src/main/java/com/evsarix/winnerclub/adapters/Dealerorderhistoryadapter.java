package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.Slog;
import com.scci.winnerclub.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows dealer order history rows from dealerorder_approval. It sets icon visibility from invoice,
 * amount due, status and payment request, and sends clicks to the host, which must be a
 * BaseActivity.
 */
public class Dealerorderhistoryadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Orderhistorymodel> dataList;
    private Context context;
    /**
     * These three fields hold only the row being bound. Every setAssetData call overwrites them,
     * so nothing outside one bind may rely on them.
     */
    private String orderstatusid;
    private String createdby;
    private String orderstatusname;
    /**
     * Notified only when a paid-status request comes back with rs equal to 0.
     */
    private OrderListener orderListener;

    public Dealerorderhistoryadapter(Context context, List<Orderhistorymodel> datalist,OrderListener orderListener) {
        this.context = context;
        this.dataList = datalist;
        this.orderListener = orderListener;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);

    }

    private void setAssetData(RecyclerView.ViewHolder holder, final int position) {

        Slog.d("date : " + dataList.get(position).getGeneratedOn());

        final ItemViewHolder holder1 = (ItemViewHolder) holder;

        // Holders are recycled, so all five icons start hidden to clear state left by whatever row
        // this view showed before.
        holder1.iv_o_edit.setVisibility(View.GONE);
        holder1.iv_o_edit_pay.setVisibility(View.GONE);
        holder1.iv_o_pay_now.setVisibility(View.GONE);
        holder1.paid_icon.setVisibility(View.GONE);
        holder1.paidstatus.setVisibility(View.GONE);

        // A NumberFormatException from parsing stops this block, but the catch lets binding
        // continue with the visibility set so far.
        try {
            // An invoice counts as present only when it is non-null, non-empty and not the literal
            // text "null".
            if (dataList.get(position).getInvoiceNo() != null && !dataList.get(position).getInvoiceNo().isEmpty() && !dataList.get(position).getInvoiceNo().equals("null")) {

                // Float.parseFloat treats "0.00" as zero. A non-numeric amount throws, which
                // also skips the paidstatus check below.
                if (dataList.get(position).getAmountDue() != null && Float.parseFloat(dataList.get(position).getAmountDue())==0) {

                    ((ItemViewHolder) holder).paidstatus.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_o_pay_now.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).paid_icon.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_o_edit_pay.setVisibility(View.VISIBLE);
                } else {

                    ((ItemViewHolder) holder).iv_o_pay_now.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).paid_icon.setVisibility(View.VISIBLE);


                }
            } else {

                ((ItemViewHolder) holder).paidstatus.setVisibility(View.GONE);

                ((ItemViewHolder) holder).iv_o_pay_now.setVisibility(View.VISIBLE);

                ((ItemViewHolder) holder).paid_icon.setVisibility(View.VISIBLE);

            }

            // paidstatus depends on amount due alone, whatever the invoice state.
            if (dataList.get(position).getAmountDue() != null && Float.parseFloat(dataList.get(position).getAmountDue())==0) {

                ((ItemViewHolder) holder).paidstatus.setVisibility(View.VISIBLE);
            } else {

                ((ItemViewHolder) holder).paidstatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Order matters: this overrides the edit-pay, pay-now and paid icons set in the block
        // above. Only paidstatus keeps its earlier result.
        if (dataList.get(position).getInvoiceNo() != null && !dataList.get(position).getInvoiceNo().isEmpty() && !dataList.get(position).getInvoiceNo().equals("null")) {
            holder1.iv_o_edit_pay.setVisibility(View.VISIBLE);
            holder1.iv_o_pay_now.setVisibility(View.VISIBLE);
            holder1.paid_icon.setVisibility(View.VISIBLE);
        } else {
            holder1.iv_o_pay_now.setVisibility(View.GONE);
            holder1.paid_icon.setVisibility(View.GONE);
            holder1.iv_o_edit_pay.setVisibility(View.GONE);
        }

        // A missing status falls back to "0" and " undefined ", so the equals checks below never
        // see null.
        if (dataList.get(position).getOrderStatusID() != null && !dataList.get(position).getOrderStatusID().isEmpty() && !dataList.get(position).getOrderStatusID().equals("null")) {

            orderstatusid = dataList.get(position).getOrderStatusID();
            orderstatusname = dataList.get(position).getOrderStatusName();
        } else {
            orderstatusid = "0";
            orderstatusname = " undefined ";
        }


        // If building the payment-mode text throws, the exception is logged and this text view is
        // left unchanged.
        try {
            ((ItemViewHolder) holder).amountdue.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.paymentmode) + ": </B>" + dataList.get(position).getOrderPaymentTypeName()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder1.tv_o_id.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.orderid) + ": </B> " + dataList.get(position).getOrderID()));
        holder1.tv_o_name.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.ordervalue) + ": </B> \u20b9 " + dataList.get(position).getNetPayable()));
        holder1.tv_o_date.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.orderdate) + ": </B>" + AppUtils.getFormattedDate(dataList.get(position).getGeneratedOn())));
        holder1.tv_o_status.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.orderstatus) + ": </B>" + orderstatusname));
        // Status ids map to text colours, and anything unmatched (including the fallback "0") is
        // black. Ids 1 and 100 also show the reorder icon and hide the invoice icon.
        if (orderstatusid.equals("1")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#0097a7"));
            holder1.iv_o_edit.setVisibility(View.VISIBLE);
            holder1.iv_o_edit_pay.setVisibility(View.GONE);

        } else if (orderstatusid.equals("3")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#ef6c00"));
        } else if (orderstatusid.equals("5")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#36a670"));
        } else if (orderstatusid.equals("10")) {

            holder1.tv_o_status.setTextColor(Color.parseColor("#ff5252"));

        } else if (orderstatusid.equals("12")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#FFD700"));

        } else if (orderstatusid.equals("14")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#009688"));
        } else if (orderstatusid.equals("100")) {

            holder1.iv_o_edit.setVisibility(View.VISIBLE);
            holder1.iv_o_edit_pay.setVisibility(View.GONE);
            holder1.tv_o_status.setTextColor(Color.parseColor("#009688"));
        } else if (orderstatusid.equals("200")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#ff5252"));
        } else if (orderstatusid.equals("400")) {
            holder1.tv_o_status.setTextColor(Color.parseColor("#ef6c00"));
        } else {
            holder1.tv_o_status.setTextColor(Color.parseColor("#000000"));
        }

        // A payment status request that already exists hides the paid icon.
        if (dataList.get(position).getOrderPaymentStatusRequestID() > 0) {
            holder1.paid_icon.setVisibility(View.GONE);
        }

        // Each bind replaces these listeners, so a recycled row never keeps the previous item's
        // handlers.
        holder1.iv_o_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).gotoEDitOrder(dataList.get(position));
            }
        });

        holder1.iv_o_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).gotoReorder(dataList.get(position));
            }
        });
        holder1.iv_o_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).gotopaymentplanimmediate(dataList.get(position));
            }
        });

        holder1.paid_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the paid-status update for this row's order id.
                OrderPaymentStatusUpdateRequest(dataList.get(position).getOrderID());
            }
        });
        holder1.iv_o_edit_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice number replaces the <UID> placeholder in Apis.URL_INVOICE to form
                // the page address.
                String url = Apis.URL_INVOICE.replace("<UID>", dataList.get(position).getInvoiceNo());
                ((BaseActivity) context).gotoDashboard(url, ((BaseActivity) context).getResources().getString(R.string.invoice));
            }
        });


        // Both icons are forced visible here, overriding all earlier decisions. The check below is
        // the final word on them.
        holder1.iv_o_pay_now.setVisibility(View.VISIBLE);
        holder1.paid_icon.setVisibility(View.VISIBLE);


        // Both icons are hidden when a request is pending, payment timed out, status is 400, or
        // amount due parses to zero. Float.parseFloat treats "0.00" as zero. The literal text
        // "null" is not parsed, as for the invoice, since no try surrounds this bind.
        if (dataList.get(position).getOrderPaymentStatusRequestID() > 0
                || dataList.get(position).isPaymentTimeout()
                || orderstatusid.equals("400")
                || (dataList.get(position).getAmountDue() != null && !dataList.get(position).getAmountDue().isEmpty() &&
                !dataList.get(position).getAmountDue().equals("null") && Float.parseFloat(dataList.get(position).getAmountDue()) == 0)) {
            holder1.iv_o_pay_now.setVisibility(View.GONE);
            holder1.paid_icon.setVisibility(View.GONE);
        }

    }

    /**
     * Requires at least one stored dealer and a numeric order id. Integer.parseInt throws
     * NumberFormatException for anything else.
     */
    private void OrderPaymentStatusUpdateRequest(String orderid) {
        SaveDealerOrder saveDealerOrder = new SaveDealerOrder();

        saveDealerOrder.setDealer((RegisterDealer) CommonUtill.getRdealer(context).get(0));
        saveDealerOrder.setOrderID(Integer.parseInt(orderid));

        CommonUtill.printClassData(saveDealerOrder);

        // The base URL for this request is fixed here, not taken from Apis.
        FPModel fpModel = new FPModel(context, "https://orders.example");

        fpModel.fpApi.OrderPaymentStatusUpdateRequest(saveDealerOrder, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("OrderPaymentStatusUpdateRequest result ==" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Only rs equal to 0 counts as success. Any other value, or a body without rs
                    // or not valid JSON, ends without notifying the listener.
                    if (object.getInt("rs") == 0) {
                        orderListener.onPaidClick();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only logged; the listener is not called.
                CommonUtill.print("OrderPaymentStatusUpdateRequest failure ==" + error.getMessage());
            }
        });

    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_o_dp;
        private TextView tv_o_id;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;
        private ImageView iv_o_edit;
        private ImageView iv_o_edit_pay;
        private TextView amountdue;
        private ImageView iv_o_pay_now;
        private ImageView paid_icon;
        private ImageView paidstatus;


        private ItemViewHolder(View itemView) {
            super(itemView);

            iv_o_dp = itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = itemView.findViewById(R.id.tv_o_id);
            tv_o_name = itemView.findViewById(R.id.tv_o_name);
            tv_o_date = itemView.findViewById(R.id.tv_o_date);
            tv_o_status = itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = itemView.findViewById(R.id.tv_o_quantity);
            iv_o_edit = itemView.findViewById(R.id.iv_o_edit);
            iv_o_edit_pay = itemView.findViewById(R.id.iv_o_edit_pay);
            // Some fields differ from their ids: amountdue reads tv_o_amt_due and iv_o_pay_now
            // reads iv_o_edit_pay_now.
            amountdue = itemView.findViewById(R.id.tv_o_amt_due);
            iv_o_pay_now = itemView.findViewById(R.id.iv_o_edit_pay_now);
            paid_icon = itemView.findViewById(R.id.paid_icon);
            paidstatus = itemView.findViewById(R.id.paidstatus);


        }
    }

    /**
     * Callback for the host after a paid-status request succeeds.
     */
    public interface OrderListener{
        void onPaidClick();
    }
}
