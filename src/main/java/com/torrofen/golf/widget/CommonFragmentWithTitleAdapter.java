/*
 * ViewPager adapter backed by two parallel lists, one of fragments and one of tab titles, both
 * indexed by page position. The page count comes from the fragment list alone, so the title list
 * needs at least as many entries as there are fragments.
 */
package com.torrofen.golf.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 重写FragmentPagerAdapter  供ViewPager使用
 */
public class CommonFragmentWithTitleAdapter extends FragmentPagerAdapter {
    /** 存放Fragment*/
    private List<Fragment> fragments;
    /** 存放标题*/
    private List<String> titles;


    public CommonFragmentWithTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    public CommonFragmentWithTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are stored by reference, so later changes to them change what getItem,
        // getCount and getPageTitle return.
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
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
