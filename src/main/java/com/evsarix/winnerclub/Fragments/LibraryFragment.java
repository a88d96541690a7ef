/*
 * Hosts a tabbed pager: a CustomFragmentPageAdapter built on this fragment's child fragment
 * manager supplies the pages, and the TabLayout builds its tabs from that pager.
 */
package com.evsarix.winnerclub.Fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scci.winnerclub.R;

public class LibraryFragment extends Fragment {

    private static final String TAG = "LibraryFragment";

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        //Inflate tab_layout and setup Views.
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        //Set an Adapter for the View Pager
        viewPager.setAdapter(new CustomFragmentPageAdapter(getChildFragmentManager()));
        // Keeps up to three pages on each side of the current one created instead of destroying
        // them as the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // The tabs are filled from the adapter already set on the pager, one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        setRetainInstance(true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
