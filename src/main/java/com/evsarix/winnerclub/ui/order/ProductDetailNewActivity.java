/*
 * Shows one product's ordering screen. It loads the products of a group or subgroup, then the
 * chosen product's price tiers, lets the dealer pick a case quantity on a slider, and adds that
 * tier to the cart from CartModal.getInstanceOfCart. getProducts or getProductsBySubGrp fills
 * productList and then calls getProductDetail. That call rebuilds serviceList (the plain product
 * at quantity 1 plus scheme tiers), quantityMap and the quantity-range tabs. Selecting a tab sets
 * the slider bounds. Each slider change looks up a tier in quantityMap and runs
 * calculateProductPrice into the price fields, which addToCart reads when the dealer taps the add
 * button.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailNewActivity extends AppCompatActivity {

    /**
     * Results of the last calculateProductPrice run. The slider listener writes them and addToCart
     * reads them, so they always describe the tier currently under the slider.
     */
    float totalPrice, unitPrice, volume, caseCount, unitPriceApp, casePrice, saveAmnt, rankDis;
    ProductAdapter productAdapter;

    ViewPagerAdapter adapter;

    /**
     * Tiers of the current product. Index 0 is the plain product when it can be ordered; the
     * ProductSchemes from the response's Table1 follow in server order. getProductDetail clears
     * and refills it for each product shown.
     */
    ArrayList<Object> serviceList = new ArrayList<>();

    /**
     * Maps a case quantity, written as a string, to the tier sold at that quantity. The plain
     * product sits under "1" and each scheme under its own quantity. When two schemes share a
     * quantity, the later one in serviceList replaces the earlier.
     */
    HashMap<String, Object> quantityMap = new HashMap<>();

    /**
     * Products of the group or subgroup, shown as size or colour chips by ProductAdapter.
     */
    ArrayList<GetProductDetails> productList = new ArrayList<>();

    //Start GetProductDetials
    TextView mrpTxt, lstPriceTxt, selectTxt, priceTxt, dlpTxt, unitTxt, nameTxt, detailTxt;

    /**
     * Two sets of views: those filled once per product from the detail response, and those
     * refreshed on every slider change.
     */
    ImageView prdtImg, ofrImg;
    //Last GetProductDetials

    //Start GetProductPrice
    TextView totalPriceTxt, unitPriceTxt, caseTxt, saveAmntTxt, casePriceTxt, unitPriceAppTxt, addBtn;

    /**
     * Quantity slider. Its bounds come from the selected range tab, and its value is a case count.
     */
    Slidr mySeekBar;
    /**
     * Detail record of the product currently shown. It stays null until the first detail response
     * arrives, and later prices and unit counts are read from it.
     */
    GetProductDetails productDetails;
    //Last GetProductPrice

    RecyclerView productRList;

    /**
     * Each tab is titled "start-end". The tab listener and getProductDetail split that title on
     * "-" to get the slider bounds.
     */
    TabLayout sizeTabs;
    ViewPager sizePager;

    //Start Common Data
    CartModal cartModal;
    /**
     * Dealer info read at creation. Only entry 0 is used, and its direct-dealer flag chooses which
     * discount and which case price apply.
     */
    public ArrayList<GetDealersInfoModel> dealer;
    /**
     * Tier matching the current slider value, or null when no tier exists at that value. addToCart
     * does nothing while it is null.
     */
    Object productItem;
    /**
     * Number of serviceList entries grouped into one range tab.
     */
    int incFactor = 5;
    int selectedSizePos = 0;

    //Last Common Data

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_new_new);
        // The cart object is fetched before any listener can run, because the add, remove and
        // restore paths all depend on it.
        cartModal = CartModal.getInstanceOfCart();

        // Views are looked up once here, and the network callbacks fill them in later.
        dealer = CommonUtill.getDealerinfocomplete(ProductDetailNewActivity.this);
        mrpTxt = (TextView) findViewById(R.id.mrpTxt);
        lstPriceTxt = (TextView) findViewById(R.id.lstPriceTxt);
        selectTxt = (TextView) findViewById(R.id.selectTxt);
        priceTxt = (TextView) findViewById(R.id.priceYourTxt);
        dlpTxt = (TextView) findViewById(R.id.dlpTxt);
        unitTxt = (TextView) findViewById(R.id.unitTxt);
        nameTxt = (TextView) findViewById(R.id.nameTxt);
        detailTxt = (TextView) findViewById(R.id.detailTxt);
        prdtImg = (ImageView) findViewById(R.id.prdtImg);
        ofrImg = (ImageView) findViewById(R.id.ofrImg);

        // The DLP line starts hidden. getProductDetail sets its text and strike-through but never
        // shows it again.
        dlpTxt.setVisibility(View.GONE);

        totalPriceTxt = (TextView) findViewById(R.id.totalPriceTxt);
        unitPriceTxt = (TextView) findViewById(R.id.unitPriceTxt);
        caseTxt = (TextView) findViewById(R.id.caseTxt);
        saveAmntTxt = (TextView) findViewById(R.id.saveAmntTxt);
        casePriceTxt = (TextView) findViewById(R.id.casePriceTxt);
        unitPriceAppTxt = (TextView) findViewById(R.id.unitPriceAppTxt);
        addBtn = (TextView) findViewById(R.id.addBtn);

        mySeekBar = (Slidr) findViewById(R.id.mySeekBar);

        productRList = (RecyclerView) findViewById(R.id.productRList);

        // The size or colour chips scroll horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(ProductDetailNewActivity.this, LinearLayoutManager.HORIZONTAL, false);
        productRList.setLayoutManager(manager);
        productAdapter = new ProductAdapter();
        productRList.setAdapter(productAdapter);

        sizeTabs = (TabLayout) findViewById(R.id.sizeTabs);
        sizePager = (ViewPager) findViewById(R.id.sizePager);

        // The pager adapter holds one empty Fragment per range tab, so the pager exists only to
        // give the tabs their titles.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        findViewById(R.id.buyMoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.completeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cart screen opens only when the cart holds at least one item. This screen
                // closes as it opens, so returning skips it.
                if (cartModal.getCartSize() > 0) {
                    CommonUtill.printClassData(cartModal);
                    startActivity(new Intent(ProductDetailNewActivity.this, CartListActivity.class));
                    finish();
                } else {
                    CommonUtill.showTost(ProductDetailNewActivity.this, "Please add Item.");
                }

            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An empty KeyColumnName means the product has no size or colour variants, so the chooser
        // row and its label are hidden.
        if (getIntent().getStringExtra("KeyColumnName").isEmpty()) {
            selectTxt.setVisibility(View.GONE);
            productRList.setVisibility(View.GONE);

        } else {
            selectTxt.setVisibility(View.VISIBLE);
            productRList.setVisibility(View.VISIBLE);
        }

        // A psId extra other than the text "null" selects the subgroup request. Otherwise the
        // whole group is fetched.
        if (getIntent().hasExtra("psId") && !getIntent().getStringExtra("psId").equalsIgnoreCase("null")) {
            getProductsBySubGrp();
        } else {
            getProducts();
        }


        sizeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The bounds come from the tab title. For "1-50" the max is 50, the min is 1, and
                // the value lands on 1. The value is set to 0 first, so the last call moves the
                // slider from a different value.
                selectedSizePos = tab.getPosition();
                mySeekBar.setMax(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[1]));
                mySeekBar.setMin(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[0]));
                mySeekBar.setCurrentValue(0);
                mySeekBar.setCurrentValue(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[0]));

                // The bubble shows cases and total units. With 12 units per case at value 5 it
                // reads "5(60 Units)".
                String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                mySeekBar.setBubbleText(txt);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mySeekBar.setListener(new Slidr.Listener() {
            @Override
            public void valueChanged(Slidr slidr, float progress) {
                // Cleared before the lookup, so a value with no tier can never be added using the
                // tier of the previous value.
                productItem = null;
                CommonUtill.print("valueChanged progress0==" + progress);

                // The slider reports a float, and tiers are keyed by whole case counts, so the
                // value is rounded before the lookup.
                int value = Math.round(progress);

                if (productDetails != null) {
                    String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                    mySeekBar.setBubbleText(txt);
                }

                CommonUtill.print("valueChanged progress1==" + value);

                // Only exact tier quantities have prices. If tiers exist at 5 and 10, a value of 7
                // blanks every price field and leaves productItem null.
                if (quantityMap.containsKey("" + value)) {
                    productItem = quantityMap.get("" + value);
                    calculateProductPrice(productItem, value);
                    caseTxt.setText("" + Math.round(caseCount));
                    totalPriceTxt.setText(Keys.R_SYMBOL + Math.round(totalPrice));
                    unitPriceTxt.setText(Keys.R_SYMBOL + Math.round(unitPrice));
                    unitPriceAppTxt.setText(Keys.R_SYMBOL + Math.round(unitPriceApp));
                    casePriceTxt.setText(Keys.R_SYMBOL + Math.round(casePrice));
                    saveAmntTxt.setText(Keys.R_SYMBOL + Math.round(saveAmnt));
                } else {
                    caseTxt.setText("");
                    totalPriceTxt.setText("");
                    unitPriceTxt.setText("");
                    unitPriceAppTxt.setText("");
                    saveAmntTxt.setText("");
                    casePriceTxt.setText("");
                }

            }
        });


        // The button starts in its add state. getProductDetail switches it to remove if any tier
        // of this product is already in the cart.
        addBtn.setBackgroundResource(R.drawable.qnt_nor_bg);
        addBtn.setText(getResources().getString(R.string.add));
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers the scheme list instead of adding when the product has schemes,
                // serviceList has at least two entries, the second-to-last entry is a scheme, the
                // slider is at or above that scheme's quantity, and that scheme is not yet in the
                // cart. With tiers 1, 5, 10 and 20, a slider at 12 reaches the 10 tier and shows
                // the message.
                if (productDetails.isSchemeAvailable() && serviceList.size() - 2 >= 0 && serviceList.get(serviceList.size() - 2) instanceof ProductSchemes
                        && mySeekBar.getCurrentValue() >= ((ProductSchemes) serviceList.get(serviceList.size() - 2)).getQuantity() && !cartModal.isExistInCart("" + ((ProductSchemes) serviceList.get(serviceList.size() - 2)).getProductSchemeID())) {
                    CommonUtill.print("Show msg ==");
                    showOfferMsg(getResources().getString(R.string.offermsg));
                } else {
                    addToCart(false);
                }
            }
        });
    }


    /**
     * Asks whether to browse scheme offers or to add the current tier anyway.
     */
    public void showOfferMsg(String msg) {
        final PrettyDialog dialog = new PrettyDialog(ProductDetailNewActivity.this);
        // The dialog cannot be cancelled, so the dealer must press one of its two buttons.
        dialog.setCancelable(false);
        dialog.setTitle("Prize Mart !")
                .setIcon(R.mipmap.logonew)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)
                .addButton(
                        getResources().getString(R.string.show),     // button text
                        R.color.black,  // button text color
                        R.color.golden,  // button background color
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // A missing psId extra is sent as "0". The product group comes
                                // from the pId extra.
                                String pSgID = "0";
                                if (getIntent().hasExtra("psId")) {
                                    pSgID = getIntent().getStringExtra("psId");
                                }

                                startActivity(new Intent(ProductDetailNewActivity.this, SchemeOffersActivityNew.class)
                                        .putExtra("pid", "0").putExtra("pGId", getIntent().getStringExtra("pId"))
                                        .putExtra("pSgId", pSgID));
                                dialog.dismiss();
                            }
                        }
                ).addButton(
                getResources().getString(R.string.ignore),     // button text
                R.color.black,  // button text color
                R.color.golden,  // button background color
                new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Ignoring the offer adds the tier already chosen on the slider.
                        addToCart(false);
                        dialog.dismiss();
                    }
                }
        )
                .show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /* Calculation Data*/

    private void calculateProductPrice(Object object, int productQty) {
        // Scheme tier. The count and price come from the scheme, and the rank discount is taken
        // off the scheme price. Example: quantity 10, scheme price 9000, direct dealer price 1000,
        // 12 units per case, and a rank discount of 100. The total is 8900, the app unit price is
        // 8900/120 ≈ 74, the case price is 890, and the saving is 10000 − 8900 = 1100.
        if (object != null && object instanceof ProductSchemes) {

            ProductSchemes schemes = (ProductSchemes) object;
            caseCount = schemes.getQuantity();
            volume = Float.parseFloat(schemes.getQtyInlit());
            totalPrice = Float.parseFloat(schemes.getProductSchemePrice());


            // Both getRankDisValue calls receive the scheme price before any discount, so rankDis
            // equals the amount subtracted on the next lines.
            rankDis = Keys.getRankDisValue(this, totalPrice);

            // The per-unit list price uses the direct dealer price without any discount.
            unitPrice = Float.parseFloat(productDetails.getDirectDealerPrice()) / productDetails.getNoOfUnits();
            totalPrice = totalPrice - Keys.getRankDisValue(this, totalPrice);

            unitPriceApp = (totalPrice / (caseCount * productDetails.getNoOfUnits()));
            casePrice = totalPrice / caseCount;
            saveAmnt = (Float.parseFloat(productDetails.getDirectDealerPrice()) * caseCount) - totalPrice;
        } else if (object != null && object instanceof GetProductDetails) {
            GetProductDetails product = (GetProductDetails) object;


            caseCount = productQty;
            volume = Float.parseFloat(product.getQtyInlit());
            // A direct dealer gets the logistics discount, and any other dealer gets the cash-back
            // points, both subtracted from the direct dealer case price. Example: price 1000,
            // discount 50, rank discount 20, 12 units. unitPrice is 950/12 ≈ 79, the total is 930,
            // the app unit price is 77.5, the case price is 930, and the saving is 70.
            if(dealer.get(0).isDirectDealer()){
                totalPrice = Float.parseFloat(productDetails.getDirectDealerPrice()) - Float.parseFloat(product.getLogisticsDiscount());
                unitPrice = totalPrice / productDetails.getNoOfUnits();

            }else {
                totalPrice = Float.parseFloat(productDetails.getDirectDealerPrice()) - Float.parseFloat(product.getCashBackpoint());
                unitPrice = totalPrice / productDetails.getNoOfUnits();
            }

            rankDis = Keys.getRankDisValue(this, totalPrice);
            // The rank discount is removed after the dealer discount, and unitPrice above is
            // computed before this subtraction.
            totalPrice = totalPrice - rankDis;

            unitPriceApp = (totalPrice / productDetails.getNoOfUnits());
            casePrice = totalPrice / caseCount;
            saveAmnt = (Float.parseFloat(productDetails.getDirectDealerPrice())) * caseCount - totalPrice;
        }
    }

    /**
     * Toggles the current tier in the cart. If the tier is already there it is removed. Otherwise
     * every tier of this product is cleared and the current one is added. Both calls in this class
     * pass false, so a tier already in the cart is always removed.
     */
    private void addToCart(boolean isReplace) {
        if (productItem != null && productItem instanceof GetProductDetails) {
            GetProductDetails _product = (GetProductDetails) productItem;
            // Removing puts the slider back to 1 case and the button back to its add state.
            if (cartModal.isExistInCart("" + _product.getProductID()) && !isReplace) {
                cartModal.removeItemFromCart("" + _product.getProductID());
                mySeekBar.setCurrentValue(1);

                String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                mySeekBar.setBubbleText(txt);

                addBtn.setBackgroundResource(R.drawable.qnt_nor_bg);
                addBtn.setText(getResources().getString(R.string.add));
            } else {
                // Only one tier per product may be in the cart, so every other tier of this
                // product is removed before the new one is added.
                removeFromCart();
                addBtn.setBackgroundResource(R.drawable.qnt_act_bg);
                addBtn.setText(getResources().getString(R.string.remove));

                // CartItem is an inner class of CartModal, so it is created through the cart
                // instance.
                CartModal.CartItem cartItem = cartModal.new CartItem();

                cartItem.setProductID(Integer.parseInt("" + _product.getProductID()));
                cartItem.setNoOFUnits(productDetails.getNoOfUnits());

                cartItem.setProductSize(productDetails.getProductSize());

                cartItem.setProductName(_product.getProductName());
                // A plain product is stored as one case with one shown case. Prices and savings
                // are rounded to whole amounts.
                cartItem.setQuantity(1);

                cartItem.setQuantityShow(1);
                cartItem.setRankDis(Math.round(rankDis));
                cartItem.setProductImage("https://api.shop.example" + productDetails.getProductImageURL());
                cartItem.setTotalPrice(Math.round(totalPrice));
                cartItem.setSavePrice(Math.round(saveAmnt));
                cartItem.setProductScheme(_product.isProductScheme());
                cartModal.addUpdaterItemInCart(cartItem);
            }

        } else if (productItem != null && productItem instanceof ProductSchemes) {
            // Scheme tier. The cart key is the scheme ID, not the product ID.
            ProductSchemes _product = (ProductSchemes) productItem;

            if (cartModal.isExistInCart("" + _product.getProductSchemeID()) && !isReplace) {
                cartModal.removeItemFromCart(_product.getProductSchemeID());
                mySeekBar.setCurrentValue(1);
                String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                mySeekBar.setBubbleText(txt);

                addBtn.setBackgroundResource(R.drawable.qnt_nor_bg);
                addBtn.setText(getResources().getString(R.string.add));
            } else {
                removeFromCart();

                addBtn.setBackgroundResource(R.drawable.qnt_act_bg);
                addBtn.setText(getResources().getString(R.string.remove));
                CartModal.CartItem cartItem = cartModal.new CartItem();

                cartItem.setProductID(Integer.parseInt(_product.getProductSchemeID()));
                cartItem.setNoOFUnits(productDetails.getNoOfUnits());

                cartItem.setProductSize(productDetails.getProductSize());

                cartItem.setProductName(productDetails.getProductName());
                cartItem.setProductImage("https://api.shop.example" + productDetails.getProductImageURL());
                // A scheme counts as a single cart quantity, but the shown quantity is the
                // scheme's case count, so the cart can display it.
                cartItem.setQuantity(1);
                cartItem.setRankDis(Math.round(rankDis));
                cartItem.setQuantityShow(_product.getQuantity());
                cartItem.setTotalPrice(Math.round(totalPrice));
                cartItem.setSavePrice(Math.round(saveAmnt));
                cartItem.setProductScheme(_product.isProductScheme());

                cartModal.addUpdaterItemInCart(cartItem);
            }
        }


    }

    /* Calculation Data*/


    private void getProductsBySubGrp() {
        // Requests the products of a subgroup. On a zero rs it stores them and loads the detail of
        // the first product. Failures and JSON errors are only logged.
        SendData sendData = new SendData();

        sendData.setDealerID(SharedPrefrenceHelper.getUUID(ProductDetailNewActivity.this));
        sendData.setProductGroupID(getIntent().getStringExtra("pId"));
        sendData.setProductSubGroupID(getIntent().getStringExtra("psId"));
        CommonUtill.printClassData(sendData);

        FPModel fpModel = new FPModel(this, "https://api.shop.example");
        fpModel.fpApi.GetProductsBySubGroupForApp(sendData, new Callback<String>() {
            @Override
            public void success(String result, Response response) {

                CommonUtill.print("GetProductsBySubGroupForApp result ==" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("rs") == 0) {

                        JSONArray array = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                        }.getType();

                        productList = gson.fromJson(array.toString(), type);
                        // The first product returned becomes the product shown.
                        getProductDetail("" + productList.get(0).getProductID());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetProductsBySubGroupForApp failure ==" + error.getMessage());
            }
        });

    }

    /**
     * Requests the products of a whole group. It shows the product named by the KeyProductID extra
     * when present, otherwise the first one returned.
     */
    private void getProducts() {
        SendData sendData = new SendData();

        sendData.setDealerID(SharedPrefrenceHelper.getUUID(ProductDetailNewActivity.this));
        sendData.setProductGroupID(getIntent().getStringExtra("pId"));
        CommonUtill.printClassData(sendData);

        FPModel fpModel = new FPModel(this, "https://api.shop.example");
        fpModel.fpApi.GetProductsByGroupForApp(sendData, new Callback<String>() {
            @Override
            public void success(String result, Response response) {

                CommonUtill.print("GetProductsByGroupForApp result ==" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("rs") == 0) {

                        JSONArray array = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                        }.getType();

                        productList = gson.fromJson(array.toString(), type);


                        if (getIntent().hasExtra("KeyProductID")) {
                            getProductDetail(getIntent().getStringExtra("KeyProductID"));
                        } else {
                            getProductDetail("" + productList.get(0).getProductID());
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetProductsByGroupForApp failure ==" + error.getMessage());
            }
        });

    }

    /**
     * Loads the price tiers and detail of one product and rebuilds the whole tier state from them.
     * Chip taps call it again for a different product.
     */
    private void getProductDetail(String productID) {


        // The button is reset before the request, so a remove state left from the previous product
        // does not stay visible.
        addBtn.setBackgroundResource(R.drawable.qnt_nor_bg);
        addBtn.setText(getResources().getString(R.string.add));

        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(ProductDetailNewActivity.this));
        sendData.setProductID(productID);


        FPModel fpModel = new FPModel(this, "https://api.shop.example");
        fpModel.fpApi.GetProductsOrderingPriceForApp(sendData, new Callback<String>() {
            @Override
            public void success(String result, Response response) {

                // The old tiers and the quantity map are dropped only once a response arrives, so
                // the previous product's state stays in place until then.
                quantityMap.clear();
                serviceList.clear();

                CommonUtill.print("GetProductPriceForOrder result ==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("rs") == 0) {

                        // A data object without a ProductSchemes array gets an empty one added.
                        if (!jsonObject.getJSONObject("data").has("ProductSchemes")) {
                            jsonObject.getJSONObject("data").put("ProductSchemes", new JSONArray());
                        }

                        // Table1 holds the scheme tiers, and the first row of Table holds the
                        // product detail.
                        JSONArray array = jsonObject.getJSONObject("data").getJSONArray("Table1");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ProductSchemes>>() {
                        }.getType();

                        serviceList = gson.fromJson(array.toString(), type);

                        JSONObject tmpJsonObj = jsonObject.getJSONObject("data").getJSONArray("Table").getJSONObject(0);

                        productDetails = gson.fromJson(tmpJsonObj.toString(), GetProductDetails.class);
                        // The product's GST value is stored in the static Keys.GST, where other
                        // code can read it.
                        Keys.GST = productDetails.getGST();
                        detailTxt.setText(productDetails.getProductDetail());
                        mrpTxt.setText(getResources().getString(R.string.mrp) + ":" + Keys.R_SYMBOL + Math.round(Float.parseFloat(productDetails.getUnitPrice())));
                        // The least price per unit is the direct dealer case price divided by the
                        // units per case.
                        lstPriceTxt.setText(getResources().getString(R.string.least_price) + ":" + Keys.R_SYMBOL + Math.round(Float.parseFloat(productDetails.getDirectDealerPrice()) / productDetails.getNoOfUnits()));

                        // A direct dealer sees the direct dealer case price, and any other dealer
                        // sees the dealer price.
                        if(dealer.get(0).isDirectDealer()) {
                            priceTxt.setText(getResources().getString(R.string.your_case_price) + " : " + Keys.R_SYMBOL + productDetails.getDirectDealerPrice());
                        }else
                            priceTxt.setText(getResources().getString(R.string.your_case_price) + " : " + Keys.R_SYMBOL + productDetails.getDealerPrice());

                        dlpTxt.setText(getResources().getString(R.string.dlp) + " : " + Keys.R_SYMBOL + productDetails.getDLP());
                        nameTxt.setText(Html.fromHtml("<B>" + productDetails.getProductName() + " </B>"));
                        unitTxt.setText(productDetails.getNoOfUnits() + " x  " + productDetails.getProductSize());

                        Glide.with(ProductDetailNewActivity.this)
                                .load("https://api.shop.example" + productDetails.getProductImageURL())
                                .error(R.drawable.app_logo)
                                .into(prdtImg);

                        // When schemes exist, the offer banner is shown, and tapping it opens the
                        // scheme offers screen with the same extras as the dialog.
                        if (productDetails.isSchemeAvailable()) {
                            findViewById(R.id.offerCtx).setVisibility(View.VISIBLE);
                            Glide.with(ProductDetailNewActivity.this)
                                    .load(R.drawable.offer)
                                    .placeholder(R.drawable.offer)
                                    .crossFade()
                                    .fitCenter()
                                    .into(ofrImg);

                            String pSgID = "0";
                            if (getIntent().hasExtra("psId")) {
                                pSgID = getIntent().getStringExtra("psId");
                            }
                            final String finalPSgId = pSgID;
                            findViewById(R.id.offerCtx).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(ProductDetailNewActivity.this, SchemeOffersActivityNew.class)
                                            .putExtra("pid", "0").putExtra("pGId", getIntent().getStringExtra("pId")).putExtra("pSgId", finalPSgId));
                                }
                            });
                        } else {
                            findViewById(R.id.offerCtx).setVisibility(View.GONE);
                        }

                        // A special price strikes through the DLP text and shows the dealer's own
                        // case price line.
                        if (productDetails.isSpecialPrice()) {
                            dlpTxt.setPaintFlags(dlpTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            priceTxt.setVisibility(View.VISIBLE);
                        } else {
                            priceTxt.setVisibility(View.GONE);
                        }
                        if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("ProductSize")) {
                            selectTxt.setText(R.string.selectsize);
                        } else {
                            selectTxt.setText(R.string.selectclr);
                        }

                    }
                    // An orderable product goes in front of the schemes, so it becomes the
                    // quantity-1 tier and the start of the first range.
                    if (jsonObject.getInt("rs") == 0 && productDetails.getCanOrder()) {
                        serviceList.add(0, productDetails);
                    }
                    // map each quantity to its item and restore the cart state
                    int cartQty = -1;

                    for (int i = 0; i < serviceList.size(); i++) {

                        Object object = serviceList.get(i);
                        if (object instanceof ProductSchemes) {

                            if (cartModal.isExistInCart("" + ((ProductSchemes) object).getProductSchemeID())) {

                                addBtn.setBackgroundResource(R.drawable.qnt_act_bg);
                                addBtn.setText(getResources().getString(R.string.remove));


                                CartModal.CartItem cartItem = cartModal.getCartItem("" + ((ProductSchemes) object).getProductSchemeID());
                                mySeekBar.setCurrentValue(cartItem.getQuantityShow());
                                cartQty = cartItem.getQuantityShow();

                                String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                                mySeekBar.setBubbleText(txt);
                            }
                            quantityMap.put("" + ((ProductSchemes) object).getQuantity(), object);
                        } else if (object instanceof GetProductDetails) {

                            if (cartModal.isExistInCart("" + ((GetProductDetails) object).getProductID())) {

                                addBtn.setBackgroundResource(R.drawable.qnt_act_bg);
                                addBtn.setText(getResources().getString(R.string.remove));

                                CartModal.CartItem cartItem = cartModal.getCartItem("" + ((GetProductDetails) object).getProductID());
                                mySeekBar.setCurrentValue(cartItem.getQuantityShow());
                                cartQty = cartItem.getQuantityShow();

                                String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                                mySeekBar.setBubbleText(txt);
                            }
                            // The plain product is always keyed under quantity 1.
                            quantityMap.put("1", object);
                        }
                    }

                    // build the quantity range tabs
                    if (serviceList.size() > 0) {
                        // Old tabs and pages are cleared first, so switching products never mixes
                        // ranges.
                        findViewById(R.id.dataCtx).setVisibility(View.VISIBLE);
                        sizeTabs.removeAllTabs();
                        adapter.clearData();
                        int selectedIndex = -1;
                        // Each pass builds one tab from the entry at i and the entry incFactor − 1
                        // further on, and the loop's i++ then moves to the next group. Example:
                        // with seven entries (product, then schemes at 5, 10, 20, 50, 100, 200),
                        // the tabs are "1-50" and "100-200". The second tab ends on the last entry
                        // because i + 4 runs past the list.
                        for (int i = 0; i < serviceList.size(); i++) {
                            String startRange = "";
                            String endRange = "";

                            if (i < serviceList.size()) {
                                if (serviceList.get(i) instanceof GetProductDetails) {
                                    startRange = "1";
                                } else if (serviceList.get(i) instanceof ProductSchemes) {
                                    startRange = "" + ((ProductSchemes) serviceList.get(i)).getQuantity();
                                }
                            } else {
                                startRange = "1";
                            }

                            // i now points at the end entry of this range. The loop increment then
                            // starts the next range right after it.
                            i = i + incFactor - 1;

                            if (i < serviceList.size()) {
                                if (serviceList.get(i) instanceof GetProductDetails) {
                                    endRange = "1";
                                } else if (serviceList.get(i) instanceof ProductSchemes) {
                                    endRange = "" + ((ProductSchemes) serviceList.get(i)).getQuantity();
                                }
                            } else if (serviceList.get(serviceList.size() - 1) instanceof ProductSchemes) {
                                endRange = "" + ((ProductSchemes) serviceList.get(serviceList.size() - 1)).getQuantity();
                            } else {
                                endRange = "1";
                            }

                            String range = startRange + "-" + endRange;


                            // A Quantity extra takes precedence over the cart quantity when
                            // choosing the tab to open. The index is read before addTab, so it
                            // names the tab being added, and a later matching range replaces an
                            // earlier one.
                            if (getIntent().hasExtra("Quantity")) {
                                if (Integer.parseInt(startRange) <= Integer.parseInt(getIntent().getStringExtra("Quantity"))
                                        && Integer.parseInt(getIntent().getStringExtra("Quantity")) <= Integer.parseInt(endRange)) {
                                    selectedIndex = sizeTabs.getTabCount();
                                }
                            } else if (cartQty > 0 && Integer.parseInt(startRange) <= cartQty && cartQty <= Integer.parseInt(endRange)) {
                                selectedIndex = sizeTabs.getTabCount();
                            }
                            sizeTabs.addTab(sizeTabs.newTab().setText(range));
                            adapter.addFragment(new Fragment(), range);
                        }

                        CommonUtill.print("selectedIndex 0==" + selectedIndex);

                        // setupWithViewPager rebuilds the tabs from the adapter's page titles,
                        // which are the same range strings added above.
                        sizePager.setAdapter(adapter);
                        sizeTabs.setupWithViewPager(sizePager);

                        // Selecting the tab fires the listener from onCreate, which sets the
                        // slider bounds for that range.
                        if (selectedIndex >= 0) {
                            sizeTabs.getTabAt(selectedIndex).select();
                        }

                        // The bounds are set again from whichever tab ends up selected, so they
                        // also hold when no tab was chosen and the first tab stays selected. The
                        // value goes to start + 1 and then to start, so the final call is a change
                        // from a different value.
                        mySeekBar.setMax(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[1]));
                        mySeekBar.setMin(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[0]));
                        mySeekBar.setCurrentValue(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[0]) + 1);
                        mySeekBar.setCurrentValue(Integer.parseInt(sizeTabs.getTabAt(sizeTabs.getSelectedTabPosition()).getText().toString().split("-")[0]));
                        String txt = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                        mySeekBar.setBubbleText(txt);

                        // A quantity passed in the intent, else the quantity already in the cart,
                        // overrides the range start, but only after its tab has been selected so
                        // the value lies within the slider's bounds.
                        if (getIntent().hasExtra("Quantity")) {
                            mySeekBar.setCurrentValue(Integer.parseInt(getIntent().getStringExtra("Quantity")));
                            String txt1 = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                            mySeekBar.setBubbleText(txt1);
                        } else if (selectedIndex >= 0) {
                            mySeekBar.setCurrentValue(cartQty);
                            String txt2 = Math.round(mySeekBar.getCurrentValue()) + "(" + Math.round(productDetails.getNoOfUnits() * mySeekBar.getCurrentValue()) + " Units)";
                            mySeekBar.setBubbleText(txt2);
                        }


                    } else {
                        // A product with no orderable tier and no schemes hides the whole quantity
                        // area.
                        findViewById(R.id.dataCtx).setVisibility(View.GONE);
                    }

                    // The chips are redrawn so the highlight moves to the product whose detail was
                    // just loaded.
                    productAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetProductPriceForOrder failure ==" + error.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Removes every tier of the current product from the cart, by scheme ID for schemes and by
     * product ID for the plain product.
     */
    private void removeFromCart() {
        for (int i = 0; i < serviceList.size(); i++) {
            Object object = serviceList.get(i);
            String id = "";
            if (object instanceof ProductSchemes) {
                id = ((ProductSchemes) object).getProductSchemeID();
            } else if (object instanceof GetProductDetails) {
                id = "" + ((GetProductDetails) object).getProductID();
            }

            cartModal.removeItemFromCart(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);


    }


    /**
     * Pager adapter whose pages are placeholders. getPageTitle reads titleList at the same
     * position as the page, so fragments and titles must be added together with the two-argument
     * addFragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            titleList.add(title);
        }

        /**
         * Both lists are emptied together, so page and title indexes stay aligned when the next
         * product's ranges are added.
         */
        public void clearData() {
            mFragmentList.clear();
            titleList.clear();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Chips for each product in productList. The label is a size or a colour depending on the
     * KeyColumnName extra.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DateHolder) holder).onBind(position);
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView grpTxt;
            private ImageView selectImg;
            private RelativeLayout grpContainer;

            public DateHolder(View itemView) {
                super(itemView);
                grpTxt = (TextView) itemView.findViewById(R.id.grpTxt);
                selectImg = (ImageView) itemView.findViewById(R.id.selectImg);
                grpContainer = (RelativeLayout) itemView.findViewById(R.id.grpContainer);
            }

            public void onBind(int pos) {

                // Both the label and the highlight are chosen fresh on each bind, because recycled
                // holders keep the state of earlier rows.
                final GetProductDetails product = productList.get(pos);

                if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("ProductSize")) {
                    // Spaces in a size are turned into line breaks, so a size such as "1 kg" sits
                    // on two lines inside the chip.
                    grpTxt.setText(product.getProductSize().replace(" ", "\n"));
                    ((GradientDrawable) grpTxt.getBackground()).setColor(Color.parseColor("#FFD700"));
                } else if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("Color")) {
                    grpTxt.setText(product.getColour());
                    ((GradientDrawable) grpTxt.getBackground()).setColor(Color.parseColor(product.getColorCode()));
                }

                // The chip of the product currently loaded is bold, tick-marked and given a dark
                // background. Every other chip gets the normal style.
                if (productDetails != null && productDetails.getProductID() == product.getProductID()) {
                    grpTxt.setTypeface(null, Typeface.BOLD);
                    selectImg.setVisibility(View.VISIBLE);
                    ((GradientDrawable) grpContainer.getBackground()).setColor(Color.parseColor("#000000"));

                } else {
                    grpTxt.setTypeface(null, Typeface.NORMAL);
                    selectImg.setVisibility(View.GONE);
                    ((GradientDrawable) grpContainer.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                }

                grpContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping a chip reloads this same screen's tiers and tabs for the tapped
                        // product instead of opening a new screen.
                        getProductDetail("" + product.getProductID());
                    }
                });
            }
        }
    }

}
