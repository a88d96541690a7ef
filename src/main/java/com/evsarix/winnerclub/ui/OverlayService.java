/*
 * Service that draws a full-screen window above other apps and over the lock screen, showing the
 * text stored under the CompanyID preference. onCreate shows the window at once. onStartCommand
 * registers a receiver that redraws the window when the screen turns on and removes it on unlock,
 * screen-off, battery-okay and power-connected broadcasts. onDestroy removes the window and
 * unregisters the receiver. mView holds the one attached window, and showDialog calls hideDialog
 * before inflating, so a new window replaces the old one.
 */
package com.evsarix.winnerclub.ui;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

public class OverlayService extends Service {

    public static boolean isServiceRunning = false;

    WindowManager mWindowManager;
    View mView;
    Animation mAnimation;
    public Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        registerOverlayReceiver();
        Log.d(TAG, "From: Method didn't fired properly overlay....");
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // BaseActivity.getInstance() supplies the context for reading the preference, so the
        // message depends on that instance being available.
        String smsMessageStr = SharedPrefrenceHelper.getCompanyID(BaseActivity.getInstance());

        showDialog(smsMessageStr);
    }



    private void showDialog(String message) {



        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // Acquiring a lock with ACQUIRE_CAUSES_WAKEUP turns the screen on at that moment. The lock
        // is released right away, and the window flags below keep the screen on while the overlay
        // is shown.
        PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP), "OverlayService");
        wakeLock.acquire();
        wakeLock.release();

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Removing any earlier window first keeps a second call from leaving the old view attached
        // with no reference to it.
        hideDialog();
        mView = View.inflate(getApplicationContext(), R.layout.dialog_popup_notification_received, null);
        mView.setTag(TAG);
        // TYPE_SYSTEM_ERROR is a system-level window type that sits above ordinary app windows.
        int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;


        // half of the device screen height in pixels
        int popupHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels / 2;

        // These flags keep the screen on, dismiss a non-secure keyguard, show the window over the
        // lock screen and turn the screen on when the window is added.
        int WM_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;


        LinearLayout exit = (LinearLayout) mView.findViewById(R.id.pop_exit);

        Button btnClose = (Button) mView.findViewById(R.id.btn_yes);
        // The yes button removes the window but leaves the service and its receiver running.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        TextView ViweMsgAtNotificationPopup = (TextView) mView.findViewById(R.id.TextViewMessageInPopupMessageReceived);
        ViweMsgAtNotificationPopup.setText(message);


        // MATCH_PARENT in both directions at offset 0,0 makes the window cover the whole screen;
        // RGBA_8888 allows translucent pixels.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0,
                LAYOUT_FLAG,
                WM_FLAGS,
                PixelFormat.RGBA_8888);

        mView.setVisibility(View.VISIBLE);

        mWindowManager.addView(mView, wmParams);

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 6000);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    private void hideDialog() {
        // The null checks let this run when nothing is shown, and clearing mView makes a second
        // call do nothing.
        if (mView != null && mWindowManager != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The window is removed before the receiver is dropped, so no overlay outlives the
        // service.
        unregisterOverlayReceiver();
        super.onDestroy();
    }

   /**
    * TAG is used both as the log tag and as the tag set on the overlay view.
    */
   private static final String TAG = "OverlayService";

    private BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "[onReceive]" + action);
            // Screen-on redraws the window with a freshly read message; the other handled actions
            // below only remove it.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                String smsMessageStr = SharedPrefrenceHelper.getCompanyID(BaseActivity.getInstance());

                showDialog(smsMessageStr);
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                hideDialog();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                hideDialog();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                hideDialog();
            } else if (action.equals(Intent.ACTION_BATTERY_OKAY)) {
                hideDialog();
            } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                hideDialog();
            }

        }
    };

    private void registerOverlayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(overlayReceiver, filter);
    }

    private void unregisterOverlayReceiver() {
        hideDialog();
        unregisterReceiver(overlayReceiver);
    }


}
