package com.evsarix.winnerclub.ui;

import android.os.Bundle;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;

/**
 * Launcher. Stores the language code passed as "lid" by LanguageActivity, then opens the language
 * picker while no language is stored, else login or home.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("lid")) {
            SharedPrefrenceHelper.setLanguageID(bContext, getIntent().getStringExtra("lid"));
        }

        // "0" is the stored default before any language has been chosen.
        if (SharedPrefrenceHelper.getLanguageID(bContext).equals("0")) {
            gotoLanguageselection();
        } else {
            gotoHome();
        }
    }
}
