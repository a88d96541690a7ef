/*
 * Shows a web page inside a WebView. onCreate reads the target URL and toolbar title from the
 * launching Intent, turns JavaScript and DOM storage on and caching off, then loads the URL.
 * Pressing back closes the screen rather than stepping back through the page history.
 */
package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.LoginVo;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

public class Dashboardui extends BaseActivity {

    LoginVo lvo;
    String historyUrl = "";

    private WebView myWebView;
    /**
     * Static, so every instance shares these values and each onCreate overwrites them;
     * getStringExtra gives null when an extra is absent.
     */
    private static String urlnew, acctivityname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.webviewxml);
        CommonUtill.setLanguage(this);
        Intent intent=getIntent();
        try{
            urlnew=intent.getStringExtra("url");
            acctivityname=intent.getStringExtra("name");
        }catch (Exception e){
            e.printStackTrace();
        }
        setBasicToolBar(acctivityname);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        myWebView = (WebView) findViewById(R.id.webview);


        // Takes the URL one step back in the WebView history; historyUrl stays empty unless the
        // current index is above zero.
        WebBackForwardList mWebBackForwardList = myWebView.copyBackForwardList();
        if (mWebBackForwardList.getCurrentIndex() > 0)
            historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.getSettings().setDomStorageEnabled(true);
        CommonUtill.print("myWebView  urlnew==" + urlnew);
        myWebView.loadUrl(urlnew);

    }


    @Override
    public void onBackPressed() {
        finish();
    }

}
