/*
 * Shows a confirmation summary for an order paid immediately and then places that order. onCreate
 * reads the gross total, saving and early-discount base from the intent. It derives the rank
 * discount, purchase points, early discount and GST through Keys, and unpacks the product and
 * payment lists from the "BUNDLE" extra. showSummery renders those figures. doneimmediate posts
 * the order as JSON with request id 2259, and onResponse reads back the first order record,
 * empties the cart and shows a dialog. Dismissing that dialog either starts the shopping flow or
 * closes the screen, depending on the cart size and the "days" extra.
 */
package com.evsarix.winnerclub.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.NewSaveDealerOrders;
import com.evsarix.winnerclub.models.Orderdetailsafterorderplace;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDelaerOrdersNew;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class Immediatepaymentselcted extends BaseActivity {
    /**
     * Payment type id as received in the intent; it is parsed to an int when the order JSON is
     * built, and a non-numeric value makes the builder return an empty string.
     */
    private String idmode;
    private float getdiscount;
    private TextView grosstextview, totaltextview,gstamountTxt,netPayamountTxt, savingAmntTxt,
            discountapplied, pointdiscountapplied, earlyiscountapplied,toptextview,message;
    /**
     * Figures derived once in onCreate and reused unchanged by showSummery and the JSON builders.
     */
    private float purchasePoint = 0, earlyDiscount = 0, grossTotal = 0,savingAmnt=0;
    private double gstAmnt=0;
    GCProgressDialog pDialog;

    private boolean installment;
    /**
     * Parsed with Integer.parseInt in onResume and in the dialog's dismiss listener, so the "days"
     * extra must be a numeric string.
     */
    private String days;
    private ArrayList<SelectPaymenttype> paymentarrayn;
    /**
     * Static, so the product list is shared by every instance of this screen and replaced on each
     * onCreate.
     */
    private static ArrayList<Arrayfororderproduct> object;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.imediatepaymentconfirmation);
        setBasicToolBar(bContext.getResources().getString(R.string.orderconfirmation));
        isPayuSuccess = false;
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        pDialog = new GCProgressDialog(this);
        Intent myIntent2 = getIntent();
        Bundle args = myIntent2.getBundleExtra("BUNDLE");
        idmode = myIntent2.getStringExtra("idmode");
        installment=myIntent2.getBooleanExtra("installment",false);
        days=myIntent2.getStringExtra("days");

        // The "total" and "saving" extras must be whole-number strings; a value such as "120.5"
        // makes parseInt throw before the screen is built.
        grossTotal = Integer.parseInt(myIntent2.getStringExtra("total"));
        savingAmnt = Integer.parseInt(myIntent2.getStringExtra("saving"));

        // Each discount is based on the total net of savings, e.g. total 1000 and saving 100 pass
        // 900 to Keys.
        getdiscount = Keys.getRankDisValue(this, grossTotal-savingAmnt);
        purchasePoint = Keys.getPurchasePoint(this, grossTotal-savingAmnt);

        earlyDiscount = Keys.getEarlyDDiscountValue(this, grossTotal-savingAmnt, Float.parseFloat(getIntent().getStringExtra("earlyDiscount")));
        // GST is charged on what is left after every deduction, e.g. 1000 - 100 - 50 rank - 20
        // early - 30 points passes 800.
        gstAmnt = Keys.getGstAmount(this, grossTotal-savingAmnt-getdiscount-earlyDiscount-purchasePoint);

        // Requires the "BUNDLE" extra; the product list read here is the one sent as order items
        // and checked for emptiness in doneimmediate.
        object = (ArrayList<Arrayfororderproduct>) args.getSerializable("QuestionListExtra");
        paymentarrayn = (ArrayList<SelectPaymenttype>) args.getSerializable("PaymentArray");

        grosstextview = (TextView) findViewById(R.id.grossamt);
        totaltextview = (TextView) findViewById(R.id.netamount);
        savingAmntTxt = (TextView) findViewById(R.id.savingAmntTxt);
        discountapplied = (TextView) findViewById(R.id.discountapplied);
        pointdiscountapplied = (TextView) findViewById(R.id.pointdiscountapplied);
        earlyiscountapplied = (TextView) findViewById(R.id.earlyiscountapplied);
        gstamountTxt = (TextView) findViewById(R.id.gstamountTxt);
        netPayamountTxt = (TextView) findViewById(R.id.netPayamountTxt);
        toptextview =(TextView) findViewById(R.id.tv_amount_top);
        message = (TextView) findViewById(R.id.messgaeimmeditae);

        CommonUtill.print("idmode ==" + idmode);
        showSummery();

    }

    private void showSummery() {
        toptextview.setText(getIntent().getStringExtra("modeName"));
        // The gross figure shown subtracts only the rank discount, not the saving or the other
        // discounts.
        grosstextview.setText(RSymbol + " " +  Math.round(grossTotal-getdiscount));
        discountapplied.setText(RSymbol + " " + Math.round(getdiscount));
        earlyiscountapplied.setText(RSymbol + " " + Math.round(earlyDiscount));
        pointdiscountapplied.setText(RSymbol + " " + Math.round(purchasePoint));
        savingAmntTxt.setText(RSymbol + " " + Math.round(savingAmnt));
        // With the example figures from onCreate this shows 800, and the net payable below adds
        // the GST to it.
        totaltextview.setText(RSymbol + " " + Math.round(grossTotal -savingAmnt-getdiscount-earlyDiscount-purchasePoint));
        gstamountTxt.setText(RSymbol + " " + Math.round(gstAmnt));
        netPayamountTxt.setText(RSymbol + " " + Math.round(grossTotal -savingAmnt-getdiscount-earlyDiscount-purchasePoint+gstAmnt));

        // Rows are hidden by re-reading the rounded text, so a saving of 0.4 shows as 0 and its
        // row is hidden; this relies on the text being the symbol, a space and an integer.
        if (Integer.parseInt(savingAmntTxt.getText().toString().replace(RSymbol,"").trim()) <= 0)
            findViewById(R.id.saving).setVisibility(View.GONE);
        // The rank-discount row is hidden whatever its value.
        findViewById(R.id.discount).setVisibility(View.GONE);
        if (Integer.parseInt(pointdiscountapplied.getText().toString().replace(RSymbol,"").trim()) <= 0)
            findViewById(R.id.pointdiscount).setVisibility(View.GONE);
        if (Integer.parseInt(earlyiscountapplied.getText().toString().replace(RSymbol,"").trim()) <= 0)
            findViewById(R.id.earlydiscount).setVisibility(View.GONE);
    }

    /**
     * An empty product list only shows a message; otherwise an empty JSON string (no dealer
     * record, or an exception while building) stops the request before the progress dialog
     * appears.
     */
    public void doneimmediate(View view){
        preparenewjson();
        showLogToast("reddem clicked");

        if (object.size() == 0)
            showoverlay("Please add products to order ");
        else {
            String postJson=preparenewjsonstring();
            if (postJson.length() <= 0)
                return;
            pDialog.show();
            volleyBodyHit(Apis.URL_PLACE_ORDER_DIRECT_DEALER, postJson, 2259);
        }

    }

    /**
     * Builds the order from the first stored dealer entry, with order id, representative id and
     * cancelled flag fixed at 0, 0 and false. Purchase points are truncated to an int, so 30.7 is
     * sent as 30. The result is "" when getRdealer returns null or any step throws.
     */
    private String preparenewjsonstring(){
        String b = "";
        try {
            dealerinfo = getRdealer();
            if(dealerinfo!=null){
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

                SaveDelaerOrdersNew sdlOrders = new SaveDelaerOrdersNew();
                sdlOrders.setDealer(registerDealer);
                sdlOrders.setOrderItem(object);
                sdlOrders.setDDProductPurchasePointToBeRedeemed((int) purchasePoint);
                sdlOrders.setMarketingRepID(0);
                sdlOrders.setOrderID(0);
                sdlOrders.setOrderCancelled(false);
                sdlOrders.setOrderPaymentTypeID(Integer.parseInt(idmode));

                b = new Gson().toJson(sdlOrders);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Builds the same order as preparenewjsonstring, but as a NewSaveDealerOrders object that also
     * carries the dealer's direct-dealer flag and omits the order, representative and cancelled
     * fields.
     */
    private String preparenewjson(){
        String b = "";
        try {
            dealerinfo = getRdealer();
            if(dealerinfo!=null){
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

                NewSaveDealerOrders sdlOrders = new NewSaveDealerOrders();
                sdlOrders.setDealer(registerDealer);
                sdlOrders.setOrderItem(object);
                sdlOrders.setDDProductPurchasePointToBeRedeemed((int) purchasePoint);
                sdlOrders.setOrderPaymentTypeID(Integer.parseInt(idmode));

                b = new Gson().toJson(sdlOrders);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onResponseWithError(int requestId, String url, String error) {
        if (pDialog!=null)
            if (pDialog.isShowing())
                pDialog.dismiss();
    }

    @Override
    protected void onResponse(int requestId, String url, String response) {
        super.onResponse(requestId, url, response);
        // Only the first record of the returned array is read; an empty or unparsable response is
        // caught, and no dialog appears.
        if (requestId == 2259) {
            pDialog.dismiss();
            try {
                ArrayList<Orderdetailsafterorderplace> placeorder = new ArrayList<>();
                Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Orderdetailsafterorderplace>>() {}.getType();
                    placeorder = gson.fromJson(response, type);

                CommonUtill.print("REQUEST_DIRECT_DEALER_ORDER ==" + url);
                    // The cart is emptied as soon as the response parses, before any field of the
                    // record is checked.
                    CartModal.getInstanceOfCart().removeAllFromCart();
                    String amount=getResources().getString(R.string.placedorder) + "\n";
                if(!placeorder.get(0).getOrderID().trim().isEmpty())
                    amount+=getResources().getString(R.string.orderid)+ " : " + placeorder.get(0).getOrderID() + "\n";
                if(!placeorder.get(0).getTotalValueAfterRankDiscount().trim().isEmpty())
                    amount+=getResources().getString(R.string.grossamount)+" : " + placeorder.get(0).getTotalValueAfterRankDiscount() + "\n";
                if(!placeorder.get(0).getGSTAmount().trim().isEmpty())
                    amount+=getResources().getString(R.string.gstamnt) + " : " +  placeorder.get(0).getGSTAmount() + "\n";
                if(!placeorder.get(0).getNetPayable().trim().isEmpty())
                    amount+=getResources().getString(R.string.netpayamnt) + " : " + placeorder.get(0).getNetPayable() + "\n" + "\n";
                // The ticket line appears only when net payable is present, and shows the sum of
                // normal and extra tickets, e.g. 3 + 1 shown as 4.
                if(!placeorder.get(0).getNetPayable().trim().isEmpty()){
                    amount+=getResources().getString(R.string.available_ticket) + " : " + (placeorder.get(0).getTicketCount()+placeorder.get(0).getExtraTicketCount()) + "\n";
                }
                    showoverlaymessage(amount, placeorder.get(0).getOrderID(), placeorder.get(0).getNetPayable());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if(requestId == 2047){
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way to close it. The dismiss
     * listener is attached after show() and receives the net payable and order id for the shopping
     * flow.
     */
    public void showoverlaymessage(String message, final String orderid,final String amount) {
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Golden Cruiser !")
                .setIcon(R.mipmap.logonew)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton(getResources().getString(R.string.okay),
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        })
                .show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The cart was just emptied in onResponse, so in practice "days" equal to 0 picks
                // the shopping flow and any other value closes the screen.
                if(CartModal.getInstanceOfCart().getCartSize()<=0 && Integer.parseInt(days)==0)
                    startShoppingFlow(amount,orderid);
                else finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtill.setLanguage(this);

        // When the cart is empty and days is 0, the screen finishes on resume whether or not
        // isPayuSuccess is set.
        if(CartModal.getInstanceOfCart().getCartSize()<=0 && Integer.parseInt(days)==0)
            if(isPayuSuccess)
                finish();
            else finish();
    }

    /**
     * Sends the order built by preparenewjson with request id 2047, and onResponse finishes the
     * activity when the reply arrives; an empty JSON string sends nothing.
     */
    private void cancelOrder() {
        String jsonStringNew = "";
        jsonStringNew = preparenewjson();
        CommonUtill.print("editorder ==" + jsonStringNew);
        if (jsonStringNew.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_ORDER_PRODUCT, jsonStringNew, 2047);
    }

}
