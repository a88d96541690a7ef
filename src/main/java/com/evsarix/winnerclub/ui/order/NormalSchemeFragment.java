/*
 * Loads the product schemes for one product, group and sub group from the remote API and lists
 * them, so the dealer can put each scheme in the shared cart or take it out. onCreateView reads
 * the three ids from the arguments, attaches the inner adapter and then starts the request. The
 * success callback replaces serviceList and refreshes the list. Each row reads the cart to choose
 * its button and quantity, runs a countdown for time-bound schemes, and writes the user's changes
 * back to the cart before refreshing every row. Holders are recorded as they are created so that
 * onDestroyView can stop their timers.
 */
package com.evsarix.winnerclub.ui.order;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.ui.QuantityView;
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

public class NormalSchemeFragment extends Fragment {
    View mainView;
    /**
     * Starts empty, so getItemCount returns 0 until a response arrives; a successful response
     * replaces the whole list rather than appending to it.
     */
    ArrayList<ProductSchemes> serviceList = new ArrayList<>();
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    CartModal cartModal;
    /**
     * These "0" defaults are always overwritten in onCreateView by the argument values, which are
     * null for any key the bundle lacks.
     */
    String pId = "0";
    String pGId = "0";
    String pSgId = "0";
    /**
     * Each holder adds itself here in its constructor, so the list covers every row view this
     * adapter has made, recycled ones included.
     */
    ArrayList<LocationAdapter.DateHolder> holders = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.list_frame, container, false);
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this line throws.
        pId = getArguments().getString("pId");
        pGId = getArguments().getString("pGId");
        pSgId = getArguments().getString("pSgId");
        CommonUtill.print("NormalSchemeFragment pId ==" + pId);
        CommonUtill.print("NormalSchemeFragment pGId ==" + pGId);
        CommonUtill.print("NormalSchemeFragment pSgId ==" + pSgId);

        recycleListView = (RecyclerView)mainView.findViewById(R.id.recycleListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycleListView.setLayoutManager(mLayoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        // The cart is a shared singleton, so items added here are visible to any other screen that
        // reads it.
        cartModal = CartModal.getInstanceOfCart();

        // Runs after the adapter is attached, so the notifyDataSetChanged in the callback has a
        // list to refresh.
        getProductScheme();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        // A CountDownTimer keeps ticking after its view is gone, so every holder's timer is
        // cancelled before the view is torn down.
        for (LocationAdapter.DateHolder holder : holders) {
            if (holder.countdownTimer != null)
                holder.countdownTimer.cancel();
        }
        holders.clear();
        super.onDestroyView();
    }

    private void getProductScheme() {
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(getActivity()));
        sendData.setProductID(pId);
        sendData.setProductSubGroupID(pSgId);
        sendData.setProductGroupID(pGId);
        // Asks for all schemes, not only the top priority ones, for the dealer id kept in shared
        // preferences.
        sendData.setShowTopPriorityOnly(false);
        CommonUtill.printClassData(sendData);
        FPModel apiClient = new FPModel(getActivity(), "https://api.example");
        apiClient.fpApi.ViewProductSchemes(sendData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetProductSchemes result ==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int rs = jsonObject.getInt("rs");
                    // Only rs == 0 replaces the list; any other code keeps the previous rows,
                    // although the list is still refreshed below.
                    if (rs == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<ProductSchemes>>() {
                        }.getType();
                        // Gson builds a new list. The adapter reads the field on every call, so it
                        // sees the new list without being rebuilt.
                        serviceList = gson.fromJson(array.toString(), listType);
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is only logged, and the list keeps whatever it showed before.
                CommonUtill.print("GetProductSchemes failure ==" + error.getMessage());
            }
        });
    }


    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_scheme_order, null);
            return new LocationAdapter.DateHolder(itemview);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A ParseException from reading the scheme's end date is printed, and the row keeps
            // whatever it was bound to up to that point.
            try {
                ((LocationAdapter.DateHolder) holder).onBind(position);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

       class DateHolder extends RecyclerView.ViewHolder {
           public DateHolder(View itemView) {
               super(itemView);
               holders.add(this);
               schemeNameTxt = (TextView)itemView.findViewById(R.id.schemeNameTxt);
               offerTxt = (TextView)itemView.findViewById(R.id.offerTxt);
               saveTxt = (TextView)itemView.findViewById(R.id.saveTxt);
               orderTxt = (TextView)itemView.findViewById(R.id.orderTxt);
               timrTxt = (TextView)itemView.findViewById(R.id.timrTxt);
               colorTxt = (TextView)itemView.findViewById(R.id.colorTxt);
               quantityView = (QuantityView)itemView.findViewById(R.id.quantityView);
               // The quantity stepper is bounded to 0 through 100 for every row.
               quantityView.setMaxQuantity(100);
               quantityView.setMinQuantity(0);
           }

           CountDownTimer countdownTimer;
            TextView schemeNameTxt, offerTxt, saveTxt, orderTxt, timrTxt, colorTxt;
            QuantityView quantityView;

           /**
            * Binds the scheme at this position. The button and quantity come from the cart's
            * current state, not from the scheme, so a refresh after any cart change makes them
            * match the cart.
            */
           public void onBind(int position) throws ParseException {
                final ProductSchemes data = serviceList.get(position);
               schemeNameTxt.setText(data.getProductSchemeName());
               offerTxt.setText(Keys.R_SYMBOL+data.getProductSchemePrice());
               saveTxt.setText(Keys.R_SYMBOL+data.getSaving());

               // The cart is keyed by the scheme id as a string, and the string concatenation
               // produces that form.
               if(cartModal.isExistInCart(""+data.getProductSchemeID())) {
                   orderTxt.setBackgroundColor(getResources().getColor(R.color.red));
                   orderTxt.setText(getResources().getString(R.string.remove));
                   quantityView.setQuantity(cartModal.getCartItem(""+data.getProductSchemeID()).getQuantity());
               }else{
                   orderTxt.setBackgroundColor(getResources().getColor(R.color.active_yellow));
                   orderTxt.setText(getResources().getString(R.string.add));
                   quantityView.setQuantity(0);
               }
               if(data.isTimeBound()) {
                   timrTxt.setVisibility(View.VISIBLE);
                   Date date = DateTimeHandler.getTodayDateTime("yyyy-MM-dd hh:mm:ss");
                   // The server's end date has a "T" between date and time. It is replaced by a
                   // space so that it parses with the same pattern as the current time.
                   Date endDate = DateTimeHandler.changeFormateInDate((data.getProductSchemeEndDate()).replace("T", " "), "yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd hh:mm:ss");

                   CommonUtill.print("today date==" + date);
                   CommonUtill.print("today startDate getTime==" + date.getTime());
                   CommonUtill.print("today endDate getTime==" + endDate.getTime());

                   // Count down the time left until the scheme ends, replacing any timer of a recycled row
                   long timer = endDate.getTime() - date.getTime();
                   if (countdownTimer != null)
                       countdownTimer.cancel();

                   // The timer ticks once a second for the remaining milliseconds; an end date 2
                   // hours away gives 7,200,000. If the end has already passed, the duration is
                   // zero or negative and the timer finishes at once, which hides the timer text.
                   countdownTimer = new CountDownTimer(timer, 1000) {

                       public void onTick(long millisUntilFinished) {
                           if(millisUntilFinished>0) {
                               // The hours are not wrapped at 24, and minutes and seconds are the
                               // remainders. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2
                               // minutes and 3,725 − 3,720 = 5 seconds, shown as "01:02:05".
                               String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                       TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                       TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                               timrTxt.setText(hms);
                           }else{
                               timrTxt.setVisibility(View.GONE);
                           }
                       }

                       public void onFinish() {
                           timrTxt.setVisibility(View.GONE);
                       }
                   };


                   countdownTimer.start();
                   CommonUtill.print("Timer ==" + timer);
               }else{
                   timrTxt.setVisibility(View.GONE);
               }

               // Only a single-product scheme with a non-empty colour code tints the swatch; the
               // code is passed to Color.parseColor as it is, so it must already be in a form that
               // method accepts. All other rows are set to white, so a recycled row never keeps
               // the colour of another scheme.
               if(data.isSingleProductScheme() && !data.getColorCode().isEmpty()) {
                   ((GradientDrawable) colorTxt.getBackground()).setColor(Color.parseColor((data.getColorCode())));
               }else{
                   ((GradientDrawable) colorTxt.getBackground()).setColor(Color.parseColor("#FFFFFF"));
               }

               // A new listener is set on every bind, so the callback always acts on the scheme
               // this row currently shows.
               quantityView.setQuantityListener(new QuantityView.QuantityListener() {
                   @Override
                   public void onQuantityChanged() {

                       // A quantity above zero adds or updates the cart line with totals scaled by
                       // quantity; for a price of 250, a saving of 20 and a quantity of 3, that
                       // gives 750 and 60. A quantity of zero removes the scheme from the cart.
                       if(Integer.parseInt(quantityView.getQuantity())>0) {
                           CartModal.CartItem cartItem = cartModal.new CartItem();
                           cartItem.setProductID(Integer.parseInt(data.getProductSchemeID()));
                           cartItem.setNoOFUnits(Integer.parseInt(data.getQtyInlit()));
                           cartItem.setProductName(data.getProductSchemeName());
                           cartItem.setProductImage("https://api.example"+data.getProductSchemeURL());
                           cartItem.setProductSize("1 Lit.");
                           cartItem.setRankDis(Math.round(0));
                           cartItem.setQuantity(Integer.parseInt(quantityView.getQuantity()));
                           cartItem.setQuantityShow(Integer.parseInt(quantityView.getQuantity()));
                           cartItem.setTotalPrice(Integer.parseInt(data.getProductSchemePrice()) * Integer.parseInt(quantityView.getQuantity()));
                           cartItem.setSavePrice(Integer.parseInt(data.getSaving()) * Integer.parseInt(quantityView.getQuantity()));
                           cartItem.setProductScheme(data.isProductScheme());
                           cartModal.addUpdaterItemInCart(cartItem);
                       }else{
                           cartModal.removeItemFromCart(data.getProductSchemeID());
                       }
                       // Refreshing the whole list rebinds every row, which updates the buttons
                       // and also restarts each visible row's countdown.
                       searchAdapter.notifyDataSetChanged();
                   }

                   @Override
                   public void onQuantityInc() {

                   }

                   @Override
                   public void onQuantityDec() {

                   }
               });

               // Toggles the scheme: if it is already in the cart it is removed, otherwise it is
               // added using the stepper's quantity, or 1 when the stepper shows zero.
               orderTxt.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                           if(cartModal.isExistInCart(""+data.getProductSchemeID())) {
                               cartModal.removeItemFromCart(""+data.getProductSchemeID());
                           }else{
                               CartModal.CartItem cartItem = cartModal.new CartItem();
                               cartItem.setProductID(Integer.parseInt(data.getProductSchemeID()));
                               cartItem.setProductImage("https://api.example"+data.getProductSchemeURL());
                               cartItem.setProductName(data.getProductSchemeName());
                               if(Integer.parseInt(quantityView.getQuantity())>0) {
                                   // With a stepper value of 3 and 5 units per scheme, this stores
                                   // 15 units and quantity 3. The total and saving are set from
                                   // one scheme's price and saving, not multiplied by the
                                   // quantity.
                                   cartItem.setNoOFUnits(Integer.parseInt(data.getQtyInlit()) * Integer.parseInt(quantityView.getQuantity()));
                                   cartItem.setQuantity(Integer.parseInt(quantityView.getQuantity()));
                                   cartItem.setQuantityShow(1);
                               }else{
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
                       // Rebinds all rows so that the button colour and text show the new cart
                       // state.
                       searchAdapter.notifyDataSetChanged();

                   }
               });
            }
        }
    }
}
