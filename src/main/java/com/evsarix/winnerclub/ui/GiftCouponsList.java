/*
 * Lists the dealer's gift coupons and walks them through redemption by swipe and dialogs. onResume
 * posts the dealer's details to the coupon-details endpoint, and onResponse turns the reply into
 * GiftModel rows shown by AdaptertoShowGiftCoupon, with swipe handling attached once. A right
 * swipe looks up the coupon at that position, asks for confirmation and posts a redeem request
 * with the coupon code in the URL. The points in that reply lead to a dialog offering an instant
 * transfer to the dealer's registered Paytm number. Each request passes a code (2045, 2219, 2220)
 * to volleyBodyHit, onResponse branches on the same codes, and static fields carry the chosen
 * coupon and points between steps.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.view.View;

import com.evsarix.winnerclub.adapters.AdaptertoShowGiftCoupon;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.DealerBasicInfo;
import com.evsarix.winnerclub.models.GiftModel;
import com.evsarix.winnerclub.models.Paytmresponsemodel;
import com.evsarix.winnerclub.models.RedeemDealersPointsmodel;
import com.evsarix.winnerclub.models.RedeemTablemodel;
import com.evsarix.winnerclub.models.RedeemTableonemode;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class GiftCouponsList extends BaseActivity {

      private  RecyclerView rv_asset_ver;
    /**
     * Adapter position of the last swiped row. It stays -1 until the first swipe and is then
     * passed to Giftdetails to pick the coupon.
     */
    public static  int postionofgift=-1;
    /**
     * Reused by onChildDraw on every frame so swipe drawing doesn't create a new Paint each time;
     * its colour is set again before each draw.
     */
    private Paint paint = new Paint();
    /**
     * Coupon id and code copied from AdaptertoShowGiftCoupon's static fields after a right swipe.
     * Giftcode must be set before redeemnow runs, because redeemnow trims it into the redeem URL.
     */
    public  static  String Giftid;
    public  static  String Giftcode;
    /**
     * Points taken from the redeem reply when Instant Redeem is tapped and read later by
     * preparejsonnewone. Being static, the value outlives the dialog callbacks that set and use
     * it.
     */
    private static int pointstoberedeemednew;
    /**
     * Confirm dialog for the current swipe, held in a field so the No button's dismiss() can close
     * it.
     */
    private  AlertDialog alertDialog;
    /**
     * Keeps the touch helpers from being attached more than once, although setAssetAdapter runs
     * after every 2045 reply.
     */
    private boolean swipeAttached;
    public  static  Activity history;
    public static int Giftcoupon=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_gift_coupons);
        setBasicToolBar(" GIFT COUPONS  ");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        rv_asset_ver=   findViewById(R.id.rv_asset_ver_gift);
        // Vertical list that is not reversed. Data is loaded in onResume rather than here, so the
        // list is fetched again whenever the screen comes back to the foreground.
        rv_asset_ver.setLayoutManager(new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL, false));
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the coupon list matches
        // the server each time the screen is shown.
        getorderhistory();
    }

    /**
     * Posts the dealer's basic info to the coupon-details endpoint with code 2045. Nothing is sent
     * when there is no stored dealer or the body comes back empty, and the list then stays as it
     * was.
     */
    public void getorderhistory() {
        showLogToast("reddem clicked");
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            String body =    preparejsonorderhistory();
            if (body.length() <= 0) {
                return;
            }
            volleyBodyHit(Apis.URL_FOR_COUPON_DETAILS,
                   body, 2045);
        }
    }

    /**
     * Builds the 2045 body from the first stored dealer record and keeps that record's own
     * DeviceID. Returns an empty string when there is no dealer or any getter or the Gson call
     * throws, which callers treat as "don't send".
     */
    public String preparejsonorderhistory() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                DealerBasicInfo datum = new DealerBasicInfo();
                datum.setDealerID( dealerinfo.get(0).getDealerID());
                datum.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                datum.setDealershipName( dealerinfo.get(0).getDealershipName());
                datum.setDeviceID( dealerinfo.get(0).getDeviceID());
                datum.setName( dealerinfo.get(0).getName());
                datum.setPhoneNo(  dealerinfo.get(0).getPhoneNo());
                datum.setPinCode(  dealerinfo.get(0).getPinCode());
                datum.setMiddleName( dealerinfo.get(0).getMiddleName());
                datum.setSurname( dealerinfo.get(0).getSurname());
                return new Gson().toJson(datum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";

    }

    /**
     * Rebuilds the adapter from giftcouponlist on each 2045 reply. Setting a fresh adapter also
     * redraws any row that an earlier swipe left pushed aside.
     */
    private void setAssetAdapter() {
        if(giftcouponlist==null){
            showToast("No Gift Coupon Found!");
            finish();
        }

        AdaptertoShowGiftCoupon booksListAdapter = new AdaptertoShowGiftCoupon(bContext, giftcouponlist);
        rv_asset_ver.setAdapter(booksListAdapter);



        // Callback for right swipes only, with an empty onSwiped. It is attached next to the
        // initSwipe helper inside the same one-time guard.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        // initSwipe attaches its own helper first and this one second. The flag stops later
        // reloads from stacking more helpers on the same RecyclerView.
        if (!swipeAttached) {
            swipeAttached = true;
            initSwipe();
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(rv_asset_ver);
        }
    }



    private void initSwipe() {

        // Both swipe directions are enabled; dragging is off, because the drag flags are 0 and
        // onMove returns false.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {

                // Read before branching, because the right-swipe path needs it to find the coupon.
                postionofgift=viewHolder.getAdapterPosition();

                if (direction == ItemTouchHelper.LEFT) {
                    // A left swipe only fetches the list again; the new adapter brings back the
                    // row that was swiped off.
                    getorderhistory();

                } else {

                    // A throwaway adapter over the same list is used only for Giftdetails, which
                    // fills AdaptertoShowGiftCoupon's static id and code for that position. They
                    // are copied into this class's statics right after.
                    AdaptertoShowGiftCoupon obj =new AdaptertoShowGiftCoupon(bContext, giftcouponlist);
                    obj.Giftdetails(postionofgift);
                    Giftid=   AdaptertoShowGiftCoupon.Giftcouponid;
                    Giftcode=  AdaptertoShowGiftCoupon.GiftCouponCode;
                    showalertnew(Giftid,Giftcode);

                }
            }

            // Confirmation dialog for the chosen coupon. Every way out (yes, No, or cancelling
            // with back or an outside tap) calls getorderhistory, so the swiped row comes back and
            // the list is current.
            public  void showalertnew(final String  mGiftid, final String mGiftcode) {

                    AlertDialog.Builder builder;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(bContext);
                    } else {
                        builder = new AlertDialog.Builder(bContext);
                    }
                    builder.setCancelable(true);
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getorderhistory();
                        }
                    });

                    builder.setTitle("Golden Cruiser")
                            .setMessage("Do you want to Avail Gift Coupon Code : " + mGiftcode)
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // redeemnow queues the 2219 redeem request before the 2045
                                    // list refresh is queued.
                                    redeemnow();
                                    getorderhistory();
                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                            getorderhistory();
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();

            }

            // Closes whatever dialog is held in alertDialog, which is the one showalertnew created
            // last.
            public  void dismiss(){
                alertDialog.dismiss();
            }



            // While a row is swiped, paints a grey strip behind it plus an icon in a square whose
            // side and margins are a third of the row height. For example, a 150px row gives width
            // 50, so the icon spans left+50 to left+100 and top+50 to bottom-50, a 50x50 square.
            // Right swipes (dX > 0) use one drawable and left swipes use another near the right
            // edge.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    if(dX > 0){
                        paint.setColor(Color.parseColor("#7F7F7F"));
                        // The strip runs from the row's left edge to x = dX, so it grows as the
                        // finger moves right.
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
                        c.drawRect(background,paint);

                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.saamurai_app);

                        RectF icon_dest = new RectF((float) itemView.getLeft() + width,(float) itemView.getTop() + width,(float) itemView.getLeft() + 2*width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,paint);
                    } else {
                        paint.setColor(Color.parseColor("#7F7F7F"));
                        // dX is negative here, so right + dX lies left of the right edge. For
                        // example, right 1080 and dX -200 give a strip from 880 to 1080.
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background,paint);

                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);

                        RectF icon_dest = new RectF((float) itemView.getRight() - 2*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,paint);
                    }
                }

                // Called after the background is drawn so the default behaviour still moves the
                // row on top of it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv_asset_ver);
    }



    /**
     * Sends the coupon redeem request with code 2219, with the trimmed Giftcode replacing <UID> in
     * the URL. Giftcode must already be set by a right swipe for trim to succeed.
     */
    public void redeemnow() {
        showLogToast("reddem clicked");
        String body =    preparejson();
        if (body.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_REDEEM_COUPOUN.replace("<UID>",Giftcode.trim()),
                body, 2219);
    }

    /**
     * This redeem body differs from the 2045 one: DeviceID comes from the token in
     * SharedPrefrenceHelper rather than the stored record, and the DirectDealer flag is added. An
     * empty string, returned when there is no dealer or an exception occurs, stops redeemnow.
     */
    public String preparejson() {
        try {

            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer datum = new RegisterDealer();
                datum.setDealerID( dealerinfo.get(0).getDealerID());
                datum.setDealershipName( dealerinfo.get(0).getDealershipName());
                datum.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                datum.setPinCode(  dealerinfo.get(0).getPinCode());
                datum.setPhoneNo(  dealerinfo.get(0).getPhoneNo());
                datum.setName( dealerinfo.get(0).getName());
                datum.setDeviceID( SharedPrefrenceHelper.getTOKEN(bContext));
                datum.setMiddleName( dealerinfo.get(0).getMiddleName());
                datum.setSurname( dealerinfo.get(0).getSurname());
                datum.setDirectDealer( dealerinfo.get(0).isDirectDealer());
                return new Gson().toJson(datum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return "";

    }


    /**
     * Branches on the request code given to volleyBodyHit and ignores any other code. Each branch
     * catches and logs its own exceptions, so a malformed reply leaves the screen unchanged.
     */
    @Override
    protected void onResponse(int method, String url, String response) {

        /* 2219 -> DIRECT COUPON REDEEM */

        if(method==2219)
        {
            try {

                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RedeemTableonemode>>() {
                }.getType();
                Type listTypeold = new TypeToken<ArrayList<RedeemTablemodel>>() {
                }.getType();



                // The 2219 reply is one JSON object holding two arrays. Table1 is parsed as
                // RedeemTableonemode rows into redeemdetails, and Table as RedeemTablemodel rows
                // into redeempoints, whose first element supplies the points that showalert shows.
                // A missing key throws from get, and no dialog appears.
                JSONObject jsonObj = new JSONObject(response.toString());
                String data1 = jsonObj.get("Table1").toString();
                String data2 = jsonObj.get("Table").toString();

                redeemdetails = gson.fromJson(data1, listType);
                redeempoints = gson.fromJson(data2, listTypeold);
                showalert();


            }catch (Exception ex) {
                ex.printStackTrace();
            }

        }else if (method==2045) {

            /* FOR ALL GIFT COUPONS */
            try {

                if(giftcouponlist==null)
                {
                    giftcouponlist= new ArrayList<>();
                }
                Gson gson = new Gson();
                Type listTypereport = new TypeToken<ArrayList<GiftModel>>() {
                }.getType();
                // The reply body is itself a JSON array of GiftModel, and it replaces the list
                // created just above.
                giftcouponlist =  gson.fromJson(response.toString(), listTypereport);
                setAssetAdapter();


            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();

            }

            /* 2220 -> FOR REDEEM POINTS TO PAYTM ACCOUNT */
        } else if (method==2220){

            try {

                if(paytmresponse==null)
                {
                    paytmresponse= new ArrayList<>();
                }
                Gson gson = new Gson();
                Type listTypereport = new TypeToken<ArrayList<Paytmresponsemodel>>() {
                }.getType();
                // The Paytm transfer reply is a JSON array and only its first element is read, so
                // an empty array throws at get(0) and is only logged.
                paytmresponse =  gson.fromJson(response.toString(), listTypereport);

                // The message has three labelled lines: the request reference, the Paytm
                // transaction reference and the status message.
                showoverlaypaytm((Html.fromHtml("<B> Your Transaction code :</B>" + paytmresponse.get(0).getRequestReferenceNo())) + "\n" +(Html.fromHtml("<B>Paytm Transaction number : </B>" + paytmresponse.get(0).getPayTMTrxnReference())) + "\n" +(Html.fromHtml("<B>Transaction status : </B>" + paytmresponse.get(0).getStatusMessage())));

            } catch (Exception e) {

                try{
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();

                }catch (Exception exception){
                    Slog.e("exception in assets -====---  " + exception.getMessage());
                    exception.printStackTrace();
                }


            }
        }
    }

    /**
     * Checks the complete dealer record for a Paytm number before any transfer. If the lookup
     * throws, dealercompleteinfo keeps its earlier value; if it is null, nothing is shown.
     */
    public void showconfiramationdialog()
    {
        try {
            dealercompleteinfo = getRdealerinfocomplete();
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
        if (dealercompleteinfo != null) {

            // An empty string, a single space or null all count as no registered number. In that
            // case only an overlay message is shown and no request is made.
            if( (String.valueOf(dealercompleteinfo.get(0).getPaytmNo())).length()==0 ||  (String.valueOf(dealercompleteinfo.get(0).getPaytmNo())).equals(" ") ||dealercompleteinfo.get(0).getPaytmNo() == null)
            {
                showoverlay("No Paytm number is registered to your account, Please contact customer support to register your paytm number") ;

            }else {
                final PrettyDialog dialog = new PrettyDialog(bContext);
                dialog.setTitle("Golden Cruiser").setIcon(R.drawable.logogolden).setIconTint(R.color.colortransparent).setMessage("Redeem points will be credited to your Paytm number : " + dealercompleteinfo.get(0).getPaytmNo()).setAnimationEnabled(true).addButton("Confirm", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Confirm sends the 2220 request using the points saved in
                        // pointstoberedeemednew.
                        instantredeem();
                        dialog.dismiss();
                    }
                }).addButton("Cancel", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }).show();

            }
        }
    }

    /**
     * Shown after a 2219 reply, with the points from the first row of redeempoints. Instant Redeem
     * stores those points and moves on to the Paytm check; Add to account only closes the dialog
     * and sends nothing more.
     */
    public  void  showalert(){

        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setTitle("Golden Cruiser").setIcon(R.drawable.logogolden).setIconTint(R.color.colortransparent).setMessage("Congratulations , coupon submitted successfully you got : " + redeempoints.get(0).getPoints() + " points").setAnimationEnabled(true).addButton("Instant Redeem", R.color.black, R.color.golden, new PrettyDialogCallback() {
            @Override
            public void onClick() {
                pointstoberedeemednew=  redeempoints.get(0).getPoints();
                showconfiramationdialog();
                dialog.dismiss();
            }
        }).addButton("Add to account", R.color.black, R.color.golden, new PrettyDialogCallback() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }).show();
    }



    /**
     * Sends the Paytm transfer request with code 2220; the 2220 branch of onResponse shows the
     * reply.
     */
    public void instantredeem() {
        showLogToast("redeem clicked");
        String body =    preparejsonnewone();
        if (body.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_REDEEM_DEALER_POINTS,
                body, 2220);
    }

    /**
     * Wraps the dealer object from jsonforredeem together with the points to redeem. Unlike the
     * other builders, this one still returns a body when no dealer is stored, since jsonforredeem
     * then gives back an empty RegisterDealer.
     */
    public String preparejsonnewone() {
        try {

            dealerinfo = getRdealer();
            RedeemDealersPointsmodel datum = new RedeemDealersPointsmodel();
            datum.setDealer(jsonforredeem());
            datum.setPointsToBeRedeemed(pointstoberedeemednew);
            return new Gson().toJson(datum);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Fills the same dealer fields and token as preparejson, without the DirectDealer flag. It
     * returns an object so Gson nests it inside the points request.
     */
    public RegisterDealer  jsonforredeem() {
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            RegisterDealer datum = new RegisterDealer();
            datum.setDealerID( dealerinfo.get(0).getDealerID());
            datum.setDealershipName( dealerinfo.get(0).getDealershipName());
            datum.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
            datum.setPinCode(  dealerinfo.get(0).getPinCode());
            datum.setPhoneNo(  dealerinfo.get(0).getPhoneNo());
            datum.setName( dealerinfo.get(0).getName());
            datum.setDeviceID( SharedPrefrenceHelper.getTOKEN(bContext));
            datum.setMiddleName( dealerinfo.get(0).getMiddleName());
            datum.setSurname( dealerinfo.get(0).getSurname());
            return datum;
        }

        return new RegisterDealer();
    }


}
