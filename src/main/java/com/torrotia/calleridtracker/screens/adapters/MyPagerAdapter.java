/*
 * Supplies a ViewPager2 with five fixed pages, each a MyFragment built from its own layout, in
 * order from page one to page five.
 */
package com.torrotia.calleridtracker.screens.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torrotia.calleridtracker.R;

public class MyPagerAdapter extends FragmentStateAdapter {

    /**
     * Must equal the number of cases in createFragment.
     */
    private static final int NUM_PAGES = 5;

    public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public MyFragment createFragment(int position) {
        switch (position) {
            case 0:
                return new MyFragment(R.layout.layout_page_one);
            case 1:
                return new MyFragment(R.layout.layout_page_two);
            case 2:
                return new MyFragment(R.layout.layout_page_three);

            case 3:

                return new MyFragment(R.layout.layout_page_four);
            case 4:
                return new MyFragment(R.layout.layout_page_five);
            default:
                // getItemCount limits positions to 0 through 4, so the pager does not reach this
                // branch.
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }
}
