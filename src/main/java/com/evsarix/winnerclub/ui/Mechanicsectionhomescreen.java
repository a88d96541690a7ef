/*
 * Runs the dealer screen that looks up a mechanic by phone number, shows the scanned coupon codes
 * in a table and submits them for redemption. getmechinfo posts a search under request code 2250
 * and submitdetails posts the redemption under code 2252; onResponse branches on those codes, so
 * each code must match its sender. A successful search stores the mechanic id in mechidnew, which
 * preparejsonnew needs before any submit. onResume snapshots arraylist into scannedCodes and lays
 * them out in the table, and that snapshot is what gets sent.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.Couponcodemechadapter;
import com.evsarix.winnerclub.adapters.Movie;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.MechanicSubmitinfo;
import com.evsarix.winnerclub.models.Mechcouponinfo;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.SearchMechanic;
import com.evsarix.winnerclub.models.Table0DataonCouponresponse;
import com.evsarix.winnerclub.models.Table1DataonCouponresponse;
import com.evsarix.winnerclub.models.Table2DataonCoupon2;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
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

public class Mechanicsectionhomescreen extends BaseActivity {

    private EditText Mech_phone;
    private TextView editmech,Mech_name;
    private RegisterMechanic mech;
    private LinearLayout cashbackview;
    /**
     * Static, so every instance of this activity shares it and it outlives the activity; it is set
     * only when a search returns a mechanic with a first name, and cleared when the first name is
     * blank.
     */
    private static String mechidnew;
    private CheckBox cashtransfer,directtransfer;
    private Button Mechscan,Scancoupon;

    /**
     * Static, like movie and count, so each onCreate replaces the lists left by an earlier
     * instance of the screen.
     */
    private static List<Movie> movieList;
    private static Movie movie;
    private static int count;
    private RecyclerView recyclerView;
    private TableLayout tb;
    private Couponcodemechadapter adaptercoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_mechanic_homescreen);
        setBasicToolBar(bContext.getResources().getString(R.string.mechanicsection).replace("\n"," "));
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#ffffff")));

        movieList=new ArrayList<>();
        movie=new Movie();

        Mech_phone=(EditText)findViewById(R.id.et_phone_number_mech);
        Mech_name=(TextView) findViewById(R.id.mechanic_name);
        directtransfer=(CheckBox)findViewById(R.id.directtransfer);
        cashtransfer=(CheckBox)findViewById(R.id.cashmode);
        cashbackview=(LinearLayout)findViewById(R.id.cashbackview);
        editmech=(TextView)findViewById(R.id.mechanic_registration);
        recyclerView= (RecyclerView) findViewById(R.id.rv_ver_coupon_redeemedmechanics);
        tb=(TableLayout)findViewById(R.id.tableLayout1);

        // The adapter holds this same movieList instance, so items added to it later show up after
        // notifyDataSetChanged without setting a new adapter.
        adaptercoupon=new Couponcodemechadapter(movieList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Mechscan=(Button)findViewById(R.id.btn_register_mechanic);
        Scancoupon=(Button)findViewById(R.id.btn_scan_coupon_mech);

        recyclerView.setAdapter(adaptercoupon);

        // Starts every new screen with an empty scan buffer and no snapshot, so codes from an
        // earlier visit are not submitted again.
        arraylist=new ArrayList<>();
        scannedCodes=null;
        count=0;


        // Cash is the default payment mode; the two listeners below then keep exactly one of the
        // two boxes checked.
        cashtransfer.setChecked(true);

        // Clicking toggles the box first, so isChecked gives the new state: ticking direct unticks
        // cash, and unticking direct ticks cash again, so both boxes are never empty together.
        directtransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(directtransfer.isChecked()==true){
                    directtransfer.setChecked(true);
                    cashtransfer.setChecked(false);
                } else {
                    directtransfer.setChecked(false);
                    cashtransfer.setChecked(true);
                }
            }
        });

        cashtransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cashtransfer.isChecked()==true){
                    cashtransfer.setChecked(true);
                    directtransfer.setChecked(false);
                } else {
                    cashtransfer.setChecked(false);
                    directtransfer.setChecked(true);
                }
            }
        });

        // mech is filled only by a parsed search response (code 2250), so editing is refused until
        // a search has succeeded.
        editmech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mech!=null)
                    gotomechanicrregistration(String.valueOf(mech.getMechanicID()), mech.getPhoneNo(),mech);
                else
                    showoverlay("Please enter mechanic number");
            }
        });
    }

    /**
     * Discards all scanned codes and the snapshot, and rebuilds the table with zero cells per row,
     * which leaves three empty rows.
     */
    public void cleararray(View view){
        try {
            arraylist=new ArrayList<>();
            scannedCodes = null;
            fillTable(0,new String[0][0],tb);
            adaptercoupon.notifyDataSetChanged();
            recyclerView.notify();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clear(){
        // Removes the first scannedCodes.length entries from arraylist. Needs scannedCodes to be
        // non-null and arraylist to hold at least that many codes.
        int iteration=scannedCodes.length;
        if(iteration>0){
            for(int i=0;i<iteration;i++){
                arraylist.remove(0);
            }
            adaptercoupon.notifyDataSetChanged();
        }
    }

    public void getstatementofcouppons(View v){
        gotodealermechscan();

    }

    /**
     * Same dialog style as the other overlays, but its Okay button also hides the
     * register-mechanic button before closing.
     */
    public void showoverlaymech(String msg){
        final PrettyDialog dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                Mechscan.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    public void submitdetails(){
        showLogToast("signup clicked");
        String str = preparejsonnew();
        // An empty string from preparejsonnew means validation failed and the user was already
        // shown why, so nothing is posted.
        if (str.length() <= 0) {
            return;
        }
        // Code 2252 routes the reply to the coupon branch of onResponse.
        volleyBodyHit(Apis.URL_FOR_UPDATE_COUPON_CODE_MECH, str,
                2252);
    }

    public String preparejsonnew() {

        try {
            if (mechidnew==null
                    || mechidnew.equalsIgnoreCase("")
                    || mechidnew.length() == 0) {
                showoverlay(getResources().getString(R.string.pls_enter_mech_phone));
                return "";
            }

            // scannedCodes is the snapshot of scanned codes taken in onResume and is sent as the
            // unique ids.
            if(scannedCodes==null || scannedCodes.length<=0){
                showoverlay(getResources().getString(R.string.pls_submit_cupon));
                return "";
            }
            MechanicSubmitinfo subinfo = new MechanicSubmitinfo();
            subinfo.setDealerID(SharedPrefrenceHelper.getUUID(this));

            // The directtransfer check below runs last, so its state decides the mode sent:
            // checked gives "2", unchecked gives "1".
            if(cashtransfer.isChecked()){
                subinfo.setMechanicPaymentMode("1");
            } else {
                subinfo.setMechanicPaymentMode("2");
            }

            if(directtransfer.isChecked()){
                subinfo.setMechanicPaymentMode("2");
            } else {
                subinfo.setMechanicPaymentMode("1");
            }

            Mechcouponinfo mechdetails = new Mechcouponinfo();
            mechdetails.setDeviceID(" ");
            mechdetails.setMechanicID(mechidnew);
            subinfo.setMechanic(mechdetails);
            // Sends the onResume snapshot, not the live arraylist, so codes added after the last
            // onResume are not part of this request.
            subinfo.setUniqueID(scannedCodes);

            Gson gson = new Gson();
            String finalstr = gson.toJson(subinfo);
            return finalstr;
        } catch (Exception e) {
            // Any failure while building the request falls through and returns "", which makes
            // submitdetails stop.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{

            // Runs on each return to the screen, for example after scanning, so the snapshot and
            // the table always reflect the buffer at that moment.
            scannedCodes=new String[arraylist.size()];
            arraylist.toArray(scannedCodes);

            int row=3;
            // The division is integer, so Math.round has no effect. Example: 7 codes give 7/3=2,
            // so col=3 and the grid is 3 by 3. Row 0 holds codes 0 to 2, row 1 holds codes 3 to 5
            // and row 2 holds code 6. With 6 codes, col is also 3 and row 2 stays all null.
            int col=  Math.round(arraylist.size()/row)+1;
            String[][] mTableArray;
            mTableArray=new String[row][col];
            int index=0;
            for (int i=0;i<row;i++){
                for (int j=0;j<col;j++){
                    // break only leaves the inner loop, but once index reaches the length every
                    // later row breaks at once, so the cells left over stay null.
                    if(index==scannedCodes.length) {
                        break;
                    }
                    mTableArray[i][j] = scannedCodes[index];
                    index++;
                }
            }

            // col is passed as the per-row cell count, which fillTable takes in its rows
            // parameter.
            fillTable(col,mTableArray,tb);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns the scan buffer into adapter rows. A non-blank code adds a Movie only when it is third
     * from the end (i+3 equals the size), so from codes a,b,c,d,e only i=2 adds Movie(c,d,e).
     */
    public void addnewelement(){
        if(arraylist.size()<0){
            showToast("Scan coupons");
        } else{

            for(int i=0;i<arraylist.size();i++){
                if(!arraylist.get(i).equalsIgnoreCase("")&&!arraylist.get(i).equalsIgnoreCase(" ")&&
                        (arraylist.get(i).length()>0||arraylist.size()>=2)){
                    if(!arraylist.get(i).equalsIgnoreCase("")&&!arraylist.get(i).equalsIgnoreCase(" ")&&
                            (arraylist.get(i).length()>0||arraylist.size()<=2)){
                        if(arraylist.size()==i+3){
                            movie=new Movie(arraylist.get(i),arraylist.get(i+1),arraylist.get(i+2));
                            movieList.add(movie);
                        }
                    } else {
                        arraylist.set(i," ");
                        movie=new Movie(arraylist.get(arraylist.size()-1-i),arraylist.get(arraylist.size()-1-i),"");
                        movieList.add(movie);
                    }
                } else {
                    // A blank entry ("" or " ") is replaced with " ", and a Movie is built from
                    // the entry mirrored from the end and the last entry. For example, with size 4
                    // and i=1, that is entries 2 and 3.
                    arraylist.set(i," ");
                    movie=new Movie(arraylist.get(arraylist.size()-1-i),arraylist.get(arraylist.size()-1),"");
                    movieList.add(movie);
                }
                // Runs once per loop pass, so the list is refreshed after every entry.
                adaptercoupon.notifyDataSetChanged();
            }
        }
    }


    /**
     * Always builds exactly three rows, each with rows read-only EditText cells. Passing 0 gives
     * three empty rows, and mArray must be at least 3 by rows.
     */
    private void fillTable(int rows,String[][]mArray,TableLayout mTableLayout){
        mTableLayout.removeAllViews();
        for (int i=0;i<3;i++){
            TableRow row=new TableRow(Mechanicsectionhomescreen.this);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            for (int j=0;j<  rows;j++){
                EditText tv=new EditText(Mechanicsectionhomescreen.this);
                tv.setInputType(InputType.TYPE_CLASS_TEXT);
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));

                // Null cells from a partly filled grid give an empty field.
                tv.setText(mArray[i][j]);
                // A null key listener blocks typing, so the text stays as shown.
                tv.setKeyListener(null);
                row.addView(tv);
            }

            mTableLayout.addView(row);
        }
    }

    public String preparejson() {
        try {
            // Refuses a phone entry that is a single space or shorter than ten characters; a
            // longer entry is sent as typed.
            if (Mech_phone.getText().toString().equalsIgnoreCase(" ")
                    || Mech_phone.getText().toString().length() < 10) {
                showoverlay(Mechanicsectionhomescreen.this.getResources().getString(R.string.pls_enter_mech_phone));
                return "";
            }

            SearchMechanic mechsearh = new SearchMechanic();
            // Uses the first dealer record for the device id and dealer id; any failure returns
            // "", so no search is posted.
            dealerinfo = getRdealer();
            mechsearh.setMechanicPhoneNo( Mech_phone.getText().toString());
            mechsearh.setDealerDeviceID(dealerinfo.get(0).getDeviceID());
            mechsearh.setDealerID(String.valueOf(dealerinfo.get(0).getDealerID()));
            Gson gson = new Gson();
            String finalstr = gson.toJson(mechsearh);
            return finalstr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void getmechinfo() {
        showLogToast("mech info clicked");
        String str = preparejson();
        if (str.length() <= 0) {
            return;
        }

        // Code 2250 routes the reply to the mechanic branch of onResponse.
        volleyBodyHit(Apis.URL_FOR_MECHANIC_AUTHENTICATION_SEARCH, str,
                2250);
    }

    @Override
    protected void onResponse(int resultca, String reqString, String response) {
        super.onResponse(resultca, reqString, response);
        if (resultca == 2250) {

            // These views switch before parsing, so the coupon section shows even when the parse
            // below fails.
            findViewById(R.id.btn_register_mechanic).setVisibility(View.GONE);
            findViewById(R.id.mechHide).setVisibility(View.VISIBLE);
            findViewById(R.id.redeem_mechcoupon).setVisibility(View.VISIBLE);
            try {
                // throws if the response is not a JSON object
                new JSONObject(response);
                Gson gson = new Gson();
                mech = gson.fromJson(response.toString(),
                        RegisterMechanic.class);

                // A found mechanic with a blank first name gets a prompt. In that case the name
                // and the scan button are not updated, and mechidnew is cleared.
                if (mech.getFirstName().equalsIgnoreCase("")
                        || mech.getFirstName().equalsIgnoreCase(" ")
                        || mech.getFirstName().isEmpty()
                        || mech.getFirstName().length() == 0) {
                    showoverlay("Mechanic already registered but mechanic details are missing, please complete your details or contact customer support");
                    mechidnew=null;
                } else {
                    Mech_name.setText(mech.getFirstName() + " " + mech.getSurname());
                    Scancoupon.setVisibility(View.VISIBLE);
                    Mechscan.setVisibility(View.INVISIBLE);
                    cashbackview.setVisibility(View.VISIBLE);
                    editmech.setVisibility(View.GONE);

                    // Only this path sets mechidnew, which preparejsonnew needs before any coupon
                    // submit.
                    mechidnew=String.valueOf(mech.getMechanicID());

                }

            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                // A malformed or non-JSON reply leaves mech as it was before this reply, or null.
                showToast("Unable to login");
            }
        } else if (resultca == 2252) {
            try {

                Gson gson = new Gson();
                Type tableType = new TypeToken<ArrayList<Table0DataonCouponresponse>>() {
                }.getType();
                Type table1Type = new TypeToken<ArrayList<Table1DataonCouponresponse>>() {
                }.getType();
                Type table2Type = new TypeToken<ArrayList<Table2DataonCoupon2>>() {
                }.getType();

                // The branch follows the cash box at the time the reply arrives, not the mode that
                // was sent. Both branches read the arrays under the keys "Table" and "Table1".
                if(cashtransfer.isChecked()){
                    datacouponresponse = (ArrayList<Table0DataonCouponresponse>) gson.fromJson(new JSONObject(response.toString()).get("Table").toString(), tableType);
                    datacouponresponse1 = (ArrayList<Table1DataonCouponresponse>) gson.fromJson(new JSONObject(response.toString()).get("Table1").toString(), table1Type);

                    // A value of "0" in the first row marks the codes as rejected. Either way the
                    // buffer, the snapshot and the table are cleared, so nothing is submitted
                    // twice.
                    if(datacouponresponse.get(0).getCashToMechanic().equalsIgnoreCase("0")){
                        showoverlay("Enter Valid Coupon Code");
                        arraylist=new ArrayList<>();
                        scannedCodes = null;
                        fillTable(0,new String[0][0],tb);
                        adaptercoupon.notifyDataSetChanged();
                    } else {
                        // Shows the cash to pay and the transaction id from the first row of
                        // Table.
                        showoverlay("Transaction Summary  \n Pay cash to mechanic : "+RSymbol+" " + datacouponresponse.get(0).getCashToMechanic() + "\n Transaction ID : " + datacouponresponse.get(0).getMechanicTransactionRequestID());
                        arraylist=new ArrayList<>();
                        scannedCodes = null;
                        fillTable(0,new String[0][0],tb);
                        adaptercoupon.notifyDataSetChanged();
                    }
                }else{

                    datacouponresponse = (ArrayList<Table0DataonCouponresponse>) gson.fromJson(new JSONObject(response.toString()).get("Table").toString(), tableType);
                    datacouponresponse1 = (ArrayList<Table1DataonCouponresponse>) gson.fromJson(new JSONObject(response.toString()).get("Table1").toString(), table1Type);

                    // In direct mode a merchant order id of "0" in the first row marks the codes
                    // as rejected.
                    if(datacouponresponse.get(0).getMerchantOrderID().equalsIgnoreCase("0")){
                        showoverlay("Enter Valid Coupon Code");
                        arraylist = new ArrayList<>();
                        scannedCodes = null;
                        fillTable(0,new String[0][0],tb);
                        adaptercoupon.notifyDataSetChanged();
                    } else {
                        // On success this opens the summary and clears the buffer and snapshot,
                        // but the table cells keep their codes until fillTable runs again.
                        gotoCouponscannedsummary();
                        arraylist=new ArrayList<>();
                        scannedCodes = null;
                        adaptercoupon.notifyDataSetChanged();
                    }
                }




            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure, a missing key or an empty Table ends here.
                showoverlay("Submit valid codes ");
            }
        }
    }

    /**
     * Resets the views to the state before a search, then searches; a reply with code 2250
     * switches them back.
     */
    public void submitmechdetails(View view){
        findViewById(R.id.btn_register_mechanic).setVisibility(View.VISIBLE);
        findViewById(R.id.mechHide).setVisibility(View.GONE);
        findViewById(R.id.redeem_mechcoupon).setVisibility(View.GONE);
        getmechinfo();
    }

    public void scancouponmech(View view){
        // Mech_name gets its text only after a successful search, so with spaces removed an empty
        // name means no mechanic is selected yet.
        String ck=Mech_name.getText().toString().replaceAll(" ","");
        if (!ck.equals("")&&!ck.equals("                    ")){
            gotoscanncode();
        }else{
            showToast(getResources().getString(R.string.plsmechphn));
        }
    }

  /**
   * Passes the typed phone number on as it stands, without the length check that preparejson
   * applies.
   */
  public void registermechanic(View view) {
      gotomechanicrregistrationphone( Mech_phone.getText().toString());

  }

    /**
     * Reached from the redeem button; the checks in preparejsonnew decide whether a request is
     * sent.
     */
    public void clickonredeemmechanic(View view){

        CommonUtill.print("clickonredeemmechanic ===");
        submitdetails();
    }

}
