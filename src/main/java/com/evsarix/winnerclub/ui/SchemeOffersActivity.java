/*
 * Lists the product schemes the server returns for the product, group and subgroup IDs passed in
 * the intent, and lets the user add or remove them from the shared cart before going on to the
 * product list or the cart. onCreate reads the IDs, wires the buttons and starts the fetch. The
 * Retrofit callback replaces serviceList and refreshes the adapter. Each bound row reads the
 * CartModal singleton to choose its label and quantity, and writes back to it when the user
 * changes something. Time-bound schemes start a per-row CountDownTimer that is also kept in
 * timers, so onDestroy can cancel every timer still running.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.ui.order.CartListActivity;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.DateTimeHandler;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SchemeOffersActivity extends AppCompatActivity {

    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * The adapter reads this field directly, so replacing the list and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    ArrayList<ProductSchemes> serviceList = new ArrayList<>();
    CartModal cartModal;
    /**
     * Holds every started countdown so that onDestroy can cancel them. A row removes its old timer
     * from this list when it is rebound.
     */
    ArrayList<CountDownTimer> timers = new ArrayList<>();
    /**
     * These three IDs default to "0" when the intent lacks the extra, and are sent in the request
     * unchanged.
     */
    String pId = "0";
    String pGId = "0";
    String pSgId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_order);

        recycleListView = (RecyclerView) findViewById(R.id.schemsListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        // This is the shared cart instance, so items added here are the ones the cart screen later
        // shows.
        cartModal = CartModal.getInstanceOfCart();
        if (getIntent().hasExtra("pid")) {
            pId = getIntent().getStringExtra("pid");
        }
        if (getIntent().hasExtra("pGId")) {
            pGId = getIntent().getStringExtra("pGId");
        }
        if (getIntent().hasExtra("pSgId")) {
            pSgId = getIntent().getStringExtra("pSgId");
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.buyMoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtill.printClassData(cartModal);
                Intent intent = new Intent(SchemeOffersActivity.this, ProductListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.completeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the cart only when it holds at least one item; otherwise it shows a
                // toast and stays on this screen.
                if (cartModal.getCartSize() > 0) {
                    CommonUtill.printClassData(cartModal);
                    Intent intent = new Intent(SchemeOffersActivity.this, CartListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    CommonUtill.showTost(SchemeOffersActivity.this, "Please add Item.");
                }
            }
        });
        // Runs after the adapter is attached, so the callback can refresh the list when the
        // response arrives.
        getProductScheme();
    }

    private void getProductScheme() {
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(this));
        sendData.setProductID(pId);
        sendData.setProductSubGroupID(pSgId);
        sendData.setProductGroupID(pGId);
        sendData.setShowTopPriorityOnly(false);
        CommonUtill.printClassData(sendData);
        FPModel fpModel = new FPModel(this, "https://shop.example");
        fpModel.fpApi.ViewProductSchemes(sendData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetProductSchemes result ==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The list is replaced only when rs is 0. With any other code the previous
                    // list stays, but the adapter is still notified. A JSONException leaves the
                    // list unchanged.
                    if (jsonObject.getInt("rs") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ProductSchemes>>() {
                        }.getType();
                        serviceList = gson.fromJson(jsonArray.toString(), type);
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the error is only logged, and the list keeps whatever it held before
                // (empty on first load).
                CommonUtill.print("GetProductSchemes failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Has one view type; every row is a DateHolder bound from serviceList by position.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_scheme_order, null);
            return new DateHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A ParseException from the date handling stops binding partway, so the text fields
            // are already set but the timer, colour and listeners for this pass are not.
            try {
                DateHolder dateHolder = (DateHolder) holder;
                dateHolder.onBind(position);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView schemeNameTxt, offerTxt, saveTxt, orderTxt, timrTxt, colorTxt;
            QuantityView quantityView;

            /**
             * The countdown for the scheme this holder shows. Holders are recycled, so the old
             * timer is cancelled before a new one starts; otherwise two timers would write to the
             * same timrTxt.
             */
            CountDownTimer ct;

            public DateHolder(View view) {
                super(view);
                schemeNameTxt = (TextView) view.findViewById(R.id.schemeNameTxt);
                offerTxt = (TextView) view.findViewById(R.id.offerTxt);
                saveTxt = (TextView) view.findViewById(R.id.saveTxt);
                orderTxt = (TextView) view.findViewById(R.id.orderTxt);
                timrTxt = (TextView) view.findViewById(R.id.timrTxt);
                colorTxt = (TextView) view.findViewById(R.id.colorTxt);
                quantityView = (QuantityView) view.findViewById(R.id.quantityView);
                // The quantity picker is limited to 0 through 100.
                quantityView.setMaxQuantity(100);
                quantityView.setMinQuantity(0);
            }

            public void onBind(int position) throws ParseException {
                final ProductSchemes data = serviceList.get(position);
                schemeNameTxt.setText(data.getProductSchemeName());
                offerTxt.setText(Keys.R_SYMBOL + data.getProductSchemePrice());
                saveTxt.setText(Keys.R_SYMBOL + data.getSaving());

                // Cart entries are keyed by the scheme ID as a string. A scheme already in the
                // cart shows remove and its cart quantity; otherwise it shows add and 0.
                if (cartModal.isExistInCart("" + data.getProductSchemeID())) {
                    orderTxt.setBackgroundColor(getResources().getColor(com.payumoney.sdkui.R.color.red));
                    orderTxt.setText(getResources().getString(R.string.remove));
                    quantityView.setQuantity(cartModal.getCartItem("" + data.getProductSchemeID()).getQuantity());
                } else {
                    orderTxt.setBackgroundColor(getResources().getColor(com.payumoney.core.R.color.active_yellow));
                    orderTxt.setText(getResources().getString(R.string.add));
                    quantityView.setQuantity(0);
                }

                if (data.isTimeBound()) {
                    timrTxt.setVisibility(View.VISIBLE);
                    Date dateTime = DateTimeHandler.getTodayDateTime("yyyy-MM-dd hh:mm:ss");
                    // The server's end date uses a "T" between date and time, which is replaced by
                    // a space to match the parse pattern.
                    Date convertedDate = DateTimeHandler.changeFormateInDate(data.getProductSchemeEndDate().replace("T", " "), "yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd hh:mm:ss");

                    CommonUtill.print("today date==" + dateTime);
                    CommonUtill.print("today startDate getTime==" + dateTime.getTime());
                    CommonUtill.print("today endDate getTime==" + convertedDate.getTime());
                    // The milliseconds left until the scheme ends. If the end has already passed
                    // this is zero or negative, and CountDownTimer then calls onFinish at once,
                    // hiding the timer text.
                    long diffrance = convertedDate.getTime() - dateTime.getTime();
                    if (ct != null) {
                        ct.cancel();
                        timers.remove(ct);
                    }
                    ct = new CountDownTimer(diffrance, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (millisUntilFinished > 0) {
                                // Shows hours, minutes and seconds left. For example, 3,725,000 ms
                                // gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
                                // so "01:02:05". Hours are not wrapped into days, so two days show
                                // as "48:00:00".
                                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                timrTxt.setText(hms);
                            } else {
                                timrTxt.setVisibility(View.GONE);
                            }
                        }

                        public void onFinish() {
                            timrTxt.setVisibility(View.GONE);
                        }
                    }.start();
                    // Recorded so that onDestroy can cancel it if it is still running.
                    timers.add(ct);
                    CommonUtill.print("Timer ==" + diffrance);
                } else {
                    timrTxt.setVisibility(View.GONE);
                }

                // The background of colorTxt must be a GradientDrawable for this cast. Only
                // single-product schemes with a non-empty colour code are tinted; every other row
                // is painted white.
                if (data.isSingleProductScheme() && !data.getColorCode().isEmpty()) {
                    ((GradientDrawable) colorTxt.getBackground()).setColor(Color.parseColor(data.getColorCode()));
                } else {
                    ((GradientDrawable) colorTxt.getBackground()).setColor(Color.parseColor("#FFFFFF"));
                }

                // Set again on each bind so the listener captures this row's current scheme rather
                // than the one the recycled holder showed before.
                quantityView.setQuantityListener(new QuantityView.QuantityListener() {
                    @Override
                    public void onQuantityChanged() {
                        // For a positive quantity, the cart entry is added or updated with price
                        // and saving multiplied by the quantity; for example, price 250 at
                        // quantity 3 gives a total of 750. A quantity of 0 removes the scheme from
                        // the cart.
                        if (Integer.parseInt(quantityView.getQuantity()) > 0) {
                            CartModal.CartItem cartItem = cartModal.new CartItem();
                            cartItem.setProductID(Integer.parseInt(data.getProductSchemeID()));
                            cartItem.setNoOFUnits(Integer.parseInt(data.getQtyInlit()));
                            cartItem.setProductName(data.getProductSchemeName());
                            cartItem.setProductImage("https://shop.example" + data.getProductSchemeURL());
                            cartItem.setProductSize("1 Lit.");
                            cartItem.setRankDis(Math.round(0));
                            cartItem.setQuantity(Integer.parseInt(quantityView.getQuantity()));
                            cartItem.setQuantityShow(Integer.parseInt(quantityView.getQuantity()));
                            cartItem.setTotalPrice(Integer.parseInt(data.getProductSchemePrice()) * Integer.parseInt(quantityView.getQuantity()));
                            cartItem.setSavePrice(Integer.parseInt(data.getSaving()) * Integer.parseInt(quantityView.getQuantity()));
                            cartItem.setProductScheme(data.isProductScheme());
                            cartModal.addUpdaterItemInCart(cartItem);
                        } else {
                            cartModal.removeItemFromCart(data.getProductSchemeID());
                        }
                        // Rebinds every row so labels and quantities match the cart again.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onQuantityInc() {

                    }

                    @Override
                    public void onQuantityDec() {

                    }
                });


                orderTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles cart membership. When adding, a positive picker quantity sets
                        // the quantity and multiplies the unit count by it; otherwise one scheme
                        // is added. In both cases the total and saving are set to single-scheme
                        // values, not multiplied by the quantity.
                        if (cartModal.isExistInCart("" + data.getProductSchemeID())) {
                            cartModal.removeItemFromCart("" + data.getProductSchemeID());
                        } else {
                            CartModal.CartItem cartItem = cartModal.new CartItem();
                            cartItem.setProductID(Integer.parseInt(data.getProductSchemeID()));
                            cartItem.setProductImage("https://shop.example" + data.getProductSchemeURL());
                            cartItem.setProductName(data.getProductSchemeName());

                            if (Integer.parseInt(quantityView.getQuantity()) > 0) {
                                cartItem.setNoOFUnits(Integer.parseInt(data.getQtyInlit()) * Integer.parseInt(quantityView.getQuantity()));
                                cartItem.setQuantity(Integer.parseInt(quantityView.getQuantity()));
                                cartItem.setQuantityShow(1);
                            } else {
                                cartItem.setQuantity(1);
                                cartItem.setNoOFUnits(Integer.parseInt(data.getQtyInlit()));
                                cartItem.setQuantityShow(1);
                            }
                            cartItem.setRankDis(Math.round(0));
                            cartItem.setProductSize("1 Lit.");
                            cartItem.setTotalPrice(Integer.parseInt(data.getProductSchemePrice()));
                            cartItem.setSavePrice(Integer.parseInt(data.getSaving()));
                            cartItem.setProductScheme(data.isProductScheme());
                            cartModal.addUpdaterItemInCart(cartItem);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows so they reflect cart changes made on other screens while this one was
        // hidden.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Stops all countdowns so none of them keeps ticking against the views of a destroyed
        // screen.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
        super.onDestroy();
    }
}
