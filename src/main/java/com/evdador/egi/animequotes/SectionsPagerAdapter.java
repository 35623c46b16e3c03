/*
 * Supplies ViewPager pages from two lists filled by addFragment, one of fragments and one of
 * titles. The index at which a fragment was added is both its page position and the index of its
 * title.
 */
package com.evdador.egi.animequotes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept parallel to titles: addFragment is the only place either list grows, so both always
     * have the same size.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Falls back to the default, which treats every page as unchanged, so existing pages are
        // not recreated when the data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * Page order follows call order: the first fragment added becomes page 0.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
