/*
 * Activity that shows a signature drawing pad from its layout beneath a basic toolbar whose action
 * bar gets a white background; on back it runs the default handling and then calls finish.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.evsarix.winnerclub.base.BaseActivity;
import com.kyanogen.signatureview.SignatureView;
import com.scci.winnerclub.R;

public class Signatureview extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_signature);
        setBasicToolBar("SIGNATURE ACTIVITY");
        Signatureview.this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        SignatureView signatureView = findViewById(R.id.signature_view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
