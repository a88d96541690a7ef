/*
 * Shows one orderable product with its variants and price options, and lets the dealer put one of
 * those options at a time into the shared cart. onCreate wires the views, then loads a product
 * list by group, or by sub-group when a psId extra is present. The detail of the first product in
 * that list is then fetched by getProductDetail, which fills productDetails, the option rows in
 * serviceList and the header texts, and refreshes both lists. LocationAdapter draws serviceList as
 * selectable rows whose taps and quantity changes write CartModal items, clearing the other listed
 * options first. ProductAdapter draws productList as size or colour chips whose taps reload the
 * detail for that variant.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.evsarix.winnerclub.ui.QuantityView;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailActivity extends AppCompatActivity {
    TextView mrpTxt, selectTxt, priceTxt, dlpTxt, unitTxt, nameTxt, detailTxt, priceTxtprd1, qntyTxtprd1, rankDisTxt;
    ImageView prdtImg;
    LocationAdapter searchAdapter;
    RecyclerView recycleListView, productRList;
    /**
     * Dealer records read through CommonUtill; only the first entry is consulted, to decide
     * between direct-dealer and ordinary dealer pricing, so the list must not be empty once a
     * detail loads.
     */
    public ArrayList<GetDealersInfoModel> dealer;
    /**
     * Rows of the option list, holding mixed types: ProductSchemes entries from the detail
     * response and, at index 0 when it can be ordered, the GetProductDetails of the product
     * itself. It is replaced on every detail load.
     */
    ArrayList<Object> serviceList = new ArrayList<>();
    ProductAdapter productAdapter;
    /**
     * Variant products of the requested group or sub-group, drawn as chips by ProductAdapter; the
     * first entry decides which detail is loaded first.
     */
    ArrayList<GetProductDetails> productList = new ArrayList<>();
    /**
     * Product whose detail is currently shown; null until the first detail response arrives, and
     * replaced when another variant chip is tapped.
     */
    GetProductDetails productDetails;
    GCProgressDialog pDialog;
    /**
     * Cart shared through CartModal.getInstanceOfCart, so items added here are the ones
     * CartListActivity later sees.
     */
    CartModal cartModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        cartModal = CartModal.getInstanceOfCart();
        pDialog = new GCProgressDialog(this);
        // Must be filled before any detail response is handled, since the pricing branches index
        // its first element.
        dealer = CommonUtill.getDealerinfocomplete(this);
        mrpTxt = findViewById(R.id.mrpTxt);
        selectTxt = findViewById(R.id.selectTxt);
        priceTxt = findViewById(R.id.priceYourTxt);
        dlpTxt = findViewById(R.id.dlpTxt);
        unitTxt = findViewById(R.id.unitTxt);
        nameTxt = findViewById(R.id.nameTxt);
        detailTxt = findViewById(R.id.detailTxt);
        rankDisTxt = findViewById(R.id.rankDisTxt);
        prdtImg = findViewById(R.id.prdtImg);
        recycleListView = (RecyclerView) findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        productRList = (RecyclerView) findViewById(R.id.productRList);
        // Variant chips scroll sideways, while the option rows above use a vertical list.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        productRList.setLayoutManager(layoutManager1);
        productAdapter = new ProductAdapter();
        productRList.setAdapter(productAdapter);

        // Buy-more only closes this screen, leaving whatever was added to the cart in place for
        // the caller.
        findViewById(R.id.buyMoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResultBack();
            }
        });
        // Complete runs isValid for its side effect on the current cart item and ignores the
        // returned value, then opens the cart list and closes this screen so that back does not
        // return here.
        findViewById(R.id.completeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isValid();
                CommonUtill.printClassData(cartModal);
                Intent intent = new Intent(ProductDetailActivity.this, CartListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResultBack();
            }
        });
        // Callers must supply a KeyColumnName extra; an empty value hides the variant label and
        // chip row, and any other value shows them.
        if (getIntent().getStringExtra("KeyColumnName").isEmpty()) {
            selectTxt.setVisibility(View.GONE);
            productRList.setVisibility(View.GONE);
        } else {
            selectTxt.setVisibility(View.VISIBLE);
            productRList.setVisibility(View.VISIBLE);
        }
        // A psId extra selects the sub-group request; without it the whole group named by pId is
        // loaded. Either path ends in getProductDetail for the first product found.
        if (getIntent().hasExtra("psId")) {
            getProductsBySubGrp();
        } else {
            getProducts();
        }

    }

    /**
     * isValid returns true in every case, so this always finishes the activity after it refreshes
     * the current cart item.
     */
    private void sendResultBack() {
        if (isValid()) {
            finish();
        }
    }


    /**
     * Passes the cart entry of the shown product back through addUpdaterItemInCart when it exists
     * and is not a scheme entry; does nothing before a detail has loaded or when the product is
     * not in the cart.
     */
    private boolean isValid() {
        if (cartModal != null && productDetails != null) {
            // Cart entries are keyed by the product ID converted to a string.
            CartModal.CartItem item = cartModal.getCartItem(productDetails.getProductID() + "");
            if (item != null && !item.isProductScheme()) {
                cartModal.addUpdaterItemInCart(item);
            }
        }
        return true;

    }


    /**
     * Requests the products of one sub-group for this dealer and keeps them as the variant list.
     */
    private void getProductsBySubGrp() {
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(this));
        sendData.setProductGroupID(getIntent().getStringExtra("pId"));
        sendData.setProductSubGroupID(getIntent().getStringExtra("psId"));
        CommonUtill.printClassData(sendData);
        // The dialog is dismissed in both callbacks; on success getProductDetail shows it again
        // for the follow-up request.
        pDialog.show();

        FPModel fpModel = new FPModel(this, "https://catalog-server.example");
        fpModel.fpApi.GetProductsBySubGroupForApp(sendData, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {
                pDialog.dismiss();
                CommonUtill.print("GetProductsBySubGroupForApp result ==" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // An rs of 0 marks success; any other value, or a JSONException while parsing,
                    // leaves productList and the screen unchanged.
                    if (object.getInt("rs") == 0) {
                        JSONArray jArray = object.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<GetProductDetails>>() {
                        }.getType();
                        // The variant list is replaced here, but the chip row is only refreshed
                        // once the detail response arrives, in getProductDetail.
                        productList = gson.fromJson(jArray.toString(), listType);
                        if (!productList.isEmpty()) {
                            // An empty data array stops here, so no detail is fetched and the
                            // option list stays empty.
                            getProductDetail(productList.get(0).getProductID() + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                CommonUtill.print("GetProductsBySubGroupForApp failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Same flow as getProductsBySubGrp, but asks for the whole product group without a sub-group
     * ID.
     */
    private void getProducts() {
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(this));
        sendData.setProductGroupID(getIntent().getStringExtra("pId"));
        CommonUtill.printClassData(sendData);
        pDialog.show();

        FPModel fpModel = new FPModel(this, "https://catalog-server.example");
        fpModel.fpApi.GetProductsByGroupForApp(sendData, new retrofit.Callback<String>() {
            @Override
            public void success(String i, Response response) {
                pDialog.dismiss();
                CommonUtill.print("GetProductsByGroupForApp result ==" + i);
                try {
                    JSONObject object = new JSONObject(i);
                    if (object.getInt("rs") == 0) {
                        JSONArray jArray = object.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<GetProductDetails>>() {
                        }.getType();
                        productList = gson.fromJson(jArray.toString(), listType);
                        if (!productList.isEmpty()) {
                            getProductDetail(productList.get(0).getProductID() + "");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                CommonUtill.print("GetProductsByGroupForApp failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Fetches the ordering price for one product, then rebuilds productDetails, serviceList and
     * the header views from the response. It is called for the first variant after a list loads
     * and again whenever a variant chip is tapped.
     */
    private void getProductDetail(String pID) {

        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(this));
        sendData.setProductID(pID);


        pDialog.show();

        FPModel fpModel = new FPModel(this, "https://catalog-server.example");
        fpModel.fpApi.GetProductsOrderingPriceForApp(sendData, new retrofit.Callback<String>() {
            @Override
            public void success(String i, Response response) {
                pDialog.dismiss();
                CommonUtill.print("GetProductPriceForOrder result ==" + i);
                try {
                    JSONObject object = new JSONObject(i);
                    if (object.getInt("rs") == 0) {
                        if (!object.getJSONObject("data").has("ProductSchemes")) {
                            object.getJSONObject("data").put("ProductSchemes", new JSONArray());
                        }
                        // Table1 of the response holds the scheme rows, read as ProductSchemes.
                        JSONArray jArray = object.getJSONObject("data").getJSONArray("Table1");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<ProductSchemes>>() {
                        }.getType();
                        // Assigning a new list drops the rows of any previously shown variant.
                        serviceList = gson.fromJson(jArray.toString(), listType);

                        // Only the first row of Table is used as the product detail.
                        JSONObject jsonObject = object.getJSONObject("data").getJSONArray("Table").getJSONObject(0);
                        productDetails = gson.fromJson(jsonObject.toString(), GetProductDetails.class);
                        detailTxt.setText(productDetails.getProductDetail());
                        // The unit price is rounded to a whole number, so a UnitPrice of "249.6"
                        // is shown as 250 after the currency symbol.
                        mrpTxt.setText(getResources().getString(R.string.unitprice) + "\n" + Keys.R_SYMBOL + Math.round(Float.parseFloat(productDetails.getUnitPrice())));
                        // Direct dealers see DirectDealerPrice and all other dealers see
                        // DealerPrice as their case price.
                        if (dealer.get(0).isDirectDealer()) {
                            priceTxt.setText(getResources().getString(R.string.your_case_price) + " : " + Keys.R_SYMBOL + productDetails.getDirectDealerPrice());
                        } else {
                            priceTxt.setText(getResources().getString(R.string.your_case_price) + " : " + Keys.R_SYMBOL + productDetails.getDealerPrice());
                        }
                        dlpTxt.setText(getResources().getString(R.string.dlp) + " : " + Keys.R_SYMBOL + productDetails.getDLP());
                        nameTxt.setText(Html.fromHtml("<B>" + productDetails.getProductName() + " </B>"));
                        // With NoOfUnits 12 and ProductSize "1 L" this shows "12 x  1 L".
                        unitTxt.setText(productDetails.getNoOfUnits() + " x  " + productDetails.getProductSize());
                        // The image path from the response is appended to the server address, and
                        // the drawable resource is shown when loading fails.
                        Glide.with(ProductDetailActivity.this).load("https://catalog-server.example" + productDetails.getProductImageURL()).error(R.drawable.coolant_gcruz).into(prdtImg);
                        // The strike flag is set or cleared on every load because the same view is
                        // reused when another variant is chosen; the case price is shown only for
                        // special prices.
                        if (productDetails.isSpecialPrice()) {
                            dlpTxt.setPaintFlags(dlpTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            priceTxt.setVisibility(View.VISIBLE);
                        } else {
                            dlpTxt.setPaintFlags(dlpTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            priceTxt.setVisibility(View.GONE);
                        }
                        // A KeyColumnName of "ProductSize" in any letter case gives the size
                        // label; any other value gives the colour label.
                        if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("ProductSize")) {
                            selectTxt.setText(R.string.selectsize);
                        } else selectTxt.setText(R.string.selectclr);
                        // The product itself is listed first, ahead of its schemes
                        if (productDetails.getCanOrder()) {
                            serviceList.add(0, productDetails);
                        }
                    }
                    // Both lists are refreshed even when rs is not 0, so they redraw with whatever
                    // data they currently hold.
                    searchAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                CommonUtill.print("GetProductPriceForOrder failure ==" + error.getMessage());
            }
        });
    }

    // Removes every listed option (product and its schemes) from the cart
    private void removeFromCart() {
        for (int i = 0; i < serviceList.size(); i++) {
            Object object = serviceList.get(i);
            String pId = "";
            if (object instanceof ProductSchemes) {
                pId = ((ProductSchemes) object).getProductSchemeID();
            } else if (object instanceof GetProductDetails) {
                pId = "" + ((GetProductDetails) object).getProductID();
            }
            // A row of any other type would yield an empty key here.
            cartModal.removeItemFromCart(pId);
        }
    }

    /**
     * Back goes through the same path as the buy-more button instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        sendResultBack();
    }

    /**
     * Draws serviceList as option rows, mixing the plain product and its schemes, each with a
     * price, a quantity and a tappable box that adds or removes the cart entry.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is not given the parent's layout parameters.
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_item_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DateHolder) holder).onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {


            private TextView calpriceTxt, qntyTxt, unitTxt, unitpriceTxt;
            private RelativeLayout qntyCt;
            private QuantityView quantityView;

            public DateHolder(View itemView) {
                super(itemView);

                calpriceTxt = itemView.findViewById(R.id.calpriceTxt);
                qntyTxt = itemView.findViewById(R.id.qntyTxt);
                unitTxt = itemView.findViewById(R.id.unitTxt);
                unitpriceTxt = itemView.findViewById(R.id.unitpriceTxt);
                qntyCt = itemView.findViewById(R.id.qntyCtx);
                quantityView = itemView.findViewById(R.id.quantityView);
                // Each new holder starts with an empty picker that cannot go below zero.
                quantityView.setQuantity(0);
                quantityView.setMinQuantity(0);
                // The picker steps in QtyInlit units, taken from the product shown and set again
                // each time a product row is bound. For example, with QtyInlit 12 it goes 0, 12, 24 and so on, up
                // to 10000.
                quantityView.setIncrementValue(Integer.parseInt(productDetails.getQtyInlit()));
                quantityView.setMaxQuantity(10000);
            }

            /**
             * Chooses the row layout by the runtime type of the entry; rows of other types are
             * left as last bound.
             */
            public void onBind(final int position) {
                Object dataObj = serviceList.get(position);
                if (dataObj instanceof ProductSchemes) {
                    showProductScheme(dataObj);
                } else if (dataObj instanceof GetProductDetails) {
                    showProduct(dataObj);
                }
            }

            /**
             * Binds the row for the product itself: reflects its cart state, shows either the
             * quantity picker or a fixed quantity, computes unit and row prices, and installs the
             * tap and quantity listeners that write the cart.
             */
            private void showProduct(Object data) {
                final GetProductDetails dataObj = (GetProductDetails) data;
                quantityView.setIncrementValue(Integer.parseInt(dataObj.getQtyInlit()));
                // The cart stores cases, while the picker counts in QtyInlit steps, so the two are
                // converted both ways.
                if (cartModal.isExistInCart(dataObj.getProductID() + "")) {
                    qntyCt.setBackgroundResource(R.drawable.qnt_act_bg);
                    unitTxt.setText(cartModal.getCartItem(dataObj.getProductID() + "").getQuantity() + "");
                    // With QtyInlit "12" and 3 cases in the cart, the picker is set to 36 and the
                    // unit text shows 3.
                    quantityView.setQuantity(Math.round(Float.parseFloat(dataObj.getQtyInlit()) * cartModal.getCartItem(dataObj.getProductID() + "").getQuantity()));
                } else {
                    qntyCt.setBackgroundResource(R.drawable.qnt_nor_bg);
                    unitTxt.setText("0");
                    quantityView.setQuantity(0);
                }
                // The picker is offered for special prices or for dealers who are not direct; a
                // direct dealer without a special price sees a fixed quantity and can only toggle
                // one case through the box.
                if (dataObj.isSpecialPrice() || !dealer.get(0).isDirectDealer()) {
                    quantityView.setVisibility(View.VISIBLE);
                    qntyTxt.setVisibility(View.GONE);
                } else {
                    quantityView.setVisibility(View.GONE);
                    qntyTxt.setVisibility(View.VISIBLE);
                    // The fixed view shows QtyInlit as the quantity and forces the case count to
                    // 1, which the row total below then uses.
                    qntyTxt.setText(productDetails.getQtyInlit());
                    unitTxt.setText("1");
                }
                if (dealer.get(0).isDirectDealer()) {
                    // The discounted case price is spread over the units per case for the unit
                    // price and multiplied by the cases in unitTxt for the row total. With
                    // DirectDealerPrice "1200", LogisticsDiscount "60", 12 units and 3 cases this
                    // gives 95 per unit and 3420 in all.
                    unitpriceTxt.setText(Keys.R_SYMBOL + Math.round((Float.parseFloat(productDetails.getDirectDealerPrice()) - Float.parseFloat(dataObj.getLogisticsDiscount())) / productDetails.getNoOfUnits()));
                    calpriceTxt.setText(Keys.R_SYMBOL + Math.round((Float.parseFloat(productDetails.getDirectDealerPrice()) - Float.parseFloat(dataObj.getLogisticsDiscount())) * Integer.parseInt(unitTxt.getText().toString().trim())));
                } else {
                    // Dealers who are not direct have CashBackpoint taken off DealerPrice instead
                    // of the logistics discount.
                    unitpriceTxt.setText(Keys.R_SYMBOL + Math.round((Float.parseFloat(productDetails.getDealerPrice()) - Float.parseFloat(dataObj.getCashBackpoint())) / productDetails.getNoOfUnits()));
                    calpriceTxt.setText(Keys.R_SYMBOL + Math.round((Float.parseFloat(productDetails.getDealerPrice()) - Float.parseFloat(dataObj.getCashBackpoint())) * Integer.parseInt(unitTxt.getText().toString().trim())));
                }
                // Tapping the box toggles this product in the cart. When adding, every listed
                // option is removed first, so the product and its schemes are never in the cart
                // together; the new item holds one case.
                qntyCt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cartModal.isExistInCart(dataObj.getProductID() + "")) {
                            v.setBackgroundResource(R.drawable.qnt_nor_bg);
                            cartModal.removeItemFromCart("" + dataObj.getProductID());
                        } else {
                            removeFromCart();
                            v.setBackgroundResource(R.drawable.qnt_act_bg);
                            CartModal.CartItem item = cartModal.new CartItem();
                            item.setProductID(Integer.parseInt(dataObj.getProductID() + ""));
                            item.setNoOFUnits(productDetails.getNoOfUnits());
                            item.setProductSize(productDetails.getProductSize());
                            item.setProductName(dataObj.getProductName());
                            item.setQuantity(1);
                            item.setQuantityShow(1);
                            item.setProductImage("https://catalog-server.example" + productDetails.getProductImageURL());
                            // The total is read back from the row text, which holds a rounded
                            // whole number after the currency symbol.
                            item.setTotalPrice(Integer.parseInt(calpriceTxt.getText().toString().replace(Keys.R_SYMBOL, "")));
                            // The saving stored is the logistics discount for direct dealers and
                            // the product cash-back for others, matching the discount used in the
                            // row price.
                            if (dealer.get(0).isDirectDealer()) {
                                item.setSavePrice(Integer.parseInt(dataObj.getLogisticsDiscount()));
                            } else {
                                item.setSavePrice(Integer.parseInt(productDetails.getCashBackpoint()));
                            }
                            item.setProductScheme(dataObj.isProductScheme());
                            cartModal.addUpdaterItemInCart(item);
                        }
                        // Redraws every row so the other options lose their selected background
                        // after removeFromCart.
                        notifyDataSetChanged();
                    }
                });
                // Each picker change rewrites the cart entry for this product, with the case count
                // taken as the picker value divided by QtyInlit in integer division.
                quantityView.setQuantityListener(new QuantityView.QuantityListener() {
                    @Override
                    public void onQuantityChanged() {
                        CommonUtill.print("getQuantity ==" + quantityView.getQuantity());
                        // A positive quantity replaces any listed option with a fresh item, while
                        // zero removes this product from the cart.
                        if (Integer.parseInt(quantityView.getQuantity()) > 0) {
                            removeFromCart();
                            qntyCt.setBackgroundResource(R.drawable.qnt_act_bg);

                            CartModal.CartItem item = cartModal.new CartItem();
                            item.setProductID(dataObj.getProductID());
                            item.setNoOFUnits(productDetails.getNoOfUnits());
                            item.setProductSize(productDetails.getProductSize());
                            // For a picker value of 36 and QtyInlit "12" both the shown and the
                            // stored quantity are 3 cases.
                            item.setQuantityShow(Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit()));
                            item.setProductName(dataObj.getProductName());
                            item.setProductImage("https://catalog-server.example" + productDetails.getProductImageURL());
                            item.setQuantity(Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit()));
                            CommonUtill.print("quantity ==" + Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit()));
                            CommonUtill.print("unit price ==" + Integer.parseInt(unitpriceTxt.getText().toString().replace(Keys.R_SYMBOL, "")));
                            if (dealer.get(0).isDirectDealer()) {
                                // Total and saving scale with the case count; with a price of
                                // 1200, a discount of 60 and 3 cases the total is 3420 and the
                                // saving 180.
                                item.setTotalPrice(Math.round((Float.parseFloat(productDetails.getDirectDealerPrice()) - Float.parseFloat(dataObj.getLogisticsDiscount())) * (Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit()))));
                                item.setSavePrice(Integer.parseInt(dataObj.getLogisticsDiscount()) * (Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit())));
                            } else {
                                item.setTotalPrice(Math.round((Float.parseFloat(productDetails.getDealerPrice()) - Float.parseFloat(dataObj.getCashBackpoint())) * (Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit()))));
                                item.setSavePrice(Integer.parseInt(productDetails.getCashBackpoint()) * (Integer.parseInt(quantityView.getQuantity()) / Integer.parseInt(dataObj.getQtyInlit())));
                            }
                            item.setProductScheme(dataObj.isProductScheme());
                            cartModal.addUpdaterItemInCart(item);
                        } else {
                            // Dropping to zero clears the selected background along with the cart
                            // entry.
                            qntyCt.setBackgroundResource(R.drawable.qnt_nor_bg);
                            cartModal.removeItemFromCart("" + dataObj.getProductID());
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onQuantityDec() {

                    }

                    @Override
                    public void onQuantityInc() {

                    }
                });
            }

            /**
             * Binds a scheme row: a fixed scheme price and quantity with no picker, and a box that
             * toggles the scheme as a single cart entry keyed by its scheme ID.
             */
            private void showProductScheme(Object data) {
                final ProductSchemes dataObj = (ProductSchemes) data;
                calpriceTxt.setText(Keys.R_SYMBOL + Math.round(Float.parseFloat(dataObj.getProductSchemePrice())));
                unitTxt.setText(dataObj.getQuantity() + "");
                // QtyInlit may arrive with a fraction, so it is truncated to a whole number for
                // display.
                qntyTxt.setText((int) Float.parseFloat(dataObj.getQtyInlit()) + "");
                // The unit price spreads the rounded scheme price over all units in the scheme; a
                // price of 2280 for 2 cases of 12 units gives 95 per unit.
                unitpriceTxt.setText(Keys.R_SYMBOL + Math.round(Float.parseFloat(calpriceTxt.getText().toString().replace(Keys.R_SYMBOL, "")) / (dataObj.getQuantity() * productDetails.getNoOfUnits())));
                quantityView.setVisibility(View.GONE);
                qntyTxt.setVisibility(View.VISIBLE);
                // Cart membership for a scheme is checked by its scheme ID rather than the product
                // ID.
                if (cartModal.isExistInCart(dataObj.getProductSchemeID() + "")) {
                    qntyCt.setBackgroundResource(R.drawable.qnt_act_bg);
                } else {
                    qntyCt.setBackgroundResource(R.drawable.qnt_nor_bg);
                }
                qntyCt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding a scheme first removes every listed option, so only this scheme
                        // remains among them in the cart.
                        if (cartModal.isExistInCart(dataObj.getProductSchemeID() + "")) {
                            v.setBackgroundResource(R.drawable.qnt_nor_bg);
                            cartModal.removeItemFromCart(dataObj.getProductSchemeID());
                        } else {
                            removeFromCart();
                            v.setBackgroundResource(R.drawable.qnt_act_bg);
                            CartModal.CartItem item = cartModal.new CartItem();
                            // The scheme ID is stored as the item's product ID, so it must parse
                            // as an integer.
                            item.setProductID(Integer.parseInt(dataObj.getProductSchemeID()));
                            item.setNoOFUnits(productDetails.getNoOfUnits());
                            item.setProductSize(productDetails.getProductSize());
                            item.setProductName(productDetails.getProductName());
                            item.setProductImage("https://catalog-server.example" + productDetails.getProductImageURL());
                            item.setQuantity(1);
                            // One scheme counts as a single cart item while the shown quantity is
                            // the scheme's own quantity.
                            item.setQuantityShow(dataObj.getQuantity());
                            item.setTotalPrice(Integer.parseInt(calpriceTxt.getText().toString().replace(Keys.R_SYMBOL, "")));
                            // The saving comes straight from the scheme's Saving value, which must
                            // be a whole number.
                            item.setSavePrice(Integer.parseInt(dataObj.getSaving()));
                            item.setProductScheme(dataObj.isProductScheme());
                            cartModal.addUpdaterItemInCart(item);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }

    }

    /**
     * Draws productList as variant chips, labelled by size or colour according to KeyColumnName,
     * with the variant currently shown highlighted.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, like the option rows.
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
            private RelativeLayout grpContainer;

            public DateHolder(View itemView) {
                super(itemView);
                grpTxt = itemView.findViewById(R.id.grpTxt);
                grpContainer = itemView.findViewById(R.id.grpContainer);
            }

            public void onBind(final int position) {
                final GetProductDetails Obj = productList.get(position);
                // A KeyColumnName of "ProductSize" labels chips by size on a gold fill and "Color"
                // by colour name on that colour; any other value leaves the label and fill as they
                // were.
                if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("ProductSize")) {
                    // Spaces become line breaks, so a size of "1 L" is shown over two lines.
                    grpTxt.setText(Obj.getProductSize().replace(" ", "\n"));
                    // The label's background must be a GradientDrawable for its fill colour to be
                    // set.
                    GradientDrawable drawable = (GradientDrawable) grpTxt.getBackground();
                    drawable.setColor(Color.parseColor("#FFD700"));
                } else if (getIntent().getStringExtra("KeyColumnName").equalsIgnoreCase("Color")) {
                    grpTxt.setText(Obj.getColour());
                    GradientDrawable drawable = (GradientDrawable) grpTxt.getBackground();
                    // The fill colour is parsed from the variant's ColorCode value.
                    drawable.setColor(Color.parseColor(Obj.getColorCode()));
                }
                // The chip whose product ID matches the loaded detail is bold on a black
                // container, and all other chips are plain on white.
                if (productDetails.getProductID() == Obj.getProductID()) {
                    grpTxt.setTypeface(null, Typeface.BOLD);
                    GradientDrawable drawable = (GradientDrawable) grpContainer.getBackground();
                    drawable.setColor(Color.parseColor("#000000"));
                } else {
                    grpTxt.setTypeface(null, Typeface.NORMAL);
                    GradientDrawable drawable = (GradientDrawable) grpContainer.getBackground();
                    drawable.setColor(Color.parseColor("#FFFFFF"));
                }

                grpContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip loads that variant's detail, which replaces
                        // productDetails and the option rows and redraws the chips so the
                        // highlight moves.
                        getProductDetail(Obj.getProductID() + "");
                    }
                });


            }

        }

    }

    /**
     * Only passes results to the base class; this screen handles no request codes itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
