/*
 * Lists the sale contracts offered to the dealer and saves the one the user picks. onCreate
 * requests the contracts (code 2263); onResponse parses them into getcontracts and setAssetAdapter
 * builds one row per contract. Tapping a row keeps a single selection and stores that contract's
 * ID in the static contractid. contractselected then sends the save request with dealer and
 * contract IDs (code 2265), and its reply is shown in a dialog whose button closes the screen.
 * onResume clears contractid, so after returning to the screen a row must be tapped again before
 * saving.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.evsarix.winnerclub.adapters.Adaptertoshowcontract;
import com.evsarix.winnerclub.adapters.Customeradapternewcontract;
import com.evsarix.winnerclub.adapters.Datamodelnew;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.GetContractInfoo;
import com.evsarix.winnerclub.models.GetDealerContracts;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class ContractSelectionScreen extends BaseActivity {
    /**
     * Static, so it holds the list view of the most recently created instance.
     */
    private static ListView listView;
    ArrayList<Datamodelnew> dataModels;
    private Customeradapternewcontract adapter;
    /**
     * ID of the selected contract as a string, or null when nothing is selected; contractselected
     * refuses to save while it is null, empty or "null".
     */
    private static String contractid;
    private RecyclerView rv_asset_ver;
    public static Activity history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.myordercontract);
        setBasicToolBar("SALE CONTRACTS");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        listView = (ListView) findViewById(R.id.listViewcontract);
        // Does nothing; setAssetAdapter replaces this listener once the contracts have arrived.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        getorderhistory();

    }

    /**
     * Shows a debug toast, then, only if a dealer is stored, requests that dealer's contracts with
     * its ID substituted for "<UID>" under code 2263; exceptions from reading the dealer are
     * printed and no request is sent.
     */
    public void getorderhistory() {
        showLogToast("reddem clicked");
        try {

            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                volleyGetHit(Apis.URL_PLACE_GET_DEALERCONTRACT.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())), 2263);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
        contractid = null;

    }

    @Override
    protected void onResponse(int rC, String url, String response) {
        super.onResponse(rC, url, response);

        // The empty list made first is replaced by the parsed result; if Gson yields null,
        // setAssetAdapter shows "No Orders Found!" and closes the screen.
        if (rC == 2263) {
            try {
                if (getcontracts == null) {
                    getcontracts = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<GetDealerContracts>>() {
                }.getType();
                getcontracts = gson.fromJson(response.toString(), listType);
                setAssetAdapter();

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Reply to the save request: only the first parsed entry is used, e.g. a duration of 90
        // gives "<name> contract activated \n Duration : 90"; an empty or unparsable reply is
        // logged and no dialog appears.
        if (rC == 2265) {
            try {
                if (getdealercontractinfo == null) {
                    getdealercontractinfo = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<GetContractInfoo>>() {
                }.getType();
                getdealercontractinfo = gson.fromJson(response.toString(), listType);
                showoverlaycontract(getdealercontractinfo.get(0).getContractName() + " contract activated   \n Duration : " + getdealercontractinfo.get(0).getContractDurationInDays());


            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Only request code 2231 is handled, with a toast and closing the screen; failures of other
     * codes get no reaction here.
     */
    @Override
    protected void onFailed(int rC, VolleyError error) {
        if (rC == 2231) {
            showToast("No Orders Found!");
            finish();
        }
    }


    /**
     * Builds the row models from getcontracts in the same order, so a row's position is also its
     * index in getcontracts, then attaches a new adapter and the selection listener.
     */
    private void setAssetAdapter() {
        if (getcontracts == null) {
            showToast("No Orders Found!");
            finish();
            return;
        }
        dataModels = new ArrayList<>();
        for (int i = 0; i < getcontracts.size(); i++) {
            // Example row: duration 30, volume 500 and points 200 give "Time Duration : 30",
            // "Sales Volume : 500 litres" and "Bonus Reward points :  200"; the fifth text is
            // empty and the row starts unchecked.
            dataModels.add(new Datamodelnew(getcontracts.get(i).getContractName(), "Time Duration : " + getcontracts.get(i).getContractDurationInDays(), "Sales Volume : " + getcontracts.get(i).getSalesVolume() + " litres", "Bonus Reward points :  " + getcontracts.get(i).getRewardPoints(), "", false));

        }

        adapter = new Customeradapternewcontract(dataModels, getApplicationContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setAdapter(adapter);
        adapter = new Customeradapternewcontract(dataModels, getApplicationContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Datamodelnew dataModel = dataModels.get(position);
                // Same position in getcontracts, valid because both lists were built in the same
                // order.
                GetDealerContracts dealerContracts = getcontracts.get(position);
                // contractid is set on every tap and cleared when the tap unchecks the row.
                contractid = String.valueOf(dealerContracts.getContractID());
                // A tap on the already checked row unchecks it and clears contractid, undoing the
                // assignment just above.
                if (dataModel.checked) {
                    dataModel.checked = false;
                    contractid = null;

                } else {
                    dataModel.checked = !dataModel.checked;

                    // Leaves only the tapped row checked: every other model, including a
                    // previously selected one, is set false.
                    for (int i = 0; i < dataModels.size(); i++) {
                        Datamodelnew dataModelo = dataModels.get(i);
                        if (dataModel == dataModelo) {
                            dataModelo.checked = true;
                        } else {
                            dataModelo.checked = false;
                        }
                    }
                }


                adapter.notifyDataSetChanged();


            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int i) {

                AnimationUtils.loadAnimation(bContext,
                        R.anim.bottom_up);

            }

            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });


    }

    /**
     * Shows a dialog with the given message; its Okay button dismisses it and closes the activity,
     * so a successful save ends this screen.
     */
    public void showoverlaycontract(String message) {
        final PrettyDialog prettyDialog = new PrettyDialog(bContext);
        prettyDialog

                .setTitle("Golden Cruiser !")

                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(message)
                .setAnimationEnabled(true)
                .addButton("Okay", R.color.black, R.color.golden, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        prettyDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Sets contractid from the given contract, so the next contractselected submits it.
     */
    public void getelemenet(GetDealerContracts getDealerContracts) {

        contractid = String.valueOf(getDealerContracts.getContractID());
        Adaptertoshowcontract adaptertoshowcontract = new Adaptertoshowcontract(bContext, getcontracts);
        adaptertoshowcontract.notifyDataSetChanged();
    }

    /**
     * Redraws the contract rows; does nothing before setAssetAdapter has built the adapter.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a View, the shape of a layout onClick handler. The "null" check covers String.valueOf
     * on a null ID, which yields that literal text.
     */
    public void contractselected(View view) {
        if (contractid == null || contractid.isEmpty() || contractid.equals("null")) {
            showoverlay("Please select one contract");
        } else {
            try {

                dealerinfo = getRdealer();
                if (dealerinfo != null) {
                    // Both placeholders are filled, "<UID>" with the dealer ID and "<CID>" with
                    // the selected contract; the reply comes back under code 2265.
                    volleyGetHit(Apis.URL_SAVE_CONTRACT_DEALER.replace("<UID>", String.valueOf(dealerinfo.get(0).getDealerID())).replace("<CID>", contractid), 2265);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
