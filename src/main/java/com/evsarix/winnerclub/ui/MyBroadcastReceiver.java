/*
 * Activity that shows a pushed message: onCreate reads the "msg" extra from the intent that
 * started it, and displayAlert shows that text in a PrettyDialog with a single Okay button that
 * closes it.
 */
package com.evsarix.winnerclub.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class MyBroadcastReceiver extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "msg" extra is passed to displayAlert, and the dialog shows it under a fixed
        // title.
        String push_message = getIntent().getStringExtra("msg");
        displayAlert(push_message);

    }

    /**
     * On a finish_activity action this receiver takes no action; it is called only if it has been
     * registered.
     */
    private final BroadcastReceiver mReceivedSMSReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            if (action.equals("finish_activity")) {
                // nothing is done for this action
            }

        }
    };

    /**
     * from_screen becomes the dialog message under a fixed title; dialog is final so the button
     * callback can reach it and dismiss it.
     */
    public void displayAlert(String from_screen) {
        final PrettyDialog dialog;
        dialog = new PrettyDialog(bContext);
        dialog
                .setTitle("Golden Cruiser !")
                .setIcon(R.drawable.saamurai_app)
                .setIconTint(R.color.colortransparent)
                .setMessage(from_screen)
                .setAnimationEnabled(true)
                .addButton(
                        "Okay",                     // button text
                        R.color.black,          // button text color
                        R.color.golden,       // button color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                dialog.dismiss();

                            }
                        }
                )
                .show();
    }


}
