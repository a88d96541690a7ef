/*
 * Receives a link launch, stores its "mobile" query value and a flag in static fields of Keys,
 * then hands control to the splash screen and finishes itself.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

public class DeepLinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        // The launching intent must carry a URI, because the calls below read query parameters
        // from it.
        Uri data = getIntent().getData();
        CommonUtill.print("link ==" + data.getQueryParameter("link"));
        CommonUtill.print("mobile ==" + data.getQueryParameter("mobile"));
        CommonUtill.print("playstore ==" + data.getQueryParameter("playstore"));
        // Static fields are the only channel to the splash screen, since the intent at the end
        // carries no extras.
        Keys.IS_DEEP = true;
        Keys.DEEP_MOB = data.getQueryParameter("mobile");

        CommonUtill.print("DeepLinkActivity IS_DEEP ==" + Keys.IS_DEEP);
        CommonUtill.print("DeepLinkActivity DEEP_MOB ==" + Keys.DEEP_MOB);
        startActivity(new Intent(DeepLinkActivity.this, SplashActivity.class));
        // finish() drops this screen, so going back from the splash screen does not return here.
        finish();
    }

}
