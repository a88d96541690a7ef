/*
 * Lets a dealer browse products, view one product's details in a bottom panel, and collect chosen
 * quantities into a cart before moving to the order summary. A product ID from the intent, the
 * bottom sheet or a list click triggers request 2267. onResponse parses the product and its
 * schemes and fills the panel through showbottomview. Adding to the cart appends matching entries
 * to two static lists that outlive any one instance of this screen and are read by buynow and
 * revieworder; onBackPressed empties them and resets the counters. Public static references to the
 * running instance are kept alongside.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewOrderproductlist extends BaseActivity {
    BottomSheetLayout bottomSheet;
    private Button addtocart;
    LinearLayout detailContainer;
    private Button buynow;
    private View bg;
    private TextView prodname;
    private TextView qtyview;
    private RecyclerView no_of_schemes;
    private TextView scheme;
    private TextView noofoofers;
    private EditText qtytext;
    private TextView dealerprice;
    private TextView unitview;
    /**
     * Static handles to the running activity, set in onCreate; nContext is cleared in onDestroy
     * only when it still points to the destroyed instance.
     */
    public static Activity neworderlist;
    public static Context nContext;
    /**
     * Counts items appended by Addnewelementtoproductarray; reset to 0 on back press.
     */
    public static int counteraddnewone = 0;
    RelativeLayout rl_footer;
    private ImageButton checkbox_new_tickk;

    private Fragment fragment = null;
    private FragmentManager fragmentManager;

    /**
     * Used as the callback target for product-detail requests made from getProductDetail and
     * getproductinfofrombottomsheet.
     */
    private static NewOrderproductlist newprodinstance;
    /**
     * Request entries for the cart. Each index matches the display entry at the same index in
     * new_aary_info_add, since both are appended together and cleared together.
     */
    public static  ArrayList<Arrayfororderproduct> new_aaryadd = new ArrayList<Arrayfororderproduct>();
    public static   ArrayList<Arrayoforderprodctinfo> new_aary_info_add = new ArrayList<Arrayoforderprodctinfo>();


    /**
     * Points to the scheme list from the latest product-detail reply. It is assigned, not copied,
     * so it shares that list with prodscheme.
     */
    public static  ArrayList<ProductSchemes> prodschemenew = new ArrayList<ProductSchemes>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neworderlist);
        // The static references are set before any request is made, since getProductDetail below
        // passes newprodinstance to Volley.
        newprodinstance = this;
        this.neworderlist = this;
        this.nContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSupportActionBar((Toolbar) findViewById(com.payumoney.sdkui.R.id.toolbar));
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The product list is hosted in LibraryFragment inside main_container_wrapper.
        fragment = new LibraryFragment();
        fragmentTransaction.replace(R.id.main_container_wrapper, fragment);
        fragmentTransaction.commit(); // save the changes
        detailContainer = (LinearLayout) findViewById(R.id.detailContainer);

        no_of_schemes = (RecyclerView) findViewById(R.id.offerschemes);
        no_of_schemes.setLayoutManager(new LinearLayoutManager(NewOrderproductlist.this, LinearLayoutManager.VERTICAL, false));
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
        SharedPrefrenceHelper.setEDIT(bContext, "Normal");
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtoarray();


            }
        });
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buynow();

            }
        });
        // The tick button turns green only when the text parses as an integer above 0; empty,
        // zero, negative or non-numeric text makes it transparent. For example "3" gives green,
        // while "0" or "abc" gives transparent.
        qtytext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String val = qtytext.getText().toString();
                boolean positive = false;
                try {
                    positive = !val.matches("") && Integer.parseInt(val) > 0;
                } catch (NumberFormatException e) {
                    positive = false;
                }
                if (positive) {
                    checkbox_new_tickk.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.button_green));
                } else {
                    checkbox_new_tickk.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.transparent));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Opening the screen with a "pId" extra loads that product's panel straight away.
        if (getIntent().hasExtra("pId")) {
            getProductDetail(getIntent().getStringExtra("pId"));
        }
    }

    /**
     * Fills <UID> with the first stored dealer's ID and <PID> with the product ID; the reply comes
     * back to onResponse under 2267. Nothing is sent when getRdealer returns null.
     */
    public void getProductDetail(String pId) {
        try {
            dealerinfo = getRdealer();
            if(dealerinfo!=null){

                String apilast = Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>", pId);
                VolleyHelper.getRequestVolley(newprodinstance, apilast, 2267);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as getProductDetail, taking the ID from a GetProductDetails object.
     */
    public void getproductinfofrombottomsheet(GetProductDetails poj) {
        try {
            dealerinfo = getRdealer();
            if(dealerinfo!=null){

                String apilast = Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>", String.valueOf(poj.getProductID()));
                VolleyHelper.getRequestVolley(newprodinstance, apilast, 2267);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a non-empty quantity above 0 reaches Addnewelementtoproductarray; the empty check runs
     * first, so parseInt is not called on "". When the quantity is missing and the cart is empty,
     * the user is told to pick a product and updatetext is called on a new instance of each
     * fragment type.
     */
    public void addtoarray() {
        String w = qtytext.getText().toString();
        if (w .matches("") || Integer.parseInt(w) <= 0) {
            if(new_aary_info_add.size()==0) {
                showToast("Please select product and enter quantity");


                DieselExhaustFragment dies = new DieselExhaustFragment();
                dies.updatetext();
                PlaylistFragment play=new PlaylistFragment();
                play.updatetext();
                SongFragment songf=new SongFragment();
                songf.updatetext();
                Breakfluidfragment brea=new Breakfluidfragment();
                brea.updatetext();
                return;

            }
            // With items already in the cart, an invalid quantity is ignored without a message.
            return;
    }


    Addnewelementtoproductarray();



    }
    public void buynow() {

        newone();
    }

    public void closebottomsheet(View v) {
        detailContainer.setVisibility(View.GONE);
    }

    /**
     * Leaving the screen empties the shared cart lists and the scheme list and resets both
     * counters, so the next visit starts with an empty cart.
     */
    @Override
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
        super.onDestroy();
        // Clears the static references only if they still point to this instance, so destroying an
        // older instance does not wipe those set by a newer one.
        if (newprodinstance == this) {
            newprodinstance = null;
        }
        if (nContext == this) {
            nContext = null;
        }
    }

    /**
     * Same product-detail request, but with this instance as the callback target instead of
     * newprodinstance.
     */
    public void onclicknewone(String id) {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                String apilast = Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>", String.valueOf(id));

                VolleyHelper.getRequestVolley(this, apilast, 2267);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResponse(int requestCode, String apiName, String response) {
        super.onResponse(requestCode, apiName, response);
        switch (requestCode) {
            case 2267:
                try {

                    Gson gson = new Gson();
                    Type listgetproductdetail = new TypeToken<ArrayList<GetProductDetails>>() {
                    }.getType();
                    Type listgetschemetail = new TypeToken<ArrayList<ProductSchemes>>() {
                    }.getType();
                    // Two JSONObjects are parsed from the same text: obj10 supplies "Products",
                    // and obj is patched when "ProductSchemes" is missing.
                    JSONObject obj = new JSONObject(response.toString());
                    JSONObject obj10 = new JSONObject(response.toString());
                    proddetail = gson.fromJson(obj10.get("Products").toString(),
                            listgetproductdetail);
                    if(!obj.has("ProductSchemes")){
                        // A missing key is filled with the string "[]", which Gson then reads as
                        // an empty list, so showbottomview sees zero offers instead of failing.
                        obj.put("ProductSchemes","[]");
                    }
                    prodscheme = gson.fromJson(obj.get("ProductSchemes").toString(),
                            listgetschemetail);
                    prodschemenew = prodscheme;
                    // proddetail and prodscheme must be set before showbottomview, which reads
                    // both.
                    showbottomview();

                    setOrderList(prodscheme);


                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }

                break;

        }


    }

    private void setOrderList(ArrayList<ProductSchemes> prodscheme) {
        no_of_schemes.setAdapter(new Adaptertoshowschemes(bContext, prodscheme));
    }


    /**
     * Fills the panel from the first product in the reply. The price shown is the direct dealer
     * price when the stored direct-dealer flag is "yes", otherwise the dealer price.
     */
    public void showbottomview() {
        prodname.setText(proddetail.get(0).getProductName());
        qtyview.setText(String.valueOf("01ltr x " + proddetail.get(0).getQtyInlit()));
        scheme.setText(String.valueOf(prodscheme.size()) + " Offers Available");
        unitview.setText("01ltr x " + proddetail.get(0).getQtyInlit());
        if (SharedPrefrenceHelper.getDirectDealer(bContext).equals("yes")) {
            dealerprice.setText(RSymbol + " " + proddetail.get(0).getDirectDealerPrice());
        } else {
            dealerprice.setText(RSymbol + " " + proddetail.get(0).getDealerPrice());
        }
        // Resetting to "0" fires the text watcher, which clears the tick highlight for the newly
        // shown product.
        qtytext.setText("0");
        noofoofers.setText(String.valueOf(prodscheme.size()) + " Offers");

        // The scheme heading is shown only when at least one scheme came back.
        if(prodscheme.size()>0){
            findViewById(R.id.schemeTitle).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.schemeTitle).setVisibility(View.GONE);
        }
        detailContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Proceeds to the order summary only when both cart lists hold entries, then closes this
     * screen.
     */
    public void newone() {
        if (new_aaryadd.size() > 0&&new_aary_info_add.size()>0) {
            gotoOrderSummaryGcruz(new_aaryadd, new_aary_info_add);
            finish();
        }else{
            showoverlay("Please select product to place order");
        }

    }
    public void revieworder(View v) {
        if (new_aaryadd.size() > 0&&new_aary_info_add.size()>0) {
            gotoOrderSummaryGcruz(new_aaryadd, new_aary_info_add);
            finish();
        }else{
            showoverlay("Please select product to place order");
        }

    }

    /**
     * Turns the entered quantity into a cart line for the first product in the last reply. Direct
     * dealers use the direct dealer price and logistics discount, others the dealer price and
     * cash-back point. Example: QtyInlit "5", price "200" and quantity 3 give finalqty "15.0", a
     * line total of 600.0 and a unit price of 200.0.
     */
    public void Addnewelementtoproductarray() {
        // -1 stands for a quantity that cannot be parsed; addtoarray only calls this after
        // checking that the text is a number above 0.
        int qty = -1;
        try{
            qty = Integer.parseInt(qtytext.getText().toString());
        }catch (Exception ex){

        }
        int quantity= qty;
        proddetail.get(0).getNoOfUnits();
        String discount_product;
        String dealerprice_calculate;
        if (SharedPrefrenceHelper.getDirectDealer(bContext).equals("yes")) {
            discount_product=proddetail.get(0).getLogisticsDiscount();
            dealerprice_calculate=proddetail.get(0).getDirectDealerPrice();
        }
        else
        {
            discount_product=proddetail.get(0).getCashBackpoint();
            dealerprice_calculate = proddetail.get(0).getDealerPrice();
        }
        double liter = Double.parseDouble(proddetail.get(0).getQtyInlit());
        String finalqty = String.valueOf(liter * quantity);
        String productvolumenumber = String.valueOf(proddetail.get(0).getQtyInlit());
        String prod_name = proddetail.get(0).getDisplayName();
        Double sucb = Double.parseDouble(dealerprice_calculate) * quantity;
        double dp = 0;
        double u = 0;
        try {

            u = Double.parseDouble(dealerprice_calculate);
            dp += (u * quantity);

        } catch (NumberFormatException e) {

        }


        Arrayfororderproduct addingnewarray = new Arrayfororderproduct();
        addingnewarray.setProductID(proddetail.get(0).getProductID());
        addingnewarray.setQuantity(quantity);
        addingnewarray.setProductScheme(false);

        Arrayoforderprodctinfo addingnew_info_array = new Arrayoforderprodctinfo();
        addingnew_info_array.setProductID(proddetail.get(0).getProductID());
        addingnew_info_array.setQuantity(quantity);
        addingnew_info_array.setProductname(prod_name);
        addingnew_info_array.setFinalordercost(String.valueOf(dp));
        addingnew_info_array.setNoofunits(String.valueOf(proddetail.get(0).getNoOfUnits()));
        addingnew_info_array.setPrice(String.valueOf(u));
        addingnew_info_array.setIndividualitemtotalprice(String.valueOf(sucb));
        addingnew_info_array.setSelectedproductSpecialUnitDiscountInINR(discount_product);
        addingnew_info_array.setQtyinlitre(finalqty);
        addingnew_info_array.setUnitqtyinlitre(productvolumenumber);
        addingnew_info_array.setProDuctScheme(false);

        // Both entries are appended at the end together, so each cart index lines up across the
        // two lists.
        new_aaryadd.add(new_aaryadd.size(), addingnewarray);
        new_aary_info_add.add(new_aary_info_add.size(), addingnew_info_array);
        NewOrderproductlist.counteraddnewone += 1;
        // updatetext is called on a fresh instance of each fragment type after the append.
        DieselExhaustFragment dies = new DieselExhaustFragment();
        dies.updatetext();
        PlaylistFragment play=new PlaylistFragment();
        play.updatetext();
        SongFragment songf=new SongFragment();
        songf.updatetext();
        Breakfluidfragment brea=new Breakfluidfragment();
        brea.updatetext();

        CommonUtill.showTost(this, "Item added successfully.");
        // Hiding the panel after a successful add returns the user to the product list.
        detailContainer.setVisibility(View.GONE);

    }

}
