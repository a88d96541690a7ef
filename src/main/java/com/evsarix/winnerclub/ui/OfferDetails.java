/*
 * Shows one offer, fetched by the id passed in the "offer" intent extra, and lets the dealer order
 * a quantity of it. onCreate binds the list view to movieList and sends a GET tagged 2237.
 * onResponse fills the header from the first "Offer" entry and passes the "OfferItems" rows to
 * viewoffersummarynew, which appends them to movieList and sums their totals. availoffer checks
 * the typed quantity, builds the body with preparejsonorder and posts it tagged 2238. The 2238
 * reply opens a dialog that also reads the discount from the 2237 data, so that reply must have
 * been parsed first.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarix.winnerclub.adapters.SummayofOffer;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.models.OfferDetailsArray;
import com.evsarix.winnerclub.models.OfferItemsDetailsAdapter;
import com.evsarix.winnerclub.models.OfferOrderQties;
import com.evsarix.winnerclub.models.Offertoordertosend;
import com.evsarix.winnerclub.models.Responseofferorder;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class OfferDetails extends BaseActivity
{

    /**
     * Offer id from the intent. It is used as text in the details URL and parsed to an int for the
     * order body, so an order can only be built if it is numeric.
     */
    private String offeridnew;
    private RecyclerView rv_offers_new;
    private TextView offername;
    private TextView expirydate;
    private TextView Offervalue;
    private TextView earnedpoints;
    private EditText quantityofoffer;
    /**
     * Backing list shared by reference with mAdapter. Rows are appended to this same instance, so
     * replacing the list would detach it from the adapter.
     */
    private List<Listofordersummary> movieList = new ArrayList<Listofordersummary>();
    private SummayofOffer mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_oder_details_new);
        setBasicToolBar("OFFER DETAILS");
        offeridnew=getIntent().getStringExtra("offer");
        rv_offers_new=findViewById(R.id.recycler_view_offer);
        offername=findViewById(R.id.nameofoffer);
        expirydate=findViewById(R.id.expirydate);
        quantityofoffer=findViewById(R.id.tv_quantity_offers);
        Offervalue=findViewById(R.id.totalvalue);
        earnedpoints=findViewById(R.id.earnedpointsnew);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        // The adapter receives movieList itself, which is why viewoffersummarynew can add rows
        // directly and then call notifyDataSetChanged.
        mAdapter = new SummayofOffer(bContext,movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_offers_new.setLayoutManager(mLayoutManager);
        rv_offers_new.setItemAnimator(new DefaultItemAnimator());
        rv_offers_new.setAdapter(mAdapter);
        viewoffersummary();
    }
    public void viewoffersummary(){
        // The "<UID>" placeholder becomes the offer id, and 2237 is the request code that
        // onResponse switches on for this reply.
        volleyGetHit(Apis.URL_OFFER_DETAILS.replace("<UID>",offeridnew), 2237);
    }

    /**
     * Click handler for the order button. An empty field shows a toast and a value of zero or less
     * shows an overlay. A non-numeric entry throws NumberFormatException into the empty catch, so
     * nothing is sent and nothing is shown.
     */
    public void availoffer(View view)
    {
        try {
             String number_of_items = quantityofoffer.getText().toString();

            if (number_of_items.isEmpty())
            {
                Toast.makeText(bContext, "Please enter quantity ", Toast.LENGTH_LONG).show();
                return;
            }
            int quantity_select = Integer.parseInt(number_of_items);

            if (quantity_select <= 0)
            {
                showoverlay("Please enter quanity to avail offer");
                return;
            }
            showLogToast("reddem clicked");
            String json = preparejsonorder();

            // preparejsonorder returns an empty string when no dealer is stored or parsing fails,
            // and that result stops the post here.
            if (json.length() <= 0) {
                return;
            }
            volleyBodyHit(Apis.URL_OFFER_ORDER, json, 2238);
        }catch (Exception e){

        }

    }

    /**
     * Builds the order body for the first stored dealer: a single quantity entry for this offer,
     * with both representative ids fixed at "0". For offer "12" and quantity "3", the list holds
     * one entry with offer 12 and quantity 3. The quantity is parsed again here, so this relies on
     * availoffer having checked it.
     */
    public String preparejsonorder(){
        try{
            dealerinfo=getRdealer();
            if(dealerinfo!=null){
             OfferOrderQties    offerOrderQties=new OfferOrderQties();
             offerOrderQties.setOfferID(Integer.parseInt(offeridnew));
             offerOrderQties.setOfferQty(Integer.parseInt(quantityofoffer.getText().toString()));
             ArrayList<OfferOrderQties>   offerOrderQtiesList=new ArrayList<>();
             offerOrderQtiesList.add(offerOrderQties);
             Offertoordertosend offertoordertosend=new Offertoordertosend();
             offertoordertosend.setDealerID(String.valueOf(dealerinfo.get(0).getDealerID()));
             offertoordertosend.setDSRID("0");
                offertoordertosend.setMarketingRepID("0");
             offertoordertosend.setOfferOrderQties(offerOrderQtiesList);

                Gson gson = new Gson();
                String json = gson.toJson(offertoordertosend);
                return json;
        }

        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected void onResponse(int resultFor, String result,String obj) {
        super.onResponse(resultFor, result, obj);
        switch (resultFor) {
            case 2237:
                try {
                    if (Offerdetails == null)
                    {
                        Offerdetails = new ArrayList<>();
                        OfferItemsdetails = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<OfferDetailsArray>>() {}.getType();
                    Type typeof = new TypeToken<ArrayList<OfferItemsDetailsAdapter>>() {}.getType();
                    // The reply is an object whose "Offer" and "OfferItems" keys hold arrays. Each
                    // array is re-serialized and read by Gson into its model list. A missing key
                    // throws into the catch below, and the screen stays unfilled.
                    Offerdetails = gson.fromJson(new JSONObject(obj.toString()).get("Offer").toString(), type);
                    OfferItemsdetails = gson.fromJson(new JSONObject(obj.toString()).get("OfferItems").toString(), typeof);
                    // Only the first offer entry fills the header. An empty "Offer" array throws
                    // IndexOutOfBoundsException into the catch.
                    offername.setText(Offerdetails.get(0).getOfferName());
                    expirydate.setText(AppUtils.getFormattedDate(Offerdetails.get(0).getEndDate()));
                    // viewoffersummarynew later overwrites this with the summed item totals.
                    Offervalue.setText(Offerdetails.get(0).getOfferValue());
                    earnedpoints.setText(Offerdetails.get(0).getOfferDiscountPercentage()+"%");
                    viewoffersummarynew();
                }
                catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 2238:
                try {

                    if (offerresponse == null) {
                        offerresponse = new ArrayList<>();

                    }

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Responseofferorder>>() {}.getType();

                    // The order reply keeps its rows under "Table". The first row supplies the
                    // order value with GST and the order id.
                    offerresponse = gson.fromJson(new JSONObject(obj.toString()).get("Table").toString(), type);

                    // Offerdetails comes from the 2237 reply. If it was never parsed, the
                    // exception is only logged and no confirmation appears.
                    showoverlaynew("Offer Availed Sucessfully !                Order value with GST  "+RSymbol+offerresponse.get(0).getOrderValueWGST()+" \nOrder ID : "+offerresponse.get(0).getOrderID()+"\nDiscount Percentage : "+ Offerdetails.get(0).getOfferDiscountPercentage()+"%");



                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Confirmation dialog for a placed order. Its single button finishes the activity and then
     * dismisses the dialog.
     */
    public void showoverlaynew(String message) {
        PrettyDialog dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",                     // button text
                        R.color.black,        // button text color
                        R.color.golden,        // button background color
                        new PrettyDialogCallback() { // button OnClick listener
                            @Override
                            public void onClick() {
                                finish();
                                dialog.dismiss();
                            }
                        }
                )
                .show();

    }

    /**
     * Turns each parsed item into a row holding the name, a rupee price line with the dealer price
     * and line total, and the quantity as text. It also sums the line totals: items totalling 150
     * and 250 make the value field show RSymbol followed by " 400". Rows are only appended, so
     * each call adds to what is already listed.
     */
    public void viewoffersummarynew() {
        int totalval=0;
        for (int i=0;i<OfferItemsdetails.size();i++) {
            Listofordersummary movie = new Listofordersummary(OfferItemsdetails.get(i).getDisplayName(), "Dealer Price \u20b9 "+String.valueOf(OfferItemsdetails.get(i).getDealerPrice())+"   Total : \u20b9 "+String.valueOf(OfferItemsdetails.get(i).getTotalAmount()), ""+String.valueOf(OfferItemsdetails.get(i).getQty()));
            movieList.add(movie);
            totalval = totalval+OfferItemsdetails.get(i).getTotalAmount();
        }
        Offervalue.setText(RSymbol+" "+String.valueOf(totalval));
        mAdapter.notifyDataSetChanged();
    }

}
