/*
 * Screen with two tabs, forthcoming and past events, each a fragment built without arguments and
 * paged by a ViewPager linked to a TabLayout. It reads no extras and switches pull-to-refresh off,
 * so parseExtras and onRefresh2 are empty hooks that BaseAppActivity requires.
 */
package com.torrofen.golf.view.event;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.view.event.fragment.ForthcomingOpeningFragment;
import com.torrofen.golf.view.event.fragment.HistoricalReviewFragment;
import com.torrofen.golf.widget.CommonFragmentWithTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 高尔夫赛事: forthcoming and past events in two tabs.
 */
public class EventListActivity extends BaseAppActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list;
    }

    @Override
    public void initView() {
        // setTitle returns the top bar, so the back icon can be set in the same chain.
        topBar.setTitle("高尔夫赛事").setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        // Titles pair with fragments by index.
        List<String> titles = new ArrayList<>();
        titles.add("即将开赛");
        titles.add("历史回顾");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ForthcomingOpeningFragment.newInstance());
        fragments.add(HistoricalReviewFragment.newInstance());

        // MODE_FIXED gives each of the two tabs an equal share of the width rather than a
        // scrollable strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The adapter gets the fragments and titles lists with matching indexes; the support
        // fragment manager hosts the pages.
        viewPager.setAdapter(new CommonFragmentWithTitleAdapter(getSupportFragmentManager(), fragments, titles));
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
