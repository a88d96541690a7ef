/*
 * Subclasses the barcode library's CaptureActivity without overriding or adding any behaviour.
 */
package com.evsarix.winnerclub.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
