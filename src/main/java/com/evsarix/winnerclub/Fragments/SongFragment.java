/*
 * A Fragment that shows the logged-in dealer's orderable products in a RecyclerView and a cart
 * item count taken from NewOrderproductlist's static new_aaryadd list. onAttach calls
 * getProductlist, which reads the dealer record saved in preferences and fires a GET with request
 * id 2240 through the hosting BaseActivity. The reply comes back through requestCompleted, which
 * unwraps the rs/msg/data envelope and hands successful data to onResponsenew. onResponsenew
 * parses it into the static newproducts list and binds a fresh AdaptertoshowOrder. The hosting
 * activity must be both a BaseActivity and a NewOrderproductlist, since the code casts
 * getActivity() to each.
 */
package com.evsarix.winnerclub.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.adapters.AdaptertoshowOrder;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.interfaces.VolleyInterface;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.BaseVo;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.utils.JsonUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SongFragment extends Fragment implements VolleyInterface {
    /**
     * Static, so setAssetAdapter can reach it from the network callback; it is assigned in
     * onCreateView, which must have run before a 2240 response is bound.
     */
    private static RecyclerView rv_asset_ver;
    public Button revieworder;
    public static Activity orderactivitynew;
    public static Activity history;
    private static String selectedproductname;
    private static int selectedproductcost;
    private int productid = -1;
    private int qty = -1;
    /**
     * Static list shared with other code; each successful 2240 reply replaces it, and
     * setAssetAdapter falls back to getDieselExhaust when it is still null.
     */
    public static ArrayList<GetProductDetails> newproducts;

    private static int totalcost;
    /**
     * Static label written by onResume and updatetext from the size of
     * NewOrderproductlist.new_aaryadd.
     */
    public static TextView cartitem;
    public ArrayList<RegisterDealer> dealerinfo;
    private ArrayList<Arrayoforderprodctinfo> new_aary_info_add;
    private static int finalcost;
    private ArrayList<Arrayfororderproduct> new_aaryadd;
    private LinearLayout linearcartview;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song, container, false);
        getActivity().setTitle("PLACE ORDER");
        finalcost = 0;
        new_aaryadd = new ArrayList<>();
        new_aary_info_add = new ArrayList<>();
        revieworder=(Button)view.findViewById(R.id.songreview);
        cartitem = (TextView) view.findViewById(R.id.tv_o_cart_items);
        rv_asset_ver = (RecyclerView) view.findViewById(R.id.rv_asset_order_product_place_coolant);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_asset_ver.setLayoutManager(mLayoutManager);
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(false);
        linearcartview=(LinearLayout)view.findViewById(R.id.linearcartview);
        // The cart strip and the review button both hand control to the activity's newone(); a
        // host that is not a NewOrderproductlist makes this cast throw ClassCastException.
        linearcartview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderproductlist) getActivity()).newone();
            }
        });


        revieworder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderproductlist)getActivity()).newone();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes when the activity's list is non-empty; the count comes from that list.
        if (NewOrderproductlist.new_aaryadd.size() > 0) {

                // With three entries in the activity's list, the label reads "3 Items".
                cartitem.setText((NewOrderproductlist.new_aaryadd.size())+" "+"Items");

        }
    }

    /**
     * Unlike onResume this writes the count even when the list is empty, giving "0 Items";
     * cartitem must already be set by onCreateView.
     */
    public void updatetext(){
        cartitem.setText((NewOrderproductlist.new_aaryadd.size()+" "+"Items"));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across activity recreation such as rotation, so its fields
        // and the adapter data survive.
        setRetainInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attachment comes before onCreateView in the fragment lifecycle, so the product request
        // is issued before the list view exists.
        getProductlist();
    }

    public void getProductlist() {
        // preparejson returns "" when no dealer is stored or building it fails, so the request is
        // only sent once a dealer record is readable.
        if (preparejson().length() > 0) {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                // preparejson has already read index 0 of the same stored JSON without error, so
                // the first dealer's ID is used here.
                String Uid = String.valueOf(dealerinfo.get(0).getDealerID());
                // For a DealerID of 57, the "<UID>" token in the URL template becomes "57".
                String actualupdateurl = Apis.URL_FOR_GET_PRODUCT_DETAILS_COOLANTS.replace("<UID>", Uid);
                // 2240: request id for the coolant product details
                ((BaseActivity) getActivity()).volleyGetHit(actualupdateurl,
                        2240);
            }
        }
    }

    /**
     * Copies the first stored dealer's profile fields plus the device token from preferences into
     * a new RegisterDealer and serialises it with Gson; in this class only its length is tested.
     */
    public String preparejson() {

        try {



            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rd.setPinCode(dealerinfo.get(0).getPinCode());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setName(dealerinfo.get(0).getName());
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(getContext()));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());

                Gson gson = new Gson();

                return gson.toJson(rd);
            }

        } catch (Exception e) {
            // Any failure, including an empty dealer list where get(0) throws, falls through to
            // the empty-string result.
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Parses the login JSON kept in preferences; the list is created empty first so a
     * JSONException still returns a non-null list, or the previous one.
     */
    public ArrayList<RegisterDealer> getRdealer() {
        String json = SharedPrefrenceHelper.getLvo(getContext());

        if (dealerinfo == null) {
            dealerinfo = new ArrayList<>();
        }
        Type type;
        type = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        Gson gson = new Gson();

        JSONObject object
                = null;
        try {
            // Only JSONException is caught, so if the stored string is null, json.toString()
            // throws NullPointerException out of this method.
            object = new JSONObject(json.toString());
            // Expects a shape like {"Dealer":[{...}]}; a missing "Dealer" key throws JSONException
            // and leaves dealerinfo unchanged.
            dealerinfo = gson.fromJson(object.get("Dealer").toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return dealerinfo;
    }

    /**
     * Fallback source for the product list, parsed with Gson from the JSON stored in preferences
     * by SharedPrefrenceHelper.getcoolant.
     */
    public ArrayList<GetProductDetails> getDieselExhaust() {

        String json = SharedPrefrenceHelper.getcoolant(getContext());

        if (newproducts == null) {
            newproducts = new ArrayList<>();
        }
        Type type;
        Gson gson = new Gson();
        type = new TypeToken<ArrayList<GetProductDetails>>() {
        }.getType();
        newproducts = gson.fromJson(json.toString(), type);

        return newproducts;
    }

    public void onResponsenew(int requestId, String response, String data)
    {
        // Only the 2240 product request is handled; other ids are ignored.
        if (requestId == 2240)
        {
            try {
                ArrayList<GetProductDetails> tmpObjects = null;
                Type type = null;

                if (newproducts == null) {
                    newproducts = new ArrayList<>();
                }

                Gson gson = new Gson();

                type = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                // data is the "data" field of the envelope, expected to be a JSON array of
                // products; if parsing throws, newproducts keeps its old value and the adapter is
                // not rebuilt.
                tmpObjects = gson.fromJson(data.toString(), type);
                newproducts = tmpObjects;
                setAssetAdapter();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private void setAssetAdapter() {
        if (newproducts == null) {
            newproducts = getDieselExhaust();
        }
        // A new adapter is built on every call, so the RecyclerView always shows the current
        // newproducts list.
        AdaptertoshowOrder adaptertoshowOrder = new AdaptertoshowOrder(getContext(), newproducts);
        rv_asset_ver.setAdapter(adaptertoshowOrder);
    }

    @Override
    public void requestStarted(int requestId) {
        Slog.d("reqquest started");
    }

    @Override
    public void requestCompleted(int requestId, String response) {
        Slog.d("reqqquest completed");

        try {

            // The body is an envelope with "rs", "msg" and "data"; rs 0 means success.
            JSONObject jsonObject = new JSONObject(response);

            int rs = JsonUtils.getIntFromJSON(jsonObject, "rs");
            String msg = JsonUtils.getStringFromJSON(jsonObject, "msg");
            String data = JsonUtils.getStringFromJSON(jsonObject, "data");

            BaseVo baseVo = new BaseVo(rs,msg,data);
            if (baseVo != null) {

                if (baseVo.getRs() == 0) {
                    // response and data are passed through, and onResponsenew parses only data.
                    onResponsenew(requestId, response, data);
                } else if (baseVo.getMsg().equals("No State Found")) {
                    // no overlay for this message
                } else if (baseVo.getMsg().equals("No offer Found")) {
                    // no overlay for this message
                } else {
                    // Any other failure message is shown in the activity overlay; the two messages
                    // above are silently dropped.
                    BaseActivity.getInstance().showoverlay(baseVo.getMsg());
                }
            } else {
                BaseActivity.getInstance().showToast("Some Error occured");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every outcome, including a parse exception, because that exception is caught
        // above, so the progress indicator is always hidden.
        BaseActivity.getInstance().hideProgress();

    }

    @Override
    public void requestEndedWithError(int requestId, VolleyError error) {

    }


}
