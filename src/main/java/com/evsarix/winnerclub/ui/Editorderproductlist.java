/*
 * Hosts a LibraryFragment in main_container_wrapper, where the user picks products to add to an
 * order being edited. It marks edit mode by storing "Editing" through
 * SharedPrefrenceHelper.setEDIT and keeps a static reference to the live instance. The two static
 * lists and AdaptertoshowOrder.counteraddnew are reset when the user presses back.
 */
package com.evsarix.winnerclub.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evsarix.winnerclub.Fragments.LibraryFragment;
import com.evsarix.winnerclub.adapters.AdaptertoshowOrder;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import java.util.ArrayList;

public class Editorderproductlist extends BaseActivity {
        /**
         * Static, so items added here survive after this activity closes until onBackPressed
         * clears them.
         */
        public static ArrayList<Arrayfororderproduct> new_aaryadd= new ArrayList<>();
        /**
         * Kept in step with new_aaryadd through its own static storage and cleared together with
         * it.
         */
        public static ArrayList<Arrayoforderprodctinfo> new_aary_info_add = new ArrayList<>();
        private FragmentManager fragmentManager;
        private Fragment fragment = null;
        /**
         * Lets other screens reach the running instance; it is nulled in onDestroy only while it
         * still points to this instance.
         */
        public static Activity neworderlist;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_editneworder);
            neworderlist = this;


            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The toolbar and drawer ids come from the payment SDK's R classes, so the layout must
            // contain views with those ids or the lookups return null.
            Toolbar toolbar = (Toolbar) findViewById(com.payumoney.sdkui.R.id.toolbar);
            setSupportActionBar(toolbar);

            fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Manaually putting the Library selected fragment into the frame container
            fragment = new LibraryFragment();
            fragmentTransaction.replace(R.id.main_container_wrapper, fragment);
            fragmentTransaction.commit();


            // Disabling drawer swipe
            DrawerLayout drawer = (DrawerLayout) findViewById(com.payumoney.core.R.id.drawer_layout);
            // Keeps the drawer closed so swiping cannot open it on this screen.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            SharedPrefrenceHelper.setEDIT(bContext,"Editing");
            showToast("Please enter quantity and select product ");
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new_aaryadd.clear();
        new_aary_info_add.clear();
        // Resets the shared add counter together with the lists so a later visit starts from zero.
        AdaptertoshowOrder.counteraddnew = 0;

    }

    @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        protected void onDestroy() {
            // The check keeps a newer instance's reference from being cleared when an older
            // instance is destroyed.
            if (neworderlist == this) {
                neworderlist = null;
            }
            super.onDestroy();
        }

        @Override
        protected void onRestart() {
            super.onRestart();

        }

        /**
         * Closes this screen without clearing the static lists, so the added products stay
         * available.
         */
        public void reviewordernewone(View v){

            finish();
        }
    }
