/*
 * Shows the ball-game tab: a header with footprint and course statistics above a list of the
 * user's games, each loaded from the API. refreshData runs both loads on pull-to-refresh, on
 * resume while this tab is selected, and on matching EventBus strings. The adapter has one header
 * view, so every adapter position is one more than the matching gameList index, which is why item
 * callbacks read index position - 1. The statistics load sets noGamesPlayed, which the header's
 * two click handlers read to choose between opening a detail page or showing a toast. The scroll
 * listener fades the top title in as the list scrolls.
 */
package com.torrofen.golf.view.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.BallGameAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.BallGameListBean;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.TraceStatisticsBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.ballgame.GameRecordActivity;
import com.torrofen.golf.view.ballgame.MyTrackActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.mygame.MyGameIndexActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 球局
 */
public class BallGameFragment extends BaseAppFragment {

    @BindView(R.id.center_title_tv)
    TextView centerTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only by loadTraceStatistics (true when the trace count is 0); until that first succeeds
     * it keeps Java's default false, so header clicks open the detail pages.
     */
    private boolean noGamesPlayed;//没有参加过球局
    //header
    private LinearLayout headerRootLayout;
    private TextView trackNumTv;
    private TextView trackPercentTv;
    private TextView ballNumTv;
    private TextView ballPercentTv;

    /**
     * Running sum of the vertical scroll deltas, in pixels, used to fade the title; it is never
     * reset when the list reloads.
     */
    private int scrollOffset;//滑动距离
    /**
     * Shared by the adapter (passed by reference in onInit), so it is changed in place and the
     * adapter is notified rather than being replaced.
     */
    private List<BallGameBean> gameList = new ArrayList<>();
    private BallGameAdapter adapter;

    @Override
    protected void onLazyLoad() {
        showToast("lazyLoad");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ball_game;
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initView() {
        // Hands start-up loading to the base class's lazyLoad.
        lazyLoad();

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        refreshData();
    }

    private void refreshData(){
        // The two requests are independent and run concurrently; only loadGameList stops the
        // refresh indicator.
        loadTraceStatistics();
        loadGameList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Casts the host to MainActivity, so this fragment must be hosted there; the data is
        // reloaded on resume only when the ball-game tab is the one showing.
        if (((MainActivity) getActivity()).bottomTabView.getCurrentItemPosition() == MainActivity.TAB_BALL) {
            refreshData();
        }
    }

    @Override
    public void onInit(Context context) {
        adapter = new BallGameAdapter(context, gameList);
        adapter.setOnItemClickListener(new BallGameAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position counts the header, so position - 1 is the gameList index; a finished
                // game opens its score card, an unfinished one opens scoring.
                boolean finished = gameList.get(position - 1).isFinished();
                boolean isDiy = gameList.get(position - 1).isIsDiy();
                if (finished) {
                    //查看成绩卡
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameList.get(position - 1).getGameId());
                    openActivity(TotalScoreCardActivity.class, bundle);
                } else {
                    //球局记分
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameList.get(position - 1).getGameId());
                    // Games with the DIY flag open spot scoring; the rest open group scoring, and
                    // both get the same "GameId" extra.
                    if (isDiy) {
                        openActivity(SpotScoringActivity.class, bundle);
                    } else {
                        //组织球局
                        openActivity(GroupScoringActivity.class, bundle);
                    }
                }
            }

            @Override
            public void OnItemDeleteClickListener(int position) {
                // The game id uses the list index, while the raw adapter position is passed on for
                // removal after the server confirms.
                deleteGame(gameList.get(position - 1).getGameId(), position);
            }

            @Override
            public void OnItemOpenRemindClickListener(int position) {
                setRemindEnabled(position, true);
            }

            @Override
            public void OnItemCloseRemindClickListener(int position) {
                setRemindEnabled(position, false);
            }
        });
        // 设置头部
        adapter.addHeaderView(createHeaderView());
        // 空布局时仍显示头部
        adapter.setHeaderAndEmpty(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(context)
                .setPaddingAll(20)
                .setThickness(1).build());
        recyclerView.setAdapter(adapter);// 设置Adapter

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                headerRootLayout.getBottom();

                // Between 160dp and 185dp the title text alpha rises linearly: alpha = 255 *
                // (offset - 160dp) / 25dp. With 2 px per dp, 160dp is 320px and 185dp is 370px, so
                // an offset of 345px gives 25/50 = 0.5 and alpha 127.
                if (scrollOffset >= DisplayUtils.dpToPx(160) && scrollOffset <= DisplayUtils.dpToPx(185)) {
                    float value = ((float) (scrollOffset - DisplayUtils.dpToPx(160))) / (DisplayUtils.dpToPx(25));
                    float alpha = 255 * value;
                    // In the fade band the background stays fully transparent; only the text fades
                    // in.
                    centerTitleTv.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    centerTitleTv.setTextColor(Color.argb((int) alpha, 33, 38, 41));
                    // setElevation exists only from API 21, so older devices skip the shadow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        centerTitleTv.setElevation(10);
                    }
                } else if (scrollOffset <= DisplayUtils.dpToPx(160)) {
                    centerTitleTv.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    centerTitleTv.setTextColor(Color.argb(0, 255, 255, 255));
                } else {
                    // Past 185dp the title is opaque: solid white background and fully opaque dark
                    // text.
                    centerTitleTv.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    centerTitleTv.setTextColor(Color.argb(255, 33, 38, 41));
                }

            }
        });
    }

    /**
     * position is the adapter position; gameList is indexed with position - 1, while
     * notifyItemChanged takes the adapter position directly.
     */
    private void setRemindEnabled(int position, boolean enable) {
        ApiUtils.remindGame(gameList.get(position - 1).getGameId(), enable, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // The local bean is updated only after the server accepts, so a failed request
                // leaves the toggle as it was.
                gameList.get(position - 1).setRemind(enable);
                adapter.notifyItemChanged(position);
                showToast(enable ? "提醒已开启" : "提醒已取消");
            }
        });
    }

    private void loadGameList() {
        // Replaces the whole list with the server's list; both callbacks stop the refresh
        // indicator so a failed load does not leave it spinning.
        ApiUtils.getBallGames(new DataObserver<BallGameListBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                stopRefreshing();
            }

            @Override
            protected void onSuccess(BallGameListBean data) {
                stopRefreshing();
                gameList.clear();
                gameList.addAll(data.getList());
                adapter.notifyData();

                // The empty view is set only when the server reports a total of 0; a non-zero
                // total with any returned list just rebinds.
                if (data.getTotal() == 0) {
                    adapter.setEmptyView(R.layout.adapter_empty_view_ball_game, recyclerView);
                }
            }
        });
    }


    private void loadTraceStatistics() {
        // Uses the observer without the loading dialog, so the statistics refresh runs silently
        // beside the list load.
        ApiUtils.getTraceStatistics(new DataObserver<TraceStatisticsBean>() {
            @Override
            protected void onFailure(String message) {
            }
            @Override
            protected void onSuccess(TraceStatisticsBean data) {
                int traceCount = data.getTraceCount();//足迹次数
                int courseCount = data.getCourseCount();//球场数
                trackNumTv.setText(String.valueOf(traceCount));
                ballNumTv.setText(String.valueOf(courseCount));

                // A positive trace count fills both percentage lines, with the percentage text
                // coloured wherever it occurs in the sentence; a zero count shows a start-up
                // message in both lines and marks the user as having no games.
                if (traceCount > 0) {
                    noGamesPlayed = false;
                    String traceTxt = "超过" + data.getTraceOverPercentFormat() + "的队友";
                    String courseTxt = "超过" + data.getCourseOverPercentFormat() + "的队友";
                    trackPercentTv.setText(SpannableStringUtils.colorMatches(traceTxt, data.getTraceOverPercentFormat(),
                            getResources().getColor(R.color.color_DAA903)));
                    ballPercentTv.setText(SpannableStringUtils.colorMatches(courseTxt, data.getCourseOverPercentFormat(),
                            getResources().getColor(R.color.color_DAA903)));

                } else {
                    noGamesPlayed = true;
                    trackPercentTv.setText("高球生活从此开启");
                    ballPercentTv.setText("高球生活从此开启");
                }
            }
        });
    }

    private View createHeaderView() {
        // Also stores the header's child views in fields; it must run before any statistics
        // callback writes to them, which onInit ensures by adding the header before loading.
        View headerView = View.inflate(getActivity(), R.layout.adapter_item_header_ball_game, null);
        headerRootLayout = headerView.findViewById(R.id.header_root_view);
        trackNumTv = headerView.findViewById(R.id.track_num_tv);
        trackPercentTv = headerView.findViewById(R.id.track_percent_tv);
        ballNumTv = headerView.findViewById(R.id.ball_num_tv);
        ballPercentTv = headerView.findViewById(R.id.ball_percent_tv);

        // This button opens the game index regardless of noGamesPlayed.
        headerView.findViewById(R.id.scoring_sbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyGameIndexActivity.class);
            }
        });
        headerView.findViewById(R.id.foot_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two header blocks open their detail pages only if the user has played.
                // Otherwise a toast anchored at rootView is shown.
                if (noGamesPlayed) {
                    //没有参加球局
                    TopToastUtils.showPopToast(getContext(), rootView, "没有参加过球局");
                } else {
                    openActivity(MyTrackActivity.class);
                }

            }
        });
        // Same gate as the footprint block: the record page opens only once statistics have shown
        // a positive trace count.
        headerView.findViewById(R.id.game_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noGamesPlayed) {
                    //没有参加球局
                    TopToastUtils.showPopToast(getContext(), rootView, "没有参加过球局");
                } else {
                    openActivity(GameRecordActivity.class);
                }

            }
        });
        return headerView;
    }

    /**
     * The position is captured for removeItem after the server deletes the game; nothing changes
     * locally on failure.
     */
    private void deleteGame(String gameId, final int position) {
        ApiUtils.cancelDiy(gameId, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // After removal the statistics are reloaded, since counts may change, and other
                // screens are notified. This fragment's own subscriber does not react to this
                // event string, so the list is not reloaded here.
                removeItem(position);
                loadTraceStatistics();
                EventBus.getDefault().post("refresh_home_ball_game");
            }
        });
    }

    /**
     * Takes an adapter position: the list index is one less because of the header, while
     * notifyItemRemoved uses the adapter position so the header stays in place.
     */
    public void removeItem(int position) {
        gameList.remove(position - 1);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onStop, so events keep arriving while the
        // fragment is stopped but still alive.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiyGame(String event) {
        // Either of these two event strings triggers a full reload, delivered on the main thread
        // so views can be touched; other strings are ignored.
        if (event.equals("refreshHomePage")) {
            refreshData();
        }
        if (event.equals("refresh_ball_game")){
            refreshData();
        }
    }

}
