/*
 * Shows a product-ordering screen with a fragment container, a detail panel and a quantity box,
 * and builds up an order across the whole app in static lists. Selecting a product, through
 * getproductinfofrombottomsheet or onclicknewone, requests its details with request code 2267.
 * onResponse then fills the shared product and scheme fields, and showbottomview and setOrderList
 * display them. Addnewelementtoproductarray turns the entered quantity into one entry in each of
 * two parallel static lists. buynow and revieworder pass both lists to the order summary.
 * onBackPressed empties the lists and counters so the next visit starts with no items.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.evsarix.winnerclub.Fragments.Breakfluidfragment;
import com.evsarix.winnerclub.Fragments.DieselExhaustFragment;
import com.evsarix.winnerclub.Fragments.LibraryFragment;
import com.evsarix.winnerclub.Fragments.PlaylistFragment;
import com.evsarix.winnerclub.Fragments.SongFragment;
import com.evsarix.winnerclub.adapters.AdaptertoshowOrder;
import com.evsarix.winnerclub.adapters.Adaptertoshowschemes;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewOrderproductlistOld extends BaseActivity {


    private TextView prodname, qtyview, unitview,dealerprice,scheme,noofoofers;
    private Button addtocart, buynow;
    private RecyclerView no_of_schemes;
    private View bg;
    BottomSheetLayout bottomSheet;
    LinearLayout layoutBottomSheet;
    RelativeLayout rl_footer;

    DrawerLayout drawer;
    /**
     * Static handles to the running instance; onDestroy clears them only while they still point at
     * that instance.
     */
    public static Activity neworderlist;
    public static Context nContext;

    private EditText qtytext;
    /**
     * new_aaryadd and new_aary_info_add are filled together, one entry each per added item, so
     * index i in both refers to the same item.
     */
    public static ArrayList<Arrayfororderproduct> new_aaryadd = new ArrayList<>();
    public static ArrayList<Arrayoforderprodctinfo> new_aary_info_add = new ArrayList<>();
    public static ArrayList<ProductSchemes> prodschemenew = new ArrayList<>();
    private static NewOrderproductlistOld newprodinstance;
    private ImageButton checkbox_new_tickk;
    /**
     * Counts items added since the last onBackPressed; that method resets it along with
     * AdaptertoshowOrder.counteraddnew.
     */
    public static int counteraddnewone;

    private FragmentManager fragmentManager;
    private Fragment fragment = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neworderlist);
        // Stored statically so callers without a reference to this activity can reach it;
        // getproductinfofrombottomsheet sends its request through it.
        newprodinstance = this;
        neworderlist = this;
        nContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = (Toolbar) findViewById(com.payumoney.sdkui.R.id.toolbar);
        setSupportActionBar(toolbar);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // first Fragment
        fragment = new LibraryFragment();
        fragmentTransaction.replace(R.id.main_container_wrapper, fragment);

        fragmentTransaction.commit(); // save the changes


        layoutBottomSheet = findViewById(R.id.bottom_sheet);


        no_of_schemes = (RecyclerView) findViewById(R.id.offerschemes);
        no_of_schemes.setLayoutManager(new LinearLayoutManager(NewOrderproductlistOld.this, LinearLayoutManager.VERTICAL, false));
        no_of_schemes.setNestedScrollingEnabled(false);
        no_of_schemes.setHasFixedSize(true);

        addtocart = (Button) findViewById(R.id.btn_addtocart);
        buynow = (Button) findViewById(R.id.btn_buynow);
        bg = (View) findViewById(R.id.bg);
        prodname = (TextView) findViewById(R.id.prodname);
        qtyview = (TextView) findViewById(R.id.qtyinunit);
        unitview = (TextView) findViewById(R.id.unitview);
        dealerprice = (TextView) findViewById(R.id.priceofdealer);
        scheme = (TextView) findViewById(R.id.offerid);
        noofoofers = (TextView) findViewById(R.id.numberofoffers);
        qtytext = (EditText) findViewById(R.id.tv_quantity_prodorder);
        checkbox_new_tickk = (ImageButton) findViewById(R.id.checkbox_new_tickk);

        drawer = (DrawerLayout) findViewById(com.payumoney.core.R.id.drawer_layout);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The hint shows on every creation, before any product has been picked.
        showToast("Please enter quantity and select product ");

        // Marks the order flow as a normal order rather than an edit.
        SharedPrefrenceHelper.setEDIT(bContext, "Normal");

        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtoarray();
            }
        });

        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buynow();
            }
        });



        qtytext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged (CharSequence s,int start, int before, int count)
                {

                }

            @Override
            public void afterTextChanged(Editable s) {
                // The tick turns green only for a whole number above zero: "5" turns it green,
                // while "0", "" and "abc" (a NumberFormatException) leave it transparent.
                String i=qtytext.getText().toString();
                boolean positive = false;
                try {
                    positive = !i.matches("") && Integer.parseInt(i) > 0;
                } catch (NumberFormatException e) {
                    positive = false;
                }
                if(positive)
                {

                    checkbox_new_tickk.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.button_green));

                }
                else
                {
                    checkbox_new_tickk.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.transparent));
                }
            }
        });


    }

    /**
     * Builds the product-info URL from the first stored dealer's ID and the chosen product's ID.
     * Code 2267 routes the reply to the matching branch in onResponse. Nothing is sent when
     * getRdealer returns null.
     */
    public void getproductinfofrombottomsheet(GetProductDetails getpro) {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {

                String url = Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>", String.valueOf(getpro.getProductID()));
                VolleyHelper.getRequestVolley(newprodinstance, url, 2267);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void addtoarray() {
        String i = qtytext.getText().toString();
        // Needs a non-empty quantity above zero before it adds an item; otherwise it prompts and
        // refreshes the four fragments' text.
        if(!i.matches("") && Integer.parseInt(qtytext.getText().toString()) > 0)
        {
            Addnewelementtoproductarray();
        }
        else {
            showToast("Please Enter Quantity");
            new DieselExhaustFragment().updatetext();
            new PlaylistFragment().updatetext();
            new SongFragment().updatetext();
            new Breakfluidfragment().updatetext();


        }

    }

    public void buynow() {
        newone();
    }

    /**
     * The super call runs first. Then the static order lists, both counters and the scheme list
     * are emptied, because they outlive this activity and would carry old items into the next
     * order.
     */
    public void onBackPressed() {
        super.onBackPressed();
        new_aaryadd.clear();
        new_aary_info_add.clear();
        AdaptertoshowOrder.counteraddnew = 0;
        counteraddnewone = 0;
        prodschemenew.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        // Checks identity so that destroying an older instance does not null references that a
        // newer instance has already replaced.
        if (newprodinstance == this) {
            newprodinstance = null;
        }
        if (neworderlist == this) {
            neworderlist = null;
        }
        if (nContext == this) {
            nContext = null;
        }
        super.onDestroy();
    }

    /**
     * Same request as getproductinfofrombottomsheet, but takes the product ID as a string and
     * sends through this instance directly.
     */
    public void onclicknewone(String id) {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {

                String url = Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>", String.valueOf(id));
                VolleyHelper.getRequestVolley(this, url, 2267);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onResponse(int requestCode, String url, String response) {
        super.onResponse(requestCode, url, response);

        // Products must be present; if it is missing, get throws and the catch only logs, so the
        // panel keeps its old contents.
        if (requestCode == 2267) {
            try {

                Gson gson = new Gson();

                Type listType = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();

                Type listType1 = new TypeToken<ArrayList<ProductSchemes>>() {
                }.getType();

                JSONObject jsonObject = new JSONObject(response.toString());
                JSONObject jsonResponse = new JSONObject(response.toString());

                proddetail = gson.fromJson(jsonResponse.get("Products").toString(), listType);


                // A missing ProductSchemes key is filled with "[]". The value is then parsed as an
                // empty list, so the panel shows "0 Offers" instead of failing.
                if (!jsonObject.has("ProductSchemes")) {
                    jsonObject.put("ProductSchemes", "[]");

                }

                prodscheme = gson.fromJson(jsonObject.get("ProductSchemes").toString(), listType1);

                // Both fields hold the same list object, so a change through either one is seen
                // through the other.
                prodschemenew = prodscheme;

                // Must run after both lists are parsed, because it reads proddetail.get(0) and
                // prodscheme.size().
                showbottomview();

                setOrderList(prodscheme);


            } catch (Exception e) {

                Slog.e("exception in assets -====---  " + e.getMessage());

                e.printStackTrace();
            }
        }


    }

    private void setOrderList(ArrayList<ProductSchemes> prodscheme) {
        Adaptertoshowschemes rvAdapter = new Adaptertoshowschemes(bContext, prodscheme);
        no_of_schemes.setAdapter(rvAdapter);
    }

    public void showbottomview() {
        // Every field comes from the first product in the reply.
        prodname.setText(proddetail.get(0).getProductName());
        // For example, a QtyInlit of "5" displays as "01ltr x 5".
        qtyview.setText(String.valueOf("01ltr" + " x " + proddetail.get(0).getQtyInlit()));
        scheme.setText(String.valueOf(prodscheme.size()) + " Offers Available");
        unitview.setText("01ltr"+" x " + proddetail.get(0).getQtyInlit());

        // Direct dealers see DirectDealerPrice and everyone else sees DealerPrice.
        // Addnewelementtoproductarray makes the same choice, so the price shown matches the one
        // charged.
        if(SharedPrefrenceHelper.getDirectDealer(bContext).equals("yes")){
            dealerprice.setText(RSymbol + " " + proddetail.get(0).getDirectDealerPrice());
        }else{
            dealerprice.setText(RSymbol + " " + proddetail.get(0).getDealerPrice());
        }

        // Resetting to "0" fires afterTextChanged, which clears the tick until a new quantity is
        // typed.
        qtytext.setText("0");

        noofoofers.setText(String.valueOf(prodscheme.size()) + " Offers");


    }

    public void newone() {


        // Both lists must hold items before moving on. The activity then finishes, so returning
        // does not come back to this screen.
        if (new_aaryadd.size() > 0 && new_aary_info_add.size() > 0) {

            gotoOrderSummaryGcruz(new_aaryadd, new_aary_info_add);
            finish();
        } else {

            showoverlay("Please select product to place order");

        }
    }

    /**
     * Takes a View so it can be bound from the layout; it does the same as newone.
     */
    public void revieworder(View view) {


        if (new_aaryadd.size() > 0 && new_aary_info_add.size() > 0) {

            gotoOrderSummaryGcruz(new_aaryadd, new_aary_info_add);
            finish();
        } else {

            showoverlay("Please select product to place order");

        }
    }

    public void Addnewelementtoproductarray() {
        // Stays -1 if the text is not a whole number.
        int qty = -1;

        try {
            qty = Integer.parseInt(qtytext.getText().toString());
        } catch (Exception e) {
        }

        proddetail.get(0).getNoOfUnits();

        String dealdiscount, dealprice;
        // The direct-dealer flag picks both the discount and the price: LogisticsDiscount with
        // DirectDealerPrice, or CashBackpoint with DealerPrice.
        if (SharedPrefrenceHelper.getDirectDealer(bContext).equals("yes")) {
            dealdiscount = proddetail.get(0).getLogisticsDiscount();
            dealprice = proddetail.get(0).getDirectDealerPrice();
        } else {
            dealdiscount = proddetail.get(0).getCashBackpoint();
            dealprice = proddetail.get(0).getDealerPrice();
        }


        // Example: QtyInlit "1.5", price "250" and quantity 3 give lit 4.5, individualitemtotal
        // 750.0, ordercost 750.0 and pricei 250.0.
        double lit = Double.parseDouble(proddetail.get(0).getQtyInlit()) * qty;
        double individualitemtotal = Double.parseDouble(dealprice) * qty;
        double ordercost = 0;
        double pricei;
        try {
            pricei = Double.parseDouble(dealprice);
            ordercost = ordercost + (qty * pricei);
        } catch (NumberFormatException nfe) {
            pricei = 0;
        }

        // array1 holds what the order request needs: product ID, quantity and the scheme flag.
        // array2 adds the name, prices and litres for the summary screen.
        Arrayfororderproduct array1 = new Arrayfororderproduct();

        array1.setProductID(proddetail.get(0).getProductID());

        array1.setQuantity(qty);

        array1.setProductScheme(false);


        Arrayoforderprodctinfo array2 = new Arrayoforderprodctinfo();

        array2.setProductID(proddetail.get(0).getProductID());

        array2.setQuantity(qty);

        array2.setProductname(proddetail.get(0).getDisplayName());

        array2.setFinalordercost(String.valueOf(ordercost));

        array2.setNoofunits(String.valueOf(proddetail.get(0).getNoOfUnits()));

        array2.setPrice(String.valueOf(pricei));


        array2.setIndividualitemtotalprice(String.valueOf(individualitemtotal));


        array2.setSelectedproductSpecialUnitDiscountInINR(dealdiscount);

        array2.setQtyinlitre(String.valueOf(lit));
        array2.setUnitqtyinlitre(String.valueOf(proddetail.get(0).getQtyInlit()));

        array2.setProDuctScheme(false);

        // Inserting at size() appends, keeping both lists in step with counteraddnewone.
        new_aaryadd.add(new_aaryadd.size(), array1);

        new_aary_info_add.add(new_aary_info_add.size(), array2);

        counteraddnewone++;

        // Refreshes the four category fragments so they reflect the new item.
        new DieselExhaustFragment().updatetext();
        new PlaylistFragment().updatetext();
        new SongFragment().updatetext();
        new Breakfluidfragment().updatetext();

    }
}
