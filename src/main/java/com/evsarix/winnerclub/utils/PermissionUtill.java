/*
 * Wraps the support-library permission calls for a set of permissions handled together.
 * requestPermission returns at once when all of them are granted, and otherwise starts the system
 * request. The answer arrives later in the activity, where hasRationalPermissions and openDialog
 * serve the follow-up.
 */
package com.evsarix.winnerclub.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtill {

    /**
     * A one-permission set for camera features, passed as the permissions argument below.
     */
    public static final String[] requestCamera = {Manifest.permission.CAMERA};

    /**
     * True when every permission is already granted. Otherwise asks for them; the answer comes to
     * the activity's onRequestPermissionsResult with requestCode.
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        // When every permission is already granted no request is made, so no result callback comes
        // for that call.
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array counts as all granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system wants the reason shown for one of the permissions.
     */
    public static boolean hasRationalPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // True as soon as any one permission wants a rationale. The system answers false
            // before a first request and after a denial with "don't ask again".
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Explains that the permission is needed and offers the app's settings page.
     */
    public static void openDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("This feature needs the permission you denied. Please allow it in the app settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens this app's own details page, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
