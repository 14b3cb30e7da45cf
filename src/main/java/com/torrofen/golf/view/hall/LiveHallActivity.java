/*
 * Live hall screen: a header shows game and watcher counts from ApiUtils.getDiyHall, and below it
 * there is one tab per live game from ApiUtils.getLiveGameList. onInit starts both requests
 * independently, and onRefresh2 starts them again. When the game list arrives, setupPages fills
 * the parallel lists gameList and fragments with one LiveHallFragment per game. It then attaches
 * ContentPagerAdapter to the ViewPager and links the TabLayout, which takes its titles from
 * getPageTitle. Tapping the group info area or the look button opens LiveBroadcastActivity.
 */
package com.torrofen.golf.view.hall;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.DiyHallBean;
import com.torrofen.golf.bean.GameListBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.hall.frament.LiveHallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: LiveHallActivity
 * @Package com.torrofen.golf.view.hall
 */
public class LiveHallActivity extends BaseAppActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.al_layout)
    AppBarLayout alLayout;

    @BindView(R.id.txt_game_number)
    TextView txtGameNumber;
    @BindView(R.id.txt_onlookers)
    TextView txtOnlookers;

    private ContentPagerAdapter pagerAdapter;

    /**
     * Kept index-aligned with fragments: position i in both lists refers to the same game, and
     * ContentPagerAdapter relies on this for titles and pages.
     */
    private List<HomeGameBean> gameList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_hall;
    }

    @Override
    public void initView() {
        topBar.setTitle("直播大厅").setLeftVisible(true).setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {
        loadHallInfo();
        loadGameList();
    }

    @Override
    public void onInit(Context context) {
        // The pull-to-refresh gesture starts disabled. setProgressViewOffset(true, 0, 100) lets
        // the spinner scale in and places it between 0 and 100 px from the top.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        alLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and becomes more negative
                // as it collapses.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        loadHallInfo();
        loadGameList();
    }

    private void loadHallInfo() {
        ApiUtils.getDiyHall(new DataObserver<DiyHallBean>() {
            @Override
            protected void onFailure(String message) {

            }

            @Override
            protected void onSuccess(DiyHallBean data) {
                // The counts are joined straight into the label text, with no number formatting.
                txtGameNumber.setText(data.getGameCount() + " 场球局 正在直播…");
                txtOnlookers.setText("围观 "+data.getWatcherCount()+"人");

                // Replaces the plain text set just above with HTML, so only the watcher count is
                // drawn in #DAA903; the \t escapes put tab characters around the number.
                String colorText = "围观\t<font color='#DAA903'>"+data.getWatcherCount()+"</font>\t人";
                txtOnlookers.setText(Html.fromHtml(colorText));
            }
        });
    }

    private void loadGameList() {
        ApiUtils.getLiveGameList(new DataObserver<GameListBean>() {
            @Override
            protected void onFailure(String message) {

            }

            @Override
            protected void onSuccess(GameListBean data) {
                setupPages(data.getList());
            }
        });
    }

    private void setupPages(List<HomeGameBean> mList) {
        // Each game adds one entry to gameList and one fragment at the same index, so the two
        // lists keep equal lengths.
        for (int i = 0; i < mList.size(); i++) {
            gameList.add(mList.get(i));
            fragments.add(LiveHallFragment.newInstance(mList.get(i)));
        }
        // The adapter reads fragments and gameList as soon as it is set, so both are filled before
        // this line.
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setupTabs();

    }

    private void setupTabs() {
        // Scrollable mode lets any number of game tabs fit by scrolling sideways. Of the two
        // colours, the first is for unselected tab text and the second for the selected tab.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.color_989BA2),
                ContextCompat.getColor(this, R.color.color_3E706B));

        // setupWithViewPager builds one tab per adapter page and titles it from getPageTitle, so
        // it must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.superbutton_look, R.id.layout_group_info})
    public void onViewClicked(View view) {
        // Both click targets open the same screen.
        switch (view.getId()) {
            case R.id.layout_group_info:
                openActivity(LiveBroadcastActivity.class);
                break;
            case R.id.superbutton_look:
                openActivity(LiveBroadcastActivity.class);
                break;
        }
    }

    /**
     * Serves pages from the outer fragments list and titles from gameList. getCount uses
     * gameList's size, so both lists must have the same length. FragmentPagerAdapter keeps the
     * pages it creates in the FragmentManager.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return gameList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return gameList.get(position).getName();
        }
    }
}
