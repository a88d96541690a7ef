/*
 * Lets a dealer redeem facilitation points to a payout account, either the whole balance or a part
 * of it. Each time the screen resumes, getredeeminfo requests the balance under request code 2216,
 * and onResponse fills the balance text, the partial-redeem cap and the payout destination text.
 * The full or partial choice sets the static pointstoberedeemed. showconfiramationdialog then
 * checks the stored dealer record for a payout target, and on Confirm redeempoints posts a body
 * built from the dealer and that amount under code 2220. The 2220 reply is shown in an overlay and
 * the balance is fetched again.
 */
package com.evsarix.winnerclub.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Paytmresponsemodel;
import com.evsarix.winnerclub.models.RedeemDealersPointsmodel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemtocashMechanic extends BaseActivity {
    private LinearLayout partialpointsview;
    private CheckBox full;
    private CheckBox partial;
    private TextView remainingpoints;
    private TextView redeemnow;
    /**
     * Amount sent in the redeem body. It is written by the full checkbox,
     * redeemafterpaytmconfirmation and redeempartialpoints, and read by preparejsonnew. Because it
     * is static, it outlives this activity instance.
     */
    private static int pointstoberedeemed;
    private EditText redeem_points;
    /**
     * Upper bound for a partial amount, copied from the balance in the 2216 reply and reset to 0
     * in onBackPressed. While it is 0, every positive partial entry is rejected by
     * redeempartialpoints.
     */
    private static int pointscheck;
    private TextView redeempoints;
    private TextView upiid;
    private CircleImageView iv_dp;
    private String new_path;
    /**
     * Only set true by the Okay button of showalert.
     */
    private static boolean flagcheck;
    private TextView upichange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_redeem_coupon_new);
        setBasicToolBar(bContext.getResources().getString(R.string.redeempointsmech));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        initviews();
        // Compares the window root height with the activity root height. A difference above the
        // threshold that CommonUtill.dpToPx returns for 200 is taken as the soft keyboard being
        // open, and the scan history control is hidden meanwhile. For example, with a 600 px
        // threshold, a root of 1920 px over an activity of 1100 px gives 820 px, so it is hidden.
        final View activityRootView = findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > CommonUtill.dpToPx(RedeemtocashMechanic.this, 200)) { // if more than 200 dp, it's probably a keyboard...
                    findViewById(R.id.scanHistory).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.scanHistory).setVisibility(View.VISIBLE);

                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in onCreate, so the balance and payout text are
        // requested again whenever the screen returns to the front.
        getredeeminfo();
    }

    public void initviews() {
        redeemnow = (TextView) findViewById(R.id.redeem_points_text);
        redeem_points = (EditText) findViewById(R.id.tv_quantity_redeem_points);
        full = (CheckBox) findViewById(R.id.full_redeem);
        partial = (CheckBox) findViewById(R.id.partial_redeem);
        remainingpoints = (TextView) findViewById(R.id.remainingpoints);
        partialpointsview = (LinearLayout) findViewById(R.id.partialpoints_view);
        upiid = (TextView) findViewById(R.id.upidnew);
        upichange = (TextView) findViewById(R.id.upidrightchange);

        full.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Reads the listener's own box state, which is the same as isChecked. The balance
                // text is padded with spaces by onResponse, hence the trim. If it cannot be parsed
                // yet, for example before the first reply, the amount keeps its previous value.
                if (full.isChecked()) {
                    partialpointsview.setVisibility(View.GONE);
                    // If partial was checked, this fires partial's listener, which hides the
                    // partial view. Together the two listeners keep at most one box checked.
                    partial.setChecked(false);
                    try {
                        pointstoberedeemed = Integer.parseInt(redeemnow.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    partialpointsview.setVisibility(View.VISIBLE);
                    // Unchecking full clears the amount, so a later Confirm cannot reuse the full
                    // balance.
                    pointstoberedeemed = 0;
                }
            }
        });

        partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (partial.isChecked()) {
                    partialpointsview.setVisibility(View.VISIBLE);
                    // setChecked only fires full's listener when full was actually checked. That
                    // listener's else branch then shows the partial view again and zeroes
                    // pointstoberedeemed until a partial amount is confirmed.
                    full.setChecked(false);
                } else {
                    partialpointsview.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.scanHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //goto scan mechanic
                gotodealermechscan();
            }
        });

        findViewById(R.id.incImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0. The value only rises while it is below the balance
                // in remainingpoints, so stepping stops at the balance. With a balance of 250, 249
                // becomes 250 and further taps change nothing.
                if (redeem_points.getText().toString().trim().isEmpty()) {
                    redeem_points.setText("0");
                }
                if (Integer.parseInt(redeem_points.getText().toString().trim()) < Integer.parseInt(remainingpoints.getText().toString().trim())) {
                    redeem_points.setText((Integer.parseInt(redeem_points.getText().toString().trim()) + 1) + "");

                }

            }
        });

        findViewById(R.id.decImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redeem_points.getText().toString().isEmpty()) {
                    redeem_points.setText("0");
                }
                // Stepping down stops at 0, so the field never goes negative through this button.
                if (Integer.parseInt(redeem_points.getText().toString().trim()) > 0) {
                    redeem_points.setText((Integer.parseInt(redeem_points.getText().toString().trim()) - 1) + "");

                }

            }
        });

        // The payout ID shown in upiid is changed through the screen gotoSignup opens.
        upichange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSignup();
            }
        });


    }

    /**
     * Its View parameter has the form of a layout onClick handler. Full redemption goes straight
     * to the amount taken from the balance text.
     */
    public void redeempointstocash(View view) {
        redeemafterpaytmconfirmation();
    }

    public void redeempointstocashpartial(View view) {
        CommonUtill.print("redeempointstocashpartial ==");
        String points = redeem_points.getText().toString();
        try {
            // Empty and zero entries both show the enterpoints overlay and stop. A parse failure
            // is only printed, and control falls through to redeempartialpoints, which parses the
            // text again.
            if (points.equals("")) {
                showoverlay(bContext.getResources().getString(R.string.enterpoints));
                return;
            } else {
                finalValuenew = Integer.parseInt(points);
                if (finalValuenew==0){
                    showoverlay(bContext.getResources().getString(R.string.enterpoints));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        redeempartialpoints();
    }

    public void showconfiramationdialog() {
        dealerinfo = getRdealer();
        CommonUtill.print("showconfiramationdialog 0==" + dealerinfo.toString());
        CommonUtill.print("showconfiramationdialog 0==" + dealerinfo);
        dealercompleteinfo = getRdealerinfocomplete();
        CommonUtill.print("showconfiramationdialog 1==");


        // With no stored complete dealer info, nothing is shown and no request is made. Only the
        // first element of the list is used.
        if (dealercompleteinfo != null) {

            if (dealercompleteinfo.get(0).isUPIPreferred()) {
                // The address is rejected when it is null, an empty string or exactly one space.
                // Any other value opens the confirmation dialog.
                if (dealercompleteinfo.get(0).getVirtualPaymentAddress() == null || String.valueOf(dealercompleteinfo.get(0).getVirtualPaymentAddress()).length() == 0 || String.valueOf(dealercompleteinfo.get(0).getVirtualPaymentAddress()).equals(" ")) {
                    showoverlay(bContext.getResources().getString(R.string.uidnotregistered));

                } else {

                    final PrettyDialog dialog = new PrettyDialog(bContext);
                    dialog
                            .setTitle(bContext.getResources().getString(com.payumoney.core.R.string.app_name))
                            .setIcon(R.drawable.logogolden)
                            .setIconTint(R.color.colortransparent)
                            .setMessage(bContext.getResources().getString(R.string.uidnotregistered) + "  " + dealercompleteinfo.get(0).getVirtualPaymentAddress())
                            .setAnimationEnabled(true)
                            .addButton(
                                    bContext.getResources().getString(R.string.confirm),
                                    R.color.black,
                                    R.color.golden,
                                    new PrettyDialogCallback() {
                                        @Override
                                        public void onClick() {
                                            {
                                                // The redeem request starts before the dialog
                                                // closes. Its reply comes back in onResponse under
                                                // code 2220.
                                                redeempoints();
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                            .addButton(
                                    bContext.getResources().getString(R.string.cancel),
                                    R.color.black,
                                    R.color.golden,
                                    new PrettyDialogCallback() {
                                        @Override
                                        public void onClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            } else {
                // The same three rejection checks as the address branch, applied to the getPaytmNo
                // value when UPI is not preferred.
                if (dealercompleteinfo.get(0).getPaytmNo() == null || String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).length() == 0 || String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).equals(" ")) {
                    showoverlay(bContext.getResources().getString(R.string.nopaytmnumber));
                } else {
                    final PrettyDialog dialog = new PrettyDialog(bContext);
                    dialog
                            .setTitle(bContext.getResources().getString(com.payumoney.core.R.string.app_name))
                            .setIcon(R.drawable.logogolden)
                            .setIconTint(R.color.colortransparent)
                            .setMessage(bContext.getResources().getString(R.string.redeempointstopaytmnumber) + " " + dealercompleteinfo.get(0).getPaytmNo())
                            .setAnimationEnabled(true)
                            .addButton(
                                    bContext.getResources().getString(R.string.confirm),
                                    R.color.black,
                                    R.color.golden,
                                    new PrettyDialogCallback() {
                                        @Override
                                        public void onClick() {
                                            {
                                                // Same confirm path as the address branch: post the
                                                // redeem request, then close.
                                                redeempoints();
                                                dialog.dismiss();
                                            }
                                        }
                                    })
                            .addButton(
                                    bContext.getResources().getString(R.string.cancel),
                                    R.color.black,
                                    R.color.golden,
                                    new PrettyDialogCallback() {
                                        @Override
                                        public void onClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        }

    }

    public void redeempartialpoints() {
        CommonUtill.print("redeempartialpoints ==");
        try {
            // Checked against the cap from the last balance reply. With a balance of 500, an entry
            // of 600 shows the overlay. An entry of 300 sets the amount to 300 and opens the
            // confirmation. A parse failure is swallowed with no message.
            int finalValue = Integer.parseInt(redeem_points.getText().toString());
            if (finalValue > pointscheck) {
                showoverlay(bContext.getResources().getString(R.string.enterpoints));
            } else {
                pointstoberedeemed = 0;
                pointstoberedeemed = finalValue;
                showconfiramationdialog();
            }
        } catch (Exception e) {
        }

    }
/**
 * Last parsed partial entry, used only for the zero check in redeempointstocashpartial.
 */
private int finalValuenew=0;
int redeemPoint=0;
    public void redeemafterpaytmconfirmation() {

        String pointstobe = redeemnow.getText().toString();
        // Zeroed before parsing so that a failed parse leaves 0 rather than an amount from an
        // earlier partial choice. The dialog is shown either way.
        pointstoberedeemed = 0;
        try {

            // the displayed points are padded with spaces
            pointstoberedeemed = Integer.parseInt(pointstobe.trim());
        } catch (Exception e) {
        }
        showconfiramationdialog();

    }

    public boolean checkpoints(int finalValuenew) {
        // True only for exact multiples of 100: 300 gives true, 250 gives false, and 0 gives true.
        if (finalValuenew % 100 == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void getredeeminfo() {
        dealerinfo = getRdealer();
        // Without a stored dealer no request is made and the display keeps its old values. The
        // dealer ID replaces the "<UID>" placeholder in the URL.
        if (dealerinfo != null) {
            volleyGetHit(Apis.URL_GET_FACILITED_POINTS.replace("<UID>", "" + dealerinfo.get(0).getDealerID()), 2216);
        }
    }

public void redeempoints() {
    showLogToast("redeem clicked");
    // Any exception while building the body yields an empty string, which is still posted under
    // code 2220.
    String json = preparejsonnew();

    volleyBodyHit(Apis.URL_FOR_REDEEM_DEALER_MECHANIC_POINTS, json, 2220);
}

    public String preparejsonnew() {

        try {
            dealerinfo = getRdealer();

            RedeemDealersPointsmodel redeemDealersPointsmodel = new RedeemDealersPointsmodel();

            // The dealer part comes from jsonforredeem, and the amount is whatever
            // pointstoberedeemed holds at the moment Confirm is pressed.
            redeemDealersPointsmodel.setDealer(jsonforredeem());
            redeemDealersPointsmodel.setPointsToBeRedeemed(pointstoberedeemed);

            return new Gson().toJson(redeemDealersPointsmodel);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Serializes the first stored dealer on its own, including the DirectDealer flag. It returns
     * an empty string when there is no dealer or on any exception.
     */
    public String preparejson() {

        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                RegisterDealer d = new RegisterDealer();
                d.setDealerID(dealerinfo.get(0).getDealerID());
                d.setDealershipName(dealerinfo.get(0).getDealershipName());
                d.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
                d.setPinCode(dealerinfo.get(0).getPinCode());
                d.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                d.setName(dealerinfo.get(0).getName());
                d.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                d.setMiddleName(dealerinfo.get(0).getMiddleName());
                d.setSurname(dealerinfo.get(0).getSurname());
                d.setDirectDealer(dealerinfo.get(0).isDirectDealer());

                return new Gson().toJson(d);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public RegisterDealer jsonforredeem() {

        dealerinfo = getRdealer();


        // Copies the first stored dealer's fields and takes the device ID from
        // SharedPrefrenceHelper.getTOKEN. Unlike preparejson, it sets no DirectDealer flag. With
        // no stored dealer, an empty RegisterDealer is returned, so the body still carries a
        // dealer object.
        if (dealerinfo != null) {
            RegisterDealer d = new RegisterDealer();
            d.setDealerID(dealerinfo.get(0).getDealerID());
            d.setDealershipName(dealerinfo.get(0).getDealershipName());
            d.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
            d.setPinCode(dealerinfo.get(0).getPinCode());
            d.setPhoneNo(dealerinfo.get(0).getPhoneNo());
            d.setName(dealerinfo.get(0).getName());
            d.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            d.setMiddleName(dealerinfo.get(0).getMiddleName());
            d.setSurname(dealerinfo.get(0).getSurname());

            return d;
        }
        return new RegisterDealer();
    }

    @Override
    protected void onResponse(int requestcode, String urlresponse, String bodyresponse) {
        // The balance reply must be a JSON array whose first object holds
        // RemainingFacilitationPoints. Without complete dealer info it returns before touching any
        // view. A missing key makes getInt throw before any view or the cap changes.
        if (requestcode == 2216) {
            try {
                dealercompleteinfo = getRdealerinfocomplete();

                if (dealercompleteinfo == null) {
                    return;
                }

                CommonUtill.print("REQUEST_DEALER_POINTS ==" + bodyresponse);
                JSONArray reader = new JSONArray(bodyresponse);
                JSONObject inner = reader.getJSONObject(0);
                int remainingFacilitationPoints = inner.getInt("RemainingFacilitationPoints");
                // Padded with a space on each side for display; every reader of redeemnow trims
                // before parsing. For 500 it shows " 500 ", while remainingpoints gets "500" as
                // the step limit.
                redeemnow.setText(" " + String.valueOf(remainingFacilitationPoints + " "));
                remainingpoints.setText(String.valueOf(remainingFacilitationPoints));
                String pointstext = String.valueOf(remainingFacilitationPoints);

                if (dealercompleteinfo.get(0).isUPIPreferred()) {
                    upiid.setText(bContext.getResources().getString(R.string.upi) + "\n\n" + dealercompleteinfo.get(0).getVirtualPaymentAddress());

                } else {
                    if (dealercompleteinfo != null) {
                        upiid.setText(bContext.getResources().getString(R.string.paytmnumber) + "\n\n" + dealercompleteinfo.get(0).getPaytmNo());

                    }
                }

                // Set last, so the cap only changes after the views have been filled from the same
                // reply.
                pointscheck = Integer.parseInt(pointstext);

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        } else if (requestcode == 2220) {
            try {


                if (paytmresponse == null) {
                    paytmresponse = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Paytmresponsemodel>>() {
                }.getType();
                // The redeem reply is read as a list, and only its first item's reference number,
                // transaction reference and status message are shown, each after its string
                // resource.
                paytmresponse = gson.fromJson(bodyresponse.toString(), type);
                showoverlaypaytm(Html.fromHtml(bContext.getResources().getString(R.string.transaction_response_msg_new) + " " + paytmresponse.get(0).getRequestReferenceNo()) + "\n" + Html.fromHtml(bContext.getResources().getString(R.string.transactionnnumber) + paytmresponse.get(0).getPayTMTrxnReference()) + "\n" + Html.fromHtml(bContext.getResources().getString(R.string.transactionstatus) + paytmresponse.get(0).getStatusMessage()));
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
            // Kept in its own try so the balance is requested again even when the reply cannot be
            // parsed or shown.
            try {
                getredeeminfo();
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void redeemcheckbox() {

    }

    public void showalert() {
        new AlertDialog.Builder(this, R.style.AlertDialogThemeback)

                .setTitle(com.payumoney.core.R.string.app_name)

                .setIcon(R.drawable.logogolden)

                .setMessage("Points Redeemed Successfully ! ")

                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    // Besides closing the alert, this records success in flagcheck and hides the
                    // partial entry view.
                    public void onClick(final DialogInterface dialog, int which) {

                        flagcheck = true;
                        partialpointsview.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })

                .create().show();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static cap so a later instance cannot accept partial amounts against this
        // balance before its own 2216 reply arrives.
        pointscheck=0;
    }
}
