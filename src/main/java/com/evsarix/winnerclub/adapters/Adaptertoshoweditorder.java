/*
 * Shows order products in a list, each row with its name, unit count, dealer price and a computed
 * cashback, and lets the user add a product to the order being built. Tapping a row's button with
 * a positive quantity stores the product id and quantity in static fields. adddatatoarray then
 * turns them into a pair of entries appended to NewOrderproductlist's two static lists, which it
 * keeps index-aligned. Price, units and litres for those entries come from productsselected, which
 * each bind refreshes, so a row must be bound before its button is used. The static running total
 * finalcost is shared by every instance and is not reset here.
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

import com.evsarix.winnerclub.Fragments.PlaylistFragment;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Adaptertoshoweditorder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Details of the product last matched in adddatatoarray; being static, they are shared by all
     * instances and keep their old values when a lookup finds no match.
     */
    private static String selectedproductname,selectedproductSpecialUnitDiscountInINR;
    /**
     * finalcost is a running order total that each add raises by unit price times the quantity
     * just entered, and nothing here resets it; totalcost holds the last unit price and
     * selectedproductcost the last line total.
     */
    private static  double finalcost=0,totalcost,selectedproductcost;
    public static RecyclerView.ViewHolder holeder;
    /**
     * Product id and quantity text of the last confirmed tap, written by clickcheckbox and read
     * back by adddatatoarray.
     */
    public static String selectedproductid,selectedquantity;
    private String noofunits=null;
    private Context context;
    private List<GetProductDetails> dataList;
    private  int counteradd=0;
    public static int counteraddnew=0;
    /**
     * Product id and merged quantity of the current add; adddatatoarray overwrites them when
     * parsing succeeds, and on a parse failure they keep the previous call's values.
     */
    private int productid=-1,qty=-1;
    public static ArrayList<GetProductDetails> productsselected;
    public Adaptertoshoweditorder(Context context, List<GetProductDetails> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_order_list_new_one, parent, false);
        return new ItemViewHoldernew(itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Adaptertoshoweditorder.holeder=holder;
    }

    @Override
    public void onBindViewHolder(final  RecyclerView.ViewHolder hold, final int position) {


        Adaptertoshoweditorder.holeder=hold;
        setAssetData(hold, position);
    }

    private void setAssetData(final RecyclerView.ViewHolder holder, final int position) {

        // productsselected is taken from the newproducts field reached through a newly created
        // PlaylistFragment, so it holds whatever that field holds at bind time.
        PlaylistFragment playlistFragment=new PlaylistFragment();
        productsselected=playlistFragment.newproducts;

        // Cashback is pointspercentage percent of the dealer price plus the flat special unit
        // discount. For example, price 500, percentage 4 and discount 10 give 500/100*4+10 = 30.
        // The preference value and the discount must both parse as integers, or the bind throws.
        final int pointspercentage= Integer.parseInt(SharedPrefrenceHelper.getUPHONE(context)) ;
        double gettotalofdealerprice= Double.parseDouble(dataList.get(position).getDealerPrice())/100*pointspercentage+ Integer.parseInt(dataList.get(position).getSpecialUnitDiscountInINR());

        // The "#" pattern formats with no decimals and Double.valueOf turns the text back into a
        // double, so 30.6 becomes "31" and is shown as 31.0.
        DecimalFormat noroundoff=new DecimalFormat("#");

        final ItemViewHoldernew itemViewHolder = ((ItemViewHoldernew) holder);
        itemViewHolder.tv_o_name.setText(Html.fromHtml(dataList.get(position).getDisplayName()+" (units :"+dataList.get(position).getNoOfUnits()+" )"));
        itemViewHolder.tv_o_date.setText(Html.fromHtml("<B>Dealer price  : </B>₹ " + dataList.get(position).getDealerPrice()+"\n (Cashback ₹ "+Double.valueOf(noroundoff.format(gettotalofdealerprice))+")"));
        // The product is recorded only when the quantity box holds a positive integer. Empty or
        // non-positive input shows a toast, and non-numeric input throws and is caught below,
        // leaving the row uncoloured.
        itemViewHolder.checkbox_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String quantitiy_users = itemViewHolder.quantity_text.getText().toString();
                    if (quantitiy_users.equals("")) {
                        showtoastdetails();
                    }
                    else if(Integer.parseInt(quantitiy_users)<=0)
                    {
                        showtoastdetails();
                    }
                    else
                    {
                        itemViewHolder.checkbox_new.setBackground(new ColorDrawable(Color.parseColor("#7ADE81")));
                        clickcheckbox(position,itemViewHolder.quantity_text.getText().toString());
                    }


                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Publishes the row's product id and quantity through the static fields. Only if the quantity
     * parses to a positive number is the product added and counteraddnew advanced; otherwise qty
     * stays -1 and nothing is added.
     */
    public void clickcheckbox(int position,String quantity)
    {

        String productid = String.valueOf(dataList.get(position).getProductID());
        int qty=-1;

        Adaptertoshoweditorder.selectedproductid=productid;
        Adaptertoshoweditorder.selectedquantity=quantity;

        try{
            qty=Integer.parseInt(Adaptertoshoweditorder.selectedquantity);

        }catch(Exception e){}

        if(qty>0){

            adddatatoarray(counteraddnew);
            counteraddnew++;
        }

    }

    public void showtoastdetails()
    {
        Toast.makeText(context,"Please enter quantity ",Toast.LENGTH_LONG).show();

    }



    public void adddatatoarray(int counter)
    {
        String productid=Adaptertoshoweditorder.selectedproductid;
        String quantity=Adaptertoshoweditorder.selectedquantity;

        try{
            // With an empty order, or no entry for this product, qty is just the entered quantity.
            if(NewOrderproductlist.new_aaryadd.size() >0)
            {
                for(int i=0;i<NewOrderproductlist.new_aaryadd.size();i++)
                {
                    // An existing entry for the same product is merged into the new one
                    if(NewOrderproductlist.new_aaryadd.get(i).getProductID() == Integer.parseInt(productid))
                    {
                        this.productid=Integer.parseInt(productid);
                        // Summing and then removing at the same index in both lists relies on them
                        // being index-aligned. For example, 3 already ordered plus 2 entered
                        // removes the old pair, and the entry re-added below carries 5.
                        qty= Integer.parseInt(quantity)+ (NewOrderproductlist.new_aaryadd.get(i).getQuantity());
                        NewOrderproductlist.new_aaryadd.get(i).setQuantity(qty);
                        NewOrderproductlist.new_aary_info_add.get(i).setQuantity(qty);
                        NewOrderproductlist.new_aaryadd.remove(i);
                        NewOrderproductlist.new_aary_info_add.remove(i);
                        break;
                    }
                    else
                    {
                        this.productid=Integer.parseInt(productid);
                        qty=Integer.parseInt(quantity);
                    }
                }
            }
            else
            {
                this.productid=Integer.parseInt(productid);
                qty=Integer.parseInt(quantity);
            }
        }
        catch(Exception e)
        {}

        // Parse failures above are swallowed, so the lookup and append below still run with the
        // previous productid and qty.
        String qtyinlitre=null,qtyinlitreunit=null;
            // Finds the product in productsselected by id. If nothing matches, the static name,
            // discount and cost fields keep the previous product's values, noofunits stays as
            // before, and both litre strings stay null.
            for(int i=0;i<productsselected.size();i++)
            {
                if(productsselected.get(i).getProductID() == this.productid)
                {
                    noofunits=String.valueOf(productsselected.get(i).getNoOfUnits());
                    String price=productsselected.get(i).getDealerPrice();
                    selectedproductSpecialUnitDiscountInINR=productsselected.get(i).getSpecialUnitDiscountInINR();
                    // Litre figures require getQtyInlit to parse as an integer; 5 litres per unit
                    // with qty 5 gives "25".
                    qtyinlitre=String.valueOf(Integer.parseInt(productsselected.get(i).getQtyInlit())*qty);
                    qtyinlitreunit=String.valueOf(Integer.parseInt(productsselected.get(i).getQtyInlit()));
                    selectedproductname=productsselected.get(i).getDisplayName();
                    // The line total uses the merged qty, while finalcost grows only by the newly
                    // entered quantity because the earlier quantity was already counted. For price
                    // 120, with 3 existing and 2 entered, the line total is 600.0 and finalcost
                    // rises by 240.
                    selectedproductcost=Double.parseDouble(price)* qty;

                    try {
                        totalcost=Double.parseDouble(price);
                        finalcost=finalcost+(totalcost*Integer.parseInt(quantity));
                    }catch(NumberFormatException e){}

                }
            }

            Arrayfororderproduct arrayfororderproduct=new Arrayfororderproduct();
            arrayfororderproduct.setProductID(this.productid);
            arrayfororderproduct.setQuantity(qty);

            Arrayoforderprodctinfo arrayoforderprodctinfo=new Arrayoforderprodctinfo();
            arrayoforderprodctinfo.setProductID(this.productid);
            arrayoforderprodctinfo.setQuantity(qty);
            arrayoforderprodctinfo.setProductname(selectedproductname);
            arrayoforderprodctinfo.setFinalordercost(String.valueOf(Adaptertoshoweditorder.finalcost));
            arrayoforderprodctinfo.setNoofunits(noofunits);
            arrayoforderprodctinfo.setPrice(String.valueOf(Adaptertoshoweditorder.totalcost));
            arrayoforderprodctinfo.setIndividualitemtotalprice(String.valueOf(selectedproductcost));
            arrayoforderprodctinfo.setSelectedproductSpecialUnitDiscountInINR(selectedproductSpecialUnitDiscountInINR);

            arrayoforderprodctinfo.setQtyinlitre(qtyinlitre);
            arrayoforderprodctinfo.setUnitqtyinlitre(qtyinlitreunit);

            // Appending at size() in both lists keeps them index-aligned, which the merge step
            // above depends on.
            NewOrderproductlist.new_aaryadd.add(NewOrderproductlist.new_aaryadd.size(),arrayfororderproduct);
            NewOrderproductlist.new_aary_info_add.add(NewOrderproductlist.new_aary_info_add.size(),arrayoforderprodctinfo);
            counteradd++;

    }

    public void Assetdetailsnew(int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ItemViewHoldernew extends RecyclerView.ViewHolder {
        private TextView tv_o_id, tv_o_name, tv_o_date, tv_o_status, tv_o_quantity;
        private ImageView iv_o_dp;

        public  ImageButton checkbox_new ;
        public EditText quantity_text;

        private ItemViewHoldernew(final View itemView) {
            super(itemView);
            iv_o_dp = (ImageView) itemView.findViewById(R.id.iv_o_dp);
            tv_o_id = (TextView) itemView.findViewById(R.id.tv_o_id);
            tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
            tv_o_date = (TextView) itemView.findViewById(R.id.tv_o_date);
            tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
            tv_o_quantity = (TextView) itemView.findViewById(R.id.tv_o_quantity);
            checkbox_new = (ImageButton) itemView.findViewById(R.id.checkbox_new);
            quantity_text = (EditText) itemView.findViewById(R.id.tv_quantity_order_points);

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
