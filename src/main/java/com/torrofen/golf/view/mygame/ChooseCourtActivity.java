/*
 * Shows a court-picking screen with two swipeable tabs, one for nearby courts and one for courts
 * nationwide. Tapping the search view opens GameAddressActivity. initView sets the top bar. onInit
 * then builds the pager, relying on the bound tabLayout and viewPager fields being set.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.view.mygame.fragment.NearbyCourtFragment;
import com.torrofen.golf.view.mygame.fragment.WholeCountryCourtFragment;
import com.torrofen.golf.widget.CommonFragmentWithTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourtActivity extends BaseAppActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off, which is why onRefresh2 is left empty.
        return false;
    }

    @Override
    protected void onRefresh2() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_court;
    }

    @Override
    public void initView() {
        topBar.setTitle("选择球场").setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true);
    }

    @Override
    public void onInit(Context context) {
        setupViewPager();
    }

    private void setupViewPager() {
        //添加分类标签
        List<String> titles = new ArrayList<>();
        titles.add("附近球场");
        titles.add("全国球场");

        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        //MODE_SCROLLABLE 标签可以滚动 MODE_FIXED全部显示
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //添加相应的fragment
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NearbyCourtFragment.newInstance());
        fragments.add(WholeCountryCourtFragment.newInstance());


        viewPager.setAdapter(new CommonFragmentWithTitleAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 exceeds the two pages, so both fragments are kept alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels come
        // from the titles list, not from tabs declared in the layout.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    @OnClick(R.id.searchView)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, GameAddressActivity.class);
        startActivity(intent);
        // The transition animation must be set right after startActivity to apply to this launch.
        overridePendingTransition(R.anim.push_top_out, R.anim.push_top_into);
    }
}
