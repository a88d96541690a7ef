/*
 * Shows a contact screen with three dial buttons, a single-choice list of contact reasons and a
 * mail button that opens an email chooser. On creation it asks the server for the dealer's related
 * contact details (request code 2044), and onResponse stores the parsed list in deatilsofdealer.
 * The sales and distributor buttons later read the first entry of that list, so they only work
 * once the response has been parsed; their click handlers catch whatever those reads throw.
 * Tapping a reason row sets the static subjectofmail, which mailus then puts into the email
 * subject.
 */
package com.evsarix.winnerclub.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.evsarix.winnerclub.adapters.DataModel;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.DealerDetails;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ContactActivity extends BaseActivity {
    /**
     * Private preferences file named "permissionStatuscalling", opened in onCreate.
     */
    private SharedPreferences permissionStatuscalling;
    private boolean sentToSettings = false;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private static final int EXTERNAL_STORAGE_CALLING_PERMISSION_CONSTANT = 100;
    private Button newbutton;
    /**
     * Raw list of DataModel rows, shared by reference with the adapter, so the click listener's
     * changes to the checked flags show after notifyDataSetChanged.
     */
    ArrayList dataModels;
    ListView listView;
    /**
     * Subject for the support email: set by row taps, cleared on deselect or for "Other Issues",
     * read by mailus; being static it keeps its value across instances of this activity.
     */
    private static String subjectofmail;
    private CustomAdapter adapter;
    Button call,callus,callsales,calldistributor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_contact);
        setBasicToolBar(bContext.getResources().getString(R.string.contactusnew));
        permissionStatuscalling = getSharedPreferences("permissionStatuscalling", Context.MODE_PRIVATE);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        callus = (Button) findViewById(R.id.mail);
        calldistributor=(Button)findViewById(R.id.mail2);
        callsales=(Button)findViewById(R.id.mail3);
        newbutton = (Button) findViewById(R.id.mail_new_button);
        // The mail button slides up from the bottom when the screen opens; the same animation
        // replays on every list scroll-state change.
        Animation bottomUp = AnimationUtils.loadAnimation(bContext,
                R.anim.bottom_up);
        newbutton.startAnimation(bottomUp);
        // Starts the dealer-details request early so deatilsofdealer is likely filled before the
        // sales or distributor button is tapped.
        getrealtedinfo();
        Animation topButtonAnimation = AnimationUtils.loadAnimation(bContext, R.anim.fade_in);

        callus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callus();
            }
        });
        calldistributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calldistributor reads deatilsofdealer.get(0), which throws if the response has
                // not been parsed yet or held no entries; the exception is only printed and no
                // dialer opens.
                try {
                    calldistributor();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        callsales.startAnimation(topButtonAnimation);
        callsales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callsales();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        listView = (ListView) findViewById(R.id.listView);

        // Seven fixed reasons, all unchecked at start; a row's position in the list equals its
        // index here, which the click listener relies on.
        dataModels = new ArrayList<>();

        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason1), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason2), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason3), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason4), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason5), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason6), false));
        dataModels.add(new DataModel(bContext.getResources().getString(R.string.reason7), false));

        Date currentTime = Calendar.getInstance().getTime();

        SimpleDateFormat simpleDateformat = new SimpleDateFormat(" hh");
        String dayo = simpleDateformat.format(currentTime);

        // The adapter gets this same list object, not a copy, so later edits to the checked flags
        // need no adapter rebuild.
        adapter = new CustomAdapter(dataModels, getApplicationContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataModel dataModel = (DataModel) ContactActivity.this.dataModels.get(position);
                // A second tap on the already checked row unchecks it and empties the subject,
                // leaving no row selected.
                if (dataModel.checked) {
                    subjectofmail = "";
                    dataModel.checked = false;

                } else {
                    dataModel.checked = !dataModel.checked;

                    // The subject is the tapped reason's display text, e.g. tapping position 2
                    // uses the reason3 string.
                    subjectofmail = ((DataModel)ContactActivity.this.dataModels.get(position)).name;
                    // "Other Issues" leaves the subject for the user to fill in
                    if ((subjectofmail.equals("Other Issues")))
                    {
                        subjectofmail="";
                    }

                    // Enforces single selection by hand: after row 1 was checked, tapping row 3
                    // sets row 3 true and every other row, including row 1, false.
                    int i = 0;

                    while (i < ContactActivity.this.dataModels.size()) {
                        DataModel dataModel2 = (DataModel) ContactActivity.this.dataModels.get(i);
                        if (dataModel == dataModel2) {
                            dataModel2.checked = true;
                        } else {
                            dataModel2.checked = false;
                        }
                        i++;
                    }
                }

                // Redraws the rows so each checkbox matches its model's checked flag.
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Any change of scroll state replays the slide-up and makes the mail button visible.
            public void onScrollStateChanged(AbsListView absListView, int i) {

                Animation bottomUp = AnimationUtils.loadAnimation(bContext,
                        R.anim.bottom_up);
                newbutton.startAnimation(bottomUp);
                newbutton.setVisibility(View.VISIBLE);

            }

            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });


        newbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mailus();
            }
        });


    }
    /**
     * Reads the stored dealer through getRdealer; only when one exists, it substitutes the first
     * dealer's ID for "<UID>" and issues a GET with code 2044, whose reply arrives in onResponse.
     * uid and dealerinfo are inherited fields.
     */
    public void getrealtedinfo()
    {

        dealerinfo = getRdealer();
        if (dealerinfo!=null) {
            uid = String.valueOf(dealerinfo.get(0).getDealerID());
            volleyGetHit(Apis.URL_FOR_GET_RELATED_MAIL_PHONE.replace("<UID>",uid), 2044);
        }

    }
    /**
     * Handles only code 2044: the JSON array is parsed into a list of DealerDetails; on a parse
     * failure the error is logged and deatilsofdealer keeps whatever it held before.
     */
    @Override
    protected void onResponse(int rC, String url, String response) {
        super.onResponse(rC, url, response);
        if (rC == 2044) {

            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<DealerDetails>>() {}.getType();
                deatilsofdealer = gson.fromJson(response.toString(), listType);

            } catch (Exception e) {
                Slog.e("exception : "+e.getMessage());
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a plain-text send intent with a fixed recipient, the current subjectofmail as subject
     * and a single space as body, and lets the user pick a mail app; if no app can handle it the
     * exception is swallowed and nothing happens.
     */
    private void mailus() {
        Log.i("Send email", "");

        String[] TO ={"customercare@mail.example"} ;
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT,subjectofmail);
        emailIntent.putExtra(Intent.EXTRA_TEXT, " ");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    private void callus()
    {
        Intent callus = new Intent(Intent.ACTION_DIAL);
        callus.setData(Uri.parse("tel:" + "18005550100"));
        callus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callus);
    }
    /**
     * Dials the marketing representative number from the first dealer-details entry; throws if
     * that list is null or empty, which the click handler catches.
     */
    private void callsales()
    {
        Intent callus = new Intent(Intent.ACTION_DIAL);
        callus.setData(Uri.parse("tel:" + deatilsofdealer.get(0).getMarketingRep1PhoneNo()));
        callus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callus);
    }
    /**
     * Same as callsales but with the distributor's phone number from the first dealer-details
     * entry.
     */
    private void calldistributor()
    {
        Intent callus = new Intent(Intent.ACTION_DIAL);
        callus.setData(Uri.parse("tel:" + deatilsofdealer.get(0).getDistributorPhoneNo()));
        callus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callus);
    }
}
