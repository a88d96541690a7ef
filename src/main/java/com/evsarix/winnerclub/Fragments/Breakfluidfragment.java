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

/**
 * Lists brake fluid products for the dealer. Products come from the server on attach, with the
 * copy stored in preferences used when no response list exists yet.
 */
public class Breakfluidfragment extends Fragment implements VolleyInterface {
    public static TextView cartitem;
        private static RecyclerView rv_asset_ver;
    private static String selectedproductname;
    private LinearLayoutManager mLayoutManager;
    private static int totalcost,selectedproductcost,finalcost;
    public ArrayList<RegisterDealer> dealerinfo;
    public  ArrayList<GetProductDetails> newproducts;
    private LinearLayout linearcartview;
    private ArrayList<Arrayfororderproduct>new_aaryadd;
    private ArrayList<Arrayoforderprodctinfo> new_aary_info_add;
    private Button revieworder;
    public static Activity history,orderactivitynew;
    private int productid=-1,qty=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //assigning the view variable with layout
        View view = inflater.inflate(R.layout.layout_breakfluid, container, false);
        getActivity().setTitle("PLACE ORDER");
        finalcost=0;
        //initalising the arraylist to show the list
        new_aaryadd = new ArrayList<>();
        new_aary_info_add = new ArrayList<>();
                revieworder=(Button)view.findViewById(R.id.revieworderbrake);
        cartitem=(TextView)  view.findViewById(R.id.tv_o_cart_items);
        rv_asset_ver = (RecyclerView) view.findViewById(R.id.rv_asset_order_product_place_breakfluid);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_asset_ver.setLayoutManager(mLayoutManager);
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(false);

        linearcartview =(LinearLayout)  view.findViewById(R.id.linearcartview);
        /*
        on clicking the linearcartview this will go to next page
        */
        linearcartview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderproductlist) getActivity()).newone();
            }});
   /*
        on clicking the review order this will go to next page
     */
        revieworder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderproductlist) getActivity()).newone();


            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps newproducts and the other fields across configuration
        // changes, so the list need not be fetched again.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // check the size of the list when activity is resumed
        if (NewOrderproductlist.new_aaryadd.size() > 0) {
            // updating no of items when user selects the product
            cartitem.setText(String.valueOf(NewOrderproductlist.new_aaryadd.size()) + " Items");
        }
    }
   //this function is used to show the no of items
    public void updatetext(){
                // The host must be a NewOrderproductlist, or the cast throws ClassCastException.
                cartitem.setText(String.valueOf(((NewOrderproductlist) getActivity()).new_aaryadd.size()) + " Items");
    }

    @Override
    public void onPause() {
        super.onPause();
        setRetainInstance(true);
      //this function is used to show the products in listview
        setAssetAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // this function is used to call the api and fetch the list from server
        getProductlist();
    }

    //this function reads the brake fluid products saved in the preferences
    public  ArrayList<GetProductDetails> getDieselExhaust() {
        String result =SharedPrefrenceHelper.getbrakefluid(getContext());

        if (newproducts == null) {
            newproducts = new ArrayList<>();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<GetProductDetails>>() {
        }.getType();
        ArrayList<GetProductDetails>temp = (ArrayList<GetProductDetails>) gson
                .fromJson(result.toString(), type);
        // The parsed value replaces newproducts outright, so the empty list allocated above does
        // not survive, even when Gson returns null.
        newproducts = temp;
        return newproducts;

    }


    //this method is used to do api call to fetch the products
    public void getProductlist() {
        dealerinfo = getRdealer();
        if (dealerinfo != null && !dealerinfo.isEmpty()) {
            // updating product api with the dealer uid
            String url= Apis.URL_FOR_GET_PRODUCT_DETAILS_BREAKFLUID.replace("<UID>",String.valueOf(dealerinfo.get(0).getDealerID()));
            ((BaseActivity) getActivity()).volleyGetHit(url,2241);
        }

    }

    public String preparejson() {
        String json="";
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
                // DeviceID comes from the stored token, not from the dealer record.
                registerDealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(getContext()));
                registerDealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                registerDealer.setSurname(dealerinfo.get(0).getSurname());
                json = new Gson().toJson(registerDealer);
            }

                // An empty string is returned both when no dealer info exists and when any
                // exception occurs.
                return json;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    //this method is used to get the  dealer profile details
    public ArrayList<RegisterDealer> getRdealer() {
        String result = SharedPrefrenceHelper.getLvo(getContext());
        if (dealerinfo == null) {
            dealerinfo = new ArrayList<>();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        try {
            // The stored profile must be a JSON object whose "Dealer" field holds an array. On
            // JSONException the previous dealerinfo, or an empty list, is returned.
            JSONObject jsonObject = new JSONObject(result.toString());
            String dealer = jsonObject.get("Dealer").toString();
            dealerinfo = (ArrayList<RegisterDealer>) gson.fromJson(dealer, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dealerinfo;
    }

  //this method is used to convert the string response into arraylist so that we could show the product on screen
    public void onResponsenew(int requestCode, String response, String data) {
      //2241 is the request code of the product list call
        if (requestCode == 2241) {
            try {
                if (newproducts == null) {
                    newproducts = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetProductDetails>>() {
                }.getType();
                // If parsing throws, the assignment never happens and newproducts keeps its
                // earlier value.
                newproducts = (ArrayList<GetProductDetails>) gson.fromJson(data.toString(), type);

                setAssetAdapter();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
  //this method is used to set the  adapter of the recyclerview which will contain the List of products to show
    private void setAssetAdapter() {
        // Only a null list triggers the fallback to preferences; an empty list from the server is
        // shown as is.
        if (newproducts == null) {
            newproducts = getDieselExhaust();
        }
        AdaptertoshowOrder adapter = new AdaptertoshowOrder(getContext(), newproducts);
        rv_asset_ver.setAdapter(adapter);

    }

    //overriding this method because this class implements the VolleyInterface
    //this method is called when api call starts
    @Override
    public void requestStarted(int requestCode) {
        Slog.d("reqquest started");
    }

    //this method is called when api call completes
    @Override
    public void requestCompleted(int requestCode, String response) {
        Slog.d("reqqquest completed");
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(response);
            int rs = JsonUtils.getIntFromJSON(jsonObject, "rs");
            String msg = JsonUtils.getStringFromJSON(jsonObject, "msg");
            String data = JsonUtils.getStringFromJSON(jsonObject, "data");
            BaseVo baseVo = new BaseVo(rs, msg, data);

            if (baseVo != null) {
                // rs 0 means success. These two messages are dropped silently, and any other
                // nonzero rs shows its message in an overlay.
                if (baseVo.getRs() == 0) {
                    onResponsenew(requestCode, response, data);
                } else if (baseVo.getMsg().equals("No State Found") || baseVo.getMsg().equals("No offer Found")) {

                } else {
                    BaseActivity baseActivity = BaseActivity.getInstance();
                    baseActivity.showoverlay(baseVo.getMsg());

                }
            } else {
                BaseActivity.getInstance().showToast("Some Error occured");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached after success, after error messages and after a caught parse exception,
        // so the progress indicator is hidden in every case except an exception thrown outside the
        // try block.
        BaseActivity.getInstance().hideProgress();

    }



    //this method is called when api call completes with error like timeout
    @Override
    public void requestEndedWithError(int requestCode, VolleyError error) {

    }

}
