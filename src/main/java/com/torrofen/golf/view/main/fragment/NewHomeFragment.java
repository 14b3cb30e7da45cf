/*
 * Drives the app's home screen: a top banner carousel, a row of tool buttons, a card of ball
 * games, a two-page carousel of the present and history event, and a commodity list. onInit builds
 * the adapters, pager options and tool buttons first, then runs loadData, whose five independent
 * requests each refill one fragment-owned list and redraw its view on success. Pull-to-refresh
 * reruns loadData, while onResume and EventBus messages rerun only the ball-game, game-index or
 * badge request. Clicks in any section look up the tapped item in that section's list by position
 * and open the next screen with a Bundle.
 */
package com.torrofen.golf.view.main.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.BallGameAdapter;
import com.torrofen.golf.adapter.CommodityAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.GameIndexBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.bean.HomeToolsBean;
import com.torrofen.golf.data.DataService;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.TextViewUtils;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.event.ActivityDetailActivity;
import com.torrofen.golf.view.event.EventListActivity;
import com.torrofen.golf.view.event.NotSignUpActivityDetailActivity;
import com.torrofen.golf.view.hall.LiveHallActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.main.viewholder.HomeBottomViewHolder;
import com.torrofen.golf.view.main.viewholder.HomeTopBannerViewHolder;
import com.torrofen.golf.view.mygame.MyGameIndexActivity;
import com.torrofen.golf.view.notice.NoticeActivity;
import com.torrofen.golf.view.rank.TotalRankListActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;
import com.torrofen.golf.view.shop.ProductDetailActivity;
import com.torrofen.golf.view.webview.WebViewActivity;
import com.torrofen.golf.widget.ImgBtnView;
import com.torrofen.golf.widget.InfoAuthorizationDialog;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.torrofen.golf.widget.banner.BannerView;
import com.torrofen.golf.widget.banner.PagerOptions;
import com.torrofen.golf.widget.banner.holder.BannerViewHolder;
import com.torrofen.golf.widget.banner.holder.BannerViewHolderCreator;
import com.torrofen.golf.widget.banner.listener.OnPageChangeListener;
import com.torrofen.golf.widget.banner.listener.OnPageClickListener;
import com.library.base.permission.BasePermissionActivity;
import com.library.base.permission.PermissionListener;
import com.library.base.widget.TopBar;
import com.library.http.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.activity.HealthHouseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseAppFragment {
    @BindView(R.id.home_banner_view)
    BannerView homeBannerView;
    @BindView(R.id.home_tool_layout)
    LinearLayout homeToolLayout;
    @BindView(R.id.game_layout)
    CardView gameLayout;
    @BindView(R.id.my_ball_game_stv)
    SuperTextView myBallGameStv;
    @BindView(R.id.ball_game_rv)
    RecyclerView ballGameRv;
    @BindView(R.id.current_game_tv)
    TextView currentGameTv;
    @BindView(R.id.history_game_tv)
    TextView historyGameTv;
    @BindView(R.id.game_more_tv)
    TextView gameMoreTv;
    @BindView(R.id.home_bottom_view)
    BannerView homeBottomView;
    @BindView(R.id.more_commodity_stv)
    SuperTextView moreCommodityStv;
    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;
    /**
     * bannerPagerOptions is set on the top banner right away; bottomPagerOptions is kept until
     * showBottomGames applies it together with each new page set.
     */
    private PagerOptions bannerPagerOptions, bottomPagerOptions;
    private BallGameAdapter ballGameAdapter;
    private CommodityAdapter commodityAdapter;
    /**
     * Loaders clear and refill these lists in place, so adapters and carousels that were handed a
     * list keep seeing the same object, and click handlers index into them by position.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<HomeGameBean> homeGameList = new ArrayList<>();
    private List<BallGameBean> ballGameList = new ArrayList<>();
    private List<CommodityBean.ListBean> commodityList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Pull-to-refresh reloads every section; the spinner is stopped only by the banner and
     * game-index callbacks.
     */
    @Override
    public void onRefresh2() {
        loadData();
    }

    /**
     * The init calls must come before loadData: success callbacks notify ballGameAdapter and
     * commodityAdapter and apply bottomPagerOptions, all of which would still be null otherwise.
     */
    @Override
    public void onInit(Context context) {
        moreCommodityStv.setLeftTextIsBold(true);
        initBannerViews();
        initHomeTools();
        initCommodityList();
        initBallGameList();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity, so this fragment only works inside it; ball games are
        // reloaded on resume only while the home tab is the selected bottom tab.
        if (((MainActivity) getActivity()).bottomTabView.getCurrentItemPosition() == MainActivity.TAB_HOME) {
            loadBallGames();
        }
    }

    @Override
    public void initTopBar() {
        topBar.setTitle("首页")
                .setLeftVisible(true)
                .setRightImage(getResources().getDrawable(R.mipmap.icon_qr_scan))
                .setTopBarClickListener(new TopBar.OnTopBarClickListener() {
                    // The left icon opens notices; loadInfoBadge swaps its image according to the
                    // unread count.
                    @Override
                    public void onLeftClick() {
                        openActivity(NoticeActivity.class);
                    }

                    @Override
                    public void onRightClick() {
                        // The scanner opens only once camera permission is granted. Each denied
                        // permission name is shown to the user.
                        BasePermissionActivity.requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                openActivity(ScanQrCodeActivity.class);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                                for (String denied : deniedList) {
                                    showPermissionDenied(denied);
                                }
                            }
                        });
                    }
                });
    }

    private void initBallGameList() {
        myBallGameStv.setLeftTextIsBold(true);
        ballGameAdapter = new BallGameAdapter(getContext(), false, ballGameList);
        ballGameAdapter.setOnItemClickListener(new BallGameAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // A finished game opens the total score card; an unfinished one opens
                // SpotScoringActivity when isIsDiy is true and GroupScoringActivity otherwise,
                // each with the game id under "GameId".
                boolean finished = ballGameList.get(position).isFinished();
                boolean isDiy = ballGameList.get(position).isIsDiy();
                if (finished) {//已完赛
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", ballGameList.get(position).getGameId());
                    openActivity(TotalScoreCardActivity.class, bundle);
                } else {//未完赛
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", ballGameList.get(position).getGameId());
                    if (isDiy) {
                        openActivity(SpotScoringActivity.class, bundle);
                    } else {
                        openActivity(GroupScoringActivity.class, bundle);
                    }
                }
            }

            @Override
            public void OnItemDeleteClickListener(int position) {

            }

            @Override
            public void OnItemOpenRemindClickListener(int position) {

            }

            @Override
            public void OnItemCloseRemindClickListener(int position) {

            }
        });
        ballGameRv.setLayoutManager(new LinearLayoutManager(getContext()));
        ballGameRv.addItemDecoration(new SuperDividerItemDecoration.Builder(getActivity()).setPaddingAll(20).build());
        ballGameRv.setAdapter(ballGameAdapter);
        // Nested scrolling is turned off so drags on this list are not dispatched as nested
        // scrolls to a scrolling parent.
        ballGameRv.setNestedScrollingEnabled(false);
    }

    /**
     * The five requests run without waiting on each other and may answer in any order, which is
     * fine because each callback touches only its own list and view.
     */
    private void loadData() {
        loadInfoBadge();
        //加载banner
        loadBanners();
        //加载比赛。。。
        loadGameIndex();
        loadBallGames();
        loadCommodities();
    }

    private void loadBallGames() {
        // A failed request leaves the card and its items as they were.
        ApiUtils.getBallGameList(new DataObserver<List<BallGameBean>>() {
            @Override
            protected void onFailure(String message) {

            }

            @Override
            protected void onSuccess(List<BallGameBean> ballGames) {
                // A non-empty response replaces the list and shows the card; an empty one only
                // hides the card, leaving the previous items in ballGameList.
                if (ballGames.size() > 0) {
                    ballGameList.clear();
                    ballGameList.addAll(ballGames);
                    ballGameAdapter.notifyData();
                    gameLayout.setVisibility(View.VISIBLE);
                } else {
                    gameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadInfoBadge() {
        ApiUtils.getUnreadCount(new DataObserver<Integer>() {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(Integer count) {
                // Any unread count above zero picks the "have info" icon; zero or less picks the
                // plain one.
                if (count > 0) {
                    topBar.setLeftImage(getResources().getDrawable(R.mipmap.icon_have_info));
                } else {
                    topBar.setLeftImage(getResources().getDrawable(R.mipmap.icon_no_have_info));
                }
            }
        });
    }

    private void loadGameIndex() {
        ApiUtils.getGameIndex(new DataObserver<GameIndexBean>() {
            @Override
            protected void onFailure(String message) {
                stopRefreshing();
            }

            @Override
            protected void onSuccess(GameIndexBean games) {
                // The refresh spinner is stopped here and in loadBanners, on success or failure;
                // the other three loaders never stop it.
                stopRefreshing();
                // Present is added before history, so when both exist page 0 is the present event
                // and page 1 the history one, matching the two tabs; a null part is skipped,
                // leaving one page or none.
                homeGameList.clear();
                if (games.getPresent() != null) {
                    homeGameList.add(games.getPresent());
                }
                if (games.getHistory() != null) {
                    homeGameList.add(games.getHistory());
                }
                showBottomGames(homeGameList);
            }
        });
    }

    private void initHomeTools() {
        // Each button's click index is its position in this list, so the order
        // DataService.buildHomeTools returns must match the cases in onToolClick. A null or empty
        // list leaves the layout as inflated.
        List<HomeToolsBean> data = DataService.buildHomeTools();
        if (data != null && data.size() > 0) {
            homeToolLayout.removeAllViews();
            // Width 0 with weight 1, shared by every button, splits the row evenly: with five
            // tools each takes a fifth of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < data.size(); i++) {
                final int position = i;
                ImgBtnView btnView = new ImgBtnView(getActivity());
                btnView.setLayoutParams(params);
                btnView.setTitle(data.get(i).getTitle())
                        .setIcon(data.get(i).getIcon());
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onToolClick(position);
                    }
                });
                homeToolLayout.addView(btnView);
            }
        }
    }

    private void initBannerViews() {
        int screenWidth = DisplayUtils.getScreenWidth();
        int span = DisplayUtils.dpToPx(40);
        // keep the top banner at a 335:140 aspect ratio
        int bannerHeight = 140 * (screenWidth - span) / 335;
        // The cast requires the view pager's parent to be a LinearLayout; any other parent type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeBannerView.getViewPager().getLayoutParams();
        layoutParams.height = bannerHeight;
        homeBannerView.getViewPager().setLayoutParams(layoutParams);
        bannerPagerOptions = newPagerOptionsBuilder()
                .setIndicatorImages(R.mipmap.banner_point_disabled, R.mipmap.banner_point_enabled)
                .setOnPageClickListener(new OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int i) {
                        onBannerClick(i, bannerList);
                    }
                }).build();
        // Page selection restyles the tabs so page 0 marks the current tab and any other page the
        // history tab.
        bottomPagerOptions = newPagerOptionsBuilder()
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int i) {
                        updateGameTabs(i == 0);
                    }
                })
                .setOnPageClickListener(new OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int i) {
                        // Status 3 or less opens the not-signed-up detail with the id turned into
                        // a string (42 becomes "42"); higher statuses pass the whole bean to the
                        // activity detail instead.
                        if (homeGameList.get(i).getStatus() <= 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("GameId", "" + homeGameList.get(i).getGameId());
                            openActivity(NotSignUpActivityDetailActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ListBean", homeGameList.get(i));
                            openActivity(ActivityDetailActivity.class, bundle);
                        }
                    }
                })
                .build();
        homeBannerView.setPagerOptions(bannerPagerOptions);
    }

    /**
     * Exactly one of the two tabs is styled as selected: true selects current, false selects
     * history.
     */
    public void updateGameTabs(boolean current) {
        TextViewUtils.applyTabStyle(getContext(), currentGameTv, current);
        TextViewUtils.applyTabStyle(getContext(), historyGameTv, !current);
    }

    /**
     * Shared base for both carousels: 10 dp between pages and 20 dp of side padding.
     */
    private PagerOptions.Builder newPagerOptionsBuilder() {
        return new PagerOptions.Builder(getContext())
                .setPageMargin(DisplayUtils.dpToPx(10))
                .setPagePadding(DisplayUtils.dpToPx(20));
    }

    /**
     * The two tabs jump the bottom carousel to page 0 or 1; the ball-game header switches
     * MainActivity's bottom tab to TAB_BALL instead of opening a screen.
     */
    @OnClick({R.id.current_game_tv, R.id.history_game_tv, R.id.game_more_tv, R.id.more_commodity_stv, R.id.my_ball_game_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.current_game_tv:
                homeBottomView.getViewPager().setCurrentItem(0);
                break;
            case R.id.history_game_tv:
                homeBottomView.getViewPager().setCurrentItem(1);
                break;
            case R.id.game_more_tv:
                openActivity(EventListActivity.class);
                break;
            case R.id.more_commodity_stv:
                openActivity(PrizeAwardingActivity.class);
                break;
            case R.id.my_ball_game_stv:
                ((MainActivity) getActivity()).bottomTabView.setCurrentItem(MainActivity.TAB_BALL);
                break;
        }
    }

    private void loadBanners() {
        ApiUtils.getBanners(new DataObserver<List<BannerBean>>() {
            @Override
            protected void onFailure(String message) {
                stopRefreshing();
            }

            @Override
            protected void onSuccess(List<BannerBean> data) {
                // The response replaces the old banners entirely, so a banner removed on the
                // server disappears on the next refresh.
                stopRefreshing();
                bannerList.clear();
                bannerList.addAll(data);
                showBanners(bannerList);
            }
        });
    }

    /**
     * Fetches the current group and opens group scoring with it; a null result opens nothing.
     * Unlike the ball-game list, the screen gets the whole bean under "Group_score" rather than a
     * game id.
     */
    private void loadGroupDetail() {
        //加载当前分组  继续记分
        ApiUtils.getCurrentGroupDetail(new DataObserver<GroupDetailBean>(context) {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(GroupDetailBean groupDetailBean) {
                if (groupDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Group_score", groupDetailBean);
                    openActivity(GroupScoringActivity.class, bundle);
                }
            }
        });
    }

    private void showBanners(List<BannerBean> banners) {
        // The creator lets the carousel build a fresh holder for each page instead of sharing one.
        homeBannerView.setPages(banners, new BannerViewHolderCreator() {
            @Override
            public BannerViewHolder createViewHolder() {
                return createHolder();
            }

            public HomeTopBannerViewHolder createHolder() {
                return new HomeTopBannerViewHolder();
            }
        });
    }

    private void showBottomGames(List<HomeGameBean> games) {
        // Tabs are reset to "current" before new pages are set, matching the carousel starting on
        // page 0.
        updateGameTabs(true);
        homeBottomView.setPagerOptions(bottomPagerOptions)
                .setPages(games, new BannerViewHolderCreator() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return createHolder();
                    }

                    public HomeBottomViewHolder createHolder() {
                        return new HomeBottomViewHolder();
                    }
                });
    }

    /**
     * The android key has the form action_target. split with limit 2 cuts only at the first
     * underscore, so "h5login_a_b" gives action "h5login" and url "a_b". An empty key, one without
     * an underscore, or an unknown action does nothing.
     */
    private void onBannerClick(int i, List<BannerBean> bannerList) {
        String url = bannerList.get(i).getAndroidKey();
        if (!TextUtils.isEmpty(url) && url.contains("_")) {
            String[] action = url.split("_", 2);
            if (action.length > 1) {
                url = action[1];
            }
            switch (action[0]) {
                //直接打开h5页面
                case "h5":
                    openH5Page(url);
                    break;
                //登录后打开h5页面
                case "h5login":
                    // Login state is read from the stored "is_login" flag, defaulting to false, so
                    // a missing flag is treated as logged out and sends the user to login.
                    if (SPUtils.getBoolean("is_login", false)) {
                        openH5Page(url);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
            }
        }
    }

    private void openH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "");
        openActivity(WebViewActivity.class, bundle);
    }

    /**
     * Cases follow the order of the buttons built in initHomeTools; indexes 3 and 4 first make a
     * request and open a screen only from its callback. The bundle is empty and is passed only to
     * the live hall; indexes outside 0 to 4 do nothing.
     */
    private void onToolClick(int i) {
        Bundle bundle = new Bundle();
        switch (i) {
            case 0://排行榜
                openActivity(TotalRankListActivity.class);
                break;
            case 1://直播大厅
                openActivity(LiveHallActivity.class, bundle);
                break;
            case 2://我的比赛
                openActivity(MyGameIndexActivity.class);
                break;
            case 3://健康小屋
                loadHealthHouseAuth();
                break;
            case 4://小组计分
                loadGroupDetail();
                break;
        }
    }

    /**
     * Entering the health house takes up to three steps: check the grant, show the authorization
     * dialog when not granted, then fetch a login token and open the health house with it. A
     * failure at any step stops the flow silently.
     */
    private void loadHealthHouseAuth() {
        ApiUtils.isJkbGranted(new DataObserver<Boolean>(context) {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(Boolean auth) {
                // Authorized users go straight to fetching the token. Otherwise the authorization
                // dialog is shown first.
                if (auth) {
                    loadHealthHouseToken();
                } else {
                    showAuthorizationDialog();
                }
            }
        });
    }

    private void loadHealthHouseToken() {
        ApiUtils.getJkbLoginToken(new DataObserver<String>(context) {
            @Override
            protected void onSuccess(String token) {
                // The result is the health house login token.
                handleHealthToken(token);
            }

            @Override
            protected void onFailure(String message) {

            }

            protected void handleHealthToken(String token) {
                openHealthHouse(token);
            }
        });
    }

    private void loadCommodities() {
        ApiUtils.getCommodities(new DataObserver<CommodityBean>() {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(CommodityBean commodities) {
                // The list is refilled in place because commodityAdapter holds this same list, and
                // notifyDataSetChanged redraws every row.
                commodityList.clear();
                commodityList.addAll(commodities.getList());
                commodityAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initCommodityList() {
        commodityAdapter = new CommodityAdapter(getContext(), commodityList);
        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ListBean", commodityList.get(i));
                openActivity(ProductDetailActivity.class, bundle);
            }
        });
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRecyclerView.setNestedScrollingEnabled(false);
        homeRecyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(getActivity()).build());
        homeRecyclerView.setAdapter(commodityAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check prevents a second
        // registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the fragment is stopped, so
        // a sign-up completed on another screen still updates the bottom carousel.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event data changes on sign-up, so only the game index is reloaded, which also resets
     * the tabs to current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//报名完成执行更新
    public void getSignUpEvent(SignUpSuccessEvent event) {
        //更新底部赛事
        loadGameIndex();
    }

    /**
     * Plain String events act as commands: two different messages both reload the ball-game card,
     * "refresh_notice" reloads the badge, and any other string is ignored. Handlers run on the
     * main thread because they touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiyGame(String msg) {
        if (msg.equals("refreshHomePage")) {
            loadBallGames();
        }
        if (msg.equals("refresh_home_ball_game")) {
            loadBallGames();
        }
        if (msg.equals("refresh_notice")) {
            loadInfoBadge();
        }
    }

    private void showAuthorizationDialog() {
        // Final so the submit callback can dismiss this same dialog; the listener is attached
        // after show, before any tap can reach it.
        final InfoAuthorizationDialog dialog = new InfoAuthorizationDialog(getContext());
        dialog.show();
        dialog.setSubmitListener(new InfoAuthorizationDialog.SubmitListener() {
            @Override
            public void onSubmit() {
                // Submitting goes directly to the token fetch without repeating the login check.
                dialog.dismiss();
                loadHealthHouseToken();
            }
        });
    }

    /**
     * The token is set on the health house config before the activity opens, so the activity
     * starts with it in place.
     */
    private void openHealthHouse(String token) {
        JKBHealthHouseConfig.init(getActivity())
                .setKoten(token);
        openActivity(HealthHouseActivity.class);
    }
}
