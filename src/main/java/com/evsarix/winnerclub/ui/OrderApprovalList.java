/*
 * Shows the dealer's orders waiting for approval as a vertical list, and the user approves or
 * declines one by swiping it. onCreate requests the list, and each response comes back through
 * onResponse keyed by request code: 2231 for the list, 2233 for approve, 2234 for decline. A list
 * response rebuilds the adapter and the swipe handlers. A swipe copies the row's order id and
 * quantity into static fields and opens a yes/no dialog, and "yes" sends the approve or decline
 * call for that id. Each outcome after a swipe (Okay on the result dialog, a failed call, No, or
 * cancel) reloads the list, which also restores the swiped row.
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
import com.evsarix.winnerclub.adapters.Dealerorderorderapprovaladapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetDealerOrdersnew;
import com.evsarix.winnerclub.models.Orderhistorymodel;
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

/**
 * orderhistory, dealerinfo, bContext, volleyBodyHit and the toast helpers are not declared here,
 * so they come from BaseActivity, which also routes results back through the onResponse and
 * onFailed overrides below.
 */
public class OrderApprovalList extends BaseActivity {
    private RecyclerView rv_asset_ver;
    /**
     * Adapter position of the last swiped row; it stays -1 until the first swipe.
     */
    public static int positionorder = -1;
    /**
     * One Paint is reused for every swipe-background draw, and its colour is set before each use.
     */
    private Paint p = new Paint();
    /**
     * orderid and orderquantity hold the last swiped row's values, filled in onSwiped; the dialog
     * text and button handlers read orderid from here at the moment a button is pressed.
     */
    public static String orderid;
    public static String orderquantity ;
    /**
     * The most recently built confirm dialog, which the swipe callback's dismiss() closes.
     */
    private AlertDialog alertDialog;
    /**
     * rightHelper and swipeHelper keep the helpers from the previous list load so they can be
     * detached before new ones are attached; without that, each reload would add another handler
     * to the same RecyclerView.
     */
    private ItemTouchHelper rightHelper;
    private ItemTouchHelper swipeHelper;
    /**
     * Static reference to the running instance, set in onCreate and cleared in onDestroy only
     * while it still points here.
     */
    public static Activity history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_my_order_history);
        setBasicToolBar("ORDERS TO APPROVE");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        history=OrderApprovalList.this;
        rv_asset_ver= (RecyclerView) findViewById(R.id.rv_asset_ver);
        LinearLayoutManager llm = new LinearLayoutManager(OrderApprovalList.this, LinearLayoutManager.VERTICAL, false);
        rv_asset_ver.setLayoutManager(llm);
        rv_asset_ver.setNestedScrollingEnabled(false);
        rv_asset_ver.setHasFixedSize(true);
        // Loading starts right after the view is set up, and the list stays empty until the 2231
        // response arrives.
        getorderhistory();
    }
    public void getorderhistory(){
        showLogToast("reddem clicked");
        String param = preparejson();
        // An empty body means the dealer record could not be read, so no request is sent and the
        // screen stays as it is.
        if(param.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_ORDERASSIGNED_LIST, param, 2231);
    }

    public void confirmapproval(String orderid){
        showLogToast("reddem clicked");
        String param=preparejsonnew();
        if(param.length() <= 0)
            return;
        // The order id replaces the <UID> placeholder in the URL, and the body carries the dealer
        // details; the result returns under code 2233.
        volleyBodyHit(Apis.URL_FOR_ORDER_APPROVAL.replace("<UID>", orderid), param, 2233);
    }


    public void diclineapproval(String orderid){
        showLogToast("reddem clicked");
        String param=preparejsonnew();
        if(param.length() <= 0)
            return;
        // Works the same way as approval but against the disapproval endpoint, and the result
        // returns under code 2234.
        volleyBodyHit(Apis.URL_FOR_ORDER_DISAPPROVAL.replace("<UID>", orderid), param, 2234);
    }


    /**
     * Builds the dealer identity body for approve and decline from the first stored dealer record
     * plus the device token. It returns "" when there is no record or when any step throws, for
     * example when an empty list makes get(0) fail, because param is assigned only after the whole
     * object is built.
     */
    public String preparejsonnew() {
        String param = "";
        try{
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer registerDealer = new RegisterDealer();
                registerDealer.setDealerID(dealerinfo.get(0).getDealerID());
                registerDealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                registerDealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                registerDealer.setPinCode(dealerinfo.get(0).getPinCode());
                registerDealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                registerDealer.setName(dealerinfo.get(0).getName());
                registerDealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                registerDealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                registerDealer.setSurname(dealerinfo.get(0).getSurname());
                registerDealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());
                Gson gson = new Gson();
                param = gson.toJson(registerDealer);
                return param;
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
        return param;
    }
    /**
     * Builds the list request with the first dealer's id as key, page 1 and up to 1000 records, so
     * one call fetches the whole list. A default Gson leaves the null key out of the JSON. Like
     * preparejsonnew, it returns "" when the dealer record is missing or reading it throws.
     */
    public String preparejson(){
        String param = "";
        try{

            dealerinfo=getRdealer();
            if(dealerinfo!=null){
                GetDealerOrdersnew getDealerOrders=new GetDealerOrdersnew();
                getDealerOrders.setKeyID(dealerinfo.get(0).getDealerID());
                getDealerOrders.setPageNo(1);
                getDealerOrders.setRecordPerPage(1000);
                getDealerOrders.setKey(null);
                Gson gson = new Gson();
                param = gson.toJson(getDealerOrders);
                return param;
            }

        }catch(Exception exception){
            exception.printStackTrace();
        }
        return param;
    }

    @Override
    protected void onResponse(int reqCode, String url, String response) {
        super.onResponse(reqCode, url, response);
        switch (reqCode){
            case 2231:{
                try{

                    if(orderhistory == null){
                        orderhistory = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<Orderhistorymodel>>(){}.getType();
                    // The response is parsed as a JSON array of orders and replaces the previous
                    // list outright. A body of null parses to a null list, which setAssetAdapter
                    // treats as no orders. A parse error is caught and logged, leaving the adapter
                    // untouched.
                    orderhistory = gson.fromJson(response.toString(), listType);
                    setAssetAdapter();
                }catch (Exception exception){
                    Slog.e("exception in assets -====---  "+exception.getMessage());
                    exception.printStackTrace();
                }
                break;
            }

            case 2233:{
                try{

                    // The approval went through, and pressing Okay on this dialog reloads the list
                    // so the order's new state is fetched.
                    shownewoverlay(" Order Approved , Thankyou");
                }catch (Exception exception){
                    Slog.e("exception in assets -====---  "+exception.getMessage());
                    exception.printStackTrace();
                }
                break;
            }
            case 2234:{
                try{

                    // Same as the approval case: the list is reloaded when the user presses Okay.
                    shownewoverlay(" Order Disapproved , Thankyou");
                }catch (Exception exception){
                    Slog.e("exception in assets -====---  "+exception.getMessage());
                    exception.printStackTrace();
                }
                break;
            }
        }

    }

    /**
     * Shows a one-button result dialog whose Okay reloads the list and then dismisses it, so the
     * refresh waits for the user to acknowledge. finalFlyTextDialog is the same dialog, held in a
     * final variable so the callback can close it.
     */
    public void shownewoverlay(String message){
        final PrettyDialog flyTextDialog = new PrettyDialog(bContext);
        final PrettyDialog finalFlyTextDialog = flyTextDialog;
        flyTextDialog
                .setTitle("Northwind Motors !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)

                .addButton(
                        "Okay",
                        R.color.black,R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                getorderhistory();
                                finalFlyTextDialog.dismiss();
                            }
                        }
                )

                .show();
    }
    @Override
    protected void onFailed(int reqCode, VolleyError error) {
        // Only a failed list load closes the screen. Failed approval or disapproval calls show
        // a message and reload the list.
        if(reqCode == 2231) {
            showToast("No Orders Found!");
            finish();
        } else if (reqCode == 2233 || reqCode == 2234) {
            showToast("Request failed, please try again");
            getorderhistory();
        }
    }


    /**
     * Rebuilds the adapter over orderhistory and re-attaches both swipe handlers; it runs after
     * each successful list load.
     */
    private void setAssetAdapter() {

        // A null list means the server sent no orders, so the screen shows a message and finishes.
        if(orderhistory == null){
            showToast("No Orders Found!");
            finish();
        }
        Dealerorderorderapprovaladapter dealerorderorderapprovaladapter = new Dealerorderorderapprovaladapter(bContext, orderhistory);
        rv_asset_ver.setAdapter(dealerorderorderapprovaladapter);
        // The two-direction approve/decline handler is attached here, before the right-only
        // handler built below.
        initSwipe();
        // A second handler for right swipes only, whose onSwiped does nothing; it is attached
        // alongside swipeHelper and does not replace it.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

        };
        // Detaching the previous right-only helper keeps a single instance of it on the list
        // across reloads.
        if (rightHelper != null) rightHelper.attachToRecyclerView(null);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv_asset_ver);
        rightHelper = itemTouchHelper;

    }

    private void initSwipe(){
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT){

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // Position of the swiped row in the current adapter, used to look up its order in
                // orderhistory.
                positionorder = viewHolder.getAdapterPosition();
                // Left swipe asks to discard the order, right swipe asks to confirm it
                if (direction == ItemTouchHelper.LEFT) {
                    // A fresh adapter over the same list is used only to read details:
                    // Assetdetails(position) fills its orderid and quantityofasset fields, which
                    // are copied into the static fields.
                    Dealerorderorderapprovaladapter dealerorderorderapprovaladapter = new Dealerorderorderapprovaladapter(bContext, orderhistory);
                    dealerorderorderapprovaladapter.Assetdetails(positionorder);
                    orderid=dealerorderorderapprovaladapter.orderid;
                    orderquantity=dealerorderorderapprovaladapter.quantityofasset;
                    // Both arguments are the order id; the dialog text and the decline call read
                    // the static orderid, not these parameters.
                    showalertnew(orderid,orderid);
                } else {
                    Dealerorderorderapprovaladapter dealerorderorderapprovaladapter = new Dealerorderorderapprovaladapter(bContext, orderhistory);
                    dealerorderorderapprovaladapter.Assetdetails(positionorder);
                    orderid=dealerorderorderapprovaladapter.orderid;
                    orderquantity=dealerorderorderapprovaladapter.quantityofasset;
                    // A right swipe leads to the approval dialog, which also reads the static
                    // orderid.
                    showalert(orderquantity,orderid);
                }
            }

            // Decline dialog: yes sends the disapproval for the static orderid, while No, back or
            // a tap outside reloads the list, which rebuilds the adapter and brings back the
            // swiped row.
            public void showalertnew(String orderid, String quantity) {

                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                builder.setTitle("Northwind Motors")
                        .setMessage("Do you want to discard order with order id : "+ OrderApprovalList.orderid)
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                diclineapproval(OrderApprovalList.orderid);
                            }
                        });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No closes the dialog stored in alertDialog and then reloads the list.
                        dismiss();
                        getorderhistory();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }


            // Confirm dialog, built like showalertnew, except that yes sends the approval call.
            public void showalert( String quantity, String orderid) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                builder.setTitle("Northwind Motors")
                        .setMessage("Do you want to confirm order with order id : "+ OrderApprovalList.orderid)
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                confirmapproval(OrderApprovalList.orderid);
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

            // Closes whichever dialog was last assigned to alertDialog.
            public void dismiss() {
                alertDialog.dismiss();
            }

            // Paints a grey band and an icon behind the row while it is swiped. The icon is a
            // square one third of the row height, inset by one third from the leading edge. For a
            // 300 px row, width is 100, so on a right swipe the icon spans left+100 to left+200
            // across and top+100 to bottom-100 down.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                Bitmap icon;
                if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){

                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    // dX is the horizontal swipe offset. When it is positive (right swipe), the
                    // band runs from the row's left edge to x = dX. Otherwise it runs from
                    // right+dX to the right edge, so an offset of zero draws nothing visible.
                    if(dX > 0){
                        p.setColor(Color.parseColor("#7F7F7F"));
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
                        c.drawRect(background,p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.saamurai_app);
                        RectF icon_dest = new RectF((float) itemView.getLeft() + width ,(float) itemView.getTop() + width,(float) itemView.getLeft()+ 2*width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,p);
                    } else {
                        p.setColor(Color.parseColor("#7F7F7F"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background,p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,p);
                    }
                }
                // This call comes after the background is painted so the row is drawn shifted by
                // dX on top of it; the default drawing here is what moves the row with the finger.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        // The previous two-direction helper is replaced here, not stacked, in the same way as
        // rightHelper.
        if (swipeHelper != null) swipeHelper.attachToRecyclerView(null);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv_asset_ver);
        swipeHelper = itemTouchHelper;

    }

    @Override
    protected void onDestroy() {
        // Checking for this instance means a newer instance that started before this one was
        // destroyed keeps its reference.
        if (history == this) {
            history = null;
        }
        super.onDestroy();
    }
}
