/*
 * Lists products fetched for the stored dealer so they can be ordered, with a label counting cart
 * items and two controls that open the cart. onAttach calls getProductlist, which reads the first
 * stored dealer through getRdealer and asks the host BaseActivity for products under request code
 * 2229. requestCompleted unwraps the rs/msg/data reply. On rs 0, onResponsenew parses data into
 * the static newproducts list, which setAssetAdapter binds to the RecyclerView. preparejson can
 * build a dealer JSON body, and volleyBodyHit can post one. The host activity must be castable to
 * both BaseActivity and NewOrderproductlist.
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
import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistFragment extends Fragment implements VolleyInterface {

    public static Activity orderactivitynew;
    public static Activity history;
    /**
     * Static, so the parsed products outlive any one instance and are shared by all;
     * setAssetAdapter reads the preference cache only while this is null.
     */
    public static ArrayList<GetProductDetails> newproducts;
    /**
     * Static: the label from the most recently created view is the one that gets updated.
     */
    public static TextView cartitem;
    public ArrayList<RegisterDealer> dealerinfo;
    private static int finalcost;
    private static int totalcost;
    private static int selectedproductcost;
    private static String selectedproductname;
    private Button revieworder;
    private int productid = -1;
    private int qty = -1;
    /**
     * Static and set in onCreateView; setAssetAdapter needs it, so the product reply must be
     * handled after the view exists.
     */
    private static RecyclerView rv_asset_ver;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<Arrayoforderprodctinfo> new_aary_info_add;
    /**
     * Recreated empty in each onCreateView; the count shown comes from
     * NewOrderproductlist.new_aaryadd instead.
     */
    private ArrayList<Arrayfororderproduct> new_aaryadd;
    private LinearLayout linearcartview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_place_order_list, container, false);

        finalcost = 0;


        new_aaryadd = new ArrayList<>();
        new_aary_info_add = new ArrayList<>();
        revieworder = (Button) rootView.findViewById(R.id.playlistreview);

        cartitem = (TextView) rootView.findViewById(R.id.tv_o_cart_items);
        rv_asset_ver = (RecyclerView) rootView.findViewById(R.id.rv_asset_order_product_place);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_asset_ver.setLayoutManager(mLayoutManager);
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(false);
        linearcartview = (LinearLayout) rootView.findViewById(R.id.linearcartview);

        // A tap on the cart row opens the cart
        linearcartview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((NewOrderproductlist) getActivity()).newone();

            }
        });

        // Like the cart row, the review button opens the cart on the first tap.
        revieworder.setOnClickListener(new View.OnClickListener() {

            // This listener is never replaced, so every tap, not only the first, calls newone().
            @Override
            public void onClick(View vview) {

                ((NewOrderproductlist )getActivity()).newone();

            }
        });



        return rootView;
    }


    /**
     * The access through the activity instance and onResume's NewOrderproductlist.new_aaryadd
     * reach the same static list; 2 entries show "2 Items", and unlike onResume this also writes
     * "0 Items".
     */
    public void updatetext() {

        cartitem.setText(String.valueOf(((NewOrderproductlist) getActivity()).new_aaryadd.size()) + " Items");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is refreshed from NewOrderproductlist's cart list once it holds
        // entries.
        if (NewOrderproductlist.new_aaryadd.size() > 0) {
            // With an empty cart the label keeps its earlier text, such as the layout's default or
            // a count left from a previous resume.
            cartitem.setText(String.valueOf(NewOrderproductlist.new_aaryadd.size()) + " Items");
        }


    }


    /**
     * Parses the product array cached by SharedPrefrenceHelper.getAll; only setAssetAdapter uses
     * it, as a fallback. An empty cached string makes Gson return null.
     */
    public ArrayList<GetProductDetails> getDieselExhaust() {


        String dieselexhaust = SharedPrefrenceHelper.getAll(getContext());

        if (newproducts == null) {
            newproducts = new ArrayList<>();
        }
        Gson gson = new Gson();
        Type arraylistType = new TypeToken<ArrayList<GetProductDetails>>() {
        }.getType();
        newproducts = gson.fromJson(dieselexhaust.toString(), arraylistType);

        return newproducts;
    }

    @Override
    public void onPause() {
        super.onPause();
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so products are requested before the list view exists. It runs
        // again whenever a retained instance attaches to a new activity.
        getProductlist();
    }

    /**
     * Does nothing unless the stored dealer data yields at least one entry. Only the first
     * dealer's ID is used.
     */
    public void getProductlist() {
        dealerinfo = getRdealer();
        if (dealerinfo != null && !dealerinfo.isEmpty()) {

            // Example: dealer ID 12 turns each "<UID>" in the template into "12"; request code
            // 2229 must match the check in onResponsenew.
            String uid = String.valueOf(dealerinfo.get(0).getDealerID());
            String mNewurlproducts = Apis.URL_FOR_GET_PRODUCT_DETAILS_COMPLETE.replace("<UID>", uid);

            ((BaseActivity) getActivity()).volleyGetHit(mNewurlproducts, 2229);

        }
    }


    /**
     * Sends postJson as the body of a POST through VolleyHelper, tagged with taskCode. Text that
     * is not a JSON object is logged, and nothing is sent.
     */
    public void volleyBodyHit(String url, String postJson, int taskCode) {
        try {
            JSONObject jsonObject = new JSONObject(postJson);
            VolleyHelper.postRequestByBodyVolley(getContext(), url, jsonObject, taskCode);
        } catch (Exception e) {
            Slog.e("exception creating json object");
            e.printStackTrace();
        }
    }


    /**
     * Copies the first stored dealer into a JSON string, with DeviceID set from the saved token.
     * Gives "" when dealerinfo is null, or when it is empty, since get(0) then throws into the
     * catch.
     */
    public String preparejson() {
        String ja = "";
        try {
            dealerinfo = getRdealer();

            if (dealerinfo != null) {
                RegisterDealer registerDealer = new RegisterDealer();
                registerDealer.setDealerID(dealerinfo.get(0).getDealerID());
                registerDealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                registerDealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                registerDealer.setPinCode(dealerinfo.get(0).getPinCode());
                registerDealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                registerDealer.setName(dealerinfo.get(0).getName());
                registerDealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(getContext()));
                registerDealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                registerDealer.setSurname(dealerinfo.get(0).getSurname());

                Gson gson = new Gson();
                ja = gson.toJson(registerDealer);

                return ja.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance, including dealerinfo, across configuration changes; the static
        // product list survives either way.
        setRetainInstance(true);
    }

    /**
     * Parses the saved login object's "Dealer" member into a RegisterDealer list. A malformed
     * string or a missing "Dealer" key throws a JSONException, which is logged, and the previous
     * list or an empty one is returned.
     */
    public ArrayList<RegisterDealer> getRdealer() {

        String dealerinfoo = SharedPrefrenceHelper.getLvo(getContext());

        if (dealerinfo == null) {
            dealerinfo = new ArrayList<>();
        }

        Type arraylistType = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        Gson gson = new Gson();
        try {

            JSONObject jsonObject = new JSONObject(dealerinfoo.toString());

            Object subjsonobject = jsonObject.get("Dealer");

            dealerinfo = gson.fromJson(subjsonobject.toString(), arraylistType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dealerinfo;
    }

    @Override
    public void requestEndedWithError(int requestCode, VolleyError error) {

    }

    public void onResponsenew(int requestCode, String response, String data) {

        // Only code 2229 is handled; other codes are ignored after requestCompleted unwraps them.
        if (requestCode == 2229) {

            try {


                if (newproducts == null) {
                    newproducts = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type arraylistType = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                // Replaces the list shared by every instance; a null parse result makes
                // setAssetAdapter fall back to the cache.
                newproducts = gson.fromJson(data.toString(), arraylistType);

                setAssetAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each call creates and sets a new adapter, replacing the previous one.
     */
    private void setAssetAdapter() {
        if (newproducts == null) {
            newproducts = getDieselExhaust();
        }
        AdaptertoshowOrder assetsAdapter = new AdaptertoshowOrder(getContext(), newproducts);
        rv_asset_ver.setAdapter(assetsAdapter);

    }

    @Override
    public void requestStarted(int requestCode) {

        Slog.d("reqquest started");
    }

    @Override
    public void requestCompleted(int requestCode, String response) {
        Slog.d("reqqquest completed");

        try {
            JSONObject jsonObject = new JSONObject(response);
            // rs 0 means success; msg and data come with it in the same envelope.
            int rs = JsonUtils.getIntFromJSON(jsonObject, "rs");
            String msg = JsonUtils.getStringFromJSON(jsonObject, "msg");
            String data = JsonUtils.getStringFromJSON(jsonObject, "data");
            BaseVo baseVo = new BaseVo(rs, msg, data);
            if (baseVo != null) {
                if (baseVo.getRs() == 0) {
                    onResponsenew(requestCode, response, data);
                } else {
                    // Any other rs shows msg in an overlay, except for the two messages below,
                    // which are dropped.
                    if (!baseVo.getMsg().equals("No State Found") && !baseVo.getMsg().equals("No offer Found"))
                        BaseActivity.getInstance().showoverlay(baseVo.getMsg());

                }
            } else {
                BaseActivity.getInstance().showToast("Some Error occured");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every reply, including one that fails to parse, since it sits outside the
        // try.
        BaseActivity.getInstance().hideProgress();
    }
}
