/*
 * Lists the offers for the logged-in dealer and collects the ones picked into two parallel static
 * lists for an order summary. onCreate resets the static selection state and requests the list
 * under code 2234, then onResponse parses the array and binds it through Adaptertoshowoffers.
 * adddatatoofferarray reads the current pick from static fields of that adapter, prices it from
 * the loaded offers and inserts entries into both lists at the same index. availoffer forwards the
 * two lists once both are non-empty. A swipe helper can reload the list or request one offer's
 * details under 2235, whose dialog button reloads the list.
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
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.adapters.Adaptertoshowoffers;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.DealerModel;
import com.evsarix.winnerclub.models.GetDealerOrdersnew;
import com.evsarix.winnerclub.models.OfferItems;
import com.evsarix.winnerclub.models.Offersgetmodel;
import com.evsarix.winnerclub.models.RankModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.Statemodel;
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

public class Offerslist extends BaseActivity {

    private RecyclerView rv_asset_ver;
    /**
     * Id put into the details URL by getofferdetails. The swipe handler sets it from the adapter's
     * selected offer.
     */
    public static String orderid;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity history;
    private Paint p = new Paint();
    private AlertDialog alertDialog;
    public static String orderquantity;
    /**
     * Product id and quantity for each pick. It stays index-aligned with new_aary_info_add because
     * adddatatoofferarray writes both at the same index.
     */
    public static ArrayList<Arrayfororderproduct> new_aaryadd;
    /**
     * Display data for the same picks: name, unit points, unit price, line total and running
     * total.
     */
    public static ArrayList<Arrayoforderprodctinfo> new_aary_info_add;
    /**
     * Adapter position of the last swiped row, -1 until a swipe happens.
     */
    public static int positionorder = -1;
    /**
     * Number of picks added since onCreate reset it to 0.
     */
    private static int counternew;
    /**
     * This field and selectedproductcost are static. When no offer matches, they keep the values
     * of the last match, even one made on an earlier screen.
     */
    private static String selectedproductname;
    private static int selectedproductcost;
    private int offerid = -1;
    private int qty = -1;
    /**
     * Unit points of the last matched offer.
     */
    private int totalcost = 0;
    /**
     * Running total for this instance: each match adds unit points times quantity.
     */
    private int finalcost = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_my_order_history);
        setBasicToolBar(" OFFERS  ");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        history = this;
        // Fresh lists on every creation, so picks do not carry over from an earlier visit.
        new_aaryadd = new ArrayList<>();
        new_aary_info_add = new ArrayList<>();
        counternew = 0;

        rv_asset_ver = findViewById(R.id.rv_asset_ver);

        rv_asset_ver.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(true);
        getorderhistory();
    }

    /**
     * Click handler. Both lists must hold at least one entry before moving on to the order
     * summary; otherwise an overlay asks for a selection.
     */
    public void availoffer(View view){
        if(new_aaryadd.size()>0&&new_aary_info_add.size()>0){
            gotoOrderSummaryGcruz(new_aaryadd,new_aary_info_add);
        }else{
            showoverlay("Please select offers to avail offers");
        }
    }

    /**
     * vol is the index at which both entries are inserted. List.add(index, element) shifts later
     * entries right and throws IndexOutOfBoundsException when vol exceeds the size.
     */
    public void adddatatoofferarray(int vol) {


        // The selection comes from static fields on Adaptertoshowoffers. If parsing fails, nothing
        // is added.
        String str = Adaptertoshowoffers.offerid;
        String str1 = Adaptertoshowoffers.selectedquantity;
        try {
            offerid = Integer.parseInt(str);
            qty =Integer.parseInt(str1);
        }catch (Exception e){
            return;
        }
        String strpoints = null;

        // Linear scan for the picked id. If several offers share it, the last one wins; if none
        // does, strpoints stays null and the cost fields keep their earlier values.
        for (int i = 0; i < offerlist.size(); i++) {

            if (offerlist.get(i).getOfferID() == offerid) {
                strpoints = String.valueOf(offerlist.get(i).getPoints());

                String str2 = String.valueOf(offerlist.get(i).getPoints());
                selectedproductname = offerlist.get(i).getOfferName();
                // Worked numbers: unit points 50 and quantity 2 give a line cost of 100, and a
                // prior finalcost of 30 becomes 130.
                selectedproductcost = Integer.parseInt(str2) * (qty);

                try {
                    totalcost = Integer.parseInt(str2);
                    finalcost = (totalcost * (qty)) + (finalcost);
                } catch (NumberFormatException nfe) {
                    showLogToast("Could not parse " + nfe);
                }

            }
        }

        Arrayfororderproduct oorderproduct = new Arrayfororderproduct();
        oorderproduct.setProductID(offerid);
        oorderproduct.setQuantity(qty);

        Arrayoforderprodctinfo oorderproduct_info = new Arrayoforderprodctinfo();
        oorderproduct_info.setProductID(offerid);
        oorderproduct_info.setQuantity(qty);
        oorderproduct_info.setProductname(selectedproductname);
        // The running total is stored on every entry, so the newest entry carries the total as of
        // its insertion.
        oorderproduct_info.setFinalordercost(String.valueOf(finalcost));

        oorderproduct_info.setNoofunits(strpoints);
        oorderproduct_info.setPrice(String.valueOf(totalcost));
        oorderproduct_info.setIndividualitemtotalprice(String.valueOf(selectedproductcost));

        // Both lists get the same index so that position i in one matches position i in the other.
        new_aaryadd.add(vol, oorderproduct);
        new_aary_info_add.add(vol, oorderproduct_info);

        counternew = counternew + 1;
    }

    /**
     * Requests the dealer's offers using the first stored dealer's id in the URL. Without a stored
     * dealer no request is made and the list stays empty.
     */
    public void getorderhistory() {
        showLogToast("reddem clicked");
        dealerinfo = getRdealer();

        if (dealerinfo != null) {
            String dealerid = String.valueOf(dealerinfo.get(0).getDealerID());
            volleyGetHit(Apis.URL_FOR_OFFER_LIST.replace("<UID>",dealerid), 2234);
        }
    }

    /**
     * Relies on orderid being set beforehand, which the right-swipe branch does just before
     * calling this.
     */
    public void getofferdetails() {

        volleyGetHit(Apis.URL_FOR_ORDER_LIST_NEW.replace("<UID>",orderid), 2235);
    }

    /**
     * Posts the dealer profile to the approval URL for the given id. An empty body from
     * preparejsonnew means there is no dealer or the build failed, and nothing is sent.
     */
    public void confirmapproval(String id) {
        showLogToast("reddem clicked");
        String json = preparejsonnew();

        if (json.length() <= 0) {
            return;
        }

        volleyBodyHit(Apis.URL_FOR_ORDER_APPROVAL.replace("<UID>",id), json, 2233);
    }

    /**
     * Copies the first stored dealer's profile fields, plus the device token from shared
     * preferences, into the request body.
     */
    public String preparejsonnew() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer orderreq = new RegisterDealer();
                orderreq.setDealerID(dealerinfo.get(0).getDealerID());
                orderreq.setDealershipName(dealerinfo.get(0).getDealershipName());
                orderreq.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                orderreq.setPinCode(dealerinfo.get(0).getPinCode());
                orderreq.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                orderreq.setName(dealerinfo.get(0).getName());
                orderreq.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                orderreq.setMiddleName(dealerinfo.get(0).getMiddleName());
                orderreq.setSurname(dealerinfo.get(0).getSurname());
                orderreq.setDirectDealer(dealerinfo.get(0).isDirectDealer());
                Gson gson = new Gson();
                String json = gson.toJson(orderreq);

                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a paged order request for the first stored dealer: page 1, up to 1000 records, no
     * search key.
     */
    public String preparejson() {
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                GetDealerOrdersnew dealerOrdersnew = new GetDealerOrdersnew();
                dealerOrdersnew.setKeyID(dealerinfo.get(0).getDealerID());
                dealerOrdersnew.setPageNo(1);
                dealerOrdersnew.setRecordPerPage(1000);
                dealerOrdersnew.setKey(null);

                Gson gson = new Gson();
                String json = gson.toJson(dealerOrdersnew);

                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected void onResponse(int resultFor, String result, String obj) {
        super.onResponse(resultFor, result, obj);
        switch (resultFor) {
            case 2233:
                try {
                    showoverlay(" Order Approved , Thankyou");
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 2234:
                try {


                    if (offerlist == null) {
                        offerlist = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Offersgetmodel>>() {
                    }.getType();
                    // Unlike the 2235 reply, this body is a bare JSON array, so it is parsed
                    // whole. Gson yields null for an empty or "null" body, which setAssetAdapter
                    // checks.
                    offerlist = gson.fromJson(obj.toString(), type);
                    setAssetAdapter();
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 2235:
                try {


                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Offersgetmodel>>() {
                    }.getType();
                    Type typeof = new TypeToken<ArrayList<OfferItems>>() {
                    }.getType();
                    Type typetypestate = new TypeToken<ArrayList<Statemodel>>() {
                    }.getType();
                    Type typetypeRank = new TypeToken<ArrayList<RankModel>>() {
                    }.getType();
                    Type typetypeD = new TypeToken<ArrayList<DealerModel>>() {
                    }.getType();

                    // The details reply is one object with "Offer", "OfferItems", "State", "Rank"
                    // and "Dealer" arrays. Any missing key throws before the dialog opens, and the
                    // exception is only logged.
                    offerlistmodel = gson.fromJson(new JSONObject(obj.toString()).get("Offer").toString(), type);
                    offeritems = gson.fromJson(new JSONObject(obj.toString()).get("OfferItems").toString(), typeof);
                    statemodellist = gson.fromJson(new JSONObject(obj.toString()).get("State").toString(), typetypestate);
                    rankmodel = gson.fromJson(new JSONObject(obj.toString()).get("Rank").toString(), typetypeRank);
                    dealermodellist = gson.fromJson(new JSONObject(obj.toString()).get("Dealer").toString(), typetypeD);


                    PrettyDialog dialog = new PrettyDialog(bContext);
                    dialog
                            .setTitle("Golden Cruiser !")
                            .setIcon(R.drawable.logogolden)
                            .setIconTint(R.color.colortransparent)
                            .setMessage("Offers")
                            .setAnimationEnabled(true)
                            .addButton(
                                    "Okay",                     // button text
                                    R.color.pdlg_color_white,        // button text color
                                    R.color.colorPrimary,        // button background color
                                    new PrettyDialogCallback() { // button OnClick listener
                                        @Override
                                        public void onClick() {
                                            // Reloads the offer list before closing the dialog.
                                            getorderhistory();

                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .show();
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;

        }
    }


    @Override
    protected void onFailed(int resultFor, VolleyError error) {

        // Only request code 2231 is handled here: the user is told nothing was found and the
        // screen closes. Other failures cause no action in this method.
        if (resultFor == 2231) {
            showToast("No Orders Found!");
            finish();

        }
    }


    /**
     * finish() only schedules the close, so with a null list, execution still reaches the adapter
     * constructor below.
     */
    private void setAssetAdapter() {
        if (offerlist == null) {
            showToast("No Orders Found!");
            finish();

        }
        Adaptertoshowoffers odapter_new = new Adaptertoshowoffers(bContext, offerlist);
        rv_asset_ver.setAdapter(odapter_new);
    }

    /**
     * Allows left and right swipes on rows and no drag-to-reorder, since onMove returns false and
     * the drag flags are 0.
     */
    private void initSwipe() {
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {

                // Public static, so other classes can read which row was swiped.
                positionorder = viewHolder.getAdapterPosition();

                if (direction == ItemTouchHelper.LEFT) {

                    // A left swipe only reloads the list. A right swipe reads
                    // Adaptertoshowoffers.offerid through a new adapter instance and requests that
                    // offer's details.
                    getorderhistory();
                } else {
                    Adaptertoshowoffers odapter_new = new Adaptertoshowoffers(bContext, offerlist);
                    orderid = odapter_new.offerid;
                    getofferdetails();
                }
            }

            // Asks for confirmation quoting orderid. "No" closes the dialog through dismiss() and
            // reloads the list.
            public void showalert(String nameX, String messages) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(bContext);
                } else {
                    builder = new AlertDialog.Builder(bContext);
                }
                builder.setCancelable(true);
                builder.setTitle("Golden Cruiser")
                        .setMessage("Do you want to confirm order with order id : " + orderid)
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dismiss();
                                getorderhistory();
                            }
                        });

                alertDialog = builder.create();
                alertDialog.show();
            }

            public void dismiss() {

                // alertDialog is assigned only in showalert, so this must run after showalert.
                alertDialog.dismiss();
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Custom drawing happens only during a swipe; every state still reaches the
                // default drawing at the end.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    // The icon is a square whose side is one third of the row height, inset from
                    // the edge by that same third. For a 90 px row the side is 30, so the icon
                    // spans 30 to 60 px in from the swiped edge and top+30 to bottom-30.
                    float width = height / 3;

                    // dX > 0 means a right swipe: the grey band runs from the row's left edge to x
                    // = dX, with the icon near the left. Otherwise the band runs from right+dX to
                    // the right edge, with the icon near the right.
                    if (dX > 0) {
                        p.setColor(Color.parseColor("#7F7F7F"));
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);
                        //SET ICON
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.saamurai_app);
                        RectF ic_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width, (float) itemView.getLeft() + 2 * width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, ic_dest, p);
                    } else {
                        p.setColor(Color.parseColor("#7F7F7F"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);
                        //      SET ICON
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
                        RectF ic_dest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, ic_dest, p);
                    }
                }
                // Called last so the row itself, shifted by dX, is drawn above the band and icon.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv_asset_ver);
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so a newer instance that replaced
        // it keeps its reference.
        if (history == this) {
            history = null;
        }
        super.onDestroy();
    }
}
