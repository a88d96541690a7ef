/*
 * Shows two scheme tabs for the product ids passed in the launching intent, then sends the user on
 * to the product list or the cart. onCreate reads three ids from the intent and defaults each to
 * "0" when it is absent. It copies them into a separate argument Bundle for each fragment, and
 * adds each fragment with its title to the adapter before the adapter is attached to the ViewPager
 * and the tabs. Cart contents come from the CartModal singleton, and checkout goes ahead only when
 * that cart is not empty.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import java.util.ArrayList;
import java.util.List;

public class SchemeOffersActivityNew extends AppCompatActivity {

    ViewPagerAdapter adapter;
    ViewPager view_pager;
    TabLayout tabs;
    CartModal cartModal;

    /**
     * Both fragments are built with the activity instance, before any are added to a manager, so
     * setArguments in onCreate runs while that is still allowed. Index 0 pairs with the first
     * title and index 1 with the second.
     */
    Fragment[] fragments = {
            new NormalSchemeFragment(),
            new CustomSchemeFragment()
    };

    String title[];
    /**
     * These stay "0" when the launching intent has no extra for them. The intent key read is "pid"
     * in lowercase, while the fragments receive it under "pId".
     */
    String pId = "0", pGId = "0", pSgId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_order_new);

        if (getIntent().hasExtra("pid")) {
            pId = getIntent().getStringExtra("pid");
        }
        if (getIntent().hasExtra("pGId")) {
            pGId = getIntent().getStringExtra("pGId");
        }
        if (getIntent().hasExtra("pSgId")) {
            pSgId = getIntent().getStringExtra("pSgId");
        }

        CommonUtill.print("SchemeOffersActivityNew pId ==" + pId);
        CommonUtill.print("SchemeOffersActivityNew pGId ==" + pGId);
        CommonUtill.print("SchemeOffersActivityNew pSgId ==" + pSgId);

        // Built here rather than as a field because resources are only reachable once the activity
        // exists. Its length of 2 drives the loop below, so fragments must have at least as many
        // entries.
        title = new String[]{
                getResources().getString(R.string.scheme),
                getResources().getString(R.string.mkbundl)
        };

        cartModal = CartModal.getInstanceOfCart();

        tabs = (TabLayout) findViewById(R.id.tabs);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < title.length; i++) {

            // A new Bundle per fragment means no two fragments share one argument object.
            Bundle bundle = new Bundle();
            bundle.putString("pId", pId);
            bundle.putString("pGId", pGId);
            bundle.putString("pSgId", pSgId);
            fragments[i].setArguments(bundle);

            adapter.addFragment(fragments[i], title[i]);
        }
        view_pager.setAdapter(adapter);
        // The tab labels come from the adapter's getPageTitle, so titles must be added before this
        // call.
        tabs.setupWithViewPager(view_pager);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Leaves this screen and goes back to product selection. Cart contents persist in the
        // singleton.
        findViewById(R.id.buyMoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtill.printClassData(cartModal);
                Intent intent = new Intent(SchemeOffersActivityNew.this, ProductListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.completeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart shows a toast and keeps the user here. Only a non-empty cart opens
                // the cart list and closes this screen.
                if (cartModal.getCartSize() > 0) {
                    CommonUtill.printClassData(cartModal);
                    Intent intent = new Intent(SchemeOffersActivityNew.this, CartListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    CommonUtill.showTost(SchemeOffersActivityNew.this, "Please add Item.");
                }
            }
        });
    }

    /**
     * Keeps two parallel lists, where position i holds both the fragment and its tab title. The
     * two lists stay the same length only when the two-argument addFragment is used, because the
     * one-argument overload adds no title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(final FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(final int pos) {
            // Returns the stored instance instead of building a new one. FragmentPagerAdapter
            // calls this only when the manager does not already hold a fragment for that position.
            return mFragmentList.get(pos);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(final int position) {
            return titleList.get(position);
        }

        public void addFragment(final Fragment fragment, final String title) {
            mFragmentList.add(fragment);
            titleList.add(title);
        }

        public void clearData() {
            mFragmentList.clear();
            titleList.clear();
        }

        public void addFragment(final Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }
}
