/*
 * Base Android activity that supplies screen-wide plumbing: a shared shell layout whose content
 * and footer areas subclasses fill, helpers that start other screens with extras, dialogs and
 * toasts, and a network path. volleyGetHit, volleyPostHit and volleyBodyHit configure HTTPS
 * defaults and send through VolleyHelper. The VolleyInterface callbacks then unwrap the
 * rs/msg/data envelope and route by request id to onResponse, onResponsenew or
 * onResponseWithError, which subclasses can override. Payment runs startShoppingFlow, then
 * generateHashFromServer, a hash request with id 2254, onResponsenew and the PayUmoney flow, and
 * finally onActivityResult. Dealer and login data live in shared preferences and are re-read
 * through getRdealer and getLoginVo.
 */
package com.evsarix.winnerclub.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.Fragments.Breakfluidfragment;
import com.evsarix.winnerclub.Fragments.DieselExhaustFragment;
import com.evsarix.winnerclub.Fragments.PlaylistFragment;
import com.evsarix.winnerclub.Fragments.SongFragment;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.interfaces.VolleyInterface;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.BaseVo;
import com.evsarix.winnerclub.models.ContractInfoGet;
import com.evsarix.winnerclub.models.Convertionpercentage;
import com.evsarix.winnerclub.models.CouponStatus;
import com.evsarix.winnerclub.models.Currentmonthinfomodel;
import com.evsarix.winnerclub.models.DealerDetails;
import com.evsarix.winnerclub.models.DealerMechCouponScanDetails;
import com.evsarix.winnerclub.models.DealerModel;
import com.evsarix.winnerclub.models.Dealercreditdetails;
import com.evsarix.winnerclub.models.Dealershiptype;
import com.evsarix.winnerclub.models.Districtmodel;
import com.evsarix.winnerclub.models.Editordermodel;
import com.evsarix.winnerclub.models.EwiDetailsModel;
import com.evsarix.winnerclub.models.EwiPaymentresponsefororder;
import com.evsarix.winnerclub.models.EwiSchedulemodel;
import com.evsarix.winnerclub.models.FeedbackResponse;
import com.evsarix.winnerclub.models.FuelType;
import com.evsarix.winnerclub.models.GetContractInfoo;
import com.evsarix.winnerclub.models.GetDealerContracts;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.GetProductDetails;
import com.evsarix.winnerclub.models.Getdealerpoints;
import com.evsarix.winnerclub.models.Getmartialstatus;
import com.evsarix.winnerclub.models.GiftModel;
import com.evsarix.winnerclub.models.Hash;
import com.evsarix.winnerclub.models.IsFirstTime;
import com.evsarix.winnerclub.models.Language;
import com.evsarix.winnerclub.models.LoginVo;
import com.evsarix.winnerclub.models.Novisitingcardresponse;
import com.evsarix.winnerclub.models.OfferDetailsArray;
import com.evsarix.winnerclub.models.OfferItems;
import com.evsarix.winnerclub.models.OfferItemsDetailsAdapter;
import com.evsarix.winnerclub.models.Offersgetmodel;
import com.evsarix.winnerclub.models.OrderItemsafterorderplace;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmation;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmationReorder;
import com.evsarix.winnerclub.models.Orderdetailsafterorderplace;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.Orderidnvalue;
import com.evsarix.winnerclub.models.OrderidnvalueReorder;
import com.evsarix.winnerclub.models.PaymentDealerDetails;
import com.evsarix.winnerclub.models.Paytmresponsemodel;
import com.evsarix.winnerclub.models.PhoneNomech;
import com.evsarix.winnerclub.models.ProductSchemes;
import com.evsarix.winnerclub.models.RankModel;
import com.evsarix.winnerclub.models.RedeemTablemodel;
import com.evsarix.winnerclub.models.RedeemTableonemode;
import com.evsarix.winnerclub.models.Redeempointshistorymodel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.ResponseAfterContractSelection;
import com.evsarix.winnerclub.models.Responseeditorder;
import com.evsarix.winnerclub.models.Responseofferorder;
import com.evsarix.winnerclub.models.Responseupi;
import com.evsarix.winnerclub.models.SaveDealerContractOrder;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.models.SendData;
import com.evsarix.winnerclub.models.State;
import com.evsarix.winnerclub.models.Statemodel;
import com.evsarix.winnerclub.models.Table0DataonCouponresponse;
import com.evsarix.winnerclub.models.Table1DataonCouponresponse;
import com.evsarix.winnerclub.models.Table2DataonCoupon2;
import com.evsarix.winnerclub.models.Transactionresponsepayumoney;
import com.evsarix.winnerclub.models.Transactionsummarypayumoneey;
import com.evsarix.winnerclub.models.UserStatement;
import com.evsarix.winnerclub.ui.ContactActivity;
import com.evsarix.winnerclub.ui.CouponStatusHistory;
import com.evsarix.winnerclub.ui.CuponSummayScreenMechanic;
import com.evsarix.winnerclub.ui.Dashboardui;
import com.evsarix.winnerclub.ui.DealerMechCouponStatement;
import com.evsarix.winnerclub.ui.DealerOrderHistory;
import com.evsarix.winnerclub.ui.DealerStatement;
import com.evsarix.winnerclub.ui.Detailsoforderapproval;
import com.evsarix.winnerclub.ui.EWISelected;
import com.evsarix.winnerclub.ui.EWipaymentoptions;
import com.evsarix.winnerclub.ui.EditOrderDealer;
import com.evsarix.winnerclub.ui.Editorderproductlist;
import com.evsarix.winnerclub.ui.EwiPaymentDetails;
import com.evsarix.winnerclub.ui.EwiPaymentschedule;
import com.evsarix.winnerclub.ui.Feedback;
import com.evsarix.winnerclub.ui.GiftCouponsList;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Immediatepaymentselcted;
import com.evsarix.winnerclub.ui.Languageselection;
import com.evsarix.winnerclub.ui.LoginActivityNew;
import com.evsarix.winnerclub.ui.MechanicRegisterphone;
import com.evsarix.winnerclub.ui.MechanicSectionLanding;
import com.evsarix.winnerclub.ui.Mechanicregistration;
import com.evsarix.winnerclub.ui.MoreDetails;
import com.evsarix.winnerclub.ui.Navigationview;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.ui.No_Visiting_Card;
import com.evsarix.winnerclub.ui.OfferDetails;
import com.evsarix.winnerclub.ui.Offerslist;
import com.evsarix.winnerclub.ui.OrderApprovalList;
import com.evsarix.winnerclub.ui.OrderEditableGcruz;
import com.evsarix.winnerclub.ui.OrderGcruz;
import com.evsarix.winnerclub.ui.OrderSummaryGcruz;
import com.evsarix.winnerclub.ui.Orderdiscounts;
import com.evsarix.winnerclub.ui.Orderingscreen;
import com.evsarix.winnerclub.ui.OtpActivity;
import com.evsarix.winnerclub.ui.PaylaterOptionSelected;
import com.evsarix.winnerclub.ui.Paymentdetailedinfo;
import com.evsarix.winnerclub.ui.PaymentplanImmediate;
import com.evsarix.winnerclub.ui.PayuTransactionStatement;
import com.evsarix.winnerclub.ui.PdfDownload;
import com.evsarix.winnerclub.ui.RedeemCompletionActivity;
import com.evsarix.winnerclub.ui.RedeemNow;
import com.evsarix.winnerclub.ui.RedeemStatusHistory;
import com.evsarix.winnerclub.ui.Redeemtocash;
import com.evsarix.winnerclub.ui.RedeemtocashMechanic;
import com.evsarix.winnerclub.ui.ReoderActivityGcruz;
import com.evsarix.winnerclub.ui.Scanmechcodes;
import com.evsarix.winnerclub.ui.SelectPaymentPage;
import com.evsarix.winnerclub.ui.SensorService;
import com.evsarix.winnerclub.ui.SignupActivity;
import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.ui.Transactionsummary;
import com.evsarix.winnerclub.ui.WelcomeScreen;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.EnterMechanicNumberActivity;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.ui.order.MyContractsScreen;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.GPSTracker;
import com.evsarix.winnerclub.utils.JsonUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseActivity extends AppCompatActivity implements VolleyInterface
{
    // platform verifier, used to check that the certificate matches the requested host
    private static final HostnameVerifier SYSTEM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Reassigned in every onCreate, so getInstance returns the most recently created BaseActivity
     * subclass, even if that screen has since been finished; the static field keeps it strongly
     * reachable.
     */
    private static BaseActivity instance;
    protected Toolbar toolbar;
    protected LayoutInflater inflater;
    /**
     * Same object as this, assigned in onCreate; used as the Context for intents, preferences and
     * dialogs, so none of those helpers work before onCreate has run.
     */
    public Context bContext;
    private RelativeLayout screen_area;
    private LinearLayout ll_footer_area;
    Context ctx;
    protected ArrayList<Table1DataonCouponresponse> responsecoupondata;
    protected  ArrayList<PhoneNomech> ponemech;
    /**
     * Static lists are shared by every BaseActivity instance and survive screen changes for the
     * life of the process; values written by one screen are seen by the next.
     */
    public static ArrayList<Table0DataonCouponresponse> datacouponresponse;
    public static ArrayList<Table1DataonCouponresponse> datacouponresponse1;
    public static ArrayList<Table2DataonCoupon2> datacouponresponse2;
    protected GoogleMap googleMap;
    /**
     * Starting zoom level checked by addPointToMap; any value below 10 makes the next call snap
     * the camera to 13.
     */
    protected float zoom = 12;
    protected Marker marker;
    protected String uid;
    protected ArrayList<Statemodel> statemodellist;
    protected ArrayList<FuelType> fuelTypes;
    protected ArrayList<IsFirstTime> firsttym;
    protected ArrayList<Dealershiptype> dealershiptypes;
    protected ArrayList<Getmartialstatus> martialstatus;
    public ArrayList<RegisterDealer> dealerinfo;
    public ArrayList<RegisterDealer> rdealer;
    protected ArrayList<FeedbackResponse> feedbackresponse;
    protected ArrayList<GetContractInfoo> getdealercontractinfo;
    public ArrayList<Convertionpercentage> configration;
    public ArrayList<SelectPaymenttype> paymenttype;

    protected ArrayList<CouponStatus> couponhistory;
    protected ArrayList<GetProductDetails> proddetail;
    /**
     * Static, so a product list stored by one screen is visible to every other screen in the
     * process.
     */
    public static ArrayList<GetProductDetails> products;
    protected ArrayList<OrderResponsebeforeconfirmation> orderbeforeconfirmation;
    protected ArrayList<Orderhistorymodel> orderhistory;
    protected ArrayList<Paytmresponsemodel> paytmresponse;
    protected ArrayList<Dealercreditdetails> creditdetails;
    protected ArrayList<Redeempointshistorymodel> redeemhistory;
    protected ArrayList<ProductSchemes> prodscheme;
    protected ArrayList<DealerDetails> deatilsofdealer;
    protected ArrayList<Offersgetmodel> offerlist;
    protected ArrayList<SaveDealerOrder> dealerordersave;

    protected ArrayList<DealerModel> dealermodellist;
    protected ArrayList<Language> langtypes;
    protected ArrayList<Hash> hashgenerated;
    protected ArrayList<RegisterMechanic> mechanicdealer;
    protected ArrayList<Offersgetmodel> offerlistmodel;
    protected ArrayList<Responseofferorder> offerresponse;
    protected ArrayList<Getdealerpoints> dealerpointsinfo;
    protected ArrayList<Responseupi> upiresponsenew;
    protected ArrayList<RankModel> rankmodel;

    protected ArrayList<GiftModel> giftcouponlist;
    protected ArrayList<Transactionsummarypayumoneey> transactionpayuuu;
    protected ArrayList<UserStatement> userstatementmodel;
    protected ArrayList<DealerMechCouponScanDetails> scancoupondetailsmech;
    protected ArrayList<ContractInfoGet> contractinfodealer;
    public ArrayList<Currentmonthinfomodel> monthmodel;
    protected ArrayList<PaymentDealerDetails> payustatement;
    protected ArrayList<OfferItemsDetailsAdapter> OfferItemsdetails;
    protected ArrayList<OfferItems> offeritems;
    protected ArrayList<OfferDetailsArray> Offerdetails;
    protected ArrayList<State> states;
    protected  ArrayList<Novisitingcardresponse> reponsenovisitingccard;
    protected ArrayList<GetDealerContracts> getcontracts;
    protected ArrayList<SaveDealerContractOrder> savedealercontract;
    protected ArrayList<EwiDetailsModel> ewidetails;
    protected ArrayList<EwiSchedulemodel> ewischedule;
    protected ArrayList<EwiPaymentresponsefororder> ewipaymenthistory;
    protected ArrayList<GetDealersInfoModel> dealercompleteinfo;
    protected ArrayList<Orderidnvalue> orderidvalue;
    protected ArrayList<Transactionresponsepayumoney> transactionresponsepayu;
    protected ArrayList<Districtmodel> districts;
    protected ArrayList<Editordermodel> editordermodelarray;
    protected ArrayList<Responseeditorder> editarrayresponse;
    protected ArrayList<OrderItemsafterorderplace> orderitemsafterorderplace;
    protected ArrayList<Orderdetailsafterorderplace> orderdetailsafterorderplace;
    protected ArrayList<OrderResponsebeforeconfirmationReorder> orderlistaddition;
    public  static ArrayList<OrderResponsebeforeconfirmationReorder> orderbeforeconfirmationreorder;
    protected ArrayList<RedeemTableonemode> redeemdetails;
    protected ArrayList<RedeemTablemodel> redeempoints;
    public static ArrayList<OrderResponsebeforeconfirmationReorder> orderbeforeconfirmationreordernew;
    protected ArrayList<OrderidnvalueReorder> orderidvaluereorder;
    public final static  LatLng DELHI = new LatLng(28.7041, 77.1025);
    protected ArrayList<ResponseAfterContractSelection> dealercontractinfonew;

    private GPSTracker gps;
    private SensorService mSensorService;
    Intent mServiceIntent;
    /**
     * Static scanned-code holders, shared by all screens in the process rather than per activity.
     */
    protected static List<String> arraylist = new ArrayList<String>();
    protected static String[] scannedCodes;

    public static int counteradd = -1;
    public  static  ArrayList<Arrayoforderprodctinfo> new_aary_info_add;
    public  static  ArrayList<Arrayfororderproduct> new_aaryadd;
    public static ArrayList<Arrayfororderproduct> setitems;
    /**
     * Written by startShoppingFlow and read later when the hash response (id 2254) arrives; it is
     * static so it is still there when the asynchronous callback runs. If a hash response comes
     * without a prior build, setMerchantHash fails inside the handler's try and the flow does not
     * start.
     */
    private static PayUmoneySdkInitializer.PaymentParam mPaymentParams;
    /**
     * Login cache filled lazily by getLoginVo and reset by clearUserData; static, so all screens
     * share one parsed copy until logout.
     */
    private static LoginVo lvo;
    /**
     * Holds the "hash" field from the last hash-generation response; the merchant hash actually
     * set on the payment comes from hashSeq instead.
     */
    private static String hashstring;

    public  String RSymbol="₹";
    /**
     * Both URLs stay empty until VerifyAppCredentials succeeds without an update or logout flag;
     * they are refreshed on each such success.
     */
    public  String PriceListURL = "";
    public  String RankInfoURL = "";
    public boolean isPayuSuccess = false;
    private View parentLayout;

    public  boolean IsLastMegaDrawWinner = false;
    public  boolean IsLastLuckyDrawWinner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initUi because initUi looks up screen_area and the
        // footer inside activity_base; subclasses then place their own layout through
        // setscreenLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        inflater = getLayoutInflater();
        bContext = this;
        instance = this;
        Slog.d("Class Name: " + getLocalClassName());
        initUi();
        // onStartCount drives onStart's animation: 1 on a fresh start, so the first onStart only
        // bumps it to 2; 2 after recreation, so the exit transition plays from the first onStart.
        onStartCount = 1;

        if (savedInstanceState == null) {
            // first time only
            overridePendingTransition(R.anim.animation_entry_right, R.anim.stay_still);
        } else {
            onStartCount = 2;
        }
        try {
            // The content view is kept as the Snackbar anchor; if the lookup fails it stays null
            // and showSnackbar does nothing.
            parentLayout = findViewById(android.R.id.content);
        }catch (Exception e){
            Slog.e("error in parent layout"+e.getMessage());
        }


    }

    /**
     * Static accessor for the last activity stored in instance; may return null before any
     * BaseActivity has been created.
     */
    public static BaseActivity getInstance() {
        return instance;
    }

    // called when the GPS tracker can deliver a location
    protected void canGetLocation(GPSTracker gpsT){

    }
    /**
     * Counts getGpsLoc calls on this instance so the settings alert appears at most once. Example:
     * with location off, the first call shows the alert and sets the count to 1; later calls only
     * increment it.
     */
    protected  int gpsCount=0;
    /**
     * A new tracker is created on each call; when a location is available the canGetLocation hook
     * receives the tracker, otherwise the settings alert appears only while gpsCount is still 0.
     */
    public void getGpsLoc(){
        gps = new GPSTracker(bContext);
        if(gps.canGetLocation()){
            canGetLocation(gps);
        }else if(gpsCount<1){
            gps.showSettingsAlert();
        }

        gpsCount++;
    }
    private TabLayout tabs_base;
    /**
     * Looks up base_tabs again on every call and makes it visible before returning it, so the
     * layout must contain that id or the cast result is null and setVisibility throws.
     */
    public TabLayout getTabs_base() {
        tabs_base = (TabLayout)findViewById(R.id.base_tabs);
        tabs_base.setVisibility(View.VISIBLE);
        return tabs_base;
    }
    /**
     * Compares the fully qualified class name against each running service's component class and
     * logs the outcome; the MAX_VALUE limit asks for every entry the platform will return.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i ("isMyServiceRunning?", "false");
        return false;
    }
    /**
     * Resolves the two container views once; setscreenLayout and addFooter both rely on these
     * fields being non-null, so this must run after setContentView.
     */
    private void initUi() {
        screen_area = (RelativeLayout) findViewById(R.id.screen_area);
        ll_footer_area = (LinearLayout) findViewById(com.payumoney.sdkui.R.id.ll_footer);
    }

    /**
     * showLogToast has an empty body in this class, so the message passed by each navigation
     * helper has an effect only if a subclass overrides it.
     */
    public void gotoscanncode() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Scanmechcodes.class));
    }

    public void gotopayudealerstatement() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, PayuTransactionStatement.class));
    }

    public void gotoCouponscannedsummary() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, CuponSummayScreenMechanic.class));
    }

    public void gotoOrderassignedlist() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, OrderApprovalList.class));
    }

    /**
     * Model extras all use the key "asset"; putExtra with a model object compiles only because the
     * model type is Serializable or Parcelable, and the receiving screen must read it under the
     * same key.
     */
    public void gotoEDitOrder(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, EditOrderDealer.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoPaymentDetails(PaymentDealerDetails details) {
        Intent intent = new Intent(bContext, Paymentdetailedinfo.class);
        intent.putExtra("asset", details);
        startActivity(intent);
    }

    public void gotopaymentscreen(String amount, String productName) {
        startShoppingFlow(amount, productName);
    }

    /**
     * Builds PayUmoney payment parameters from the stored dealer data, then asks the server for
     * the hash; the actual payment screen opens only later, in onResponsenew. If dealerinfo is
     * null no field is set on the builder, and any exception from build is shown as a long toast.
     */
    public void startShoppingFlow(String amount, String productName) {
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        dealerinfo = getRdealer();
        dealercompleteinfo = getRdealerinfocomplete();
        if (dealerinfo != null) {
            // The email comes from the first entry of the complete dealer info read from
            // preferences, independently of the dealerinfo null check above.
            String email = dealercompleteinfo.get(0).getEMail();
            // fall back to a default address when the dealer has no valid e-mail
            if (email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                email = "orders@example.com";
            }
            // The transaction id is the current time in milliseconds as decimal text, so payments
            // started in the same millisecond would share an id. Spaces are stripped from the
            // first name, so "John Smith" is sent as "JohnSmith".
            builder.setAmount(amount)
                    .setTxnId("" + System.currentTimeMillis())
                    .setPhone(dealerinfo.get(0).getPhoneNo())
                    .setProductName(productName)
                    .setFirstName(dealerinfo.get(0).getName().replace(" ", ""))
                    .setEmail(email)
                    .setsUrl(Apis.URL_FOR_SURL)
                    .setfUrl(Apis.URL_FOR_FURL)
                    .setUdf1("").setUdf2("").setUdf3("").setUdf4("").setUdf5("")
                    .setUdf6("").setUdf7("").setUdf8("").setUdf9("").setUdf10("")
                    .setIsDebug(false)
                    .setKey("PAYU_MERCHANT_KEY")
                    .setMerchantId("PAYU_MERCHANT_ID");
        }
        try {
            // mPaymentParams must be stored before the hash request goes out, because the 2254
            // response handler reads this static field to attach the merchant hash and start the
            // flow.
            mPaymentParams = builder.build();
            generateHashFromServer(mPaymentParams);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than a successful PayUmoney payment with data fall through to super only;
        // the 888 result from the transaction summary screen is not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivity", "request code " + requestCode + " resultcode " + resultCode);
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                // Only a SUCCESSFUL status opens the summary screen; failed or cancelled payments
                // show nothing here. The payuResponse JSON carries a "result" field, itself parsed
                // by Gson into the transaction model that is passed on.
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    try {
                        String payuResponse = transactionResponse.getPayuResponse();
                        String result = JsonUtils.getStringFromJSON(new JSONObject(payuResponse), "result");
                        Transactionresponsepayumoney transactionresponsepayumoney = new Gson()
                                .fromJson(result, Transactionresponsepayumoney.class);
                        transactionresponsepayumoney.getStatus();
                        gotoorderTransactiondetails(transactionresponsepayumoney);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                transactionResponse.getPayuResponse();
                transactionResponse.getTransactionDetails();
            }
        }
    }

    /**
     * Returns the digest as lowercase hex, two characters per byte; the string is hashed using the
     * platform default charset. Adding 256 forces three hex digits so substring(1) keeps leading
     * zeros: byte 10 gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff". SHA-512
     * yields 128 characters; an unknown algorithm returns empty text.
     */
    public static String hashCal(String type, String hashString) {
        StringBuilder hash = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(type);
            messageDigest.update(hashString.getBytes());
            byte[] mdbytes = messageDigest.digest();
            for (byte hashByte : mdbytes) {
                hash.append(Integer.toString((hashByte & 0xff) + 256, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash.toString();
    }

    private PayUmoneySdkInitializer.PaymentParam calculateServerSideHashAndInitiatePayment1(PayUmoneySdkInitializer.PaymentParam paymentParam) {
        StringBuilder stringBuilder = new StringBuilder();
        HashMap<String, String> params = paymentParam.getParams();
        stringBuilder.append(params.get("key") + "|");
        stringBuilder.append(params.get("txnid") + "|");
        stringBuilder.append(params.get("amount") + "|");
        stringBuilder.append(params.get("productInfo") + "|");
        stringBuilder.append(params.get("firstName") + "|");
        stringBuilder.append(params.get("email") + "|");
        stringBuilder.append(params.get("udf1") + "|");
        stringBuilder.append(params.get("udf2") + "|");
        stringBuilder.append(params.get("udf3") + "|");
        stringBuilder.append(params.get("udf4") + "|");
        stringBuilder.append(params.get("udf5") + "||||||");
        stringBuilder.append("PAYU_MERCHANT_SALT");
        return paymentParam;
    }

    /**
     * Sends the payment fields to the server, which returns the values used for the merchant hash.
     * The server-side names differ from the SDK map keys ("productInfo" becomes "productinfo",
     * "firstName" becomes "firstname"). Values are URL-encoded before joining, and a missing map
     * entry becomes the text "null".
     */
    public void generateHashFromServer(PayUmoneySdkInitializer.PaymentParam paymentParam) {
        HashMap<String, String> params = paymentParam.getParams();
        StringBuffer postParamsBuffer = new StringBuffer();
        // The field order here sets the query order, and the server names differ from the SDK map
        // keys. Example: amount "100.00" and txnid "123" give
        // "key=…&amount=100.00&txnid=123&email=…" up to udf5, before the trailing ampersand is
        // cut.
        postParamsBuffer.append(concatParams("key", params.get("key")));
        postParamsBuffer.append(concatParams("amount", params.get("amount")));
        postParamsBuffer.append(concatParams("txnid", params.get("txnid")));
        postParamsBuffer.append(concatParams("email", params.get("email")));
        postParamsBuffer.append(concatParams("productinfo", params.get("productInfo")));
        postParamsBuffer.append(concatParams("firstname", params.get("firstName")));
        postParamsBuffer.append(concatParams("udf1", params.get("udf1")));
        postParamsBuffer.append(concatParams("udf2", params.get("udf2")));
        postParamsBuffer.append(concatParams("udf3", params.get("udf3")));
        postParamsBuffer.append(concatParams("udf4", params.get("udf4")));
        postParamsBuffer.append(concatParams("udf5", params.get("udf5")));
        // drop the trailing '&'
        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&'
                ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1)
                : postParamsBuffer.toString();
        gethasgkey(postParams);
    }

    /**
     * Only the first argument is used and an empty call throws; the whole encoded query string
     * replaces the <UID> placeholder of the hash URL, and the GET uses id 2254, which
     * requestCompleted sends to onResponsenew.
     */
    public void gethasgkey(String... postParams) {
        String merchantParams = postParams[0];
        volleyGetHit(Apis.URL_FOR_HASHGENERATION.replace("<UID>", merchantParams), 2254);
    }

    protected String concatParams(String key, String value) {
        return key + "=" + Uri.encode(value) + "&";
    }

    public void gotoOrderlist() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, NewOrderproductlist.class));
    }

    public void gotoOrderedit() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Editorderproductlist.class));
    }

    public void gotonavigation() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Navigationview.class));
    }

    public void gotoGiftCoupon() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, GiftCouponsList.class));
    }

    public void gotoofferactivity() {
        showLogToast("offer clicked");
        startActivity(new Intent(bContext, Offerslist.class));
    }

    /**
     * Unlike most helpers, this one also finishes the current screen, so back does not return
     * here.
     */
    public void gotoLanguageselection() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Languageselection.class));
        finish();
    }

    public void gotocompleteionscreennew() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, RedeemCompletionActivity.class));
    }

    /**
     * The order screens share one bundle layout: product rows under "QuestionListExtra" and
     * product info under "ARRAYLIST", both inside the "BUNDLE" extra. putSerializable needs the
     * element types to serialize at runtime, and the discount travels as a separate top-level
     * extra.
     */
    public void gotoorderdiscount(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info,
            String discount) {
        Intent intent = new Intent(bContext, Orderdiscounts.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        bContext.startActivity(intent);
    }

    public void gotopaymentoptionselect(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info,
            String discount) {
        Intent intent = new Intent(bContext, SelectPaymentPage.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        bContext.startActivity(intent);
    }

    public void gotopaymentplanimmediate(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, PaymentplanImmediate.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoewidetails(EwiSchedulemodel model) {
        Intent intent = new Intent(bContext, EwiPaymentDetails.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoewipaymentplan(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, EWipaymentoptions.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoplaceorderactivity() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, OrderGcruz.class));
    }

    public void gotoeorderactivity() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Orderingscreen.class));
    }

    public void gotoorderhistory() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, DealerOrderHistory.class));
    }

    public void gotomoredetails() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, MoreDetails.class));
    }

    public void gotoDealerStatement() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, DealerStatement.class));
    }

    public void gotofeedback() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, Feedback.class));
    }

    public void gotonovisitingcard() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, No_Visiting_Card.class));
    }

    public void gotoCouponstatushistory() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, CouponStatusHistory.class));
    }

    public void gotoRedeemstatushistory() {
        showLogToast("signup clicked");
        startActivity(new Intent(bContext, RedeemStatusHistory.class));
    }

    /**
     * A logged-in user goes to the home screen and otherwise to login with the back stack cleared;
     * the current screen finishes in both branches.
     */
    protected void gotoHome() {
        if (SharedPrefrenceHelper.getIsLogin(bContext)) {
            gotoHomescreennew();
        } else {
            Intent intent = new Intent(bContext, LoginActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    public void gotomechanicrregistration(String mechanicId, String mechPhone, RegisterMechanic mechanic) {
        Intent intent = new Intent(bContext, Mechanicregistration.class);
        intent.putExtra("mechanicid", mechanicId);
        intent.putExtra("mechphone", mechPhone);
        intent.putExtra("mechinfo", mechanic);
        startActivity(intent);
    }

    public void gotomechanicrregistrationphone(String phone) {
        Intent intent = new Intent(bContext, MechanicRegisterphone.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    public void gotosignature() {
        startActivity(new Intent(bContext, EwiPaymentschedule.class));
    }

    public void gotomechlandingview() {
        startActivity(new Intent(bContext, MechanicSectionLanding.class));
    }

    public void gotomechview() {
        startActivity(new Intent(bContext, EnterMechanicNumberActivity.class));
    }

    /**
     * Finishes the current screen after starting OTP entry, so it is dropped from the back stack;
     * response 2213 uses this.
     */
    protected void gotootp() {
        startActivity(new Intent(bContext, OtpActivity.class));
        finish();
    }

    public void gotoredeemactivity() {
        startActivity(new Intent(bContext, Redeemtocash.class));
    }

    public void gotoMechredeemactivity() {
        startActivity(new Intent(bContext, RedeemtocashMechanic.class));
    }

    /**
     * A logged-in user is sent to home instead; only guests reach the login screen, started with
     * NEW_TASK and CLEAR_TOP.
     */
    protected void gotoLogin() {
        if (!isGuest()) {
            gotoHomescreennew();
            return;
        }
        Intent intent = new Intent(bContext, LoginActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void gotoSignup() {
        Intent intent = new Intent(bContext, SignupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void gotoSignupnew() {
        Intent intent = new Intent(bContext, No_Visiting_Card.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void gotoHomescreennew() {
        startActivity(new Intent(bContext, HomeActivityRk.class));
        finish();
    }

    protected void gotoWelcome(String name) {
        Intent intent = new Intent(bContext, WelcomeScreen.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    public void gotomycontractscreen() {
        startActivity(new Intent(bContext, MyContractsScreen.class));
    }

    public void gotoupdatemycontractscreen(String contract) {
        Intent intent = new Intent(bContext, MyContractsScreen.class);
        intent.putExtra("contract", contract);
        startActivity(intent);
    }

    public void gotoredeem() {
        startActivity(new Intent(bContext, RedeemNow.class));
    }

    public void gotoContact() {
        startActivity(new Intent(bContext, ContactActivity.class));
    }

    public void gotoPdfdwnld() {
        startActivity(new Intent(bContext, PdfDownload.class));
    }

    public void gotodealermechscan() {
        startActivity(new Intent(bContext, DealerMechCouponStatement.class));
    }

    public void gotoOfferdetails(String offer) {
        Intent intent = new Intent(bContext, OfferDetails.class);
        intent.putExtra("offer", offer);
        startActivity(intent);
    }

    public void gotoReorder(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, ReoderActivityGcruz.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoEditableorder(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, OrderEditableGcruz.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    public void gotoordersummarydetails(Orderhistorymodel model) {
        Intent intent = new Intent(bContext, Detailsoforderapproval.class);
        intent.putExtra("asset", model);
        startActivity(intent);
    }

    /**
     * Started for result with code 888; this class's onActivityResult handles only the PayUmoney
     * request code, so any 888 handling belongs to a subclass override.
     */
    public void gotoorderTransactiondetails(Transactionresponsepayumoney model) {
        Intent intent = new Intent(bContext, Transactionsummary.class);
        intent.putExtra("asset", model);
        startActivityForResult(intent, 888);
    }

    public void gotoDashboard(String url, String name) {
        CommonUtill.print("gotoDashboard  url==" + url);
        Intent intent = new Intent(bContext, Dashboardui.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    public void gotoOrderSummaryGcruz(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info) {
        Intent intent = new Intent(bContext, OrderSummaryGcruz.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        intent.putExtra("BUNDLE", args);
        bContext.startActivity(intent);
    }

    /**
     * Unlike gotoorderTransactiondetails, which passes one model under "asset", this passes a list
     * under "details" inside a "PAYMENTDETAILS" bundle, so Transactionsummary must read both
     * shapes.
     */
    public void gototransactionsummary(ArrayList<Transactionresponsepayumoney> details) {
        Intent intent = new Intent(bContext, Transactionsummary.class);
        Bundle args = new Bundle();
        args.putSerializable("details", details);
        intent.putExtra("PAYMENTDETAILS", args);
        bContext.startActivity(intent);
    }

    public void gotoOrderImmediatepayment(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info,
            ArrayList<SelectPaymenttype> paymentArray, String discount, String idmode) {
        Intent intent = new Intent(bContext, Immediatepaymentselcted.class);
        CommonUtill.print("gotoOrderImmediatepayment discount ==" + discount);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        args.putSerializable("PaymentArray", paymentArray);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        intent.putExtra("idmode", idmode);
        bContext.startActivity(intent);
    }

    public void gotoOrderpaymentlater(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info,
            ArrayList<SelectPaymenttype> paymentArray, String discount) {
        Intent intent = new Intent(bContext, PaylaterOptionSelected.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        args.putSerializable("PaymentArray", paymentArray);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        bContext.startActivity(intent);
    }

    public void gotoewipayment(ArrayList<Arrayfororderproduct> aary, ArrayList<Arrayoforderprodctinfo> aary_info,
            ArrayList<SelectPaymenttype> paymentArray, String discount) {
        Intent intent = new Intent(bContext, EWISelected.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("ARRAYLIST", aary_info);
        args.putSerializable("PaymentArray", paymentArray);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        bContext.startActivity(intent);
    }

    /**
     * Sends only the product rows and payment types; no "ARRAYLIST" entry is put in the bundle, so
     * the receiver sees none under that key.
     */
    public void gotoewipaymentNew(ArrayList<Arrayfororderproduct> aary, ArrayList<SelectPaymenttype> paymentArray, String discount) {
        Intent intent = new Intent(bContext, EWISelected.class);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", aary);
        args.putSerializable("PaymentArray", paymentArray);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("Discount", discount);
        bContext.startActivity(intent);
    }

    public void logout() {
        clearUserData();
    }

    /**
     * Clears session state in order: the cached login object, all preferences, then the cart, and
     * finally restarts at the splash screen with NEW_TASK and CLEAR_TASK so no earlier screen
     * stays on the back stack.
     */
    public void clearUserData() {
        lvo = null;
        SharedPrefrenceHelper.clearAll(bContext);
        CartModal.getInstanceOfCart().removeAllFromCart();
        startActivity(new Intent(this, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * requestCompleted sends successful 2254 responses here rather than to onResponse; other ids
     * are ignored.
     */
    protected void onResponsenew(int requestCode, String resp, final String data) {
        Slog.d("data : in base activity : " + data.toString());
        if (requestCode == 2254) {
            try {
                Hash hash = new Gson().fromJson(data, Hash.class);
                hashstring = hash.getHash();
                // The merchant hash set on the payment is the SHA-512 of the server's hashSeq
                // text, not the server's "hash" value; the PayUmoney flow starts only after it is
                // set, and any parse failure is logged and the flow is not started.
                String merchantHash = hashCal("SHA-512", hash.getHashSeq());
                mPaymentParams.setMerchantHash(merchantHash);
                PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this, R.style.Paymenttheme, true);
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Default handlers for successful responses, keyed by the request id used when the request was
     * sent. Each case parses the data text with Gson into a field, and parse errors are logged,
     * keeping the field's previous value.
     */
    protected void onResponse(int requestCode, String resp,final String data) {

        Slog.d("data : in base activity : " + data.toString());
        switch (requestCode) {
            case 2009:
                try {
                    // The preallocated list is replaced by Gson's result, so the field can still
                    // become null when the data text is JSON null.
                    if (states == null) {
                        states = new ArrayList<State>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<State>>() {
                    }.getType();
                    states = gson.fromJson(data.toString(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2212:
                try {
                    // The raw dealer JSON is saved as the Lvo preference before parsing;
                    // getRdealer later reads a "Dealer" key from that stored text.
                    SharedPrefrenceHelper.setLvo(bContext,data.toString());

                    try {
                        if (dealerinfo == null) {
                            dealerinfo = new ArrayList<>();
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
                        }.getType();
                        dealerinfo = gson.fromJson(data.toString(), type);
                    } catch (Exception e) {
                        Slog.e("exception in assets -====---  " + e.getMessage());
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    Slog.e("exception in assets -====---  "+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 2213:
                try {
                    gotootp();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2214:
                try {
                    SharedPrefrenceHelper.setLvo(bContext,data);
                    if (dealerinfo == null) {
                        dealerinfo = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RegisterDealer>>() {
                    }.getType();
                    dealerinfo = gson.fromJson(data.toString(), type);
                }catch (Exception e){
                    Slog.e("exception in assets -====---  "+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 2216:
                try {

                    if (dealerpointsinfo == null){
                        dealerpointsinfo = new ArrayList<Getdealerpoints>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Getdealerpoints>>() {
                    }.getType();
                    dealerpointsinfo = gson.fromJson(data.toString(), type);
                }
                catch (Exception e){
                    Slog.e("exception in assets -====---  "+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 2217:
                try {
                    if (dealershiptypes == null)
                    { dealershiptypes = new ArrayList<>();}
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Dealershiptype>>() {
                    }.getType();
                    dealershiptypes = gson.fromJson(data.toString(), type);
                }
                catch (Exception e){
                    e.printStackTrace();}
                break;
            case 2218:
                try {
                    if (martialstatus == null)
                    { martialstatus = new ArrayList<>();}
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Getmartialstatus>>() {
                    }.getType();
                    martialstatus = gson.fromJson(data.toString(), type);
                }
                catch (Exception e){
                    e.printStackTrace();}
                break;
            case 2219:
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RedeemTableonemode>>() {
                    }.getType();
                    Type type1 = new TypeToken<ArrayList<RedeemTablemodel>>() {
                    }.getType();
                    // Two tables come from one JSON object: "Table1" into redeemdetails and
                    // "Table" into redeempoints, which showcouponDialog reads. A missing key
                    // throws inside the try and leaves both fields unchanged.
                    redeemdetails = gson.fromJson(new JSONObject(data.toString()).get("Table1").toString(), type);
                    redeempoints = gson.fromJson(new JSONObject(data.toString()).get("Table").toString(), type1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // falls through: the order details are read as well
            case 2230:
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<OrderResponsebeforeconfirmation>>() {
                    }.getType();

                    Type type1 = new TypeToken<ArrayList<Orderidnvalue>>() {
                    }.getType();
                    // Reached for 2230 and after 2219; expects "OrderItems" and "Order" keys, and
                    // when a 2219 response lacks them the JSONException is caught, so the earlier
                    // order fields keep their values.
                    orderbeforeconfirmation = gson.fromJson(new JSONObject(data.toString()).get("OrderItems").toString(), type);
                    orderidvalue = gson.fromJson(new JSONObject(data.toString()).get("Order").toString(), type1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2254:
                try {
                    // requestCompleted routes 2254 to onResponsenew, so this branch runs only when
                    // onResponse is called with 2254 directly; it then continues into the 2229
                    // handling below.
                    Hash hash = new Gson().fromJson(data, Hash.class);
                    hashstring = hash.getHash();
                    String merchantHash = hashCal("SHA-512", hash.getHashSeq());
                    mPaymentParams.setMerchantHash(merchantHash);
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this, R.style.Paymenttheme, true);
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                // falls through
            case 2229:
                try {
                    // The data is saved with setAll and then handed to a newly constructed
                    // PlaylistFragment that is not attached to any fragment manager; the
                    // getSupportFragmentManager result is not stored.
                    SharedPrefrenceHelper.setAll(bContext,data);
                    getSupportFragmentManager();
                    new PlaylistFragment().onResponsenew(2229,resp,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2240:
                try {
                    // Same pattern as 2229: the data is saved under a dedicated preference, then
                    // passed to a new, unattached fragment instance with the same request id.
                    SharedPrefrenceHelper.setcoolant(bContext,data);
                    getSupportFragmentManager();
                    new SongFragment().onResponsenew(2240,resp,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2241:
                try {
                    SharedPrefrenceHelper.setbrakefluid(bContext,data);
                    getSupportFragmentManager();
                    new Breakfluidfragment().onResponsenew(2241,resp,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2242:
                try {
                    SharedPrefrenceHelper.setdieselfluid(bContext,data);
                    SharedPrefrenceHelper.setdieselfluid(bContext,data);
                    getSupportFragmentManager();
                    new DieselExhaustFragment().onResponsenew(2242,resp,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Response 2009 is parsed by onResponse into the states list; the "No State Found" message is
     * filtered out in requestCompleted, so an empty result triggers neither the error hook nor a
     * dialog.
     */
    public void getStates() {
        volleyGetHit(Apis.URL_GET_STATES,2009);
    }

    /**
     * Empty hooks; subclasses override them to show messages or progress. hideProgress runs after
     * every completed or failed request.
     */
    public void showLogToast(String msg) {
    }

    public void showProgress(String msg) {

    }

    protected void showProgress() {
        showProgress("Loading...");
    }

    public void hideProgress() {

    }


    protected void openHome() {

    }

    /**
     * Trace: fresh creation gives 1, so the first onStart raises it to 2 with no override; every
     * later onStart, such as returning from another screen, applies the stay/exit-right
     * transition.
     */
    protected void onStart() {
        super.onStart();

        if (onStartCount > 1) {
            overridePendingTransition(R.anim.stay_still, R.anim.animation_exit_right);

        } else if (onStartCount == 1) {
            onStartCount++;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Applies the exit-right transition whenever the screen stops, matching onBackPressed.
        overridePendingTransition(R.anim.stay_still, R.anim.animation_exit_right);

    }

    private int onStartCount;

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is reapplied on every resume so a language change takes effect when the user
        // comes back; then, for a logged-in user, credentials are rechecked with the server on
        // each resume of any screen.
        CommonUtill.setLanguage(this);



        Slog.d("screen : "+getClass().getSimpleName());

        if(SharedPrefrenceHelper.getIsLogin(this))
          VerifyAppCredentials();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Needs a stored Dealer entry, since the first dealer's phone is read without a size check.
     * Sends phone, device token and app version through the Retrofit API, and the callback runs
     * asynchronously after this method returns.
     */
    public void VerifyAppCredentials(){
        SendData sendData = new SendData();
        dealerinfo = getRdealer();
        sendData.setPhoneNo(dealerinfo.get(0).getPhoneNo());
        sendData.setDeviceID(SharedPrefrenceHelper.getTOKEN(this));
        sendData.setAppVersion(Keys.APP_VERSION);
        new FPModel(this, "https://api.server.example").fpApi.VerifyAppCredentials(sendData,new retrofit.Callback<String>(){

            @Override
            public void success(String s, Response response) {

                CommonUtill.print("VerifyAppCredentials result ==" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // rs 0 means success; GST is stored before any flag is checked. If either the
                    // update or the logout flag is true, a dialog is shown that logs out when
                    // closed; otherwise the URLs are saved.
                    if(object.getInt("rs") == 0){
                        JSONObject data = object.getJSONObject("data");
                        JSONObject jsonObject = data.getJSONArray("Table").getJSONObject(0);
                        Keys.GST = jsonObject.getDouble("GST");
                        if(jsonObject.getBoolean("IsUpdateAvailable") || jsonObject.getBoolean("Logout")){
                            showUpdateErrorMsg(getResources().getString(R.string.logout_msg),jsonObject.getBoolean("IsUpdateAvailable"),jsonObject.getBoolean("Logout"));
                        } else {
                            RankInfoURL = jsonObject.getString("RankInfoURL");
                            PriceListURL = jsonObject.getString("PriceListURL");
                            // throws when Table1 has no row, so nothing is stored then
                            data.getJSONArray("Table1").getJSONObject(0);
                            // Wraps Table1 as {"Dealer": [...]} so the saved preference has the
                            // shape getRdealer and startShoppingFlow parse.
                            SharedPrefrenceHelper.setLvo(bContext,new JSONObject().put("Dealer",data.getJSONArray("Table1")).toString());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("VerifyAppCredentials failure ==" + error.getMessage());
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, and its dismiss listener calls
     * logout, so every way of closing it clears the session; the boolean parameters do not change
     * the dialog.
     */
    public void showUpdateErrorMsg(String msg, boolean isUpdateAvailable, boolean isLogout) {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Rewards App !")
                .setIcon(R.mipmap.logonew).setIconTint(R.color.colortransparent)
                .setMessage(msg).setAnimationEnabled(true)
                .addButton("Okay", R.color.black, R.color.golden, new PrettyDialogCallback() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }).show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                logout();
            }
        });
    }


    /**
     * Replaces whatever was in screen_area with the inflated layout. Inflating with a null root
     * drops the XML root's layout params, so MATCH_PARENT width and height are applied explicitly;
     * screen_area is looked up again after clearing in case the field is stale.
     */
    protected void setscreenLayout(@LayoutRes int layoutResId) {
        View view = new View(this);
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        view = inflater.inflate(layoutResId, null);
        try {
            screen_area.removeAllViews();
            screen_area.removeAllViewsInLayout();
            screen_area = (RelativeLayout) findViewById(R.id.screen_area);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screen_area.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Uses the inflater set in onCreate and makes the footer visible before filling it; any
     * earlier footer content is removed first, so only one footer view is present.
     */
    protected void addFooter(int layoutResId) {
        View viewfooter = null;
        viewfooter = inflater.inflate(layoutResId, null);
        ll_footer_area.setVisibility(View.VISIBLE);
        try {
            ll_footer_area.removeAllViews();
            ll_footer_area.removeAllViewsInLayout();
            ll_footer_area = (LinearLayout) findViewById(com.payumoney.sdkui.R.id.ll_footer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_footer_area.addView(viewfooter);
    }

    /**
     * Looking up the app's own package should always succeed; the checked exception is rethrown
     * unchecked so callers need no handler.
     */
    protected int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Slog.d("RegisterActivity","I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when the content view was not found in onCreate; otherwise shows a long
     * Snackbar with the primary colour background and white text.
     */
    protected void showSnackbar(String message) {
if(parentLayout!=null) {
    Snackbar snackbar = Snackbar
            .make(parentLayout, "" + message, Snackbar.LENGTH_LONG);
    View snackbarView = snackbar.getView();
    snackbarView.setBackgroundResource(R.color.colorPrimary);
    TextView textView = (TextView) snackbarView.findViewById(com.payumoney.core.R.id.snackbar_text);

    textView.setTextColor(Color.WHITE);
    snackbar.show();
}
    }
    //toast messages
    public void showToast(String message) {

        // Skips null and empty messages, so callers can pass a response message without checking
        // it.
        if (message != null && !TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Used by requestCompleted to show the server's error message; the single button only
     * dismisses the dialog.
     */
    public void showoverlay(String msg) {

        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setTitle("Rewards App !")
                .setIcon(R.drawable.saamurai_app).setIconTint(R.color.colortransparent)
                .setMessage(msg).setAnimationEnabled(true)
                .addButton(getResources().getString(R.string.okay), R.color.black, R.color.golden, new PrettyDialogCallback() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            } )
                 .show();
    }

    public void showoverlayconstruction(String msg) {

        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setTitle("Rewards App !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",
                        R.color.black,
                        R.color.golden, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }).show();
    }
    /**
     * Its button starts the redeem completion screen and finishes the current one before
     * dismissing, so the user cannot go back to the screen that showed it.
     */
    public void showoverlaypaytm(String msg) {

        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setTitle("Transaction Summary")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)
                .addButton(getResources().getString(R.string.okay),
                        R.color.black, R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                gotocompleteionscreennew();
                                finish();
                                dialog.dismiss();
                            }
                        }).show();
    }
    /**
     * Called from requestEndedWithError after hideProgress; subclasses override it to react to
     * network failures by request id.
     */
    protected void onFailed(int requestCode, VolleyError error) {

    }

    /**
     * Called when rs is not 0 and the message is not one of the two ignored texts, just before the
     * error dialog is shown.
     */
    protected void onResponseWithError(int requestCode, String rawResponse,final String data) {

    }



    //check if guest user or not

    public boolean isGuest() {
        // A guest is anyone whose stored login flag is false; gotoLogin uses this to decide
        // between the home and login screens.
        if (!SharedPrefrenceHelper.getIsLogin(bContext)) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay_still, R.anim.animation_exit_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    protected void showExitDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogThemeback)
                .setTitle(com.payumoney.core.R.string.app_name)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // BaseActivity.super skips this class's onBackPressed override, so leaving
                        // through the dialog closes the screen without the exit-right transition.
                        BaseActivity.super.onBackPressed();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    protected void showcouponDialog() {
        // Needs redeempoints filled by a 2219 response with at least one row; the first row's
        // points are shown.
        showoverlay("Congratulations , coupon submitted sucessfully you got : " + redeempoints.get(0).getPoints() + " points");
    }

    public void showSettingsAlertnew() {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setTitle("You are currently offline !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage("Please enable internet by going to settings")
                .setAnimationEnabled(true)
                .addButton("Settings", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // The action string is the platform's general settings screen, opened from
                        // the stored Context.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        bContext.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .addButton("Cancel", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    // set default tool bar with back arrow
    protected void setBasicToolBar(@StringRes int stringResId) {
        // The toolbar id comes from the PayUmoney SDK's resources; the title is also written to
        // home_label_current_location. A missing view or action bar throws a NullPointerException
        // that is caught and logged, so earlier steps stay applied.
        setBasicToolBar(getString(stringResId), com.payumoney.sdkui.R.id.toolbar);
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setBasicToolBar(String title) {
        setBasicToolBar(title, com.payumoney.sdkui.R.id.toolbar);
    }

    private void setBasicToolBar(String title, int id) {
        try {
            toolbar = (Toolbar) findViewById(id);
            setSupportActionBar(toolbar);
            toolbar.setTitle(title);
            ((TextView)findViewById(R.id.home_label_current_location)).setText(""+title);
            getSupportActionBar().setTitle(""+title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException npe) {
            Slog.e("error in getsupportActionbar centerlist on create");
        }
    }

    /**
     * Before each GET, the process-wide default hostname verifier and SSL socket factory for
     * HttpsURLConnection are replaced. These settings are global, so the most recent volley*Hit
     * call decides how every later HttpsURLConnection checks host names.
     */
    public void volleyGetHit(String url, int requestId) {

        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostString, SSLSession session) {
                    CommonUtill.print("volleyGetHit =="+hostString);
                    // Stripping the scheme leaves the bare host so it can be compared with
                    // hostString. Listed hosts are checked by the platform verifier; any other
                    // host returns false.
                    String serverhost = "https://api.server.example".replace("https://","");
                    if(hostString.equalsIgnoreCase(serverhost) || hostString.equalsIgnoreCase("www.payumoney.com") || hostString.contains("amazonaws.com") || hostString.contains("clevertap.com")) {
                        CommonUtill.print("volleyGetHit ==true");
                        return SYSTEM_HOSTNAME_VERIFIER.verify(hostString, session);
                    } else {
                        CommonUtill.print("volleyGetHit ==false");
                        return false;
                    }
                }});

            // default trust managers validate the server certificate chain
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            // If any step above throws, the previous defaults stay in place and the request is
            // still sent below.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request id passed here is the req value the VolleyInterface callbacks below switch
        // on to pick a handler.
        VolleyHelper.getRequestVolley(this, url, requestId);

    }

    /**
     * Unlike volleyGetHit, the verifier set here passes every host to the platform check,
     * replacing the host list installed by an earlier GET.
     */
    public void volleyPostHit(String url, HashMap params1, int requestId) {

        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostString, SSLSession session) {
                    return SYSTEM_HOSTNAME_VERIFIER.verify(hostString, session);
                }});

            // default trust managers validate the server certificate chain
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyHelper.postRequestVolley(bContext, url, params1, requestId);

    }


    /**
     * params1 must be JSON object text; for example "{\"a\":1}" is sent as the body, while text
     * that is not a JSON object throws, is logged, and no request is made.
     */
    public void volleyBodyHit(String url, String params1,  int requestId) {

        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostString, SSLSession session) {
                    return SYSTEM_HOSTNAME_VERIFIER.verify(hostString, session);
                }});

            // default trust managers validate the server certificate chain
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(params1);


            VolleyHelper.postRequestByBodyVolley(bContext, url, jsonObject, requestId);
        } catch (Exception e) {
            Slog.e("exception creating json object");
            e.printStackTrace();
        }

    }

    private void initQuickPayFlow() {
    }

    @Override
    public void requestStarted(int req) {
        Slog.d("reqquest started");
    }



    @Override
    public void requestCompleted(int req, String res) {
        Slog.d("reqqquest completed");
        try{
            JSONObject base = new JSONObject(res);
            int rs = JsonUtils.getIntFromJSON(base, "rs");
            String msg = JsonUtils.getStringFromJSON(base, "msg");
            String data = JsonUtils.getStringFromJSON(base, "data");
            BaseVo vo = new BaseVo(rs, msg, data);
            if(vo!=null){
                if(vo.getRs() == 0){
                    if(req == 2254)
                        onResponsenew(req, res, data);
                    else
                        onResponse(req, res, data);
                } else if (!vo.getMsg().equals("No State Found") && !vo.getMsg().equals("No offer Found")) {
                    onResponseWithError(req, res, data);
                    showoverlay(vo.getMsg());
                }
            }
             else{
                showToast("Some Error occured");
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast("Some Error occured");
        }

       hideProgress();
    }

    @Override
    public void requestEndedWithError(int req, VolleyError error) {
        // Progress is hidden before onFailed runs, so an override of onFailed can show its own
        // dialog without it being hidden.
        Slog.d("reqqquest error"+error.getMessage());
        hideProgress();
        onFailed(req, error);
    }

    /**
     * Parses the "Dealer" array from the stored Lvo preference on every call. On a JSONException
     * the previous rdealer is returned, an empty list the first time, so callers get no signal
     * that the stored text was malformed.
     */
    public ArrayList<RegisterDealer> getRdealer()
    {

        String l = SharedPrefrenceHelper.getLvo(bContext);
        if(rdealer == null) {
            rdealer = new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<RegisterDealer>>() {
        }.getType();
        Gson gson = new Gson();
        try {
            rdealer = gson.fromJson(new JSONObject( l.toString()).get("Dealer").toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rdealer;
    }
    /**
     * Parses the UNAME preference as a JSON array of dealer info on every call; there is no catch
     * here, so parse errors reach the caller, and JSON null yields a null list.
     */
    public ArrayList<GetDealersInfoModel> getRdealerinfocomplete()
    {

        String l = SharedPrefrenceHelper.getUNAME(bContext);
        if(dealercompleteinfo == null) {
            dealercompleteinfo = new ArrayList<>();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<GetDealersInfoModel>>() {
        }.getType();

        dealercompleteinfo = gson.fromJson( l.toString(), type);
        return dealercompleteinfo;
    }
    public void makenewpayment(){

    }
    /**
     * Fills <UID> with the first dealer's ID and <PID> with the product ID and uses id 2267, which
     * this class's onResponse has no case for, so the response reaches only subclass overrides.
     */
    public void  getproductinfo(GetProductDetails model){
        try {
            dealerinfo = getRdealer();
            if(dealerinfo!=null) {

                volleyGetHit(Apis.URL_TO_PRODUCT_INFO.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<PID>",String.valueOf(model.getProductID())), 2267);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns the cached object after the first parse; the stored Lvo text is parsed only when the
     * cache is empty, for example after clearUserData.
     */
    public LoginVo getLoginVo(){
        if(lvo!=null){
            return lvo;
        }
        String l = SharedPrefrenceHelper.getLvo(bContext);
        Gson gson = new Gson();
        lvo = gson.fromJson(l.toString(), LoginVo.class);
        return lvo;
    }


    /**
     * Uses id 2221, which has no case in this class's onResponse, so the district list is handled
     * by subclass overrides.
     */
    public void getdistrict(int stateid){
        volleyGetHit(Apis.URL_GET_DISTRICTS.replace("<UID>",String.valueOf(stateid)),2221);
    }

    /**
     * Does not read preferences itself; dealerinfo must already be filled, for example by
     * getRdealer or response 2212 or 2214, or the call returns without sending anything.
     */
    public void getcreditdetails(){
        if(!(dealerinfo!=null)){
            return;
        }
        volleyGetHit(Apis.URL_DEALER_CREDIT_LIMIT.replace("<UID>",String.valueOf(dealerinfo.get(0).getDealerID())),2257);
    }

    /**
     * The 2218 response is parsed by onResponse into martialstatus, and the 2217 request below
     * fills dealershiptypes the same way.
     */
    public void getMaritialstatus(){
        volleyGetHit(Apis.URL_FOR_MARITIAL_STATUS,2218);
    }


    public void getdealershiptypes(){
        volleyGetHit(Apis.URL_FOR_DEALERSHIP_TYPE,2217);
    }

    /**
     * googleMap must be set by the subclass. The old marker is removed, but the new one is only
     * returned, so the caller must store it in marker for the next call to remove it. Zoom: from
     * 12 it takes the camera's zoom, for example 4, and the next call then finds 4 below 10 and
     * snaps to 13.
     */
    protected Marker addPointToMap(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }
        Marker newMarker = googleMap.addMarker(new MarkerOptions().position(latLng).title("My Location")
                .snippet("Selected Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));
        updateAddress(latLng);
        Slog.d("zoom 1: = " + zoom);
        if (zoom < 10) {
            zoom = 13;
        } else {
            zoom = googleMap.getCameraPosition().zoom;
        }
        Slog.d("zoom 2: = " + zoom);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        return newMarker;
    }

    /**
     * Asks for at most one result and joins its address lines with a comma after each one, so
     * lines "A" and "B" give "A,B,". An empty result list or a geocoder failure is caught and
     * returns empty text.
     */
    protected String getCompleteAddressString(double latitude, double longitude) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i));
                    strReturnedAddress.append(",");
                }
                strAdd = strReturnedAddress.toString();
                Slog.d("My Current loction address" + strReturnedAddress.toString());
            } else {
                Slog.d("My Current loction addressNo Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Slog.d("My Current loction addressCanont get Address!");
        }
        return strAdd;
    }

    /**
     * Hook called by addPointToMap with each new marker position; subclasses override it to
     * resolve and show the address.
     */
    protected void updateAddress(LatLng latLng) {

    }
}
