/*
 * Shows the ordering screen: one tab per product category, a cart item count, and buttons for the
 * cart, scheme offers, a phone dialer and closing. The dealer record list is read once in
 * onCreate, and its first entry decides whether the offers button shows and fills the request
 * bodies. On each onResume with a login, the pager is cleared and three requests go out. Dealer
 * info (code 2227) and dealer points (code 2216) are answered in onResponse. The category list
 * comes back through a Retrofit callback that rebuilds one ProductContainerFragment per category.
 * A posted check then may open a draw-result screen.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.Getdealerpoints;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity Klass use for Order Processing.
 */
public class ProductListActivity extends BaseActivity {

    ViewPager view_pager;
    TabLayout tabs;
    TextView itemsTxt;

    /*ViewPagerAdapter*/
    ViewPagerAdapter adapter;
    /**
     * Overwritten by the Gson result on each successful category fetch; each entry becomes one
     * top-level tab and is passed whole to its fragment.
     */
    ArrayList<CategoryModal> titleArrayList = new ArrayList<CategoryModal>();
    CartModal cartModal;
    GCProgressDialog pDialog;
    /**
     * Loaded once in onCreate; only the first record is ever read, both for the offers button and
     * for the dealer-info request body.
     */
    public ArrayList<RegisterDealer> rdealer = new ArrayList<RegisterDealer>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        tabs = findViewById(R.id.tabs);
        itemsTxt = findViewById(R.id.itemsTxt);
        view_pager = findViewById(R.id.view_pager);
        pDialog =  new GCProgressDialog(this);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        rdealer=CommonUtill.getRdealer(ProductListActivity.this);
        findViewById(R.id.cartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart is a shared singleton, so its size reflects items added from any
                // screen; the cart opens only with at least one item.
                if (CartModal.getInstanceOfCart().getCartSize() > 0) {
                    Intent intent = new Intent(ProductListActivity.this, CartListActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtill.showTost(ProductListActivity.this, "Cart is empty.");
                }
            }
        });
        findViewById(R.id.menuImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.offrImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, SchemeOffersActivityNew.class);
                startActivity(intent);
                // Finishing after the start means pressing back from the offers screen does not
                // return to this one.
                finish();
            }
        });
        findViewById(R.id.phoneOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCall();
            }
        });
        // Only the first dealer record decides; a null list hides the offers button.
        if(rdealer !=null && rdealer.get(0).isDirectDealer()) {
            findViewById(R.id.offrImg).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.offrImg).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog, then requests categories with the stored UUID. Both the success
     * and failure paths dismiss it. On success the old tabs are dropped before parsing. A reply
     * whose "rs" is not 0, or that fails to parse, therefore leaves the pager empty.
     */
    private void getProductCategory(){
        pDialog.show();
        FPModel fpModel = new FPModel(ProductListActivity.this, "https://api.orders.example");
        fpModel.fpApi.GetAvailableProductCategory(SharedPrefrenceHelper.getUUID(ProductListActivity.this), new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {
                pDialog.dismiss();
                // Clearing first keeps repeated onResume calls from piling up duplicate tabs.
                titleArrayList.clear();
                adapter.clearData();
                CommonUtill.print("GetAvailableProductCategory result ==" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // "rs" equal to 0 marks success. For example, a "data" array of two categories
                    // yields two tabs labelled with each category's getData() text.
                    if (object.getInt("rs") == 0) {
                        JSONArray dataArray = object.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CategoryModal>>() {
                        }.getType();
                        titleArrayList = gson.fromJson(dataArray.toString(), type);

                        for (int i = 0; i < titleArrayList.size(); i++) {
                            ProductContainerFragment fragment = new ProductContainerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", titleArrayList.get(i).getKey());
                            // The whole category is serialized so the container fragment can build
                            // its subcategory tabs from getChild().
                            bundle.putSerializable("CategoryModal", titleArrayList.get(i));
                            fragment.setArguments(bundle);
                            adapter.addFragment(fragment, titleArrayList.get(i).getData());
                        }
                        // Setting the adapter again makes the pager rebuild from the refilled
                        // lists rather than keep old pages.
                        view_pager.setAdapter(adapter);
                        tabs.setupWithViewPager(view_pager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismiss();
                CommonUtill.print("GetProductCatalogue failure ==" + error.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call, so no
     * call permission is needed.
     */
    private void doCall() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + "18000000000"));
        startActivity(callIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a login the screen closes and VerifyAppCredentials runs, and none of the
        // requests below are sent.
        if (!SharedPrefrenceHelper.getIsLogin(ProductListActivity.this)) {
            finish();
            VerifyAppCredentials();
        } else {
            // Emptying and notifying first removes the previous tabs while the new category
            // request is still pending.
            adapter.clearData();
            adapter.notifyDataSetChanged();
            // These three requests are sent without waiting on each other, so their replies can
            // arrive in any order.
            getdealerinfo();
            getredeeminfo();
            getProductCategory();
            cartModal = CartModal.getInstanceOfCart();
            // For example, a cart holding 3 items shows "3 " followed by the cartitems string.
            itemsTxt.setText(cartModal.getCartSize() + " " + getResources().getString(R.string.cartitems));

            CommonUtill.print("IsLastLuckyDrawSeen ==" + Keys.IsLastLuckyDrawSeen);
            CommonUtill.print("IsLastMegaDrawSeen ==" + Keys.IsLastMegaDrawSeen);
            CommonUtill.print("IsLastMegaDrawWinner ==" + IsLastMegaDrawWinner);
            CommonUtill.print("IsLastLuckyDrawWinner ==" + IsLastLuckyDrawWinner);
            // Posting to a Handler runs the winner check on the main thread after onResume has
            // returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Precedence: a winner of both draws with at least one result unseen gets the
                    // WinnerMessageDialog. Failing that, an unseen lucky-draw win opens
                    // WinnerListActivity, then an unseen mega-draw win opens MegaDrawHomeActivity.
                    // For example, both winners with only the mega result unseen take the first
                    // branch.
                    if (IsLastLuckyDrawWinner && IsLastMegaDrawWinner && (!Keys.IsLastLuckyDrawSeen || !Keys.IsLastMegaDrawSeen)) {
                        WinnerMessageDialog dialog = new WinnerMessageDialog(ProductListActivity.this, new WinnerMessageDialog.ConfirmationDialogListener() {
                            @Override
                            public void onviewLuckyResultClicked() {
                                Intent intent = new Intent(ProductListActivity.this, WinnerListActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onviewMegaResultClicked() {
                                Intent intent = new Intent(ProductListActivity.this, MegaDrawHomeActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else if (IsLastLuckyDrawWinner && !Keys.IsLastLuckyDrawSeen) {
                        Intent intent = new Intent(ProductListActivity.this, WinnerListActivity.class);
                        startActivity(intent);
                    } else if (IsLastMegaDrawWinner && !Keys.IsLastMegaDrawSeen) {
                        Intent intent = new Intent(ProductListActivity.this, MegaDrawHomeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /* ViewPagerAdapter */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: index i of each belongs to page i, kept aligned by the two-argument
         * addFragment.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            titleList.add(title);
        }

        /**
         * Callers must call notifyDataSetChanged afterwards for the pager to drop its pages, as
         * onResume does.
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
     * An empty body means no dealer data could be read, so no request is sent. Otherwise code 2216
     * routes the reply to the points branch of onResponse.
     */
    public void getredeeminfo() {
        showLogToast("redeem clicked");
        String jsonreq=preparejson();
        if(jsonreq.length()<=0){
            return;
        }
        volleyBodyHit(Apis.URL_FOR_GET_DEALER_POINTS,jsonreq,2216);
    }

    /**
     * Reads getRdealer() into dealerinfo rather than using the rdealer field, and stores the first
     * dealer's ID through setFuels as a side effect. It returns that dealer as JSON, or "" when
     * the list is null or any step throws.
     */
    public String preparejson() {
        try {

            dealerinfo=getRdealer();
            if (dealerinfo != null) {
                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                SharedPrefrenceHelper.setFuels(bContext, String.valueOf(dealerinfo.get(0).getDealerID()));
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                rd.setPinCode(dealerinfo.get(0).getPinCode());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setName(dealerinfo.get(0).getName());
                // The device ID sent is the stored token, not a field of the dealer record.
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());
                // Unlike the dealer-info body, this one carries the direct-dealer flag.
                rd.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                Gson gson = new Gson();
                String json = gson.toJson(rd);
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Skips the request when no body could be built; code 2227 routes the reply to the dealer-info
     * branch of onResponse.
     */
    public void getdealerinfo() {
        String data = preparejsondealerinfo();
        if(data.length()<=0){
            return;
        }

        volleyBodyHit(Apis.URL_FOR_GET_DEALER_INFO, data, 2227);
    }

    /**
     * Built from the rdealer field loaded in onCreate, with the stored token as device ID and no
     * direct-dealer flag; a null list yields "".
     */
    public String preparejsondealerinfo() {
        if (rdealer != null) {
            RegisterDealer rd = new RegisterDealer();
            rd.setDealerID(rdealer.get(0).getDealerID());
            rd.setDealershipName(rdealer.get(0).getDealershipName());
            rd.setPhoneNo(rdealer.get(0).getPhoneNo());
            rd.setDealerImageURL(rdealer.get(0).getDealerImageURL());
            rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(ProductListActivity.this));
            rd.setName(rdealer.get(0).getName());
            rd.setPinCode(rdealer.get(0).getPinCode());
            rd.setMiddleName(rdealer.get(0).getMiddleName());
            rd.setSurname(rdealer.get(0).getSurname());

            Gson gson = new Gson();
            String json = gson.toJson(rd);
            return json;
        }else{
           return "";
        }
    }

    @Override
    protected void onResponse(int responseCode, String response, String rsData) {
        super.onResponse(responseCode, response, rsData);
        if (responseCode == 2227) {
            CommonUtill.print("REQUEST_GET_DEALER_INFO ==" + rsData);
            try {
                // The raw reply is saved before parsing, so it is kept even when the Gson step
                // below throws.
                SharedPrefrenceHelper.setUNAME(bContext, rsData);
                if (dealercompleteinfo == null) {
                    dealercompleteinfo = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                }.getType();
                // The empty list made above is replaced by the parsed list.
                dealercompleteinfo = gson.fromJson(rsData.toString(), type);

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        } else  if (responseCode == 2216) {
            try {
                if (dealerpointsinfo == null) {
                    dealerpointsinfo = new ArrayList<>();
                }
                Gson gson=new Gson();
                Type type = new TypeToken<ArrayList<Getdealerpoints>>() {}.getType();
                // An empty array here makes get(0) below throw, which the catch logs; no point
                // value is stored then.
                dealerpointsinfo = gson.fromJson(rsData, type);
                // The direct-dealer flag comes from the login record. Direct dealers get
                // RemainingDDPurchasePoints stored, others RemainingPoints, saved as a string.
                if(rdealer.get(0).isDirectDealer()) {
                    SharedPrefrenceHelper.setDealerdiscountpoint(bContext, String.valueOf(dealerpointsinfo.get(0).getRemainingDDPurchasePoints()));
                }else{
                    SharedPrefrenceHelper.setDealerdiscountpoint(bContext, String.valueOf(dealerpointsinfo.get(0).getRemainingPoints()));
                }
                CommonUtill.print("dealerpointsinfo ==" + dealerpointsinfo.toString());
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }


    }
}
