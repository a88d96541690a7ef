/*
 * Lists products in a recycler view and turns a chosen product plus a typed quantity into an order
 * line. Each row shows the name, pack size, offer count, a struck-through MRP and an effective
 * price picked by the direct-dealer flag. Tapping a row passes the product to the
 * NewOrderproductlist screen. Later calls to clickcheckbox store the product ID and quantity in
 * static fields, then call adddatatoarray for a new order or addtonewarray for a reorder being
 * edited, depending on the saved edit mode. Both methods look the product up in productsselected,
 * which is filled during binding, so at least one row must be bound before a quantity is added.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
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

import com.evsarix.winnerclub.Fragments.PlaylistFragment;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmationReorder;
import com.evsarix.winnerclub.ui.EditOrderDealer;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing data in recycler view cards
 * 
 */

public class AdaptertoshowOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    /**
     * Unit dealer price of the last product matched in productsselected; it is static, so every
     * instance shares it and it keeps its old value when no product matches.
     */
    private static double totalcost;
    private NewOrderproductlist newordrprodlist;
    private static double finalcost;
    private static double selectedproductcost;
    private static String selectedproductname;
    private static String selectedproductSpecialUnitDiscountInINR;
    /**
     * Unit count of the last matched product, as text, copied into the detail entry built by
     * adddatatoarray.
     */
    private String noofunits = null;
    private int counteradd = 0;
    /**
     * Written by the merge step of each add method and read by the lookup loop; while it is still
     * -1 the loop matches only a product whose ID is -1.
     */
    private int productid = -1;
    private int qty = -1;
    public static String selectedproductid;
    public static String selectedquantity;
    /**
     * Counts the quantities above zero that clickcheckbox has accepted, across all instances
     * because it is static.
     */
    public static int counteraddnew;
    /**
     * Replaced on every bind with PlaylistFragment's newproducts; both add methods read prices and
     * names from this list, not from dataList.
     */
    public static ArrayList<GetProductDetails> productsselected;
    public static RecyclerView.ViewHolder holeder;
    private List<GetProductDetails> dataList;

    public AdaptertoshowOrder(Context mcontext, List<GetProductDetails> dataList) {
        this.mcontext = mcontext;
        this.dataList = dataList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_order_list_new_one, parent, false);
        return new ItemViewHoldernew(v);
    }


    /**
     * IDs follow the row position, not the product, so a row's ID changes when the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Every position gets its own view type, so RecyclerView hands a holder back only to the
     * position it was made for, and the green background set on tap stays on that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setAssetData(holder, position);
    }


    /**
     * Fills one row from dataList and wires its tap; productsselected is refreshed here first, so
     * later add calls see the current product list.
     */
    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {
        PlaylistFragment playlistFragment = new PlaylistFragment();
        productsselected = playlistFragment.newproducts;
        //we are getting the aaray from newproducts not from dataList
        int farmerID = Integer.parseInt(SharedPrefrenceHelper.getUPHONE(mcontext));
        // Throws NumberFormatException and aborts the bind if the dealer price is not numeric.
        final double units = Double.parseDouble(dataList.get(position).getDealerPrice());
        DecimalFormat format = new DecimalFormat("#");

        AdaptertoshowOrder.ItemViewHoldernew viewHolder = (AdaptertoshowOrder.ItemViewHoldernew) holder;
        viewHolder.tv_o_name.setText(Html.fromHtml("<B>" + dataList.get(position).getProductName() + " </B>"));
        // The pack label always starts with "01ltr", followed by the unit count, for example
        // "01ltr x 12".
        viewHolder.tv_o_status.setText("01ltr" + " x " + dataList.get(position).getNoOfUnits());
        viewHolder.tv_o_id.setText(dataList.get(position).getProductSchemeCount() + " " + "Offers Available");
        viewHolder.tv_o_quantity.setText("" + "MRP" + " " + ": ₹" + dataList.get(position).getPrice());
        // The strike-through flag is ORed in, so the row's other paint flags are kept.
        viewHolder.tv_o_quantity.setPaintFlags(viewHolder.tv_o_quantity.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact text "yes" selects the direct-dealer price; any other value, including
        // "Yes", shows the normal dealer price.
        if (SharedPrefrenceHelper.getDirectDealer(mcontext).equals("yes")) {
            viewHolder.tv_o_date.setText(Html.fromHtml("<B>Effective price " + " " + ": ₹ " + dataList.get(position).getDirectDealerPrice() + "</B>"));
        }else {
            viewHolder.tv_o_date.setText(Html.fromHtml("<B> Effective price " + " " + ": ₹ " + dataList.get(position).getDealerPrice() + "</B>"));
        }

        // The tap acts only while NewOrderproductlist.nContext holds that screen; any exception is
        // printed and ignored, so the row is left unchanged.
        viewHolder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NewOrderproductlist.nContext instanceof NewOrderproductlist) {
                        ((NewOrderproductlist) NewOrderproductlist.nContext).getproductinfofrombottomsheet(dataList.get(position));
                        ((ItemViewHoldernew) holder).checkbox_new.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Takes separate as the quantity text. Text that is not a number, zero or negative leaves
     * qtynul at or below 0, so nothing is added. For example, "3" is added while "abc" stays at -1
     * and is ignored. The edit mode is compared without regard to case; a mode other than "Normal"
     * or "Editing" adds nothing but still increments the counter.
     */
    public void clickcheckbox(final int position, String separate) {
        // position indexes dataList, while the add methods then search productsselected by this
        // ID.
        selectedproductid = String.valueOf(dataList.get(position).getProductID());
        selectedquantity = separate;
        int qtynul = -1;
        try {
            qtynul = Integer.parseInt(selectedquantity);
        } catch (Exception ex) {
            //do nothing
        }
        if (qtynul > 0) {
            if (SharedPrefrenceHelper.gettEDIT(mcontext).equalsIgnoreCase("Normal")) {
                adddatatoarray(counteraddnew);
            }
            if (SharedPrefrenceHelper.gettEDIT(mcontext).equalsIgnoreCase("Editing")) {
                //editing
                addtonewarray(counteraddnew);
            }
            counteraddnew++;
        }
    }

    public void showtoastdetails() {
        Toast.makeText(mcontext, "Please enter quantity ", Toast.LENGTH_LONG).show();

    }

    /**
     * Handles a reorder being edited. An existing entry for the same product is replaced rather
     * than summed. For example, product 7 stored as 2 × 100 and re-entered as 5 takes 200 off
     * finalcost, removes the old entry and adds 500 back further down.
     */
    public void addtonewarray(int counteraddnew) {
        String sproductid = selectedproductid;
        String squantity = selectedquantity;

        // Parse or cast failures are swallowed, so productid and qty keep whatever values they
        // held before.
        try {
            // mcontext must be a BaseActivity; its orderbeforeconfirmationreorder list is the
            // reorder list being built.
            if(((BaseActivity) mcontext).orderbeforeconfirmationreorder.size() > 0 ){
                for (int i = 0; i < ((BaseActivity) mcontext).orderbeforeconfirmationreorder.size(); i++) {
                    if (((BaseActivity) mcontext).orderbeforeconfirmationreorder.get(i).getProductID() == Integer.parseInt(sproductid)) {
                        productid = Integer.parseInt(sproductid);
                        qty = Integer.parseInt(squantity);
                        // Takes the replaced entry's cost off the running total.
                        finalcost = finalcost - Double.parseDouble(((BaseActivity) mcontext).orderbeforeconfirmationreorder.get(i).getDealerPrice()) * ((BaseActivity) mcontext).orderbeforeconfirmationreorder.get(i).getQuantity();
                        ((BaseActivity) mcontext).orderbeforeconfirmationreorder.get(i).setQuantity(qty);
                        ((BaseActivity) mcontext).orderbeforeconfirmationreorder.remove(i);
                    } else {
                        productid = Integer.parseInt(sproductid);
                        qty = Integer.parseInt(squantity);
                    }
                }
            }else {
                productid = Integer.parseInt(sproductid);
                qty = Integer.parseInt(squantity);
            }
        } catch (Exception e) {
            //do nothing
        }
        String selectedproductprice = null;
        String selectedproductpackquantity = null;
        int qtyinlit1 = 0;


        // Finds the product by ID to get its price, name, pack litres and discount field; with no
        // match, the price stays null and finalcost is unchanged.
        for (int i = 0; i < productsselected.size(); i++) {
            if (productsselected.get(i).getProductID() == productid) {

                noofunits = String.valueOf(productsselected.get(i).getNoOfUnits());
                selectedproductprice = productsselected.get(i).getDealerPrice();
                selectedproductpackquantity = productsselected.get(i).getQtyInlit();
                if (SharedPrefrenceHelper.getDirectDealer(mcontext).equals("yes")) {
                    selectedproductSpecialUnitDiscountInINR = productsselected.get(i).getDDProductPurchasePoint();
                }else {
                    selectedproductSpecialUnitDiscountInINR = productsselected.get(i).getSpecialUnitDiscountInINR();
                }

                selectedproductname = productsselected.get(i).getDisplayName();
                // The line cost is the unit dealer price times the new quantity, for example 100 ×
                // 5 = 500.0.
                selectedproductcost = Double.parseDouble(selectedproductprice) * qty;
                // Parsed as a whole number, so a pack value such as "0.5" throws here.
                qtyinlit1 = Integer.parseInt(selectedproductpackquantity);
                try {
                    totalcost = Double.parseDouble(selectedproductprice);
                    // finalcost is static, so it is a running total across every add and every
                    // adapter instance. For example, adding 2 × 100 and then 3 × 50 leaves it at
                    // 350.0; a replaced entry's cost was taken off above.
                    finalcost = finalcost + totalcost * qty;
                } catch (NumberFormatException ex) {
                }
            }
        }

        // Builds the reorder entry that will be appended to the activity's list.
        OrderResponsebeforeconfirmationReorder info = new OrderResponsebeforeconfirmationReorder();
        info.setOrderItemID(productid);
        info.setDisplayName(selectedproductname);
        info.setQuantity(Integer.parseInt(squantity));
        info.setDealerPrice(String.valueOf(selectedproductprice));
        // The total stored is the running finalcost across all lines, not this line's own cost.
        info.setTotalAmount(String.valueOf(finalcost));
        info.setGeneratedOn("");
        info.setProductID(productid);
        info.setQtyInlit(String.valueOf(qtyinlit1));
        info.setDealerID(Integer.parseInt(SharedPrefrenceHelper.getFuels(mcontext)));
        // The order ID comes from EditOrderDealer.Orderid as text and must parse as an int.
        info.setOrderID(Integer.parseInt(EditOrderDealer.Orderid));

        ((BaseActivity) mcontext).orderbeforeconfirmationreorder.add(((BaseActivity) mcontext).orderbeforeconfirmationreorder.size(), info);
        counteradd = counteradd + 1;

    }

    /**
     * Handles a new order. If the product is already listed, the typed quantity is added to the
     * existing one and the old entries are removed from both parallel lists, then a merged entry
     * is appended. For example, an existing 2 plus a typed 3 gives qty 5, while finalcost grows
     * only by 3 × price. The two lists must stay index-aligned, because the same index i removes
     * from both.
     */
    public void adddatatoarray(int counteraddnew) {
        String sproductid = selectedproductid;
        String squantity = selectedquantity;

        try {
            if (NewOrderproductlist.new_aaryadd.size() > 0) {

                for (int i = 0; i < NewOrderproductlist.new_aaryadd.size(); i++) {

                    if (NewOrderproductlist.new_aaryadd.get(i).getProductID() == Integer.parseInt(sproductid)) {

                        productid = Integer.parseInt(sproductid);
                        // The merged quantity adds the typed amount to the one already stored.
                        qty = Integer.parseInt(squantity) + NewOrderproductlist.new_aaryadd.get(i).getQuantity();
                        NewOrderproductlist.new_aaryadd.get(i).setQuantity(qty);
                        NewOrderproductlist.new_aary_info_add.get(i).setQuantity(qty);
                        NewOrderproductlist.new_aaryadd.remove(i);
                        NewOrderproductlist.new_aary_info_add.remove(i);
                    } else {
                        productid = Integer.parseInt(sproductid);
                        qty = Integer.parseInt(squantity);
                    }

                }
            } else {
                productid = Integer.parseInt(sproductid);
                qty = Integer.parseInt(squantity);
            }
        } catch (Exception e) {

        }
        String selectedproductprice = null;
        String selectedproductpackquantity = null;
        String unitQtyInline = null;

        for (int i = 0; i < productsselected.size(); i++) {

            if (productsselected.get(i).getProductID() == productid) {

                noofunits = String.valueOf(productsselected.get(i).getNoOfUnits());
                selectedproductprice = productsselected.get(i).getDealerPrice();
                if (SharedPrefrenceHelper.getDirectDealer(mcontext).equals("yes")) {
                    selectedproductSpecialUnitDiscountInINR = productsselected.get(i).getDDProductPurchasePoint();
                }else {
                    selectedproductSpecialUnitDiscountInINR = productsselected.get(i).getSpecialUnitDiscountInINR();
                }

                // Total litres are the litres per unit times the merged quantity; for example, "1"
                // and 5 give "5.0".
                selectedproductpackquantity = String.valueOf(Double.parseDouble(productsselected.get(i).getQtyInlit()) * qty);
                unitQtyInline = String.valueOf(productsselected.get(i).getQtyInlit());
                selectedproductname = productsselected.get(i).getDisplayName();
                // Uses the merged quantity, so this is the whole line cost after the merge.
                selectedproductcost = Double.parseDouble(selectedproductprice) * qty;

                try {
                    totalcost = Double.parseDouble(selectedproductprice);
                    // Adds only the newly typed quantity, because the cost of the earlier quantity
                    // is already in finalcost.
                    finalcost = finalcost + totalcost * Integer.parseInt(squantity);
                } catch (NumberFormatException ex) {
                }
            }

        }

        // Minimal entry holding just product ID and quantity, kept in new_aaryadd beside the
        // detailed entry.
        Arrayfororderproduct info = new Arrayfororderproduct();
        info.setProductID(productid);
        info.setQuantity(qty);


        Arrayoforderprodctinfo info_more = new Arrayoforderprodctinfo();
        info_more.setProductID(productid);
        info_more.setQuantity(qty);
        info_more.setProductname(selectedproductname);
        // Stores the running finalcost at the time of this add, not the line's own cost.
        info_more.setFinalordercost(String.valueOf(finalcost));
        info_more.setNoofunits(noofunits);
        // The unit price comes from the static totalcost, which still holds the previous product's
        // price if no product matched.
        info_more.setPrice(String.valueOf(totalcost));
        info_more.setIndividualitemtotalprice(String.valueOf(selectedproductcost));
        info_more.setSelectedproductSpecialUnitDiscountInINR(selectedproductSpecialUnitDiscountInINR);
        info_more.setQtyinlitre(selectedproductpackquantity);
        info_more.setUnitqtyinlitre(unitQtyInline);


        // Both appends go to the end of their lists, so the entries for one product share an
        // index.
        NewOrderproductlist.new_aaryadd.add(NewOrderproductlist.new_aaryadd.size(), info);

        NewOrderproductlist.new_aary_info_add.add(NewOrderproductlist.new_aary_info_add.size(), info_more);

        counteradd = counteradd + 1;

    }

    public void color() {

    }

    public void Assetdetailsnew(final int position) {
    }

    /**
     * quantity_text and checkbox_new are public so code outside this adapter can reach them
     * through a holder.
     */
    public class ItemViewHoldernew extends RecyclerView.ViewHolder {

        private TextView tv_o_name;
        private TextView tv_o_status;
        public EditText quantity_text;
        private TextView tv_o_id, tv_o_date, tv_o_quantity;
        private ImageView iv_o_dp;
        public ImageButton checkbox_new;
        private LinearLayout llayout;

        private ItemViewHoldernew(View itemView) {
            super(itemView);

            iv_o_dp = (ImageView)itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
            checkbox_new = (ImageButton) itemView.findViewById(R.id.checkbox_new);
            quantity_text = (EditText) itemView.findViewById(R.id.tv_quantity_order_points);
            llayout = (LinearLayout) itemView.findViewById(R.id.llayout);

        }
    }
}
