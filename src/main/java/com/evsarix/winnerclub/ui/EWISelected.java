/*
 * Final confirmation screen for an order paid in instalments, with payment type 3. onCreate copies
 * the item list, the payment options and the discount points from the intent into static fields.
 * summaryofewi shows the gross, net and discount amounts along with the instalment plan. doneewi
 * serialises the items, the dealer, the points and the payment type and posts them under request
 * code 2259. The reply empties the shared cart and shows a dialog whose button resets four saved
 * preferences and finishes this screen and four earlier order screens.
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
import com.evsarix.winnerclub.models.Directdealerpppointstoberedemmed;
import com.evsarix.winnerclub.models.NewSaveDealerOrders;
import com.evsarix.winnerclub.models.Orderpaymenttypeid;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDelaerOrdersNew;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.scci.winnerclub.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class EWISelected extends BaseActivity {
    /**
     * Static, so the list outlives any one instance of this screen; onCreate overwrites it from
     * the intent each time.
     */
    private static ArrayList<Arrayfororderproduct> object;
    /**
     * Discount points held as a string. preparenewjson parses it with Integer.parseInt, so a null
     * or non-integer value empties the body and doneewi sends nothing.
     */
    private  static String getdiscount="0";
    /**
     * Net amount parsed in summaryofewi, or 0 when the "net" extra is missing or not a number.
     */
    private static double totamt;
    private static ArrayList<SelectPaymenttype> paymentarray;
    private TextView grosstextview,totaltextview,discountapplied,message,installmentamt,noofinstallment,ewisdetailtoshow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.ewioptionselected);
        setBasicToolBar(bContext.getResources().getString(R.string.orderconfirmation));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        dealerinfo = getRdealer();

        Intent in=getIntent();
        // The bundle under "BUNDLE" must carry both serialised lists, because summaryofewi
        // iterates the payment list directly.
        Bundle args = in.getBundleExtra("BUNDLE");
        getdiscount=in.getStringExtra("Discount");
        object = (ArrayList<Arrayfororderproduct>) args.getSerializable("QuestionListExtra");
        paymentarray=(ArrayList<SelectPaymenttype>) args.getSerializable("PaymentArray");


        grosstextview = (TextView) findViewById(R.id.grossamt);
        totaltextview = (TextView) findViewById(R.id.netamount);
        discountapplied = (TextView) findViewById(R.id.discountapplied);
        ewisdetailtoshow = (TextView) findViewById(R.id.ewisdetailtoshow);
        message = (TextView) findViewById(R.id.messageinstallment);
        installmentamt = (TextView) findViewById(R.id.installmentsamt);
        noofinstallment = (TextView) findViewById(R.id.installments);
        summaryofewi();
    }

    /**
     * The order goes out as preparenewjson builds it, with the discount points and the
     * direct-dealer flag. An empty item list stops here with a prompt before any request is sent.
     */
    public void doneewi(View view) {
        // The body is built before the empty check. Nothing is sent either for an empty item list
        // or for an empty body.
        String request1=preparenewjson();
        showLogToast("reddem clicked");
        if (object.size()==0){
            showoverlay("Please add products to order ");
            return;
        }

        if (request1.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_PLACE_ORDER_DIRECT_DEALER,request1, 2259);
    }

    /**
     * Builds a SaveDelaerOrdersNew with zero redeemed points, zero marketing rep and order IDs,
     * not cancelled, and payment type 3. Unlike preparenewjson, it uses dealerinfo as already
     * loaded and leaves out the direct-dealer flag.
     */
    private String preparenewjsonstring() {
        try {
            if (dealerinfo!=null) {
                RegisterDealer dealer=new RegisterDealer();
                dealer.setDealerID(dealerinfo.get(0).getDealerID());
                dealer.setDealershipName(dealerinfo.get(0).getDealershipName());
                dealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                dealer.setPinCode(dealerinfo.get(0).getPinCode());
                dealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                dealer.setName(dealerinfo.get(0).getName());
                dealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                dealer.setMiddleName(dealerinfo.get(0).getMiddleName());
                dealer.setSurname(dealerinfo.get(0).getSurname());


                SaveDelaerOrdersNew saveDelaerOrdersNew=new SaveDelaerOrdersNew();
                saveDelaerOrdersNew.setDealer(dealer);
                saveDelaerOrdersNew.setOrderItem(object);
                saveDelaerOrdersNew.setDDProductPurchasePointToBeRedeemed(0);
                saveDelaerOrdersNew.setMarketingRepID(0);
                saveDelaerOrdersNew.setOrderID(0);
                saveDelaerOrdersNew.setOrderCancelled(false);
                saveDelaerOrdersNew.setOrderPaymentTypeID(3);

                Gson gson = new Gson();
                String jsonObject = gson.toJson(saveDelaerOrdersNew);
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reloads the dealer record and copies its first entry, with the saved token as device ID and
     * the direct-dealer flag. It wraps that dealer in NewSaveDealerOrders together with the items,
     * the parsed discount points and payment type 3. Any failure, including a non-numeric
     * discount, returns "".
     */
    private String preparenewjson() {
        try {
            dealerinfo = getRdealer();

            if (dealerinfo!=null) {
                RegisterDealer dealer=new RegisterDealer();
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

                Directdealerpppointstoberedemmed directdealerpppointstoberedemmed=new Directdealerpppointstoberedemmed();
                directdealerpppointstoberedemmed.setDDProductPurchasePointToBeRedeemed(Integer.parseInt(getdiscount));

                Orderpaymenttypeid orderpaymenttypeid=new Orderpaymenttypeid();
                orderpaymenttypeid.setOrderPaymentTypeID(3);

                NewSaveDealerOrders saveDealerOrderss = new NewSaveDealerOrders();
                saveDealerOrderss.setDealer(dealer);
                saveDealerOrderss.setOrderItem(object);
                saveDealerOrderss.setDDProductPurchasePointToBeRedeemed(Integer.parseInt(getdiscount));
                saveDealerOrderss.setOrderPaymentTypeID(3);

                Gson gson = new Gson();
                String jsonObject = gson.toJson(saveDealerOrderss);
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResponse(int what, String url, String response) {
        super.onResponse(what, url, response);
        // Only the place-order reply is handled; the cart singleton is emptied before the dialog
        // appears, so it no longer holds the placed items.
        if (what==2259){
            try {
                CartModal.getInstanceOfCart().removeAllFromCart();
                showoverlaymessage(" Your order has been placed Sucessfully ");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void showoverlaymessage(String msg) {
        final PrettyDialog dialog= new PrettyDialog(bContext);
        dialog.setCancelable(false);
        dialog.setTitle("Silver Voyager !")
                .setIcon(R.drawable.logogolden)
                .setIconTint(R.color.colortransparent)
                .setMessage( msg)
                .setAnimationEnabled(true)
                .addButton("Okay", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        try {
                            // Resets four saved preference values to a single space, then finishes
                            // the earlier order screens through their static references. An
                            // exception from any of these calls skips the rest of the block, but
                            // the dialog is still dismissed.
                            SharedPrefrenceHelper.setAll(bContext," ");
                            SharedPrefrenceHelper.setdieselfluid(bContext," ");
                            SharedPrefrenceHelper.setbrakefluid(bContext," ");
                            SharedPrefrenceHelper.setcoolant(bContext," ");
                            NewOrderproductlist.neworderlist.finish();
                            OrderSummaryGcruz.oedersummary.finish();
                            Orderdiscounts.orderdiscoutativity.finish();
                            SelectPaymentPage.selectpaymentpage.finish();
                            finish();
                        }catch (Exception e){

                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
        // Registered after show; any dismissal, including the Okay path, also finishes this
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
    /**
     * Fills the summary from the "total" and "net" extras and the discount string. For each
     * payment option whose ID is "3", it shows that option's detail text, its instalment count and
     * the net amount divided by that count. With net "1200" and 4 instalments the amount reads
     * "300.0", because String.valueOf prints the raw double. A count of "0" gives Infinity rather
     * than an exception, because the division is done in double.
     */
    private void summaryofewi(){
        DecimalFormat format = new DecimalFormat("#");
        format = new DecimalFormat("#");
        grosstextview.setText(RSymbol+ " "+getIntent().getStringExtra("total"));
        totaltextview.setText(RSymbol+ " "+getIntent().getStringExtra("net"));
        discountapplied.setText(RSymbol+ " "+ getdiscount);
        try {
            totamt = Double.parseDouble(getIntent().getStringExtra("net"));
        } catch (Exception e) {
            totamt = 0;
        }


        for (int i=0;i<paymentarray.size();i++){
            if (paymentarray.get(i).getOrderPaymentTypeID().equals("3")){
                message.setText(paymentarray.get(i).getOrderPaymentTypeDetail());
                double installemntamt=(double) totamt/Integer.parseInt(paymentarray.get(i).getNumberOfInstallment());
                           installmentamt.setText(RSymbol+ " "+String.valueOf(installemntamt));
                noofinstallment.setText(paymentarray.get(i).getNumberOfInstallment());

            }
        }

    }
}
