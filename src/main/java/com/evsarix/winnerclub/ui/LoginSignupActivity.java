/*
 * Landing screen offering sign-in and sign-up; its two layout click handlers only forward to the
 * inherited gotoLogin and gotoSignup navigation.
 */
package com.evsarix.winnerclub.ui;

import android.os.Bundle;
import android.view.View;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

public class LoginSignupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);


    }


    public void clickSignin(View view) {
        gotoLogin();
    }


    public void clickSignup(View view) {
        gotoSignup();
    }



}
