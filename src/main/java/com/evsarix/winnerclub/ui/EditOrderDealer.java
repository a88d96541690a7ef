/*
 * Loads an existing dealer order, lets the user change quantities or remove items, and sends the
 * edited order back. onCreate takes the order from the intent and posts the dealer and order id
 * (request 2232). onResponse fills orderbeforeconfirmationreorder from the "Table" array, and
 * viewordersummary turns that list into the rows in movieList and a total. Each edit or removal
 * changes orderbeforeconfirmationreorder, rebuilds movieList, recomputes the total into the static
 * newtotal and refreshes the adapter. Submitting builds a SaveDealerOrder from the same list, and
 * the response code picks the closing message, whose Okay button finishes this screen and the
 * order history screen.
 */
package com.evsarix.winnerclub.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.EditorderSummary;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Getorderitemsdetails;
import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmation;
import com.evsarix.winnerclub.models.OrderResponsebeforeconfirmationReorder;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.Orderidnvalue;
import com.evsarix.winnerclub.models.OrderidnvalueReorder;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class  EditOrderDealer extends BaseActivity {

    private RecyclerView rv_orders_new;
    private EditorderSummary mAdapter;
    /**
     * Rows the adapter shows. The adapter keeps this same list object, so it is only ever cleared
     * and refilled in place, and each refill is followed by notifyDataSetChanged.
     */
    private List<Listofordersummary> movieList = new ArrayList<>();
    /**
     * Static, so it stays set after this activity is gone. Request builders pass it through
     * Integer.parseInt, so a non-numeric id makes them return "" and nothing is sent.
     */
    public static String Orderid;
    private TextView finalcosttop,tv_amount_total;
    private ImageView onclickaddelement;
    private String totalamt;
    private Orderhistorymodel asset;
    private Arrayfororderproduct arr_product;
    /**
     * Last quantity parsed in the edit dialog, kept in a field so the anonymous click listener can
     * assign it.
     */
    private int enteredqty;
    /**
     * object is the reusable list of request items and is cleared before each body is built.
     */
    private ArrayList<Arrayfororderproduct> object,objectoreinted;
    /**
     * Total from the most recent recompute, shown in the message after a successful edit (request
     * 2048).
     */
    private static double newtotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.editorderactivity);

        setBasicToolBar( getResources().getString(R.string.editorder));
        // The intent must carry a Serializable "asset" extra; without it getOrderID throws and the
        // screen crashes.
        asset = (Orderhistorymodel) getIntent().getSerializableExtra("asset");
        Orderid = asset .getOrderID();
        arr_product = new Arrayfororderproduct();
        object = new ArrayList<>();

        rv_orders_new = findViewById(R.id.recycler_view_order);
        finalcosttop = findViewById(R.id.tv_amount_top);
        tv_amount_total = findViewById(R.id.tv_amount_total);
        onclickaddelement = findViewById(R.id.additem);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        // The adapter gets movieList itself, which is why later code mutates that list instead of
        // replacing it.
        mAdapter = new EditorderSummary(bContext, movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_orders_new.setLayoutManager(mLayoutManager);
        rv_orders_new.setItemAnimator(new DefaultItemAnimator());
        rv_orders_new.setAdapter(mAdapter);

        // Rows only appear once the 2232 response arrives and onResponse calls viewordersummary.
        postdata();


        onclickaddelement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                addelementnew();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Rebuilds the rows from whatever orderbeforeconfirmationreorder holds at this moment,
            // for example after returning from the add-product screen; any exception, such as an
            // unparseable dealer price, is only logged.
            movieList.clear();
          viewordersummary();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void addelementnew(){
        gotoOrderedit();
    }

    public void removeelementnew(int position){
       // position must be a valid index in orderbeforeconfirmationreorder, otherwise this throws
       // before any state changes.
       orderbeforeconfirmationreorder.remove(position);
        movieList.clear();
        // With no items left, the header shows just the order id and the total shows "00";
        // newtotal keeps its previous value in this branch.
        if(orderbeforeconfirmationreorder.size()==0){
            finalcosttop.setText(getResources().getString(R.string.orderid)+ " : " +Orderid );
            tv_amount_total.setText("00");

        }else{
            double total = 0.0;
            try {
               for (int i=0;i < orderbeforeconfirmationreorder.size(); i++){

                    // Line total is price times quantity, e.g. "250.50" × 4 = 1002.0; a price that
                    // is not a number aborts the loop, and only the printed stack trace remains.
                    double additemtototal = Double.parseDouble(orderbeforeconfirmationreorder.get(i).getDealerPrice())*orderbeforeconfirmationreorder.get(i).getQuantity();
                    Listofordersummary movie = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(), "Price : ₹ "+orderbeforeconfirmationreorder.get(i).getDealerPrice()," Qty: "+String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));
                    movieList.add(movie);
                    total = total + additemtototal;
                }
                newtotal = Double.parseDouble(String.valueOf(total));

                // Shows the raw double, e.g. 1002.0 + 300.0 gives "1302.0".
                tv_amount_total.setText(String.valueOf(total));
                DecimalFormat d = new DecimalFormat("#");
                DecimalFormat d1 = new DecimalFormat("#");


            }catch (Exception e){
                e.printStackTrace();
            }

        }
        mAdapter.notifyDataSetChanged();
        // The same position is removed from NewOrderproductlist's two static lists, so those lists
        // must stay index-aligned with orderbeforeconfirmationreorder; otherwise a different
        // product is dropped or an exception follows after the order list has already changed.
        NewOrderproductlist.new_aaryadd.remove(position);
        NewOrderproductlist.new_aary_info_add.remove(position);

    }

    public void editelement(int position){
        showalerteditqty(position);
    }

    /**
     * Builds the same cancel-flagged body as editorder but posts it to the edit endpoint; the
     * reply is handled as request 2047.
     */
    public void editorderold(View view){
        showLogToast("reddem clicked");
        String strInfo =preparenewjson();
        // An empty body means no dealer was available or building failed, so no request is made.
        if(strInfo.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_EDIT_ORDER_PRODUCT, strInfo,2047);
    }
    /**
     * The body from preparenewjson carries OrderCancelled true, and the 2047 reply shows the
     * cancellation message.
     */
    public void editorder(View view){
        showLogToast("reddem clicked");
        String strInfo =preparenewjson();
        CommonUtill.print("editorder =="+strInfo);

        if(strInfo.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_ORDER_PRODUCT, strInfo,2047);

    }
    /**
     * Asks for a new quantity for the row at index and, on Ok, rebuilds every row and the total in
     * a single pass.
     */
    public void showalerteditqty(final int index){

        View mView = LayoutInflater.from(bContext).inflate(R.layout.customeditdialogqty, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(bContext,R.style.AlertDialogTheme);
        dialogBuilder.setTitle("Harbor Star");
        dialogBuilder.setIcon(R.drawable.logogolden);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(mView);

        final EditText userInput = (EditText) mView.findViewById(R.id.et_input);
        userInput.setTextColor(getResources().getColor(R.color.black));
        dialogBuilder
                .setCancelable(false)
                .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Input that cannot be parsed is rejected and no quantity is changed.
                            enteredqty = Integer.parseInt(userInput.getText().toString());
                        }catch (Exception e){
                            showoverlay("Please enter valid Quantity ");
                            return;
                        }
                        // Negative numbers are rejected; zero is accepted and keeps the item with
                        // a line total of 0.
                        if(enteredqty <0){
                            String errorIn= "Please enter valid Quantity ";
                            showoverlay(errorIn);
                        }else{
                            double total = 0.0;
                            movieList.clear();


                            for (int i =0;i < orderbeforeconfirmationreorder.size(); i++){
                                // Only the row at index has its quantity changed. Because the id
                                // comparison always matches when i equals index, that row is
                                // updated before it is rendered and added to the total.
                                if(orderbeforeconfirmationreorder.get(i).getOrderItemID() == orderbeforeconfirmationreorder.get(index).getOrderItemID()){
                                    orderbeforeconfirmationreorder.get(index).setQuantity(enteredqty);
                                }
                                // This row text also includes getQtyInlit with " ltrs", which the
                                // other row builders leave out.
                                Listofordersummary movie = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(), "Price : ₹ "+orderbeforeconfirmationreorder.get(i).getDealerPrice(),orderbeforeconfirmationreorder.get(i).getQtyInlit()+" ltrs \n Qty: "+String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));
                                movieList.add(movie);
                                double additemtototal = Double.parseDouble(orderbeforeconfirmationreorder.get(i).getDealerPrice())*orderbeforeconfirmationreorder.get(i).getQuantity();
                                total = total + additemtototal;
                            }

                            mAdapter.notifyDataSetChanged();
                            finalcosttop.setText("Order Id : "+Orderid);
                            // Shows the currency symbol and the sum, e.g. two lines of 100.0 × 3
                            // and 50.0 × 2 give " 400.0".
                            tv_amount_total.setText(RSymbol +" "+total);
                            newtotal  = total;

                            dialog.cancel();
                        }
                    }
                })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Sends the edited order as request 2048, whose reply shows the edited total from newtotal.
     */
    public void confirmBookingreorder(View view){
        showLogToast("reddem clicked");
        String strInfo =prepareeditjson();
        if(strInfo.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_EDIT_ORDER_PRODUCT, strInfo,2048);
    }

    /**
     * Builds a SaveDealerOrder with OrderCancelled true from the current items, using each item's
     * ProductID and Quantity. It returns "" when no dealer is stored or when any step throws.
     */
    public String preparenewjson() {

        try {

            object.clear();
            for (int i =0;i < orderbeforeconfirmationreorder.size(); i++) {
                arr_product = new Arrayfororderproduct();
                arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
                arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
                // add(i, …) stays in range because object was cleared and is filled strictly in
                // order.
                object.add(i, arr_product);
            }
            // Only the first stored dealer entry is used; an empty list throws IndexOutOfBounds,
            // which is caught and leads to "".
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                // The device id comes from the token preference, whereas preparejson copies the
                // stored dealer's own device id.
                dealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());
                dealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                SaveDealerOrder saveDealerOrder = new SaveDealerOrder();
                saveDealerOrder.setDealer(dealer);
                saveDealerOrder.setOrderItem(object);
                // A non-numeric Orderid throws NumberFormatException here, so the method returns
                // "".
                saveDealerOrder.setOrderID(Integer.parseInt(Orderid));
                saveDealerOrder.setOrderCancelled(true);


                return new Gson().toJson(saveDealerOrder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same body as preparenewjson but with OrderCancelled false. It also refuses an empty item
     * list, showing an overlay instead of sending.
     */
    public String prepareeditjson() {

        try {
            if (orderbeforeconfirmationreorder.size() <= 0) {
                showoverlay("There are no products in order list, please add products or cancel the order");
                return "";
            }
            object.clear();
            for (int i =0;i < orderbeforeconfirmationreorder.size(); i++) {
                arr_product = new Arrayfororderproduct();
                arr_product.setProductID(orderbeforeconfirmationreorder.get(i).getProductID());
                arr_product.setQuantity(orderbeforeconfirmationreorder.get(i).getQuantity());
                // A blank GeneratedOn is filled from the first item. This changes the items in
                // orderbeforeconfirmationreorder, not the request items, and a null value throws
                // and makes the method return "".
                if(orderbeforeconfirmationreorder.get(i).getGeneratedOn().equalsIgnoreCase("")){
                    orderbeforeconfirmationreorder.get(i).setGeneratedOn(orderbeforeconfirmationreorder.get(0).getGeneratedOn());
                }
                object.add(i, arr_product);
            }
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                dealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());
                dealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                SaveDealerOrder saveDealerOrder = new SaveDealerOrder();
                saveDealerOrder.setDealer(dealer);
                saveDealerOrder.setOrderItem(object);
                saveDealerOrder.setOrderID(Integer.parseInt(Orderid));
                saveDealerOrder.setOrderCancelled(false);


                return new Gson().toJson(saveDealerOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    public void onBackPressed() {
        super.onBackPressed();
         // These lists outlive the activity, so they are cleared to keep the next order from
         // showing stale items.
         orderbeforeconfirmationreorder.clear();
         orderidvaluereorder.clear();
         object.clear();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same shared lists when the activity is destroyed by any route, not only the
        // back button.
        orderbeforeconfirmationreorder.clear();
        orderidvaluereorder.clear();
        object.clear();
    }

    /**
     * Appends one row per item to movieList without clearing it first, sums price × quantity, and
     * stores the sum in newtotal.
     */
    public void viewordersummary() {
        double total = 0.0;
        for (int i =0;i < orderbeforeconfirmationreorder.size(); i++) {

            double additemtototal = Double.parseDouble(orderbeforeconfirmationreorder.get(i).getDealerPrice())*orderbeforeconfirmationreorder.get(i).getQuantity();
            Listofordersummary movie = new Listofordersummary(orderbeforeconfirmationreorder.get(i).getDisplayName(),"Price : ₹ "+ orderbeforeconfirmationreorder.get(i).getDealerPrice(),  " Qty: "+String.valueOf(orderbeforeconfirmationreorder.get(i).getQuantity()));
            movieList.add(movie);

            // The header is set inside the loop, so an empty item list leaves it unchanged.
            finalcosttop.setText(getResources().getString(R.string.orderid)+ " : " +Orderid );
            total = total + additemtototal;

        }

        // e.g. items of 120.0 × 2 and 60.0 × 1 show " 300.0" after the currency symbol.
        tv_amount_total.setText(RSymbol +" "+ String.valueOf(total));
        newtotal = Double.parseDouble(String.valueOf(total));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResponse(int requestCode, String msg, String response) {
        // Reply to the initial load; "Table" holds the items and "Table1" the order values.
        if(requestCode ==2232){
            try {
                Gson gson = new Gson();

                Type TypeOrderconfiemOne = new TypeToken<ArrayList<OrderResponsebeforeconfirmationReorder>>() {
                }.getType();
                Type TypeOrderconfiemTwo = new TypeToken<ArrayList<OrderidnvalueReorder>>() {
                }.getType();

                // Both lists are replaced by new objects here, so the rows are then rebuilt from
                // the fresh items.
                orderbeforeconfirmationreorder = gson.fromJson(new JSONObject(response.toString()).get("Table").toString(), TypeOrderconfiemOne);
                orderidvaluereorder = gson.fromJson(new JSONObject(response.toString()).get("Table1").toString(), TypeOrderconfiemTwo);

                viewordersummary();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(requestCode ==2230){

            try {
                Gson gson = new Gson();

                Type TypeOrderconfiemOne = new TypeToken<ArrayList<OrderResponsebeforeconfirmation>>() {
                }.getType();
                Type TypeOrderconfiemTwo = new TypeToken<ArrayList<Orderidnvalue>>() {
                }.getType();

                // Reads the "OrderItems" and "Order" arrays; the message uses the first element of
                // each, so an empty array throws, which is caught, and no message is shown.
                orderbeforeconfirmation = gson.fromJson(new JSONObject(response.toString()).get("OrderItems").toString(), TypeOrderconfiemOne);
                orderidvalue = gson.fromJson(new JSONObject(response.toString()).get("Order").toString(), TypeOrderconfiemTwo);
                String message  = " Your order has been placed.\nOrderID is : "+orderbeforeconfirmation.get(0).getOrderID()+"  " +
                        " \n Order amount is : "+ orderidvalue.get(0).getOrderValue();
                showoverlaymessage(message);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(requestCode ==2047){

            // Shown for any 2047 reply, without looking at its content.
            String message  = "Order cancelled sucessfully !";
            showoverlaymessage(message);
        }else if(requestCode ==2048){

            try {

                // newtotal holds the total from the last recompute, not a value taken from the
                // response.
                String message  = " Your order has been edited sucessfully.\nOrderID is : "+Orderid+"  " +
                        " \n Order amount is : "+ newtotal;
                showoverlaymessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Non-cancelable dialog whose single button closes both the order history screen and this one.
     */
    public void showoverlaymessage(String message){
        final PrettyDialog dialog= new PrettyDialog(bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Harbor Star !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)

                .addButton(

                        "Okay",					// button text
                        R.color.black,		// button text color
                        R.color.golden,		// button color
                        new PrettyDialogCallback() {		// button OnClick listener
                            @Override
                            public void onClick() {

                                try {

                                    // If finishing the history screen throws, for example because
                                    // its static reference is null, this activity is not finished,
                                    // but the exception is swallowed and the dialog is still
                                    // dismissed.
                                    DealerOrderHistory.history.finish();
                                    EditOrderDealer.this.finish();
                                }catch (Exception e){

                                }

                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    /**
     * Posts the dealer and order id as request 2232; onResponse loads the items from the reply.
     */
    public void postdata() {
        showLogToast("reddem clicked");
        String strInfo =preparejson();
        if(strInfo.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_GETORDERITEMS, strInfo,2232);
    }
    /**
     * Unlike the save bodies, this one keeps the stored dealer's device id, leaves DirectDealer
     * unset and passes Orderid as a string. It returns "" when no dealer is stored or building
     * throws.
     */
    public String preparejson() {

        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer dealer = new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                dealer.setDeviceID(dealerinfo.get(0).getDeviceID());
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());

                Getorderitemsdetails getorderitemsdetails = new Getorderitemsdetails();
                getorderitemsdetails.setDealer(dealer);
                getorderitemsdetails.setOrderID(Orderid);

                return new Gson().toJson(getorderitemsdetails);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
