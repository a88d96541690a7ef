/*
 * Lets the user pick the app language before going home. onCreate empties the cart and requests
 * the language list with id 2253, and onResponse parses it into langtypes and fills the spinner
 * after a "Select Language" placeholder. Picking an entry stores the chosen language in shared
 * preferences, applies the matching locale and recreates the activity. proceedtologin then
 * navigates home.
 */
package com.evsarix.winnerclub.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Language;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class Languageselection extends BaseActivity {
    private Spinner spn_language_type;
    private int  lang_id;
    /**
     * Value handed to updatelang when language id 1 is selected.
     */
    private static final String ENGLISH_LOCALE = " ";
    private static final String HINDI_LOCALE = "hi";
    String currentLang;
    String currentLanguage = "en";
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_selection);

        spn_language_type = (Spinner) findViewById(R.id.spn_language_type);

        CartModal.getInstanceOfCart().removeAllFromCart();
        getlanguages();

        spn_language_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 0 is the placeholder, so position p maps to langtypes entry p -
                // 1; id 2 is stored as Keys.HINDI and any other id as Keys.ENGLISH.
                if (position > 0) {
                    int idfuel = langtypes.get(position - 1).getLanguageID();
                    lang_id = idfuel;
                    SharedPrefrenceHelper.setLanguageID(bContext, lang_id == 2 ? Keys.HINDI : Keys.ENGLISH);
                }

                // A placeholder selection keeps the previous lang_id. A fresh instance after
                // recreate starts at 0, so its initial placeholder selection triggers no further
                // locale change.
                if (lang_id == 2) {
                    updatelang(HINDI_LOCALE);
                } else if (lang_id == 1) {
                   updatelang(ENGLISH_LOCALE);
                }

                Slog.d("asset id :-- " + lang_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void getlanguages() {
        volleyGetHit(Apis.URL_FOR_GET_LANGUAGE, 2253);
    }

    /**
     * Changes the current resources configuration in place, then recreates the activity so layouts
     * and strings reload under the new locale.
     */
    public void updatelang(String locale) {
        Resources res = getResources();
        myLocale = new Locale(locale);
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }


    /**
     * Also sets the JVM default locale. On API 17 and later it returns a new context built from a
     * copied configuration; on older versions it updates the existing resources and returns the
     * context passed in.
     */
    private static Context updateResources(Context context, String language) {

        Locale locale = new Locale(language);

        Locale.setDefault(locale);

        Resources res = context.getResources();

        Configuration config = new Configuration(res.getConfiguration());

        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }

    /**
     * Mutates the live configuration object. On API 24 and later it also creates a configuration
     * context from it; below that it updates the resources directly.
     */
    private void setLocale(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getApplicationContext().createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    /**
     * When the stored UFbid is "0" the login flag is cleared before going home; otherwise it goes
     * home directly.
     */
    public void proceedtologin(View view) {
        if (lang_id < 0)
            showoverlay("Please select your language");
        else {
            if (SharedPrefrenceHelper.getUFbid(bContext).equals("0")) {
                SharedPrefrenceHelper.setIsLogin(bContext, false);
                gotoHome();
            } else {
                gotoHome();
            }
        }
    }

    /**
     * Index 0 is the placeholder, which keeps the spinner aligned with the position - 1 lookup in
     * onItemSelected. The method returns false if building the adapter throws.
     */
    private boolean setLanguageTypeSpinner() {
        try {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add("Select Language");
            for (int i = 0; i < langtypes.size(); i++) {
                arrayList.add(langtypes.get(i).getLanguageNameUnicode());
            }
            SpinnerAdapter dataAdapter = new SpinnerAdapter(bContext, R.layout.item_spinner, arrayList);
            spn_language_type.setAdapter(dataAdapter);
            return true;
        } catch (Exception ex) {
            Slog.e("exception in fuel type spinner");
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onResponse(int requestId, String url, String response) {
        Gson g = new Gson();
        if (requestId == 2253) {
            try {
                if (langtypes == null) {
                    langtypes = new ArrayList<>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Language>>() {
                }.getType();
                // The parsed list replaces langtypes entirely, and the spinner is rebuilt from it;
                // a parse failure is logged and leaves the spinner as it was.
                langtypes = gson.fromJson(response.toString(), type);
                setLanguageTypeSpinner();
            } catch (Exception ex) {
                Slog.e("exception in assets -====--- fuel type   " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}
