/*
 * Checks once, at construction, whether the GPS or network location provider is on. It can also
 * show a dialog that sends the user to the system location settings. The flag is never refreshed,
 * so seeing a change made in settings takes a new instance.
 */
package com.evsarix.winnerclub.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.app.AlertDialog;

/**
 * Tells whether a location provider is switched on, and offers the location settings when none is.
 */
public class GPSTracker {

    private final Context mContext;
    private boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service the flag stays false, as if location were off.
        if (locationManager != null) {
            canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; canGetLocation keeps its value.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
