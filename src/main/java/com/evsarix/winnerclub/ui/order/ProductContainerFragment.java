/*
 * Builds a tabbed pager of subcategories for one product category passed in the fragment arguments
 * under "CategoryModal". Each child of that category becomes one AllFragment page, labelled with
 * the child's getData() text, and the page gets the parent key as "toptitle" and its own key as
 * "title". The inner adapter keeps two parallel lists, pages and titles, which the ViewPager and
 * TabLayout read by position.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scci.winnerclub.R;

import java.util.ArrayList;
import java.util.List;

public class ProductContainerFragment extends Fragment {

    ViewPager view_pager;
    TabLayout tabs;

    /*ViewPagerAdapter*/
    ViewPagerAdapter adapter;
    /**
     * Replaced, not appended to, by the category's child list in onCreateView, so its size sets
     * the number of tabs.
     */
    ArrayList<CategoryModal.SubCategoryModal> titleArrayList = new ArrayList<CategoryModal.SubCategoryModal>();

    View mainView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_product_container, container, false);
        tabs = mainView.findViewById(R.id.tabs);
        view_pager = mainView.findViewById(R.id.view_pager);
        // Uses the child fragment manager because these pages live inside a fragment that is
        // itself a page of the activity's pager.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Requires arguments holding a serializable CategoryModal under "CategoryModal"; without
        // them getArguments() is null and this line throws.
        titleArrayList = ((CategoryModal) getArguments().getSerializable("CategoryModal")).getChild();

        // One page per child in list order: a category with three children gives three tabs, and
        // one with none gives an empty pager.
        for (int i = 0; i < titleArrayList.size(); i++) {
            AllFragment fragment = new AllFragment();
            Bundle bundle = new Bundle();
            bundle.putString("toptitle", ((CategoryModal) getArguments().getSerializable("CategoryModal")).getKey());
            bundle.putString("title",titleArrayList.get(i).getKey());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, titleArrayList.get(i).getData());
        }
        // The adapter must be set before setupWithViewPager so the tabs can read their labels from
        // getPageTitle.
        view_pager.setAdapter(adapter);
        tabs.setupWithViewPager(view_pager);
        return mainView;
    }

    /*ViewPagerAdapter*/
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept index-aligned with titleList by the two-argument addFragment; getCount reads only
         * this list.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            titleList.add(title);
        }

        public void clearData() {
            mFragmentList.clear();
            titleList.clear();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

}
