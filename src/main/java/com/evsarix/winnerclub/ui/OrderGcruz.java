/*
 * Builds a multi-line product order: it fetches the dealer's product catalogue, fills a spinner
 * with it, and lets the user add a chosen product and quantity as a row in a RecyclerView. Each
 * add goes through addanother, which computes the item cost, shows a row via prepareMovieData and
 * appends parallel entries to two static lists via adddatatoarray while keeping a running order
 * total. Order now passes those two lists to the summary screen. The lists, counter and totals are
 * static, so they outlive a single instance and are reset in onCreate, onBackPressed, onDestroy
 * and after an order reply with request code 2230.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.evsarix.winnerclub.adapters.Movie;
import com.evsarix.winnerclub.adapters.MoviesAdapter;
import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmation;
import com.evsarix.winnerclub.models.Orderidnvalue;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

import org.json.JSONObject;

public class OrderGcruz extends BaseActivity implements QuantityView.OnQuantityChangeListener {

    /**
     * Static handle to the live instance so other screens can reach it; cleared in onDestroy.
     */
    public static Activity orderactivity;
    private Button btn_order_now;
    /**
     * Product picked in the spinner: -1 before any choice, 0 when the hint row is chosen,
     * otherwise a catalogue product ID.
     */
    private static int productid = -1;
    private QuantityView numberofitem;

    /**
     * Insert index for the next entry in new_aary and new_aary_info; it must stay between 0 and
     * the lists' size, which holds while it is reset together with them.
     */
    private static int counter = -1;
    private static int selectedproductid;
    private static String selectedproductname;
    private static String price;
    private static int selectedproductcost;
    private RecyclerView recyclerView;
    private static List<Movie> movieList;

    private MoviesAdapter mAdapter;
    private static Movie movie;
    private static int unitpaerbottle;
    private static int selectedquantity;
    private Spinner productlist;
    private static int totalcost;

    /**
     * Running total of all added lines, price times quantity summed over every add since the last
     * reset.
     */
    private static int finalcost;



    /**
     * Parallel lists at matching indexes: new_aary carries only ID and quantity, new_aary_info the
     * same plus name, units and prices.
     */
    private static ArrayList<Arrayfororderproduct> new_aary;
    private static ArrayList<Arrayoforderprodctinfo> new_aary_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.order_process_gcruz);
        orderactivity = this;
        btn_order_now = (Button) findViewById(R.id.btn_order_now);
        numberofitem = (QuantityView) findViewById(R.id.quantityView_default);
        productlist = (Spinner) findViewById(R.id.spn_product);



        setBasicToolBar("Place Order");
        // Reset here because the static counter and total would otherwise carry over from an
        // earlier instance.
        counter = 0;
        finalcost = 0;

        movieList = new ArrayList();
        new_aary = new ArrayList<>();
        new_aary_info = new ArrayList<>();
        movie = new Movie();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_new);
        mAdapter = new MoviesAdapter(movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Starts the catalogue request; the spinner is filled only when the reply with code 2229
        // arrives.
        getProductlist();
        numberofitem.setOnQuantityChangeListener(this);
        numberofitem.setLabelDialogTitle("Golden Cruiser");
        productlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select Product" hint
                if (position > 0) {
                    // The spinner holds one extra hint row at position 0, so position 3 maps to
                    // products.get(2).
                    productid = products.get(position - 1).getProductID();
                    unitpaerbottle = products.get(position - 1).getNoOfUnits();
                    price = products.get(position - 1).getDealerPrice();
                } else if (position == 0) {
                    // Marks the hint row so addanother rejects it the same way as no selection.
                    productid = 0;
                }
                Slog.d("asset id :-- " + productid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are filled together in adddatatoarray, so either being empty means
                // nothing was added.
                if(new_aary.size()>0 && new_aary_info.size()>0)
                {
                    gotoOrderSummaryGcruz(new_aary,new_aary_info);
                }
                else {
                    showoverlay("Please select product to place order");
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finalcost = 0;
        // Clears the static handle only if it still points to this instance, so a newer instance's
        // handle is kept.
        if (orderactivity == this) {
            orderactivity = null;
        }
    }

    /**
     * Builds the spinner entries: a hint first, then one line per product with its name, unit
     * count, currency symbol and dealer price; returns false if building fails.
     */
    private boolean setproductspinner() {
        try {
            ArrayList<String> spinnerproductlist = new ArrayList<>();
            spinnerproductlist.add("Select Product");
            SpannableStringBuilder ssb = new SpannableStringBuilder(" Units:");
            ssb.setSpan(
                    new StyleSpan(Typeface.BOLD), // span to add
                    0, // start
                    7,  // end
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The order here fixes the mapping used in onItemSelected, where the entry at position
            // i + 1 is products.get(i).
            for (int i = 0; i < products.size(); i++) {
                spinnerproductlist.add(products.get(i).getDisplayName() +" " + ssb +String.valueOf(products.get(i).getNoOfUnits())  +"  " + RSymbol + products.get(i).getDealerPrice());
            }

            SpinnerAdapter adapter = new SpinnerAdapter(bContext, R.layout.item_spinner_multiline, spinnerproductlist);
            productlist.setAdapter(adapter);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the dealer record to the product-details endpoint; no request is made when preparejson
     * yields nothing, such as when no dealer is stored.
     */
    public void getProductlist() {
        showLogToast("reddem clicked");
        String preparedJSON = preparejson();
        if (preparedJSON.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_GET_PRODUCT_DETAILS, preparedJSON, 2229);
    }

    @Override
    protected void onResponse(int ReqCODE, String jsonBodyReq, String jsonBody) {
        // 2229 is the catalogue reply: the whole body is parsed as a product array that replaces
        // the inherited products list.
        if (ReqCODE == 2229) {
            try {
                if (products == null) {
                    products = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                products = gson.fromJson(jsonBody.toString(), type);
                setproductspinner();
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
                counter = 0;
                finalcost = 0;
                new_aary = new ArrayList<>();
                new_aary_info = new ArrayList<>();
                clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empties the visible rows only; the order lists are left to the caller.
     */
    public void clear() {
        int size = movieList.size();
        movieList.clear();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Appends one order line for selectedproductid at the given index, with prices taken from the
     * matching catalogue entry.
     */
    public void adddatatoarray(int counter) {
        String NoOfUnits = null;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductID() == selectedproductid) {
                NoOfUnits = String.valueOf(products.get(i).getNoOfUnits());

                String productprice = products.get(i).getDealerPrice();
                try {
                // The dealer price arrives as text; a non-integer value leaves totalcost and
                // finalcost unchanged and only logs the error. For price 250 and quantity 4,
                // finalcost grows by 1000.
                totalcost =Integer.parseInt(productprice);
                    finalcost = totalcost*selectedquantity + finalcost;
                } catch (NumberFormatException e) {
                    String error = "Could not parse " + e;
                    showLogToast(error);
                }
            }
        }
        Arrayfororderproduct arrayfororderproduct = new Arrayfororderproduct();
        arrayfororderproduct.setProductID(selectedproductid);
        arrayfororderproduct.setQuantity(selectedquantity);


        Arrayoforderprodctinfo arrayoforderprodctinfo = new Arrayoforderprodctinfo();
        arrayoforderprodctinfo.setProductID(selectedproductid);
        arrayoforderprodctinfo.setQuantity(selectedquantity);
        arrayoforderprodctinfo.setProductname(selectedproductname);
        // Stores the running total after this line, not this line's own cost; a first line of 1000
        // followed by one of 600 records 1000 then 1600.
        arrayoforderprodctinfo.setFinalordercost(String.valueOf(finalcost));
        arrayoforderprodctinfo.setNoofunits(NoOfUnits);
        arrayoforderprodctinfo.setPrice(String.valueOf(totalcost));
        arrayoforderprodctinfo.setIndividualitemtotalprice(String.valueOf(selectedproductcost));
        new_aary.add(counter, arrayfororderproduct);
        new_aary_info.add(counter,arrayoforderprodctinfo);
        // Advances the static counter directly, so the next add inserts after this one.
        OrderGcruz.counter++;

    }

    /**
     * Row text shows units times quantity and the line total; 12 units and quantity 3 yield 12x3=
     * 36 followed by the total from selectedproductcost.
     */
    public void prepareMovieData() {
        movie = new Movie(selectedproductname, Html.fromHtml("Units:"+String.valueOf(unitpaerbottle)) +"x" + String.valueOf(selectedquantity) + "= "+ unitpaerbottle*selectedquantity + "   " + Html.fromHtml("<B>Total: </B>"+"\u20B9 "+"" + selectedproductcost +""), "Qty : " +String.valueOf(selectedquantity) + "");

        movieList.add(movie);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Click handler for adding the current spinner product and quantity; the View parameter fits
     * the layout onClick form.
     */
    public void addanother(View view) {

        selectedquantity = numberofitem.getQuantity();
        if (productid == -1  || productid == 0) {
            showToast("Please select product");
        } else {

            if (selectedquantity == 0) {
                showToast("Please select quantity");
            } else {
                try {

                    selectedproductid = productid;

                    // Each product whose ID matches adds a row and an order line; price is the
                    // dealer price stored at spinner selection, so 250 with quantity 4 gives
                    // selectedproductcost 1000.
                    for (int i = 0; i < products.size(); i++) {
                        if (productid == products.get(i).getProductID()) {
                            selectedproductname = products.get(i).getDisplayName();
                            selectedproductcost = Integer.parseInt(price) * selectedquantity;
                            prepareMovieData();
                            adddatatoarray(counter);
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric price reaches here through parseInt, and nothing is added for
                    // it.
                    e.printStackTrace();
                    showToast("Could not add product");
                }
            }
        }
    }

    @Override
    public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
        if(newQuantity==1)
        {
            int currentproductid = productid;
        }

            // Keeps selectedquantity in step with the widget, although addanother reads the widget
            // again before use.
            selectedquantity = newQuantity;
    }

    @Override
    public void onLimitReached() {

    }


    /**
     * Serialises the first stored dealer record plus the device token to JSON; an absent dealer or
     * any exception leaves the returned string empty, which getProductlist treats as no request.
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
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the statics so a later instance does not start from this cart's counter or total.
        counter = -1;
        finalcost = 0;

    }

}
