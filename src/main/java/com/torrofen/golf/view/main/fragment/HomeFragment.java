/*
 * Builds the home screen as one RecyclerView whose two header views hold a banner pager with a
 * page indicator and a row of four tool buttons, followed by the game list. onInit builds the
 * views, adapter and headers first, then requests banners and games; pull-to-refresh and sign-up
 * events re-request the data. Results are copied into lists that the adapters hold, and clicks on
 * banners, tools or games open other activities with Bundle extras.
 */
package com.torrofen.golf.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.HomeAdapter;
import com.torrofen.golf.adapter.HomePagerAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.bean.GameListBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.view.common.EmptyActivity;
import com.torrofen.golf.view.event.ActivityDetailActivity;
import com.torrofen.golf.view.event.EventListActivity;
import com.torrofen.golf.view.event.NotSignUpActivityDetailActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.webview.WebViewActivity;
import com.torrofen.golf.widget.ImgBtnView;
import com.torrofen.golf.widget.IndicatorView;
import com.library.http.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 */

public class HomeFragment extends BaseAppFragment {

    private HomeAdapter homeAdapter; //主页赛事适配器
    /**
     * Created in setupHomeList and handed to HomeAdapter. It is mutated in place, never
     * reassigned, so the adapter and the item click handler always see the same contents.
     */
    private List<HomeGameBean> gameList; //主页赛事列表
    /**
     * Assigned by createToolHeader; fillToolButtons depends on that having run first.
     */
    private LinearLayout toolParentLayout; //图标按钮

    /**
     * viewPager and indicatorView are both assigned in createBannerHeader, before any banner
     * response can arrive.
     */
    private ViewPager viewPager; //banner
    private HomePagerAdapter bannerAdapter;
    /**
     * Reused across loads; the banner click listener reads the list passed to setupBanner, which
     * is this same instance.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Filled in by the generated binding class; setupHomeList dereferences it, so binding must
     * already have happened when onInit runs.
     */
    @BindView(R.id.recycler_home)
    RecyclerView mRecyHome;
    /**
     * Found inside the adapter's empty view by initNetFailView; loadGameList's failure path shows
     * it.
     */
    private RelativeLayout netFailLayout;
    IndicatorView indicatorView;

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTopBar() {
        topBar.setTitle("首页").setLeftVisible(false);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Both lists are reloaded, but only the game list callbacks call stopRefreshing, so the
     * refresh indicator ends with that request.
     */
    @Override
    public void onRefresh2() {
        loadBanners();
        loadGameList();
    }

    @Override
    public void onInit(Context context) {
        // Must run before the loads, because their callbacks use gameList, homeAdapter, viewPager,
        // indicatorView and netFailLayout, all of which it creates or looks up.
        setupHomeList();
        loadBanners();
        loadGameList();
    }

    private void loadBanners() {
        //加载Banner
        ApiUtils.getBanners(new DataObserver<List<BannerBean>>() {
            // A failed banner request is ignored and the banner keeps whatever it showed before.
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(List<BannerBean> data) {
                bannerList.clear();
                bannerList.addAll(data);
                // Every successful load calls setupBanner, which builds a new pager adapter for
                // the refreshed list.
                setupBanner(bannerList);
            }
        });
    }

    private void loadGameList() {
        ApiUtils.getGameList("0", "10", new DataObserver<GameListBean>(context) {

            @Override
            protected void onFailure(String msg) {//请求失败
                // The refresh indicator must stop on failure as well as on success.
                stopRefreshing();
                netFailLayout.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onSuccess(GameListBean data) {//请求成功

                Log.e("golfdev", "onSuccess: " + data.getList().size());
                stopRefreshing();
                // Clear and addAll keep the list instance HomeAdapter holds; assigning a new list
                // would leave the adapter showing stale data.
                gameList.clear();
                gameList.addAll(data.getList());
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void findToolLayout(View view) {
        toolParentLayout = view.findViewById(R.id.tool_parent_layout);
    }

    private void setupHomeList() {
        gameList = new ArrayList<>();

        //填充图标按钮
        List<HomeBean> list = new ArrayList<>();
        // Exactly four entries, in a fixed order: onToolClick dispatches on the same index, so
        // reordering here changes where each button leads.
        for (int i = 0; i < 4; i++) {
            HomeBean homeBean = new HomeBean();
            switch (i) {
                case 0:
                    homeBean.setTitle("高球赛事");
                    homeBean.setPic(R.mipmap.icon_game_info);
                    break;
                case 1:
                    homeBean.setTitle("小组计分");
                    homeBean.setPic(R.mipmap.icon_dfadicons);
                    break;
                case 2:
                    homeBean.setTitle("活动中心");
                    homeBean.setPic(R.mipmap.icon_activity_center);
                    break;
                case 3:
                    homeBean.setTitle("新闻资讯");
                    homeBean.setPic(R.mipmap.icon_news_info);
                    break;
            }
            list.add(homeBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyHome.setLayoutManager(linearLayoutManager);

        homeAdapter = new HomeAdapter(getActivity(), gameList);
        // Headers are added in order, so the banner sits above the tool row and both sit above the
        // games.
        homeAdapter.addHeaderView(createBannerHeader(mRecyHome));
        homeAdapter.addHeaderView(createToolHeader(mRecyHome));
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes gameList directly. Statuses 0-3 pass only the game id, as a
                // string; 4 and 5 pass the whole bean. Other statuses do nothing.
                switch (gameList.get(position).getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("GameId", "" + gameList.get(position).getGameId());
                        openActivity(NotSignUpActivityDetailActivity.class, bundle);
                        break;
                    case 4:
                    case 5:
                        bundle = new Bundle();
                        bundle.putSerializable("ListBean", gameList.get(position));
                        openActivity(ActivityDetailActivity.class, bundle);
                        break;
                }
            }
        });
        mRecyHome.setAdapter(homeAdapter);
        // The empty view must exist before initNetFailView looks up its children, so this order is
        // required.
        homeAdapter.setEmptyView(R.layout.layout_internet_contact_fail, mRecyHome);
        initNetFailView(homeAdapter.getEmptyView());
        // Runs after createToolHeader has assigned toolParentLayout.
        fillToolButtons(list);
    }

    private void setupBanner(final List<BannerBean> bannerData) {
        bannerAdapter = new HomePagerAdapter(getActivity(), bannerData);
        viewPager.setAdapter(bannerAdapter);
        // The off-screen limit equals the page count, so every banner page stays alive; for
        // example, 5 banners keeps 5 pages. ViewPager raises limits below 1 to 1, which covers an
        // empty list.
        viewPager.setOffscreenPageLimit(bannerAdapter.getCount());
        viewPager.setPageMargin(DisplayUtils.dpToPx(8));
        // The indicator is resized to the new data and reset to the first page, matching the new
        // adapter's start position.
        indicatorView.setCount(bannerData.size());
        indicatorView.setCurrentPosition(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener captures bannerData, so a click position indexes the list this adapter was
        // built with.
        bannerAdapter.setHomeViewPagerListener(new HomePagerAdapter.HomeViewPagerListener() {
            @Override
            public void pictureListener(int position) {

                handleBannerClick(position, bannerData);
            }
        });
    }

    /**
     * androidKey has the form prefix_target, for example "h5_page_a". The split limit of 2 keeps
     * later underscores in the target, giving prefix "h5" and target "page_a". Empty keys, keys
     * without an underscore and unknown prefixes do nothing.
     */
    private void handleBannerClick(int position, List<BannerBean> data) {
        String androidKey = data.get(position).getAndroidKey();

        if (!TextUtils.isEmpty(androidKey) && androidKey.contains("_")) {
            String[] split = androidKey.split("_", 2);
            String url = androidKey;
            if (split.length > 1) {
                url = split[1];
            }
            switch (split[0]) {
                case "h5":
                    openWebPage(url);
                    break;
                case "h5login":
                    // "h5login" opens the page only when the stored is_login flag is true (false
                    // when absent); otherwise it sends the user to LoginActivity.
                    if (SPUtils.getBoolean("is_login", false)) {
                        openWebPage(url);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
            }
        }
    }


    private void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The web page is always opened with an empty title.
        bundle.putString("title", "");
        openActivity(WebViewActivity.class, bundle);
    }

    private View createBannerHeader(RecyclerView parent) {
        // The RecyclerView's parent is passed only so the header's layout params are resolved;
        // with attachToRoot false, the header is added by the adapter, not here.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_view_viewpager_home, (ViewGroup) parent.getParent(), false);

        viewPager = headerView.findViewById(R.id.view_pager);

        //按 335:140 的比例设置首页广告的高度
        int height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40)) * 140 / 335;
        // The cast requires the ViewPager to sit directly in a FrameLayout in the header layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);

        indicatorView = headerView.findViewById(R.id.indicator_view);

        return headerView;
    }

    private View createToolHeader(RecyclerView parent) {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_view_home, (ViewGroup) parent.getParent(), false);

        findToolLayout(headerView);
        return headerView;
    }

    private void fillToolButtons(final List<HomeBean> list) {
        if (list != null && list.size() > 0) {
            // Clearing first means a repeated call replaces the buttons instead of appending
            // duplicates.
            toolParentLayout.removeAllViews();

            // Zero width with weight 1 splits the row equally; the single params object is shared
            // by every button.
            LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            for (int i = 0; i < list.size(); i++) {
                ImgBtnView imgBtnView = new ImgBtnView(getActivity());
                imgBtnView.setLayoutParams(llLayoutParams);
                imgBtnView.setTitle(list.get(i).getTitle()).setIcon(list.get(i).getPic());

                // A final copy of the index is captured by the listener, so each button reports
                // its own position.
                final int position = i;
                imgBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onToolClick(position, list);
                    }
                });
                toolParentLayout.addView(imgBtnView);
            }
        }
    }

    /**
     * Positions 2 and 3 both open EmptyActivity and differ only in the title extra.
     */
    private void onToolClick(int position, List<HomeBean> list) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0: //高尔夫赛事
                openActivity(EventListActivity.class);
                break;
            case 1: //小组计分
                openGroupScoring();
                break;
            case 2:
                bundle.putString("title", "活动中心");
                openActivity(EmptyActivity.class, bundle);
                break;
            case 3:
                bundle.putString("title", "新闻资讯");
                openActivity(EmptyActivity.class, bundle);
                break;
        }
    }

    private void openGroupScoring() {
        // Group scoring opens only after the server returns a non-null group; a failure or a null
        // result leaves the user on this screen with no feedback.
        ApiUtils.getCurrentGroupDetail(new DataObserver<GroupDetailBean>(context) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(GroupDetailBean data) {
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Group_score", data);
                    openActivity(GroupScoringActivity.class, bundle);
                }
            }
        });
    }

    private void initNetFailView(final View view) {
        netFailLayout = view.findViewById(R.id.layout_net_fail);
        view.findViewById(R.id.iv_internet_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button hides the whole empty view, not just the failure layout.
                view.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.btn_internet_contact_fail_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reissues only the game list request, not the banners.
                loadGameList();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible again, so the check prevents a
        // second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first onStart until destruction, so events also arrive while
        // the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the reload and its adapter updates touch views safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSignUpEvent(SignUpSuccessEvent signUpSuccessEvent){
        loadGameList();
    }



}
