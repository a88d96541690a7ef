package com.evsarix.winnerclub.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

/**
 * Shown once after a first login. Greets the dealer named by the "name" extra and goes on to home.
 */
public class WelcomeScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        ((TextView) findViewById(R.id.welcomeNameTxt)).setText(getString(R.string.screens_welcome_name, getIntent().getStringExtra("name")));
    }

    public void proceedtohome(View view) {
        gotoHomescreennew();
    }
}
