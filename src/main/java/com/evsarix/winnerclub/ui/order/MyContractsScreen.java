/*
 * Lets a dealer pick a sales contract by duration and target value, or revise an existing one
 * passed in the "contract" intent extra, and saves the choice. onCreate wires two spinners and
 * requests the dealer's contract list (request 2263). onResponse groups that list by duration into
 * contractMap and fills the duration spinner. A duration selection fills the value spinner, and a
 * value selection copies that contract's fields into the activity's fields. donewithdealercontract
 * sends those fields as JSON (request 2266), and the success dialog closes the screen when
 * dismissed. For an existing contract, both spinners are narrowed to its duration and to the
 * target values next to its own.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.ContractInfoGet;
import com.evsarix.winnerclub.models.GetContractInfoo;
import com.evsarix.winnerclub.models.ResponseAfterContractSelection;
import com.evsarix.winnerclub.models.SaveDealerContractOrder;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyContractsScreen extends BaseActivity {

    /**
     * Null for a new contract. When set, it fixes the duration spinner, trims the value spinner
     * around its TargetSaleValue and supplies the DealerContractID to send. A malformed extra is
     * only logged, which leaves it null.
     */
    JSONObject contractJSON;

    /**
     * These fields hold the contract last chosen in the value spinner and are copied into the save
     * request. ContractTypeID stays 0 until a choice is made, and donewithdealercontract treats 0
     * as no selection.
     */
    private int ContractTypeID;
    private String ContractName;
    private String MinSalesVolume;
    /**
     * Holds the chosen contract's target sale value, not its sales volume.
     */
    private String MinSalesVolue;
    private String ContractDurationInDays;
    private String DefaultRewardPercentage;
    private boolean IsActive;

    private Spinner spn_product_contract_selection, spn_volume_contract_selection;
    /**
     * Number of leading entries trimmed from the current value list. It is added back to a spinner
     * position to index the full group list.
     */
    private int volumeOffset;
    /**
     * Contract groups keyed by duration text. Both spinners index into it, so its key order must
     * stay the same between building the duration spinner and reading its selection.
     */
    HashMap<String, ArrayList<ContractInfoGet>> contractMap = new HashMap<String, ArrayList<ContractInfoGet>>();
    GCProgressDialog pDialog;
    TextView messgaeimmeditae;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_my_contract_screen);
        setBasicToolBar(R.string.salescontractheading);

        try {
            if (getIntent().hasExtra("contract")) {
                contractJSON = new JSONObject(getIntent().getStringExtra("contract"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        messgaeimmeditae=(TextView)findViewById(R.id.messgaeimmeditae);
        spn_product_contract_selection = (Spinner) findViewById(R.id.spn_product_contract_selection);
        spn_volume_contract_selection = (Spinner) findViewById(R.id.spn_volume_contract_selection);
        pDialog = new GCProgressDialog(this);

        spn_product_contract_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // HashMap key order is stable while the map is unchanged. This list therefore
                // matches the one given to the duration spinner's adapter, so position picks the
                // same key.
                ArrayList<String> keyList = new ArrayList<String>(contractMap.keySet());
                setvolumespinner(contractMap.get(keyList.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_volume_contract_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ContractInfoGet> list = contractMap.get(spn_product_contract_selection.getSelectedItem().toString());
                // Maps the trimmed list position back to the full group; for example, with
                // volumeOffset 2, spinner position 0 reads group entry 2.
                position += volumeOffset;
                ContractTypeID = list.get(position).getContractTypeID();
                ContractName =list.get(position).getContractName();
                MinSalesVolume=list.get(position).getMinSalesVolume();
                MinSalesVolue=list.get(position).getTargetSaleValue();
                ContractDurationInDays =list.get(position).getContractDurationInDays();
                DefaultRewardPercentage=list.get(position).getDefaultRewardPercentage();
                IsActive =list.get(position).isActive();
                // Every '=' in the resource text becomes '= ' plus the percentage and '%', so with
                // a percentage of 5 an '=' turns into '= 5%'.
                messgaeimmeditae.setText(getResources().getString(R.string.contractpercentage).replace("=", "= "+DefaultRewardPercentage+"%"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        getdealercontractinfo();
    }

    public void getdealercontractinfo() {
        showLogToast("reddem clicked");
        try {
            dealerinfo = getRdealer();
            // No request is made and no progress dialog is shown when no dealer is stored.
            if (dealerinfo != null) {
                pDialog.show();
                String URL = Apis.URL_PLACE_GET_DEALERCONTRACT.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID()));
                // The number tags the request so onResponse can tell which reply arrived.
                volleyGetHit(URL, 2263);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void savecontarctorder() {
        String dataJSON = preparejson();
        // An empty string means preparejson failed, so nothing is sent.
        if (dataJSON.length() > 0) {
            pDialog.show();
            volleyBodyHit(Apis.URL_TO_SAVE_CONTRACT, dataJSON, 2266);
        }
    }

    private String preparejson() {
        try {
            dealerinfo = getRdealer();

            SaveDealerContractOrder saveDealerContractOrder = new SaveDealerContractOrder();
            saveDealerContractOrder.setDealerID(dealerinfo.get(0).getDealerID());
            // Approved is always true and MarketingRepID is 0 here. The target volume, value, type
            // and percentage come from the value spinner's last selection.
            saveDealerContractOrder.setApproved(true);
            saveDealerContractOrder.setContractTypeID(ContractTypeID);
            saveDealerContractOrder.setTargetSalesVolume(MinSalesVolume);
            saveDealerContractOrder.setTargetSaleValue(MinSalesVolue);
            saveDealerContractOrder.setMarketingRepID(0);
            saveDealerContractOrder.setComment("xyz");
            saveDealerContractOrder.setRewardPercentage(DefaultRewardPercentage);
            // An existing contract sends its own DealerContractID, and a new one sends 0.
            if (contractJSON != null) {
                saveDealerContractOrder.setDealerContractID(contractJSON.getInt("DealerContractID"));
            } else {
                saveDealerContractOrder.setDealerContractID(0);
            }
            return new Gson().toJson(saveDealerContractOrder);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onResponseWithError(int reqNo, String responseCode, String jsonFromApi) {
        // Errors only close the progress dialog, and the screen keeps whatever spinners it already
        // has.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    protected void onResponse(int reqNo, String responseCode, String jsonFromApi) {
        super.onResponse(reqNo, responseCode, jsonFromApi);
        // Closed before parsing, so it goes away even if parsing below fails.
        pDialog.dismiss();
        switch (reqNo) {
            case 2263:
                try {
                    if (contractinfodealer == null) {
                        contractinfodealer = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ContractInfoGet>>() {
                    }.getType();
                    contractinfodealer = gson.fromJson(jsonFromApi.toString(), type);
                    // Group the contracts by their duration
                    for (int intx = 0; intx < contractinfodealer.size(); intx++) {
                        // Contracts that share a ContractDurationInDays string end up in one list;
                        // for example, durations 30, 90 and 30 give keys 30 and 90, with two
                        // contracts under 30.
                        ArrayList<ContractInfoGet> arrayList = contractMap.get(contractinfodealer.get(intx).getContractDurationInDays());
                        if (arrayList != null) {
                            arrayList.add(contractinfodealer.get(intx));
                        } else {
                            arrayList = new ArrayList<ContractInfoGet>();
                            arrayList.add(contractinfodealer.get(intx));
                        }
                        contractMap.put(contractinfodealer.get(intx).getContractDurationInDays(), arrayList);
                    }
                    // Giving the duration spinner its adapter triggers its selection listener,
                    // which in turn fills the value spinner.
                    setproductspinner();
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 2265:
                try {
                    if (getdealercontractinfo == null) {
                        getdealercontractinfo = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<GetContractInfoo>>() {
                    }.getType();
                    getdealercontractinfo = gson.fromJson(jsonFromApi.toString(), type);
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 2266:
                try {
                    if (dealercontractinfonew == null) {
                        dealercontractinfonew = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ResponseAfterContractSelection>>() {
                    }.getType();
                    dealercontractinfonew = gson.fromJson(jsonFromApi.toString(), type);
                   // Shown only after the reply parses. A parse failure is logged and the screen
                   // stays open.
                   showoverlaycontract(getResources().getString(R.string.contract_updated));
                } catch (Exception e) {
                    Slog.e("exception in assets -====---  " + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    PrettyDialog dialog;
    public void showoverlaycontract(String message) {
        dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",
                        R.color.black,
                        R.color.golden,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }
                )
                .show();
        // Because it is set after show, this fires on any dismissal, by the button or otherwise,
        // and closes the screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyContractsScreen.this.finish();
            }
        });

    }

    public void donewithdealercontract(View view) {
        // ContractTypeID is still 0 when no value has been selected, so the user is asked to pick
        // one instead of saving.
        if (ContractTypeID <= 0) {
            showoverlay(getResources().getString(R.string.select_duration));
        } else {
            savecontarctorder();
        }
    }

    private boolean setproductspinner() {
        try {
            ArrayList<String> assetLabels = new ArrayList<>(contractMap.keySet());
            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(bContext, R.layout.item_spinner_multiline, assetLabels);
            spn_product_contract_selection.setAdapter(spinnerAdapter);

            // An existing contract's duration is preselected and the spinner is locked, so only
            // its target value can change.
            if (contractJSON != null) {
                int index = assetLabels.indexOf(String.valueOf(contractJSON.getString("ContractDurationInDays")));
                spn_product_contract_selection.setSelection(index);
                spn_product_contract_selection.setEnabled(false);
                spn_product_contract_selection.setClickable(false);
            }

            // A single duration leaves nothing to choose, so the spinner is locked.
            if(assetLabels.size() == 1) {
                spn_product_contract_selection.setEnabled(false);
                spn_product_contract_selection.setClickable(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean setvolumespinner(ArrayList<ContractInfoGet> contractinfodealer) {
        try {

            ArrayList<String> assetLabels = new ArrayList<>();
            for (int i = 0; i < contractinfodealer.size(); i++) {
                assetLabels.add(contractinfodealer.get(i).getTargetSaleValue());
            }

            CommonUtill.print("setvolumespinner assetLabels =="+assetLabels.toString() );
            // Reset for each group so that a previous group's offset is not carried over.
            volumeOffset = 0;

            if (contractJSON != null) {

                CommonUtill.print("setvolumespinner TargetSaleValue =="+contractJSON.getString("TargetSaleValue"));
                int index = assetLabels.indexOf(String.valueOf(contractJSON.getString("TargetSaleValue")));
                ArrayList<String> assetLabels2 = new ArrayList<>();
                CommonUtill.print("setvolumespinner index =="+index);
                // The offset is the index of the first entry kept: one before the target, floored
                // at 0.
                volumeOffset = Math.max(index - 1, 0);
                // Keep only the values around the existing contract's target
                int len = assetLabels.size();
                // Worked case: with labels A to F and the target D at index 3, this loop collects
                // F (index 5 onward) and removeAll drops it. The next loop then removes indexes 1
                // and 0, leaving C, D and E with volumeOffset 2.
                for (int i = index + 2; i < len; i++) {
                    assetLabels2.add(assetLabels.get(i));
                }
                // removeAll matches by value, so an earlier entry equal to a collected one is
                // dropped as well.
                assetLabels.removeAll(assetLabels2);

                // Removing from the highest index down keeps the lower indexes valid while the
                // list shrinks.
                for (int i = index - 2; i >= 0; i--) {
                    assetLabels.remove(i);
                }
            }

            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(bContext, R.layout.item_spinner_multiline, assetLabels);
            spn_volume_contract_selection.setAdapter(spinnerAdapter);

            // A single remaining value is locked, as with the duration spinner.
            if(assetLabels.size() == 1) {
                spn_volume_contract_selection.setEnabled(false);
                spn_volume_contract_selection.setClickable(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
