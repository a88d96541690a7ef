/*
 * Shows the languages the server offers and restarts the app in the one the user taps. onCreate
 * builds the list and sends one GetLanguage request while a progress dialog is showing.
 * redeemCallback parses the reply into LanguageData objects, and addLanguageCode fills each
 * entry's LanguageCode from its LanguageID. The adapter then draws the rows. The callback and the
 * adapter share serviceList: the callback replaces it and the adapter reads it on each count and
 * bind. Tapping a row hands that row's code to SplashActivity in a fresh task and closes this
 * screen.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LanguageActivity extends AppCompatActivity {
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    GCProgressDialog pDialog;
    /**
     * Declared with element type Object, but after a successful load it holds the LanguageData
     * list that Gson builds, so every reader casts items back to LanguageData. It is empty until
     * the first reply, so the list starts with no rows.
     */
    ArrayList<Object> serviceList = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        recycleListView = (RecyclerView) findViewById(R.id.recycleListView);

        recycleListView.hasFixedSize();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        pDialog = new GCProgressDialog(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the two redeemCallback methods dismiss the dialog, so it stays up until the request
        // either succeeds or fails.
        pDialog.show();
        FPModel RESTClientObj = new FPModel(this, "https://api.service.example");
        RESTClientObj.fpApi.GetLanguage(redeemCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the GetLanguage reply as a raw string. Rows appear only when "rs" reads "0" in any
     * letter case. Any other value leaves serviceList empty, because success clears it first.
     */
    retrofit.Callback<String> redeemCallback = new retrofit.Callback<String>() {

        @Override
        public void success(String result, Response arg1) {
            serviceList.clear();
            pDialog.dismiss();
            CommonUtill.print("redeemCallback result ==" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("rs").equalsIgnoreCase("0")) {
                    Gson gson = new Gson();
                    // The "data" array is reparsed into a JsonElement. The TypeToken then gives
                    // Gson the full ArrayList<LanguageData> type, because a plain class literal
                    // would lose the element type and yield untyped maps.
                    JsonElement url = gson.fromJson(jsonObject.getJSONArray("data").toString(),
                            JsonElement.class);
                    Type listType = new TypeToken<ArrayList<LanguageData>>() {
                    }.getType();
                    // Assigns a new list instead of filling the old one. This works because the
                    // adapter reads the field on every call rather than holding its own reference.
                    serviceList = gson.fromJson(url, listType);
                    // Must run before the notify, so that onBind compares the saved preference
                    // against the codes filled here and not against the codes the server sent. A
                    // missing key, malformed JSON or a null LanguageID ends in the catch below,
                    // which only prints the trace, so the adapter is not notified.
                    addLanguageCode();
                    searchAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void failure(RetrofitError arg0) {
            // Only dismisses the dialog and logs; serviceList and the rows keep whatever they
            // held.
            pDialog.dismiss();
            CommonUtill.print("getMessage ==" + arg0.getMessage());
        }
    };

    /**
     * Row adapter over serviceList with a single view type; each row is a DateHolder.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_language, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateHolder dateholder = (DateHolder) holder;
            dateholder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView redeemTxt, clickTxt;
            ImageView checkImg;

            public DateHolder(View view) {
                super(view);
                redeemTxt = (TextView) view.findViewById(R.id.redeemTxt);
                clickTxt = (TextView) view.findViewById(R.id.clickTxt);
                checkImg = (ImageView) view.findViewById(R.id.checkImg);
                checkImg.setVisibility(View.GONE);
            }

            /**
             * Shows the native name followed by the plain name in brackets, so names "A" and "B"
             * give "A(B)". The row whose LanguageCode matches the saved preference, compared
             * case-insensitively, gets the check mark and the button_green colour. Both branches
             * set visibility and colour because a recycled holder would otherwise keep a previous
             * row's highlight.
             */
            public void onBind(int position) {
                final LanguageData data = (LanguageData) serviceList.get(position);
                redeemTxt.setText(data.getLanguageNameUnicode() +
                        "(" + data.getLanguageName() + ")");
                if (SharedPrefrenceHelper.getLanguageID(LanguageActivity.this).equalsIgnoreCase(data.getLanguageCode())) {
                    checkImg.setVisibility(View.VISIBLE);
                    redeemTxt.setTextColor(getResources().getColor(R.color.button_green));
                } else {
                    checkImg.setVisibility(View.GONE);
                    redeemTxt.setTextColor(getResources().getColor(R.color.black));
                }
                // A new listener is attached on each bind and captures this row's data, so a tap
                // always acts on the language currently shown.
                clickTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtill.print("data ==" + data.getLanguageCode());
                        CommonUtill.print("PrefrenceHandler ==" + SharedPrefrenceHelper.getLanguageID(LanguageActivity.this));
                        CommonUtill.setLanguage(LanguageActivity.this);
                        // The code reaches SplashActivity as the "lid" extra. NEW_TASK together
                        // with CLEAR_TASK clears the existing task, so the app starts again from
                        // the splash screen, and finish closes this screen too.
                        startActivity(new Intent(LanguageActivity.this, SplashActivity.class).putExtra("lid", data.getLanguageCode()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Sets each entry's LanguageCode from its LanguageID using paired Keys constants, compared
     * case-insensitively. LanguageID is the server's key, and the code is the form the saved
     * preference is compared against. An entry whose ID matches none of the eleven pairs keeps the
     * LanguageCode parsed from the reply.
     */
    private void addLanguageCode() {
        for (int i = 0; i < serviceList.size(); i++) {
            LanguageData data = (LanguageData) serviceList.get(i);
            if (data.getLanguageID().equalsIgnoreCase(Keys.ID_BN)) {
                data.setLanguageCode(Keys.Bangali);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_ENG)) {
                data.setLanguageCode(Keys.ENGLISH);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_GU)) {
                data.setLanguageCode(Keys.Gujrati);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_HN)) {
                data.setLanguageCode(Keys.HINDI);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_KN)) {
                data.setLanguageCode(Keys.Kannada);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_ML)) {
                data.setLanguageCode(Keys.Malyalam);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_PU)) {
                data.setLanguageCode(Keys.Punjabi);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_TA)) {
                data.setLanguageCode(Keys.Tamil);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_TE)) {
                data.setLanguageCode(Keys.Telugu);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_UR)) {
                data.setLanguageCode(Keys.URDU);
                serviceList.set(i, data);
            } else if (data.getLanguageID().equalsIgnoreCase(Keys.ID_MR)) {
                data.setLanguageCode(Keys.MARATHI);
                serviceList.set(i, data);
            }
        }
    }
}
