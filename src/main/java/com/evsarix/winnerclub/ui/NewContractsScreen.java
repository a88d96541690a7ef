/*
 * Lets a dealer pick a sale contract and submit a target sales volume for it. onCreate wires the
 * spinner and immediately requests the dealer's contracts under request 2263. onResponse parses
 * those contracts into contractinfodealer and fills the spinner with a placeholder followed by one
 * duration entry per contract. Choosing an entry copies that contract's values into the activity's
 * fields, which donewithdealercontract and preparejson later read to build the save request
 * (2266). A successful save reply shows a dialog whose button closes the screen.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.ContractInfoGet;
import com.evsarix.winnerclub.models.GetContractInfoo;
import com.evsarix.winnerclub.models.ResponseAfterContractSelection;
import com.evsarix.winnerclub.models.SaveDealerContractOrder;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class NewContractsScreen extends BaseActivity {
    TextView messgaeimmeditae;
    private Spinner spn_product_contract_selection;
    private String ContractName;
    private EditText volume_litre;
    private boolean IsActive;
    /**
     * Hold the selected contract's values as strings; MinSalesVolume is parsed as an int during
     * validation and DefaultRewardPercentage is sent unchanged in the saved order.
     */
    private String DefaultRewardPercentage,MinSalesVolume,ContractDurationInDays;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_new_contract_screen);
        setBasicToolBar("SALE CONTRACTS");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        volume_litre=(EditText)findViewById(R.id.volume_litre);
        messgaeimmeditae=(TextView) findViewById(R.id.messgaeimmeditae);
        spn_product_contract_selection=(Spinner)findViewById(R.id.spn_product_contract_selection);
        // Spinner position i corresponds to contractinfodealer index i-1 because setproductspinner
        // puts the placeholder at position 0; for example the third entry (i=2) loads the second
        // contract.
        spn_product_contract_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // position 0 is the "Duration days" placeholder entry
                if (i>0) {
                    ContractTypeID=contractinfodealer.get(i-1).getContractTypeID();
                    ContractName=contractinfodealer.get(i-1).getContractName();
                    MinSalesVolume=contractinfodealer.get(i-1).getMinSalesVolume();
                    ContractDurationInDays=contractinfodealer.get(i-1).getContractDurationInDays();
                    DefaultRewardPercentage=contractinfodealer.get(i-1).getDefaultRewardPercentage();
                    IsActive=contractinfodealer.get(i-1).isActive();
                    // Every "%" in the resource string is replaced with the percentage followed by
                    // "%", so a reward of "5" turns each "%" into "5%".
                    messgaeimmeditae.setText(getResources().getString(R.string.youwillgetbonuc).replace("%",DefaultRewardPercentage+"%"));

                }
                else if(i==0){
                    // Returning to the placeholder resets the selection to 0, which makes
                    // donewithdealercontract refuse to save.
                    ContractTypeID=0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        getdealercontractinfo();
    }
    /**
     * Zero means no contract is selected; it stays 0 until the spinner picks an entry with i>0.
     */
    private int ContractTypeID;
    /**
     * Fetches the contract list for the first stored dealer. If getRdealer gives null no request
     * is sent, and any exception is only printed.
     */
    public void getdealercontractinfo() {
        showLogToast("reddem clicked");
        try {
            dealerinfo = getRdealer();
            if (dealerinfo != null) {

                String getorderhistoryurl = Apis.URL_PLACE_GET_DEALERCONTRACT.replace("<UID>",
                        String.valueOf(dealerinfo.get(0).getDealerID()));
                // The code 2263 routes the reply to the matching case in onResponse.
                volleyGetHit(getorderhistoryurl, 2263);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * preparejson signals a failed validation or build by returning an empty string, so nothing is
     * posted in that case.
     */
    private void savecontarctorder() {
        showLogToast("redeem clicked");
        String userJson = preparejson();
        if (userJson.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_TO_SAVE_CONTRACT,
                userJson, 2266);
    }
    private String preparejson() {
        try {
            // A non-numeric entry throws here and falls through to the catch, returning "" without
            // showing the overlay. Example: with MinSalesVolume "100", entering "50" shows the
            // overlay while "150" passes.
            String volume_stl=volume_litre.getText().toString();
            int volume_li=Integer.parseInt(volume_stl);
            if(volume_li>0 && volume_li>=Integer.parseInt(MinSalesVolume))
            {

            }
            else{
                showoverlay("Please Enter Valid Sales Volume  ");
                return "";
            }

            dealerinfo = getRdealer();


            SaveDealerContractOrder SaveDealerContractOrderobject = new SaveDealerContractOrder();
            SaveDealerContractOrderobject.setDealerID(dealerinfo.get(0).getDealerID());
            // New orders go out unapproved, with zero as the marketing rep ID and the dealer
            // contract ID.
            SaveDealerContractOrderobject.setApproved(false);
            SaveDealerContractOrderobject.setContractTypeID(ContractTypeID);
            // The raw entered text is sent as the target volume, not the parsed int.
            SaveDealerContractOrderobject.setTargetSalesVolume(volume_stl);
            SaveDealerContractOrderobject.setMarketingRepID(0);
            SaveDealerContractOrderobject.setComment("xyz");
            SaveDealerContractOrderobject.setRewardPercentage(DefaultRewardPercentage);
            SaveDealerContractOrderobject.setDealerContractID(0);


            return new Gson().toJson(SaveDealerContractOrderobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    protected void onResponse(int requestCode, String apiName, String response) {
        super.onResponse(requestCode, apiName, response);
        switch (requestCode) {

            case 2263:
                try {
                    if (contractinfodealer == null)
                        contractinfodealer = new ArrayList<ContractInfoGet>();

                    Gson gson = new Gson();
                    Type listgetassets = new TypeToken<ArrayList<ContractInfoGet>>() {
                    }.getType();
                    // The parsed list replaces contractinfodealer and then drives the spinner, so
                    // spinner positions stay in step with this list.
                    contractinfodealer = gson.fromJson(response.toString(),
                            listgetassets);
                    setproductspinner();

                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }

                break;
            case 2266:
                try {
                    if (dealercontractinfonew == null)
                        dealercontractinfonew = new ArrayList<ResponseAfterContractSelection>();

                    Gson gson = new Gson();
                    Type listgetassets = new TypeToken<ArrayList<ResponseAfterContractSelection>>() {
                    }.getType();
                    dealercontractinfonew = gson.fromJson(response.toString(),
                            listgetassets);
                    // The dialog appears only when the reply parses; a parse failure is only
                    // logged.
                    showoverlaycontract("Contract Updated  ");

                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }

                break;
            case 2265:
                try {
                    if (getdealercontractinfo == null)
                        getdealercontractinfo = new ArrayList<GetContractInfoo>();

                    Gson gson = new Gson();
                    Type listgetassets = new TypeToken<ArrayList<GetContractInfoo>>() {
                    }.getType();
                    // This case only stores the parsed list and leaves the screen unchanged.
                    getdealercontractinfo = gson.fromJson(response.toString(),
                            listgetassets);


                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;

        }
    }


    public void showoverlaycontract(String text) {
        final PrettyDialog prettyDialog = new PrettyDialog(bContext);

        prettyDialog.setTitle("Golden Cruiser !")
                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(text)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",            					// button text
                        R.color.black,        					// button text color
                        R.color.golden,        					// button background color
                        new PrettyDialogCallback() {           // button OnClick listener
                            @Override
                            public void onClick() {
                                // The activity is finished before the dialog is dismissed, closing
                                // the screen as soon as the user confirms.
                                finish();
                                prettyDialog.dismiss();
                            }
                        }
                )
                .show();
    }
    /**
     * Click handler taking a View; a selection of 0 or below means the placeholder or nothing is
     * chosen.
     */
    public void donewithdealercontract(View v) {
            if(ContractTypeID<=0){
                showoverlay("Please Select Duration !");
            }
            else{
                savecontarctorder();
            }

    }


    /**
     * Builds the spinner labels as "Duration days" followed by "<days> days " for each contract in
     * list order, keeping position i+1 aligned with contract i. Returns false if building the
     * adapter throws.
     */
    private boolean setproductspinner() {
        try {
            ArrayList<String> materialsOBJ = new ArrayList<String>();
            materialsOBJ.add("Duration days");
            SpannableStringBuilder str = new SpannableStringBuilder(" Units:");
            str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < contractinfodealer.size(); i++) {

                materialsOBJ.add(contractinfodealer.get(i).getContractDurationInDays() + " days ");


            }
            SpinnerAdapter materialsAdapter = new SpinnerAdapter(bContext, R.layout.item_spinner_multiline, materialsOBJ);
            spn_product_contract_selection.setAdapter(materialsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
