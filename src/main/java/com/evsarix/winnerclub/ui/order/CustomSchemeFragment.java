/*
 * Lists the product schemes the server returns for one product, group and subgroup, and turns a
 * tapped scheme into a cart entry. onCreateView reads the three ids from the arguments, attaches
 * an inner adapter to the list and starts the fetch. The fetch replaces serviceList, which the
 * adapter reads for its count and rows. A row tap opens an OwnSchemeDialog, whose listener sends
 * the filled post data to the server; the returned scheme row is then added to or removed from the
 * cart before the cart screen opens. The quantity picked in the dialog travels unchanged down this
 * chain.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.CreateOwnSchemePostData;
import com.evsarix.winnerclub.models.CustomeProductSchemes;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomSchemeFragment extends Fragment {
    View mainView;
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    /**
     * Starts empty, so getItemCount returns 0 until the fetch answers; the fetch swaps in a new
     * list rather than filling this one.
     */
    ArrayList<CustomeProductSchemes> serviceList = new ArrayList<>();
    /**
     * The "0" defaults are replaced in onCreateView by the argument values, which are null if a
     * key is absent.
     */
    String pId = "0", pGId = "0", pSgId = "0";
    CartModal cartModal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.list_frame, container, false);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle holding pId, pGId and pSgId.
        pId = getArguments().getString("pId");
        pGId = getArguments().getString("pGId");
        pSgId = getArguments().getString("pSgId");
        CommonUtill.print("CustomSchemeFragment pId ==" + pId);
        CommonUtill.print("CustomSchemeFragment pGId ==" + pGId);
        CommonUtill.print("CustomSchemeFragment pSgId ==" + pSgId);

        recycleListView = mainView.findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        // Kept for addUpdateToCart, which runs later from a network callback.
        cartModal = CartModal.getInstanceOfCart();
        // Called after the adapter is attached, so notifyDataSetChanged in the callback has an
        // adapter to refresh.
        getProductScheme();

        return mainView;
    }

    private void getProductScheme() {
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(getActivity()));
        sendData.setProductID(pId);
        sendData.setProductSubGroupID(pSgId);
        sendData.setProductGroupID(pGId);
        sendData.setShowTopPriorityOnly(false);
        CommonUtill.printClassData(sendData);
        // Retrofit's Callback delivers the raw body as a String; success and failure run later,
        // after onCreateView has returned.
        new FPModel(getActivity(), "https://api.loyaltyapp.example").fpApi.GetCustomProductSchemes(sendData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetCustomProductSchemes result ==" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // An "rs" of 0 is treated as success, and any other value leaves serviceList
                    // as it was. A missing "rs" or "data" key throws JSONException, which is only
                    // printed.
                    if (jsonObject.getInt("rs") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type that
                        // erasure would drop, so Gson builds CustomeProductSchemes objects instead
                        // of maps.
                        Type listType = new TypeToken<ArrayList<CustomeProductSchemes>>() {
                        }.getType();
                        serviceList = gson.fromJson(jsonArray.toString(), listType);
                    }
                    // Runs whether or not "rs" was 0 and redraws from whatever serviceList now
                    // holds.
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only logs; the list keeps its current contents and nothing is shown to the user.
                CommonUtill.print("GetCustomProductSchemes failure ==" + error.getMessage());
            }
        });
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item_view, null));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onBind declares ParseException, so it must be caught here; the trace is printed.
            try {
                ((DateHolder) holder).onBind(position);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Reads the field on every call, which is why reassigning serviceList and then
            // notifying is enough.
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {

            private TextView tv_o_name, tv_o_status;
            public ImageView checkbox_new;
            LinearLayout llayout;

            public DateHolder(View itemView) {
                super(itemView);
                tv_o_name = (TextView) itemView.findViewById(R.id.tv_o_name);
                tv_o_status = (TextView) itemView.findViewById(R.id.tv_o_status);
                checkbox_new = (ImageView) itemView.findViewById(R.id.checkbox_new);
                llayout = itemView.findViewById(R.id.llayout);
                // The status text is hidden for every row, so only the scheme name shows.
                tv_o_status.setVisibility(View.GONE);

            }

            public void onBind(int position) throws ParseException {
                // Declared final so the click listener below captures this row's scheme.
                final CustomeProductSchemes data = serviceList.get(position);
                // The name is wrapped in bold tags and parsed as HTML, so any markup inside the
                // name is interpreted as well.
                tv_o_name.setText(Html.fromHtml("<B>" + data.getProductSchemeDefinitionName() + " </B>"));
                // Set on every bind, replacing the previous listener, so a recycled row opens the
                // dialog for the scheme now at its position.
                llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopup(data);
                    }
                });
            }
        }
    }

    private void showPopup(final CustomeProductSchemes schemes) {
        // The listener receives the post data built in the dialog, the scheme and the chosen
        // quantity, and forwards them to the server call.
        OwnSchemeDialog ownSchemeDialog = new OwnSchemeDialog(getActivity(), schemes, new OwnSchemeDialog.ConfirmationDialogListener() {
            @Override
            public void onCategorySelect(CreateOwnSchemePostData createOwnSchemePostData, CustomeProductSchemes schemesInner, int quantity) {
                CommonUtill.printClassData(createOwnSchemePostData);
                SearchOrCreateCustomProductScheme(createOwnSchemePostData, schemesInner, quantity);
            }
        });
    }

    /**
     * The cart entry is built from the server's reply row, with the quantity passed through from
     * the dialog.
     */
    private void SearchOrCreateCustomProductScheme(CreateOwnSchemePostData schemePostData, CustomeProductSchemes schemesInner, int quantity) {
        new FPModel(getActivity(), "https://api.loyaltyapp.example").fpApi.SearchOrCreateCustomProductScheme(schemePostData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("SearchOrCreateCustomProductScheme result ==" + s);
                JSONObject jsonObjectMain = null;
                try {
                    jsonObjectMain = new JSONObject(s);
                    // Only an "rs" of 0 reaches the cart; any other value does nothing.
                    if (jsonObjectMain.getInt("rs") == 0) {
                        JSONObject mainDataArray = jsonObjectMain.getJSONObject("data");
                        JSONArray jsonArray = mainDataArray.getJSONArray("Table");
                        // Only the first row of "Table" is used. An empty array throws
                        // JSONException, which is printed and leaves the cart unchanged.
                        JSONObject data = jsonArray.getJSONObject(0);
                        addUpdateToCart(quantity,data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("SearchOrCreateCustomProductScheme failure ==" + error.getMessage());

            }
        });
    }

    /**
     * Works as a toggle: an id already in the cart is removed, otherwise a new item is built and
     * added. The cart screen opens in both cases, unless the user has left this screen.
     * ProductSchemeID must parse as an int. A numeric field that fails to parse throws
     * NumberFormatException, which is not caught here.
     */
    private void addUpdateToCart(int quntity, JSONObject data) throws JSONException {
        // The "" + prefix yields the same id string for both the lookup and the removal.
        if (cartModal.isExistInCart("" + data.getString("ProductSchemeID"))) {
            cartModal.removeItemFromCart("" + data.getString("ProductSchemeID"));

        } else {
            CartModal.CartItem cartItem = cartModal.new CartItem();
            cartItem.setProductID(Integer.parseInt(data.getString("ProductSchemeID")));
            cartItem.setProductImage("https://api.loyaltyapp.example");
            cartItem.setProductName(data.getString("ProductSchemeName"));
            // Units come from the decimal "QtyInlit" rounded to the nearest int, so "2.5" gives 3
            // and "0.4" gives 0.
            cartItem.setNoOFUnits(Math.round(Float.parseFloat(data.getString("QtyInlit"))));
            cartItem.setQuantity(quntity);
            cartItem.setQuantityShow(quntity);

            // Math.round(0.0F) is 0, so scheme entries carry no rank discount.
            cartItem.setRankDis(Math.round(0.0F));
            cartItem.setProductSize("1 Lit.");
            // Unit price times quantity, then rounded: a price of "12.5" with quantity 3 gives
            // 37.5, stored as 38.
            cartItem.setTotalPrice(Math.round(Float.parseFloat(data.getString("ProductSchemePrice")) * quntity));
            // The saving is rounded on its own and is not multiplied by quantity.
            cartItem.setSavePrice(Math.round(Float.parseFloat(data.getString("Saving"))));
            cartItem.setProductScheme(true);
            cartModal.addUpdaterItemInCart(cartItem);
        }
        if (isAdded()) {
            startActivity(new Intent(getActivity(), CartListActivity.class));
        }
    }
}
