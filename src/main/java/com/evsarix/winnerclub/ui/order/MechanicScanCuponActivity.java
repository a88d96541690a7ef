/*
 * Lets a mechanic collect coupon codes and redeem them in one server request. Codes come either
 * from the text field or from a camera scan through the ZXing IntentIntegrator, and both paths add
 * to the same duplicate-free cuponList, which the RecyclerView adapter reads directly. The redeem
 * button builds a request from four things: the dealer id from shared preferences, the checked
 * payment-mode radio button, the mechanic id from the launching intent, and every collected code.
 * The reply is turned into a points summary, plus any rejected codes, shown in a modal dialog. The
 * camera permission is checked before each scan, and when it is missing the scan is started later
 * from onRequestPermissionsResult.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.MechanicSubmitinfo;
import com.evsarix.winnerclub.models.Mechcouponinfo;
import com.evsarix.winnerclub.ui.CaptureActivityPortrait;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.PermissionUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.scci.winnerclub.R;

import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MechanicScanCuponActivity extends AppCompatActivity {
    EditText mechCupnEdt;
    TextView mechNameTxt;
    RadioGroup radioGroup;
    /**
     * Holds each trimmed or scanned code once, in the order it was added. The adapter has no copy
     * of its own, so every change here must be followed by notifyDataSetChanged.
     */
    ArrayList<String> cuponList = new ArrayList<>();
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    GCProgressDialog pDialog;
    /**
     * Request code that ties the camera permission request to its answer in
     * onRequestPermissionsResult.
     */
    final int FROM_CAMERA = 102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanic_scan_cupon);
        mechCupnEdt = findViewById(R.id.mechCupnEdt);
        mechNameTxt = findViewById(R.id.mechNameTxt);
        radioGroup = findViewById(R.id.radioGroup);
        pDialog = new GCProgressDialog(this);
        recycleListView =  findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        mechNameTxt.setText(""+ getResources().getString(R.string.welcome) +" "+ getIntent().getStringExtra("mechName"));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.mechRegBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan starts here only when requestPermission returns true. Otherwise the
                // same scan setup runs from onRequestPermissionsResult once the permission is
                // granted.
                if(PermissionUtill.requestPermission(MechanicScanCuponActivity.this,PermissionUtill.requestCamera , FROM_CAMERA)){
                    IntentIntegrator intentIntegrator = new IntentIntegrator(MechanicScanCuponActivity.this);
                    // The scan result comes back through onActivityResult, which adds the decoded
                    // text to cuponList.
                    intentIntegrator.setOrientationLocked(true);
                    intentIntegrator.setCaptureActivity(CaptureActivityPortrait.class);
                    intentIntegrator.initiateScan();
                }
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The text is trimmed before the empty check, the duplicate check and the add,
                    // so "AB12 " and "AB12" count as the same code.
                    if (!mechCupnEdt.getText().toString().trim().isEmpty()) {
                        if (!cuponList.contains(mechCupnEdt.getText().toString().trim())) {
                            cuponList.add(mechCupnEdt.getText().toString().trim());
                            searchAdapter.notifyDataSetChanged();
                        }
                        // The field is cleared even when the code was already listed, so a
                        // duplicate entry quietly disappears.
                        mechCupnEdt.setText("");
                    } else {
                        CommonUtill.showTost(MechanicScanCuponActivity.this, getResources().getString(R.string.pls_submit_cupon));
                    }
            }
        });

        findViewById(R.id.redeem_mechcoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redeeming needs at least one collected code. Otherwise a toast asks the user to
                // add one.
                if(cuponList.size()>0) {
                    SubmitUnitTrackingIds();
                }else {
                    CommonUtill.showTost(MechanicScanCuponActivity.this, getResources().getString(R.string.pls_submit_cupon));
                }
            }
        });

        // Hide the redeem button while the soft keyboard takes up the screen
        final View activityRootView =  findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The root view's height minus this layout's height estimates how much
                        // space the soft keyboard takes.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        // Any gap over 200 dp is treated as the keyboard being open. For example,
                        // with a 1920 px root, a 1100 px layout and a 3x density, 820 px is more
                        // than 600 px, so the button is hidden.
                        if (heightDiff > CommonUtill.dpToPx(MechanicScanCuponActivity.this, 200)) {
                            findViewById(R.id.redeem_mechcoupon).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.redeem_mechcoupon).setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    /**
     * Sends every collected code in one request and turns the reply into a summary dialog. The
     * progress dialog shown before the call is dismissed in both the success and the failure
     * callback.
     */
    private void SubmitUnitTrackingIds() {
        MechanicSubmitinfo mechanicSubmitinfo = new MechanicSubmitinfo() ;
        mechanicSubmitinfo.setDealerID(SharedPrefrenceHelper.getUUID(this));
        // The payment mode sent is the tag string of whichever radio button is currently checked,
        // not its label.
        RadioButton radioButton  = findViewById(radioGroup.getCheckedRadioButtonId());
        mechanicSubmitinfo.setMechanicPaymentMode(radioButton.getTag().toString());
        Mechcouponinfo mechanicInfo =  new Mechcouponinfo();
        mechanicInfo.setDeviceID(" ");
        mechanicInfo.setMechanicID(getIntent().getStringExtra("mechId"));
        mechanicSubmitinfo.setMechanic(mechanicInfo);
        // The codes go as an array in list order, copied from cuponList at the moment the request
        // is built.
        mechanicSubmitinfo.setUniqueID(cuponList.toArray());
        CommonUtill.printClassData(mechanicSubmitinfo);
        pDialog.show();
        FPModel fpModel = new FPModel(this, "https://server.example");
        fpModel.fpApi.SubmitUnitTrackingIds(mechanicSubmitinfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                pDialog.dismiss();
                CommonUtill.print("SubmitUnitTrackingIds result =="+s);
                try {
                    JSONObject responseObj = new JSONObject(s);
                    // An rs of 0 marks success. Any other value shows the server's msg in a dialog
                    // that leaves the activity open, so the list stays for another try.
                    if(responseObj.getInt("rs")==0){
                        String couponSubmitSucess = getResources().getString(R.string.mechcouponssubmitted)+"\n";
                        JSONObject supObject = responseObj.getJSONObject("data");
                        // The first row of Table carries the totals shown to the user:
                        // TotalPointEarned and DealerCharges.
                        JSONObject tableObj = supObject.getJSONArray("Table").getJSONObject(0);
                        // Table1 has a row per submitted code. Rows whose CheckedStatus is -1 are
                        // collected as rejected codes.
                        JSONArray coponStatusArry = supObject.getJSONArray("Table1");
                        String faultCpon = "";
                        for (int i=0;i< coponStatusArry.length();i++){
                            JSONObject faultdetail =  coponStatusArry.getJSONObject(i);
                            if( faultdetail.getInt("CheckedStatus") == -1){
                                faultCpon= faultCpon+","+faultdetail.getString("UnitTrackingID");
                            }
                        }
                        // Drops the leading comma from the joined list. For example, ",A1,B2"
                        // becomes " A1 B2", is trimmed to "A1 B2", and then becomes "A1,B2".
                        faultCpon = faultCpon.replace("," , " ").trim().replace(" ",",");
                        String message = couponSubmitSucess+getResources().getString(R.string.mech_point)+":"+tableObj.getString("TotalPointEarned")+"\n"
                                +getResources().getString(R.string.facilat_point)+":"+tableObj.getString("DealerCharges")+"\n";
                        if(!faultCpon.isEmpty()){
                            message +=getResources().getString(R.string.invalid_coupon)+"\n"+ faultCpon;
                        }

                        // Passing true makes the activity finish once the user closes the dialog.
                        showoverlaymessage(message,true);
                    }else{
                        showoverlaymessage(responseObj.getString("msg"),false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed keeps the activity and its list open and warns
                    // against resubmitting blindly.
                    showoverlaymessage("The server reply could not be read. Please check the coupon status before submitting again.",false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the progress dialog is only dismissed and the error logged.
                // No dialog is shown and the list is kept.
                pDialog.dismiss();
                CommonUtill.print("SubmitUnitTrackingIds failure =="+error.getMessage());
            }
        });
    }

    /**
     * Shows one row per entry in cuponList. Each row has the code text and a remove icon.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cupon_list_item_view, null);
            return new DateHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateHolder dateHolder = (DateHolder) holder;
            dateHolder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return cuponList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            public ImageView removeImg;
            private TextView couponssubmit;
            public DateHolder(View view) {
                super(view);
                couponssubmit =  view.findViewById(R.id.couponssubmit);
                removeImg = view.findViewById(R.id.removeImg);
            }
            /**
             * The remove handler deletes the entry at the position captured when the row was
             * bound. notifyDataSetChanged then rebinds every row, so each row picks up its new
             * position.
             */
            public void onBind(final int position) {
                String str =  cuponList.get(position);
                couponssubmit.setText(cuponList.get(position));
                removeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            cuponList.remove(position);
                            notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Shows a modal message dialog. setCancelable(false) means the OK button is the only way to
     * close it, and closing it finishes the activity when isExit is true.
     */
    public void showoverlaymessage(String msg , final boolean isExit) {
        final PrettyDialog dialog = new PrettyDialog(this);
        dialog.setCancelable(false);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.mipmap.logonew)
                .setIconTint(R.color.colortransparent)
                .setMessage(msg)
                .setAnimationEnabled(true)
                .addButton(getResources().getString(R.string.okay),R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                })
                .show();

        // The dismiss listener is attached after show(), which works because it only fires once
        // the OK button dismisses the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(isExit) {
                   finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == FROM_CAMERA) {
            // If the permission is refused but the system allows asking again, an explanation
            // dialog opens. If it is refused permanently, a toast points the user to settings.
            if (!PermissionUtill.hasPermissions(this, permissions)) {
                if (PermissionUtill.hasRationalPermissions(this, permissions)) {
                    PermissionUtill.openDialog(this);
                } else {
                    Toast.makeText(this, "Please go to setting and enable permissions.", Toast.LENGTH_LONG).show();
                }

            } else {

                // Once the permission is granted, the scan starts with the same portrait,
                // orientation-locked setup as the scan button.
                IntentIntegrator intentIntegrator = new IntentIntegrator(MechanicScanCuponActivity.this);
                intentIntegrator.setOrientationLocked(true);
                intentIntegrator.setCaptureActivity(CaptureActivityPortrait.class);
                intentIntegrator.initiateScan();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that do not belong to the scanner, and
        // getContents is null when the user cancels the scan.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            CommonUtill.print("code ==" + intentResult.getContents());
            if(intentResult.getContents()!=null) {
                // Scanned text is added exactly as returned, using the same exact-match duplicate
                // check as the typed path.
                if (!cuponList.contains(intentResult.getContents())) {
                    cuponList.add(intentResult.getContents());
                    searchAdapter.notifyDataSetChanged();
                }
            }

        }
    }


}
