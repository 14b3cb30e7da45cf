/*
 * Screen that reads the game id from its extras and then builds two fragments for that id inside a
 * ViewPager linked to a TabLayout. parseExtras must run before onInit, because the fragments are
 * created with gameId. Pull-to-refresh is switched off, so onRefresh2 has nothing to do.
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
import com.torrofen.golf.view.event.fragment.EssentialnformationFragment;
import com.torrofen.golf.view.event.fragment.PacketInformationFragment;
import com.torrofen.golf.widget.CommonFragmentWithTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛信息: the event's essential information and its groups in two tabs, for the game sent under
 * "GameId".
 */
public class EventInformationActivity extends BaseAppActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String gameId;

    @Override
    protected void parseExtras(Bundle bundle) {
        // A missing "GameId" extra leaves gameId null, and that null is passed on to both
        // fragments.
        gameId = bundle.getString("GameId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_information;
    }

    @Override
    public void initView() {
        topBar.setTitle("比赛信息").setLeftImage(R.mipmap.img_back_left);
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
        titles.add("基本信息");
        titles.add("分组信息");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EssentialnformationFragment.newInstance(gameId));
        fragments.add(PacketInformationFragment.newInstance(gameId));

        // MODE_FIXED spreads the two tabs evenly across the width instead of making a scrollable
        // strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new CommonFragmentWithTitleAdapter(getSupportFragmentManager(), fragments, titles));
        // The tabs take their labels from the adapter's titles, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
