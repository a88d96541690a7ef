/*
 * Shows the dealer's product catalogue in a list through AdaptertoshowOrder and collects chosen
 * products into two inherited parallel order lists. adddatatoarray reads the product ID and
 * quantity that AdaptertoshowOrder keeps in static strings, looks up the price in the catalogue
 * and adds a line while keeping a running total. approveordernew and revieworderfinal pass the
 * lists to the order summary and then clear them. The catalogue is requested in onCreate and again
 * in every onResume, and each reply with request code 2229 rebuilds the list adapter.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evsarix.winnerclub.adapters.AdaptertoshowOrder;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmation;
import com.evsarix.winnerclub.models.Orderidnvalue;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderProductlist extends BaseActivity {

    private RecyclerView rv_asset_ver;
    private FragmentManager fragmentManager;
    public static Activity history;
    private Fragment fragment = null;
    /**
     * Last parsed selection; a failed parse in adddatatoarray leaves the previous value, initially
     * -1.
     */
    private int productid = -1;
    private int qty = -1;
    private static int selectedproductcost;
    private static String selectedproductname;
    private static int totalcost;
    /**
     * Running total of price times quantity over lines added since the last clear.
     */
    private static int finalcost ;
    /**
     * Static handle to the live instance, cleared in onDestroy only while it still points here.
     */
    public static Activity orderactivitynew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_new);
        Toolbar toolbaarorder =  (Toolbar)findViewById(R.id.toolbaarorder);
        finalcost = 0;
        orderactivitynew =this;
        // Resets the inherited cart lists and counter so items from an earlier visit are dropped.
        new_aaryadd = new ArrayList<>();
        new_aary_info_add = new ArrayList<>();
        counteradd = -1;


        rv_asset_ver = (RecyclerView) findViewById(R.id.rv_asset_order_product);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_asset_ver.setLayoutManager(linearLayoutManager);
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(false);
        // onResume also calls getProductlist, so the first start sends the request twice.
        getProductlist();


    }


    public void gotoorderapproval(View view) {
        gotoOrderassignedlist();

    }

    /**
     * Hands the lists to the summary screen, then empties them and the totals for the next order.
     */
    public void approveordernew(View view) {
        if(new_aaryadd.size()>0 && new_aary_info_add.size()>0)
        {
            gotoOrderSummaryGcruz(new_aaryadd,new_aary_info_add);
            clear();
        }
        else
        {
            showoverlay("Please select product to place order");
        }
    }

    /**
     * No request is sent when preparejson returns an empty string, for example with no stored
     * dealer.
     */
    public void getProductlist() {
        showLogToast("reddem clicked");
        String preparedJSON = preparejson();
        if (preparedJSON.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_GET_PRODUCT_DETAILS, preparedJSON, 2229);
    }


    /**
     * Builds the same dealer JSON as the single-product order screen: the first stored dealer
     * record plus the device token.
     */
    public String preparejson() {
        String strJson = "";
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer rDealer = new RegisterDealer();
                rDealer.setDealerID(dealerinfo.get(0).getDealerID());
                rDealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                rDealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rDealer.setPinCode(dealerinfo.get(0).getPinCode());
                rDealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rDealer.setName(dealerinfo.get(0).getName());
                rDealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rDealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                rDealer.setSurname(dealerinfo.get(0).getSurname());
                rDealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                Gson gson = new Gson();
                strJson = gson.toJson(rDealer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderactivitynew == this) {
            orderactivitynew = null;
        }
            finalcost = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the static counter and total so a later instance starts a fresh cart.
        counteradd = -1;
        finalcost = 0;

    }

    /**
     * The counter argument is the insert index and must lie between 0 and the current list size.
     */
    public void adddatatoarray(int counter) {
        String productid1 = AdaptertoshowOrder.selectedproductid;
        String quantity1 = AdaptertoshowOrder.selectedquantity;
        String NoOfUnits = null;
        try
        {
            // Both values come as text from the adapter; if either fails to parse, the earlier
            // productid or qty is used.
            productid = Integer.parseInt(productid1);
            qty = Integer.parseInt(quantity1);
        }
        catch(Exception e)
        {

        }
        // Cleared on each call, so a product ID not found in the catalogue yields a line with no
        // name and zero prices.
        selectedproductname = null;
        selectedproductcost = 0;
        totalcost = 0;
        for(int i = 0 ; i < products.size(); i++)
        {
            if(products.get(i).getProductID() == productid)
            {
                NoOfUnits = String.valueOf(products.get(i).getNoOfUnits());
                String productPrice = products.get(i).getDealerPrice();
                selectedproductname = products.get(i).getDisplayName();

                try {
                    // For price 250 and qty 4, selectedproductcost is 1000 and finalcost grows by
                    // 1000; a non-integer price skips all three assignments.
                    totalcost =Integer.parseInt(productPrice);
                    selectedproductcost = totalcost * qty;
                    finalcost = totalcost*qty + finalcost;
                } catch (NumberFormatException e) {
                    String error = "Could not parse " + e;
                    showLogToast(error);
                }
            }
        }

        Arrayfororderproduct arrayfororderproduct = new Arrayfororderproduct();
        arrayfororderproduct.setProductID(productid);
        arrayfororderproduct.setQuantity(qty);


        Arrayoforderprodctinfo arrayoforderprodctinfo = new Arrayoforderprodctinfo();
        arrayoforderprodctinfo.setProductID(productid);
        arrayoforderprodctinfo.setQuantity(qty);
        arrayoforderprodctinfo.setProductname(selectedproductname);
        // Records the running total after this line, not the line's own cost.
        arrayoforderprodctinfo.setFinalordercost(String.valueOf(finalcost));
        arrayoforderprodctinfo.setNoofunits(NoOfUnits);
        arrayoforderprodctinfo.setPrice(String.valueOf(totalcost));
        arrayoforderprodctinfo.setIndividualitemtotalprice(String.valueOf(selectedproductcost));
        new_aaryadd.add(counter, arrayfororderproduct);
        new_aary_info_add.add(counter,arrayoforderprodctinfo);
        // counteradd advances here, separately from the index the caller passed.
        counteradd++;

    }
    /**
     * Empties both lists and zeroes the totals; counteradd is not reset here.
     */
    public void clear() {
        try {
            new_aary_info_add.clear();
            new_aaryadd.clear();
            totalcost=0;
            finalcost = 0;
        }catch(Exception e)
        {}

    }

    /**
     * Same flow as approveordernew without a View parameter, with any exception only logged.
     */
    public void revieworderfinal() {
        try {
            if (new_aaryadd.size() > 0 && new_aary_info_add.size() > 0) {
                gotoOrderSummaryGcruz(new_aaryadd, new_aary_info_add);
                clear();
            } else {
                showoverlay("Please select product to place order");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        getProductlist();
    }


    @Override
    protected void onResponse(int ReqCODE, String jsonBodyReq, String jsonBody) {
        // Replaces the inherited products list with the parsed reply, then rebuilds the adapter.
        if (ReqCODE == 2229) {
            try {
                if (products == null) {
                    products = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                products = gson.fromJson(jsonBody.toString(), type);
                    setAssetAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ReqCODE == 2230) {
            try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<OrderResponsebeforeconfirmation>>() {
            }.getType();
                Type type2 = new TypeToken<ArrayList<Orderidnvalue>>() {
                }.getType();
            JSONObject jObjectanother = new JSONObject(jsonBody.toString());
            String orderitems = jObjectanother.get("OrderItems").toString();
                String orderid = jObjectanother.get("Order").toString();
            orderbeforeconfirmation = gson.fromJson(orderitems, type);
                orderidvalue = gson.fromJson(orderid, type2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
    /**
     * With no parsed catalogue the user sees a notice and the activity finishes.
     */
    private void setAssetAdapter() {

        if (products == null){
            showToast("No Orders Found!");
            finish();

        }
            AdaptertoshowOrder adapter = new AdaptertoshowOrder(bContext, products);
            rv_asset_ver.setAdapter(adapter);

    }

}
