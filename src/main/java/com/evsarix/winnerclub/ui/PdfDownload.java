package com.evsarix.winnerclub.ui;

import android.os.Bundle;

import com.evsarix.winnerclub.base.BaseActivity;
import com.scci.winnerclub.R;

/**
 * Opened by BaseActivity.gotoPdfdwnld, which passes no extras, so there is no document to show.
 */
public class PdfDownload extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.pdf_download);
        setBasicToolBar(R.string.screens_pdf_download);
    }
}
