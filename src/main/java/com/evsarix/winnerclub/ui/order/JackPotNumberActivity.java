/*
 * Shows the jackpot number layout and nothing more; it keeps no state and makes no calls.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.scci.winnerclub.R;

public class JackPotNumberActivity extends AppCompatActivity {
       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jack_pot_number);
    }
}
