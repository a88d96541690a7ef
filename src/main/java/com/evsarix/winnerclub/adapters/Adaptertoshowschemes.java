/*
 * Lists product schemes with name, litre size, offer price and saving, each row having a quantity
 * picker bounded to 1..100 and a tick button. Tapping the tick reads the row's quantity.
 * adddatatoarray then appends one order entry flagged as a product scheme and one matching info
 * entry to NewOrderproductlist's two static lists, and bumps that class's counteraddnewone. Scheme
 * entries are not merged with existing ones, so tapping twice adds two entries. The stored final
 * cost is only that line's total, not a running order total.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.ui.QuantityView;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import java.util.List;

public class Adaptertoshowschemes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductSchemes> dataList;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static String points_redeemed, points_earned;

    public Adaptertoshowschemes(Context context, List<ProductSchemes> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_schemes_adapter, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Rows alternate backgrounds by position: odd positions are white and even positions use
        // the other colour.
        if ((position % 2 == 1)){
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerTitle = ((HeaderViewHolder) holder);
            headerTitle.headerTitle.setText("Header View");
            headerTitle.headerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }  else if (holder instanceof ItemViewHolder) {
            setAssetData(holder, position);
        }

    }

    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
        itemViewHolder.tv_o_name.setText(Html.fromHtml(dataList.get(position).getProductSchemeName()));
        itemViewHolder.tv_o_id.setText(Html.fromHtml(" 01ltr X " + dataList.get(position).getQtyInlit()));
        itemViewHolder.tv_o_date.setText(Html.fromHtml("Offer Price ₹ " + dataList.get(position).getProductSchemePrice()));
        itemViewHolder.tv_o_quantity.setText(Html.fromHtml("You save  ₹ " + dataList.get(position).getSaving()));

        // adddatatoarray swallows its own exceptions, so comparing the list size before and after
        // is how the tap learns an entry was really added, and only then does the tick turn green.
        // The picker's quantity text must parse as an integer, or the tap throws.
        itemViewHolder.tickmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity_users = Integer.parseInt(itemViewHolder.quantityView.getQuantity());
                int sizeBefore = NewOrderproductlist.new_aaryadd.size();
                adddatatoarray(position,quantity_users);
                if (NewOrderproductlist.new_aaryadd.size() > sizeBefore) {
                    itemViewHolder.tickmark.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));
                }
            }
        });


        itemViewHolder.quantityView.setQuantityListener(new QuantityView.QuantityListener() {
            @Override
            public void onQuantityChanged() {
            }

            @Override
            public void onQuantityInc() {
            }

            @Override
            public void onQuantityDec() {
            }
        });
    }

    /**
     * Shows the transaction type, adding the reference only when it is non-empty and not the text
     * "null"; the context must be a BaseActivity.
     */
    public void onclickshowdetails(String transactionType, String referenceid) {
        if (!referenceid.equals("") && !referenceid.equals(null) && !referenceid.equals("null") && !referenceid.isEmpty())
            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n Reference : " + referenceid);
        else
            ((BaseActivity) context).showToast("Transaction Type : " + transactionType + " \n ");
    }





    /**
     * Builds both entries from the row's scheme data and the given quantity. Any parse failure,
     * such as a non-numeric scheme id or price, aborts before anything is appended, leaving both
     * lists and counteraddnewone unchanged.
     */
    public void adddatatoarray(int position,int quantity)
    {

        String productid_s=AdaptertoshowOrder.selectedproductid;
        String   quantity_s=AdaptertoshowOrder.selectedquantity;

        int productid=-1;
        double totalcost = 0;
        double finalcost = 0;
        try {

            String unitsdetails = dataList.get(position).getQtyInlit();
            final String dealer_price_new = dataList.get(position).getProductSchemePrice();
            if(SharedPrefrenceHelper.getDirectDealer(context).equals("yes"))
            {


            }

            // The litre total is per-unit litres times quantity as a double string, so "5" with
            // quantity 3 gives "15.0"; the unit figure keeps the raw text.
            String qtyinlitre = String.valueOf((Double.parseDouble(dataList.get(position).getQtyInlit()) * quantity));
            String qtyinlitreunit = String.valueOf((dataList.get(position).getQtyInlit()));

            String selecteddisplayName = dataList.get(position).getProductSchemeName();
            // With price 250 and quantity 3 the line total is 750.0; finalcost starts at 0 on
            // every call, so it ends up equal to this line total.
            double selectedproductcost = Double.parseDouble(dealer_price_new) * quantity;

            productid = Integer.parseInt(dataList.get(position).getProductSchemeID());


            try {
                 totalcost= Double.parseDouble(dealer_price_new);
                finalcost=finalcost+(totalcost*quantity);

           }catch(NumberFormatException e){}

            Arrayfororderproduct arrayfororderproduct = new Arrayfororderproduct();
            arrayfororderproduct.setProductID(productid);
            arrayfororderproduct.setQuantity(quantity);
           // Flags the entry as a product scheme, whose id came from getProductSchemeID rather
           // than a product id.
           arrayfororderproduct.setProductScheme(true);

            Arrayoforderprodctinfo arrayoforderprodctinfo = new Arrayoforderprodctinfo();
            arrayoforderprodctinfo.setProductID(productid);
            arrayoforderprodctinfo.setQuantity(quantity);
            arrayoforderprodctinfo.setProductname(selecteddisplayName);
            arrayoforderprodctinfo.setFinalordercost(String.valueOf(finalcost));
            // The units field receives the litre quantity text, and the special discount is fixed
            // at "0" for schemes.
            arrayoforderprodctinfo.setNoofunits(unitsdetails);
            arrayoforderprodctinfo.setPrice(String.valueOf(totalcost));
            arrayoforderprodctinfo.setIndividualitemtotalprice(String.valueOf(selectedproductcost));
            arrayoforderprodctinfo.setSelectedproductSpecialUnitDiscountInINR("0");
            arrayoforderprodctinfo.setQtyinlitre(qtyinlitre);
            arrayoforderprodctinfo.setUnitqtyinlitre(qtyinlitreunit);

            // Both entries go at the end of their lists, keeping them index-aligned; the counter
            // is bumped only after both appends succeed.
            NewOrderproductlist.new_aaryadd.add(NewOrderproductlist.new_aaryadd.size(), arrayfororderproduct);
            NewOrderproductlist.new_aary_info_add.add(NewOrderproductlist.new_aary_info_add.size(), arrayoforderprodctinfo);

            NewOrderproductlist.counteraddnewone++;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }









    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerTitle = (TextView) headerView.findViewById(R.id.header_text_one);
        }
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;
        private LinearLayout linear_layout;
        private ImageButton tickmark;
        private QuantityView quantityView;

        private ItemViewHolder(final View itemView) {
            super(itemView);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
            linear_layout = (LinearLayout) itemView.findViewById(R.id.linnearlayout);
            tickmark = (ImageButton) itemView.findViewById(R.id.checkbox_new_tick);
            quantityView = (QuantityView) itemView.findViewById(R.id.quantityView);
            // Each new holder starts at quantity 1 within 1..100; binding does not reset it, so a
            // reused holder keeps its previous quantity.
            quantityView.setQuantity(1);
            quantityView.setMaxQuantity(100);
            quantityView.setMinQuantity(1);
        }
    }


}
