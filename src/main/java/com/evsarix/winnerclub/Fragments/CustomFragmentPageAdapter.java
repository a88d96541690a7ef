/*
 * Supplies a four-page tab pager: getItem builds a new fragment for each index 0 to 3, and
 * getPageTitle gives the tab label for the same index. The two switches must keep the same order,
 * so that each page sits under its own title.
 */
package com.evsarix.winnerclub.Fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CustomFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in both switches, because a larger count would make getItem
     * and getPageTitle return null for the extra index.
     */
    private static final int FRAGMENT_COUNT = 4;

    public CustomFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PlaylistFragment();
            case 1:
                return new SongFragment();
            case 2:
                return new Breakfluidfragment();
            case 3:
                return new DieselExhaustFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "All";
            case 1:
                return "Coolants";
            case 2:
                return "Brake Fluids";
            case 3:
                return "Diesel Exhaust Fluid";
        }
        return null;
    }
}
