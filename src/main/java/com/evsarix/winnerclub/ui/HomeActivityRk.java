/*
 * Runs the home screen for a logged-in dealer. onCreate only binds views and click listeners. Each
 * onResume reloads the dealer record from the JSON string held by SharedPrefrenceHelper.getLvo,
 * then fires requests for scheme slides, rank info, points and contract status, and each reply
 * fills its own part of the layout. The order matters because getRdealer must fill rdealer and
 * store the dealer ID before the other requests read rdealer.get(0) or the stored UUID. Points and
 * rank replies come back through onResponse, keyed by the integer action codes given to
 * volleyBodyHit. Contract state is shown by swapping one inflated layout inside contractContainer.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.Getdealerpoints;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.ui.order.CartListActivity;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.ui.order.LuckyDrawActivity;
import com.evsarix.winnerclub.ui.order.MegaDrawHomeActivity;
import com.evsarix.winnerclub.ui.order.MessageDialog;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.evsarix.winnerclub.ui.order.SchemeOffersActivityNew;
import com.evsarix.winnerclub.ui.order.TicketListActivity;
import com.evsarix.winnerclub.ui.order.WinnerListActivity;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.DateTimeHandler;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity that ties the scheme slider, cart badge, points, rank and contract panel to the dealer
 * parsed by getRdealer; most network results are written straight into the views bound in
 * onCreate.
 */
public class HomeActivityRk extends BaseActivity
{

    /**
     * Pager that shows one SlideFrame per scheme returned by getProductScheme; the dots TabLayout
     * is linked to it in onCreate.
     */
    private ViewPager offerSlider;
    TabLayout dots;
    ViewPagerAdapter adapter;
    CartModal cartModal;
    TextView dealerNameTxt,dealernamehome,remPointsTxt,itemsTxt,totalPointTxt,rankName;
    GCProgressDialog pDialog;
    ImageView rankImg;
    RelativeLayout contractContainer;
    /**
     * Dealer list parsed from the stored login JSON by getRdealer and replaced on every call;
     * every reader uses only element 0, so it must hold at least one dealer before those readers
     * run.
     */
    public ArrayList<RegisterDealer> rdealer;
    ArrayList<JSONObject> serviceList=new ArrayList<>();
    /**
     * Index of the next page Update will show; it wraps back to 0 once it equals the adapter's
     * page count.
     */
    int sliderCount = 0;
    final Handler handler = new Handler();
    /**
     * Shows page sliderCount with smooth scrolling, then advances it. With three slides it shows
     * pages 0, 1 and 2; on the next run sliderCount equals 3, so it resets to 0 and the cycle
     * starts again.
     */
    final Runnable Update = new Runnable() {public void run() {if (sliderCount == adapter.getCount()) {sliderCount = 0;}offerSlider.setCurrentItem(sliderCount++, true);}};
    /**
     * Timer that onDestroy cancels, so that no timer task outlives the activity.
     */
    Timer swipeTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rk);

        // Progress dialog instance bound to this activity.
        pDialog=new GCProgressDialog(this);
        contractContainer   =(RelativeLayout)findViewById(R.id.contractContainer);

        dealernamehome=(TextView)findViewById(R.id.dealernamehome);
        dealerNameTxt=(TextView)findViewById(R.id.dealerNameTxt);
        remPointsTxt=(TextView)findViewById(R.id.remPointsTxt);
        itemsTxt=(TextView)findViewById(R.id.itemsTxt);
        totalPointTxt=(TextView)findViewById(R.id.totalPointTxt);
        rankName=(TextView)findViewById(R.id.rankName);
        rankImg=(ImageView)findViewById(R.id.rankImg);
        offerSlider = (ViewPager) findViewById(R.id.offerSlider);
        dots = (TabLayout) findViewById(R.id.dots);

        // The adapter starts empty; slides are added only when the scheme request in
        // getProductScheme succeeds.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        offerSlider.setAdapter(adapter);
        // Called after setAdapter so the indicator can read the pager's adapter; it keeps one dot
        // per page and rebuilds them when the adapter reports a change.
        dots.setupWithViewPager(offerSlider);

        // Shared cart instance; its size drives both the guard on cartNav and the item badge set
        // in onResume.
        cartModal=CartModal.getInstanceOfCart();

        findViewById(R.id.appOrder).setOnClickListener(v -> startActivity(new Intent(HomeActivityRk.this, ProductListActivity.class)));

        // The cart screen opens only when the cart holds at least one item; an empty cart gives a
        // toast instead.
        findViewById(R.id.cartNav).setOnClickListener(v -> {
            if (cartModal.getCartSize()>0){
                CommonUtill.printClassData(cartModal);
                Intent intent = new Intent(HomeActivityRk.this, CartListActivity.class);
                startActivity(intent);
            }else {
                CommonUtill.showTost(HomeActivityRk.this, "Please add Item.");
            }
        });

        findViewById(R.id.mechanicZone).setOnClickListener(v -> startActivity(new Intent(HomeActivityRk.this, MechanicSectionLanding.class)));

        findViewById(R.id.redemBg).setOnClickListener(v -> gotoredeemactivity());
        // Opens MessageDialog; each of its four callbacks starts one activity.
        findViewById(R.id.pendingOrder).setOnClickListener(v -> {
            new MessageDialog(HomeActivityRk.this, new MessageDialog.ConfirmationDialogListener() {
                @Override
                public void onenterLuckyDrawClicked() {
                    startActivity(new Intent(HomeActivityRk.this, LuckyDrawActivity.class));
                }

                @Override
                public void onviewTicketClicked() {
                    startActivity(new Intent(HomeActivityRk.this, TicketListActivity.class));
                }

                @Override
                public void ondrawJackpotClicked() {
                    startActivity(new Intent(HomeActivityRk.this, MegaDrawHomeActivity.class));
                }

                @Override
                public void onviewResultClicked() {
                    startActivity(new Intent(HomeActivityRk.this, WinnerListActivity.class));
                }
            });

        });

        // Opens the phone dialer through doCall.
        findViewById(R.id.phoneOrder).setOnClickListener(v -> doCall());

        findViewById(R.id.menuImg).setOnClickListener(v -> startActivity(new Intent(HomeActivityRk.this, Navigationview.class)));

        findViewById(R.id.AllofferTxt).setOnClickListener(v -> {
            startActivity(new Intent(HomeActivityRk.this, SchemeOffersActivityNew.class));
        });

        // RankInfoURL comes from the base class; the rank page opens only when it is non-blank,
        // with the path appended to the fixed server base and passed to gotoDashboard with the app
        // name.
        findViewById(R.id.rankCtx).setOnClickListener(v ->
        {
            if (RankInfoURL!=null && !RankInfoURL.trim().isEmpty()) {
                gotoDashboard("https://portal.example"+RankInfoURL,bContext.getResources().getString(R.string.app_name));
            }

        });

        findViewById(R.id.salesSetting).setOnClickListener(v -> {});

    }

    /**
     * Requests the top-priority schemes for the stored dealer ID, using "0" for product, subgroup
     * and group. On rs == 0 it rebuilds the slider from the "data" array; any other rs leaves the
     * current slides unchanged. A failed request is only logged.
     */
    private void getProductScheme() {
        SendData data=new SendData();
        // getRdealer stores this UUID earlier in onResume, so the ID belongs to the dealer just
        // parsed.
        data.setDealerID(SharedPrefrenceHelper.getUUID(this));
        data.setProductID("0");
        data.setProductSubGroupID("0");
        data.setProductGroupID("0");
        data.setShowTopPriorityOnly(true);
        CommonUtill.printClassData(data);
        FPModel fpModel=new FPModel(this,"https://portal.example");
        fpModel.fpApi.ViewProductSchemes(data, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetProductSchemes result =="+s);
                JSONObject output;
                try {
                    output = new JSONObject(s);
                    if(output.getInt("rs")==0)
                    {
                        // Clearing first stops repeated onResume calls from piling up duplicate
                        // slides.
                        adapter.mFragmentList.clear();
                        JSONArray jsonArray=output.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            SlideFrame fragment = new SlideFrame();
                            Bundle bundle = new Bundle();
                            // Each slide gets its scheme object back as a JSON string under the
                            // "data" argument key.
                            bundle.putString("data", jsonArray.getJSONObject(i).toString());
                            fragment.setArguments(bundle);
                            adapter.addFragment(fragment);
                        }

                        // The pager asks getItemPosition about each old fragment; fragments no
                        // longer in the list report POSITION_NONE and are removed.
                        adapter.notifyDataSetChanged();
                        offerSlider.invalidate();
                        adapter.getCount();
                    }

                } catch (JSONException e) {
                    // A malformed body or missing key only prints the trace; slides already
                    // cleared stay cleared.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetProductSchemes failure =="+error.getMessage());
            }
        });
    }

    /**
     * The contract request that onResume uses. It expects "data" as an object with a "Table" array
     * of dealer rows and a "Table1" array of monthly rows. rs == 0 with at least one row shows the
     * contract, rs == 0 with no rows shows the enrol prompt, and any other rs shows the server
     * message. A failed request is only logged, so the panel keeps whatever it showed before.
     */
    private void getDealerContractNewNew()
    {
        FPModel fpModel=new FPModel(this,"https://portal.example");
        // Needs rdealer filled by getRdealer; prefixing "" turns the numeric dealer ID into the
        // string parameter.
        fpModel.fpApi.GetDealerContractStatus(""+rdealer.get(0).getDealerID(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetDealerContractStatus result =="+s);
                JSONObject output;
                try {
                    output = new JSONObject(s);
                    if(output.getInt("rs")==0)
                    {
                        JSONObject object=output.getJSONObject("data");
                        //Show Contract info for current user
                        if(object.getJSONArray("Table").length()>0)
                        {
                            setupContractAvailable(object);
                        }
                        else
                        {
                            setupContractUnavailableView();
                        }

                    }else
                    {
                        setupContractErrorView(output);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetDealerContractStatus failure =="+error.getMessage());
            }
        });
    }

    /**
     * Sends the same request as getDealerContractNewNew and takes the same three branches for the
     * same response shape.
     */
    private void getDealerContractNew()
    {
        FPModel fpModel=new FPModel(this,"https://portal.example");
        fpModel.fpApi.GetDealerContractStatus(""+rdealer.get(0).getDealerID(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetDealerContractStatus result =="+s);
                JSONObject output;
                try {
                    output = new JSONObject(s);
                    if(output.getInt("rs")==0)
                    {
                        JSONObject object=output.getJSONObject("data");
                        //Show Contract info for current user
                        if(object.getJSONArray("Table").length()>0)
                        {
                            setupContractAvailable(object);

                        }
                        else
                        {
                            setupContractUnavailableView();
                        }

                    }else
                    {
                        setupContractErrorView(output);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetDealerContractStatus failure =="+error.getMessage());
            }
        });
    }

    /**
     * Replaces the panel with the unavailable layout, showing the dealer's name in bold followed
     * by the enrol text, with the enrol button hidden. The info link builds its image path from
     * the dealer type ID, so type 3 gives "/AppImages/Contract3.gif" on the server base.
     */
    private void setupContractUnavailableView()
    {
        // Clearing first keeps exactly one panel view in the container.
        contractContainer.removeAllViews();
        View view=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
        TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
        TextView tv2=(TextView)view.findViewById(R.id.redeemTxt);

        view.findViewById(R.id.contInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url="/AppImages/Contract"+  rdealer.get(0).getDealerTypeID() +".gif";
                if (url!=null && !url.trim().isEmpty()) {
                    gotoDashboard("https://portal.example"+url,bContext.getResources().getString(R.string.app_name));
                }
            }
        });

        tv2.setText(R.string.enrollnow);
        view.findViewById(R.id.enrollBtn).setVisibility(View.GONE);
        CommonUtill.setHtmlText(tv1, "<B>"+ rdealer.get(0).getName()+"</B> "+getResources().getString(R.string.enrollintocontract));
        contractContainer.addView(view);

    }

    /**
     * Same layout as the unavailable view, but the message is the server's "msg" rendered as HTML;
     * a missing "msg" throws JSONException to the caller's catch.
     */
    private void setupContractErrorView(JSONObject output) throws JSONException {
        contractContainer.removeAllViews();
        View view=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
        TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
        TextView tv2=(TextView)view.findViewById(R.id.redeemTxt);

        view.findViewById(R.id.contInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url="/AppImages/Contract"+ rdealer.get(0).getDealerTypeID() +".gif";
                if (url!=null && !url.trim().isEmpty()) {
                    gotoDashboard("https://portal.example"+url,bContext.getResources().getString(R.string.app_name));
                }
            }
        });
        view.findViewById(R.id.enrollBtn).setVisibility(View.GONE);
        tv2.setText(R.string.enrollnow);
        CommonUtill.setHtmlText(tv1, output.getString("msg"));
        contractContainer.addView(view);
    }

    /**
     * Fills the available-contract layout from row 0 of "Table" and from the monthly rows of
     * "Table1". If the row is achieved, it discards this view at the end and shows the success
     * panel instead.
     */
    private void setupContractAvailable(JSONObject object) throws JSONException {
        contractContainer.removeAllViews();
        View view=getLayoutInflater().inflate(R.layout.contract_available_view,null);
        TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
        final TextView tv2_3_2=(TextView)view.findViewById(R.id.progressTxt);

        TextView tv2_1=(TextView)view.findViewById(R.id.maxTxt);
        TextView tv2_2=(TextView)view.findViewById(R.id.minTxt);
        TextView tv3=(TextView)view.findViewById(R.id.daysTxt);

        TextView sdtTXt=(TextView)view.findViewById(R.id.startDtTxt);
        TextView edtTXt=(TextView)view.findViewById(R.id.endDtTxt);
        TextView valueTxt=(TextView)view.findViewById(R.id.valueTxt);
        LinearLayout boxLayout=(LinearLayout)view.findViewById(R.id.boxLayout);

        final ProgressBar progresscontract = (ProgressBar)view.findViewById(R.id.progresscontract);

        // The view is attached before its fields are filled, so an exception partway through still
        // leaves a partly filled panel on screen.
        contractContainer.addView(view);
        view.findViewById(R.id.contInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url="/AppImages/Contract"+ rdealer.get(0).getDealerTypeID() +".gif";
                if (url!=null && !url.trim().isEmpty()) {
                    gotoDashboard("https://portal.example"+url,bContext.getResources().getString(R.string.app_name));
                }
            }
        });
        // Row 0 exists because the caller checks that "Table" is non-empty.
        final JSONObject dealerData=object.getJSONArray("Table").getJSONObject(0);
        final JSONArray saleData=object.getJSONArray("Table1");
        try {
            // Dates arrive as yyyy-MM-dd and are shown as dd-MMM-yyyy. A ParseException only
            // leaves that label at its layout default, and the rest of the method still runs.
            sdtTXt.setText(DateTimeHandler.changeFormateInString(dealerData.getString("ContractStartDate"),"yyyy-MM-dd","dd-MMM-yyyy"));
            edtTXt.setText(DateTimeHandler.changeFormateInString(dealerData.getString("ContractEndDate"),"yyyy-MM-dd","dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv3.setText("("+dealerData.getString("ContractDurationInDays")+getResources().getString(R.string.days)+" )");

        // Math.round rounds to the nearest whole value, so 1234.6 is shown as 1235 after
        // Keys.R_SYMBOL.
        valueTxt.setText(Keys.R_SYMBOL+""+Math.round(dealerData.getDouble("AchievedSalesValue")));

        //Set milestone of sales
        boxLayout.setWeightSum(saleData.length());
        for (int i=0;i<saleData.length();i++)
        {
            TextView textView=(TextView)((RelativeLayout)boxLayout.getChildAt(i)).getChildAt(1);
            textView.setText((30*(i+1))+" "+getResources().getString(R.string.days));
        }
        boxLayout.invalidate();

        //Calculate progress value Monthly wise
        progresscontract.setMax(saleData.length());
        int progress=0;
        for (int i=0;i<saleData.length();i++)
        {
            if (saleData.getJSONObject(i).getDouble("MonthlyAchievedSaleValue")>0)
            {
                ++progress;
            }else
                break;
        }

        // Copied into a final local so the anonymous Runnable can read it.
        final int finalProgress = progress;
        Handler handler = new Handler();
        // Adds one step per run and reposts itself every 500 ms until the target is reached. The
        // label uses integer division: max 3 and target 2 show 33% and then 66%. A target of 0
        // stops on the first run and leaves the label at its layout default.
        handler.post(new Runnable() {
            public void run() {
                if (progresscontract.getProgress() < finalProgress) {
                    progresscontract.setProgress(progresscontract.getProgress() + 1);
                    tv2_3_2.setText((progresscontract.getProgress()*100/progresscontract.getMax())+"%");
                    handler.postDelayed(this, 500);
                }
            }
        });

        // Expired without being achieved counts as a failed contract: a red message with the
        // dealer's name, and the enrol button hidden.
        if(!dealerData.getBoolean("IsAchieved") && dealerData.getBoolean("IsExpired"))
        {
            tv1.setTextColor(getResources().getColor(R.color.red));
            CommonUtill.setHtmlText(tv1, "<B>"+ rdealer.get(0).getName()+"</B> "+getResources().getString(R.string.contractfailed));
            view.findViewById(R.id.enrollBtn).setVisibility(View.GONE);
        }

        // Being achieved overrides every state above: the panel just built is removed and replaced
        // by a congratulation that names the ContractPointsCollected bonus, and return ends the
        // method.
        if (dealerData.getBoolean("IsAchieved"))
        {
            contractContainer.removeAllViews();
            View view1=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
            TextView tv11=(TextView)view1.findViewById(R.id.msgTxt);
            TextView tv22=(TextView)view1.findViewById(R.id.redeemTxt);

            view1.findViewById(R.id.contInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url="/AppImages/Contract"+  rdealer.get(0).getDealerTypeID() +".gif";
                    if (url!=null && !url.trim().isEmpty()) {
                        gotoDashboard("https://portal.example"+url,bContext.getResources().getString(R.string.app_name));
                    }
                }
            });



            tv22.setText(R.string.enrollagain);
            view1.findViewById(R.id.enrollBtn).setVisibility(View.GONE);
            CommonUtill.setHtmlText(tv11, getResources().getString(R.string.congratssuc)+"<BR><BR>"+getResources().getString(R.string.contractsuccess)+ " <B>"+dealerData.getString("ContractPointsCollected")+"</B> "+getResources().getString(R.string.bonuspoint));
            contractContainer.addView(view1);
            return;
        }
    }

    /**
     * Contract loader for a response where "data" is an array of dealer rows with volume targets.
     * It shows the target, achieved and pending volume, a percentage animation, an optional edit
     * button, and enrol or success panels. A non-zero rs shows the server message.
     */
    private void getDealerContract()
    {
        FPModel fpModel=new FPModel(this,"https://portal.example");
        fpModel.fpApi.GetDealerContractStatus(""+rdealer.get(0).getDealerID(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetDealerContractStatus result =="+s);
                JSONObject output;
                View view;
                try {
                    output = new JSONObject(s);
                    if(output.getInt("rs")==0)
                    {
                        JSONArray array=output.getJSONArray("data");
                        //Show Contract info for current user
                        if(array.length()>0)
                        {
                            final JSONObject dealerData=array.getJSONObject(0);
                            contractContainer.removeAllViews();
                            view=getLayoutInflater().inflate(R.layout.contract_available_view,null);
                            TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
                            final TextView tv2_3_2=(TextView)view.findViewById(R.id.progressTxt);
                            TextView tv2_1=(TextView)view.findViewById(R.id.maxTxt);
                            TextView tv2_2=(TextView)view.findViewById(R.id.minTxt);
                            TextView tv3=(TextView)view.findViewById(R.id.daysTxt);
                            TextView sdtTXt=(TextView)view.findViewById(R.id.startDtTxt);
                            TextView edtTXt=(TextView)view.findViewById(R.id.endDtTxt);

                            final ProgressBar progresscontract = (ProgressBar)view.findViewById(R.id.progresscontract);

                            //Target value
                            tv2_1.setText(dealerData.getString("TargetSalesVolume")+" "+getResources().getString(R.string.ltr));
                            //Achieved value
                            tv2_2.setText(dealerData.getString("AchievedSalesVolume")+" "+getResources().getString(R.string.ltr));
                            // A date that fails to parse only leaves that label at its layout
                            // default.
                            try {
                                sdtTXt.setText(DateTimeHandler.changeFormateInString(dealerData.getString("ContractStartDate"),"yyyy-MM-dd","dd-MMM-yyyy"));
                                edtTXt.setText(DateTimeHandler.changeFormateInString(dealerData.getString("ContractEndDate"),"yyyy-MM-dd","dd-MMM-yyyy"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tv3.setText("("+dealerData.getString("ContractDurationInDays")+getResources().getString(R.string.days)+" )");

                            //Pending value
                            int reqValue=Integer.parseInt(dealerData.getString("TargetSalesVolume"))- Integer.parseInt(dealerData.getString("AchievedSalesVolume"));
                            // The pending amount is target minus achieved, so 1000 and 640 give
                            // 360. Both values must be whole-number strings because they go
                            // through Integer.parseInt.
                            CommonUtill.setHtmlText(tv1, getResources().getString(R.string.contractrequired)+" = <B> "+reqValue+""+getResources().getString(R.string.ltr)+" <B>");

                            // Percentage achieved as a float, so 640 of 1000 gives 64.0. The
                            // animation below steps the bar by 1 every 100 ms while its progress
                            // is under this value.
                            final float finalProgress = Float.parseFloat(dealerData.getString("AchievedSalesVolume"))/Float.parseFloat(dealerData.getString("TargetSalesVolume"))*100;
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                public void run() {
                                    if (progresscontract.getProgress() < finalProgress) {
                                        progresscontract.setProgress(progresscontract.getProgress() + 1);
                                        tv2_3_2.setText(progresscontract.getProgress()+"%");
                                        handler.postDelayed(this, 100);
                                    }
                                }
                            });


                            // The change button appears only when the server allows editing, and
                            // it passes the whole dealer row as JSON to the update screen.
                            if(dealerData.getBoolean("IsEditEnabled"))
                            {
                                view.findViewById(R.id.changeBg).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.changeBg).setOnClickListener(v -> gotoupdatemycontractscreen(dealerData.toString()));
                            }else
                            {
                                view.findViewById(R.id.changeBg).setVisibility(View.GONE);
                            }

                            // A failed contract here shows the enrol button and wires it to the
                            // contract screen; setupContractAvailable hides that button instead.
                            if(!dealerData.getBoolean("IsAchieved") && dealerData.getBoolean("IsExpired"))
                            {
                                tv1.setTextColor(getResources().getColor(R.color.red));
                                CommonUtill.setHtmlText(tv1, "<B>"+ rdealer.get(0).getName()+"</B> "+getResources().getString(R.string.contractfailed));
                                view.findViewById(R.id.enrollBtn).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.enrollBtn).setOnClickListener(v -> gotomycontractscreen());
                            }
                            // Attached before the achieved check, which may replace it straight
                            // away.
                            contractContainer.addView(view);

                            if (dealerData.getBoolean("IsAchieved"))
                            {
                                contractContainer.removeAllViews();
                                view=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
                                TextView tv11=(TextView)view.findViewById(R.id.msgTxt);
                                TextView tv22=(TextView)view.findViewById(R.id.redeemTxt);
                                view.findViewById(R.id.enrollBtn).setOnClickListener(v -> gotomycontractscreen());
                                tv22.setText(R.string.enrollagain);
                                // The reward is the achieved sales value times RewardPercentage /
                                // 100, cut to an int for display, so 25000 at 2.5 gives 625.
                                float reward=(Integer.parseInt(dealerData.getString("AchievedSalesValue"))*(Float.parseFloat(dealerData.getString("RewardPercentage"))/100));
                                CommonUtill.setHtmlText(tv11, getResources().getString(R.string.congratssuc)+"<BR><BR>"+getResources().getString(R.string.contractsuccess)+ " <B>"+((int)reward)+"</B> "+getResources().getString(R.string.bonuspoint));
                                contractContainer.addView(view);
                                return;
                            }
                        }
                        else
                        {
                            // No dealer row: the dealer is asked to enrol. The layout's own
                            // visibility of the enrol button is left unchanged.
                            contractContainer.removeAllViews();
                            view=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
                            TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
                            TextView tv2=(TextView)view.findViewById(R.id.redeemTxt);
                            tv2.setText(R.string.enrollnow);
                            CommonUtill.setHtmlText(tv1, "<B>"+ rdealer.get(0).getName()+"</B> "+getResources().getString(R.string.enrollintocontract));
                            contractContainer.addView(view);
                            return;
                        }

                    }else
                    {
                        // A non-zero rs shows the server's "msg" with the enrol button hidden.
                        contractContainer.removeAllViews();
                        view=getLayoutInflater().inflate(R.layout.contract_unavailable_view,null);
                        TextView tv1=(TextView)view.findViewById(R.id.msgTxt);
                        TextView tv2=(TextView)view.findViewById(R.id.redeemTxt);
                        view.findViewById(R.id.enrollBtn).setVisibility(View.GONE);
                        tv2.setText(R.string.enrollnow);
                        CommonUtill.setHtmlText(tv1, output.getString("msg"));
                        contractContainer.addView(view);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetDealerContractStatus failure =="+error.getMessage());
            }
        });
    }
    @Override
    protected void onResume() {
        // Everything reloads on each resume, so returning from the cart or order screens refreshes
        // points, the badge and the contract panel.
        super.onResume();
        CommonUtill.setLanguage(this);
        // A session that is not logged in closes the screen rather than showing stale dealer data.
        if (SharedPrefrenceHelper.getIsLogin(this))
        {
            // Must run first: it fills rdealer and stores the dealer ID that the scheme and
            // contract requests read.
            getRdealer();
            getProductScheme();
            VerifyAppCredentials();


            getdealerinfo();

            getredeeminfo();
            getDealerContractNewNew();
            // The badge shows the number of cart items and is hidden when the cart is empty.
            if (cartModal.getCartSize()>0){
                itemsTxt.setVisibility(View.VISIBLE);
                itemsTxt.setText(""+cartModal.getCartSize());
            }
            else {
                itemsTxt.setVisibility(View.GONE);
            }
        }

        else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the timer before the base teardown so no scheduled task runs against a destroyed
        // activity.
        swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Posts the serialised dealer to the dealer-info endpoint with action 2227, which onResponse
     * matches. An empty payload means no dealer, and the request is skipped.
     */
    public void getdealerinfo() {

        showLogToast("redeem clicked");
        String param = preparejsondealerinfo();


        if (param.length() <= 0) {
            return;
        }

        volleyBodyHit(Apis.URL_FOR_GET_DEALER_INFO, param, 2227);

    }

    /**
     * Copies selected fields of the first dealer, plus the device token from
     * SharedPrefrenceHelper.getTOKEN, into a fresh RegisterDealer and serialises it with Gson.
     * Returns "" when rdealer is null.
     */
    public String preparejsondealerinfo() {

        if (rdealer != null) {

            RegisterDealer regmodule = new RegisterDealer();
            regmodule.setDealerID(rdealer.get(0).getDealerID());
            regmodule.setDealershipName(rdealer.get(0).getDealershipName());
            regmodule.setPhoneNo(rdealer.get(0).getPhoneNo());
            regmodule.setDealerImageURL(rdealer.get(0).getDealerImageURL());
            regmodule.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            regmodule.setName(rdealer.get(0).getName());
            regmodule.setPinCode(rdealer.get(0).getPinCode());
            regmodule.setMiddleName(rdealer.get(0).getMiddleName());
            regmodule.setSurname(rdealer.get(0).getSurname());

            Gson gson = new Gson();
            return gson.toJson(regmodule);
        } else {
            return "";
        }

    }
    /**
     * Posts the dealer payload to the points endpoint with action 2216; an empty payload skips the
     * request.
     */
    public void getredeeminfo() {
        showLogToast("redeem clicked");

        String param = preparejson();
        if (param.length() <= 0) {
            return;
        }

        volleyBodyHit(Apis.URL_FOR_GET_DEALER_POINTS, param, 2216);

    }
    /**
     * Re-parses the dealer through getRdealer, which also refreshes rdealer and the header texts.
     * It stores the dealer ID through setFuels and, unlike preparejsondealerinfo, includes the
     * direct-dealer flag. Any exception returns "", so no request is sent.
     */
    public String preparejson() {
        try {
            dealerinfo = getRdealer();

            if (dealerinfo != null) {

                RegisterDealer regmodule = new RegisterDealer();

                regmodule.setDealerID(dealerinfo.get(0).getDealerID());
                SharedPrefrenceHelper.setFuels(bContext, String.valueOf(dealerinfo.get(0).getDealerID()));
                regmodule.setDealershipName(dealerinfo.get(0).getDealershipName());
                regmodule.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                regmodule.setPinCode(dealerinfo.get(0).getPinCode());
                regmodule.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                regmodule.setName(dealerinfo.get(0).getName());
                regmodule.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                regmodule.setMiddleName(dealerinfo.get(0).getMiddleName());
                regmodule.setSurname(dealerinfo.get(0).getSurname());
                regmodule.setDirectDealer(dealerinfo.get(0).isDirectDealer());




                Gson gson = new Gson();
                return gson.toJson(regmodule);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is involved.
     */
    private void doCall()
    {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:5550100"));
        startActivity(callIntent);
    }

    /**
     * The base handler runs first for every action. In the branches below the reply body is read
     * from the third parameter, errormsg, and action 2216 fills the points while 2227 fills the
     * rank.
     */
    @Override
    protected void onResponse(int action, String response, String errormsg) {
        super.onResponse(action, response, errormsg);


        if (action == 2216) {
            try {
                if (dealerpointsinfo == null) {
                    dealerpointsinfo = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type founderSetType = new TypeToken<ArrayList<Getdealerpoints>>() {
                }.getType();
                // The body is expected to be a JSON array of point records; a null result skips
                // the point fields.
                dealerpointsinfo = gson.fromJson(errormsg.toString(), founderSetType);

                if (dealerpointsinfo != null) {

                    // Direct dealers store their remaining DD purchase points, and all others
                    // store their remaining points. Any exception here is caught below and logged.
                    if (rdealer.get(0).isDirectDealer()){
                        SharedPrefrenceHelper.setDealerdiscountpoint(bContext, String.valueOf(dealerpointsinfo.get(0).getRemainingDDPurchasePoints()));
                    }else {
                        SharedPrefrenceHelper.setDealerdiscountpoint(bContext, String.valueOf(dealerpointsinfo.get(0).getRemainingPoints()));
                    }


                    CommonUtill.print("dealerpointsinfo =="+dealerpointsinfo.toString());
                    // Total shows the remaining points. The second label gets the points on hold,
                    // but the next step hides it in every case.
                    totalPointTxt.setText(""+dealerpointsinfo.get(0).getRemainingPoints());
                    remPointsTxt.setText(""+ dealerpointsinfo.get(0).getTotalOrderPointsOnHold());
                }

                // Runs whether or not parsing succeeded, so the on-hold label is never visible
                // after this reply.
                remPointsTxt.setVisibility(View.GONE);

            } catch (Exception ee) {

                Slog.e("exception in assets -====---  " + ee.getMessage());
                ee.printStackTrace();

            }

        } else if (action == 2227) {
            CommonUtill.print("home REQUEST_GET_DEALER_INFO =="+errormsg);
            try {
                // The raw reply string is stored before parsing, so it is saved even if parsing
                // fails later.
                SharedPrefrenceHelper.setUNAME(bContext, errormsg);

                if (dealercompleteinfo == null) {
                    dealercompleteinfo = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type founderSetType = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                }.getType();
                dealercompleteinfo = gson.fromJson(errormsg.toString(), founderSetType);

                // Uses the first dealer-info record. The rank image skips both disk and memory
                // cache, so it is fetched again on each load, and the bundled cup shows while
                // loading or on error.
                rankName.setText(dealercompleteinfo.get(0).getDealerRankName());
                Glide.with(this).load("https://portal.example" +dealercompleteinfo.get(0).getRankImageURL())
                        .error(R.drawable.bronze_cup_new)
                        .placeholder(R.drawable.bronze_cup_new)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(rankImg);

            } catch (Exception ee) {

                Slog.e("exception in assets -====---  " + ee.getMessage());
                ee.printStackTrace();

            }

        }

    }

    /**
     * Parses the "Dealer" array inside the stored login JSON, replaces rdealer, stores the dealer
     * ID as the UUID, and sets the welcome line and the dealership name in upper case. The
     * direct-dealer section is hidden for direct dealers and shown for all others.
     */
    @Override
    public ArrayList<RegisterDealer> getRdealer() {

        String data = SharedPrefrenceHelper.getLvo(this);
        CommonUtill.print("getRdealer data =="+data);
        // If the stored string is not valid JSON, the catch leaves this list, or the one from an
        // earlier call, as the return value.
        if (rdealer == null) {
            rdealer = new ArrayList<>();
        }

        Type founderSetType = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        Gson gson = new Gson();

        try {
            rdealer = gson.fromJson(new JSONObject(data.toString()).get("Dealer").toString(), founderSetType);
            SharedPrefrenceHelper.setUUID(this,""+rdealer.get(0).getDealerID());
            dealernamehome.setText(getResources().getString(R.string.welcome)+" "+rdealer.get(0).getName());
            dealerNameTxt.setText(rdealer.get(0).getDealershipName().toUpperCase());
            if (rdealer.get(0).isDirectDealer()){
                findViewById(R.id.directCtx).setVisibility(View.GONE);
            }else {
                findViewById(R.id.directCtx).setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rdealer;

    }

    /**
     * GET request with the dealer ID put in place of "<UID>" and action 2043. This class's
     * onResponse has no branch for 2043, so its reply goes only to the base handler.
     */
    public void getconverstionpercent() {

        if (rdealer != null) {
            String id = String.valueOf(rdealer.get(0).getDealerID());
            volleyGetHit(Apis.URL_GET_CONFIGRATION.replace("<UID>", id), 2043);
        }
    }



    /**
     * Starts the configuration request and records the direct-dealer flag as "yes" or "no". It
     * then shows a two-button dialog: one button goes to the order list and the other to order
     * history, and each dismisses the dialog after navigating. Nothing happens when rdealer is
     * null.
     */
    public void showoverlayorder() {

        getconverstionpercent();

        if (rdealer != null) {

            if (rdealer.get(0).isDirectDealer()) {
                SharedPrefrenceHelper.setDirectDealer(bContext,"yes");
            } else {
                SharedPrefrenceHelper.setDirectDealer(bContext,"no");
            }

            final PrettyDialog dialog = new PrettyDialog(HomeActivityRk.this);
            dialog
                    .setTitle("Acme Rewards !")
                    .setIcon(R.drawable.logogolden)
                    .setIconTint(R.color.colortransparent)
                    .setMessage(getResources().getString(R.string.SelectOption))
                    .setAnimationEnabled(true)
                    .addButton(getResources().getString(R.string.PlaceOrder),
                            R.color.black,
                            R.color.golden,
                            new PrettyDialogCallback() {
                                @Override
                                public void onClick() {
                                    gotoOrderlist();
                                    dialog.dismiss();
                                }
                            })
                    .addButton(getResources().getString(R.string.OrderHistory),
                            R.color.black,
                            R.color.golden,
                            new PrettyDialogCallback() {
                                @Override
                                public void onClick() {
                                    gotoorderhistory();
                                    dialog.dismiss();
                                }
                            }).show();

        }

    }

    /**
     * List-backed adapter; FragmentStatePagerAdapter lets off-screen slides be destroyed, with
     * their state saved, so memory use does not grow with the number of slides.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The outer activity clears and refills this list directly in getProductScheme, so page
         * count and order always follow the latest scheme reply.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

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

        /**
         * Returns a fragment's current index, or POSITION_NONE when it has left the list, so
         * notifyDataSetChanged drops slides replaced by a fresh reply.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = mFragmentList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        /**
         * Appends to the end like the single-argument form; the title plays no part.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }


}
