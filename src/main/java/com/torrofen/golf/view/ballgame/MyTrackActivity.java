/*
 * Lists the user's played games as rows in one RecyclerView, in one of two modes picked by the
 * "GameId" extra: with no id, all traces are loaded and shown under sticky group headers; with an
 * id, that game's trace list is loaded and shown with plain dividers. Each load flattens the
 * server's groups into gameList. gameList is the one list read by the adapter, the row click
 * handler and the header callbacks. Loads run on init, on pull-to-refresh and when the string
 * "refreshHomePage" is posted on the default EventBus. Tapping a row opens a score card or a
 * scoring screen, depending on the game's state.
 */
package com.torrofen.golf.view.ballgame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.BallGameAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.MyTraceBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.GroupHoverItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTrackActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * An empty value selects all-tracks mode in initView, setupRecyclerView and loadData, so all
     * three must agree on this field.
     */
    private String gameId;
    private String userId;
    private BallGameAdapter adapter;
    private List<BallGameBean> gameList = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {
        gameId = bundle.getString("GameId");
        userId = bundle.getString("userId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_track;
    }

    @Override
    public void initView() {
        // The back arrow is shown only when a GameId extra was passed; in all-tracks mode the top
        // bar has no visible left button.
        topBar.setTitle("我的足迹")
                .setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(!TextUtils.isEmpty(gameId));
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        loadData();
    }

    @Override
    public void onInit(Context context) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter holds this same gameList instance. Loads clear and refill it in place and
        // then notify, so any replacement of the list would disconnect the adapter, clicks and
        // headers from the data.
        adapter = new BallGameAdapter(this, false, gameList);
        adapter.setOnItemClickListener(new BallGameAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The position indexes gameList directly, which holds only because the adapter's
                // rows are exactly this list.
                boolean isFinished = gameList.get(position).isFinished();
                boolean isDIYGame = gameList.get(position).isIsDiy();
                // A finished game opens the total score card, and only this branch forwards
                // userId; an unfinished game opens SpotScoringActivity for a DIY game and
                // GroupScoringActivity otherwise.
                if (isFinished) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameList.get(position).getGameId());
                    bundle.putString("userId", userId);
                    openActivity(TotalScoreCardActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameList.get(position).getGameId());
                    if (isDIYGame) {
                        openActivity(SpotScoringActivity.class, bundle);
                    } else {
                        openActivity(GroupScoringActivity.class, bundle);
                    }
                }
            }

            @Override
            public void OnItemOpenRemindClickListener(int position) {

            }

            @Override
            public void OnItemCloseRemindClickListener(int position) {

            }

            @Override
            public void OnItemDeleteClickListener(int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header decoration reads each row's left and right text from the bean, and the loads
        // fill those texts in. It is added only in all-tracks mode.
        if (TextUtils.isEmpty(gameId)) {
            recyclerView.addItemDecoration(new GroupHoverItemDecoration(this,
                    new GroupHoverItemDecoration.BindItemTextCallback() {
                        @Override
                        public String getLeftText(int pos) {
                            return gameList.get(pos).getGroupLeftDes();
                        }

                        @Override
                        public String getRightText(int pos) {
                            return gameList.get(pos).getGroupRightDes();
                        }
                    }));
        } else {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
        // The adapter must exist before this first load, because the success callback calls
        // adapter.notifyDataSetChanged.
        loadData();
    }

    private void loadData() {
        if (TextUtils.isEmpty(gameId)) {
            loadAllTracks();
        } else {
            loadGameTracks();
        }
    }

    private void loadAllTracks() {
        ApiUtils.getMyTraces(userId,
                new DataObserver<List<MyTraceBean>>(loadingDialog) {

                    @Override
                    protected void onFailure(String msg) {
                        stopRefreshing();
                    }

                    @Override
                    protected void onSuccess(List<MyTraceBean> dataList) {
                        stopRefreshing();
                        // Clearing first keeps repeated refreshes from stacking duplicate rows.
                        gameList.clear();
                        // Each server group becomes consecutive rows that carry their group's name
                        // and row count. For example, groups A with 2 games and B with 3 give 5
                        // rows: the first two get A and "2场比赛", the last three get B and "3场比赛".
                        // count is the size of the group, not the total.
                        for (int i = 0; i < dataList.size(); i++) {
                            int count = dataList.get(i).getList().size();
                            for (int j = 0; j < count; j++) {
                                BallGameBean bean = dataList.get(i).getList().get(j);
                                bean.setGroupLeftDes(dataList.get(i).getName());
                                bean.setGroupRightDes(count + "场比赛");
                                gameList.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadGameTracks() {
        ApiUtils.getCourseTraceList(gameId, userId,
                new DataObserver<List<MyTraceBean>>(loadingDialog) {

                    @Override
                    protected void onFailure(String msg) {
                        stopRefreshing();
                    }

                    @Override
                    protected void onSuccess(List<MyTraceBean> dataList) {
                        stopRefreshing();
                        // Same flattening as the all-tracks load, so the header texts are also set
                        // here even though this mode draws dividers instead of headers.
                        gameList.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            int count = dataList.get(i).getList().size();
                            for (int j = 0; j < count; j++) {
                                BallGameBean bean = dataList.get(i).getList().get(j);
                                bean.setGroupLeftDes(dataList.get(i).getName());
                                bean.setGroupRightDes(count + "场比赛");
                                gameList.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again. EventBus throws if an already
        // registered subscriber is registered again, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps the list receiving reload events while another
        // activity covers it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the default bus reaches this method on the main thread; any other
     * message, such as "refreshCouponList", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiyGame(String msg) {
        if (msg.equals("refreshHomePage")) {
            loadData();
        }
    }
}
