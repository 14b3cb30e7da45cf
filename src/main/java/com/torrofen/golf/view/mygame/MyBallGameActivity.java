/*
 * Shows the user's games in a paged list with pull-to-refresh, load-more and cancellation.
 * requestGames moves currentPage and fetches that page through ApiUtils.getMyAllSelf;
 * handleGameList merges the reply into gameList, the list the adapter shows. The first load and
 * each refresh rebuild the list, load-more appends to it, and the footer state follows a
 * comparison of the list size with the server's total. Cancelling asks for confirmation in a
 * dialog, then removes the game on success and posts a "refreshHomePage" event.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.MyBallGameAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.MyAllSelfBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SubmitCancelBallDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBallGameActivity extends BaseAppActivity {
    @BindView(R.id.rv_my_ball_game)
    RecyclerView rvBallGame;

    private MyBallGameAdapter adapter;
    /**
     * Zero-based page index. Refresh resets it to 0 and load-more increments it before the
     * request; a failed load-more steps it back.
     */
    private int currentPage = 0;
    private List<MyAllSelfBean.ListBean> gameList = new ArrayList<>();


    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ball_game;
    }

    @Override
    public void initView() {
        topBar.setTitle("我的球局").setLeftVisible(true)
                .setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Load-more is switched off during a refresh so a footer request cannot run alongside it;
        // handleGameList turns it back on when a full page arrives.
        adapter.setEnableLoadMore(false);
        requestGames(true, false);
    }

    @Override
    public void onInit(Context context) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBallGame.setLayoutManager(layoutManager);
        adapter = new MyBallGameAdapter(this, gameList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGames(false, true);
            }
        }, rvBallGame);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapter.setEmptyView(R.layout.adapter_empty_view, rvBallGame);
        rvBallGame.setAdapter(adapter);

        adapter.setCancelBallListener(new MyBallGameAdapter.CancelBallListener() {
            @Override
            public void cancelListener(int number) {
                // number is the row's position; the game id is read now and passed on with that
                // position.
                long gameId = gameList.get(number).getGameId();
                showCancelDialog(gameId, number);
            }
        });
        requestGames(false, false);
    }

    /**
     * Nothing happens unless the user submits; the request is sent before the dialog is dismissed.
     */
    private void showCancelDialog(long gameId, int position) {
        SubmitCancelBallDialog cancelDialog = new SubmitCancelBallDialog(this);
        cancelDialog.show();
        cancelDialog.setListener(new SubmitCancelBallDialog.SubmitCancelBallListener() {
            @Override
            public void onSubmit() {
                cancelGame(gameId, position);
                cancelDialog.dismiss();
            }
        });
    }

    private void cancelGame(long gameId, int position) {
        ApiUtils.cancelDiy(gameId + "", new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // The position captured when the dialog opened is removed, and notifyItemRemoved
                // updates just that row.
                gameList.remove(position);
                adapter.notifyItemRemoved(position);
                EventBus.getDefault().post("refreshHomePage");
            }
        });
    }

    private void requestGames(boolean refresh, boolean loadMore) {
        // The callers never pass both flags; the first load passes neither and fetches currentPage
        // as it stands, 0 on a new screen.
        if (refresh) {
            currentPage = 0;
        }
        if (loadMore) {
            currentPage++;
        }
        ApiUtils.getMyAllSelf(currentPage, defaultLimit, new DataObserver<MyAllSelfBean>() {
            // A failed first load does nothing, so the list stays empty and shows the empty view.
            @Override
            protected void onFailure(String msg) {
                // Only a refresh has a spinner to stop here. A failed load-more steps the page
                // back and lets the footer offer a retry.
                if (refresh) {
                    stopRefreshing();
                }
                if (loadMore) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(MyAllSelfBean data) {
                handleGameList(data, refresh, loadMore);
            }
        });
    }

    private void handleGameList(MyAllSelfBean data, boolean refresh, boolean loadMore) {
        // A refresh and a first load both start from an empty list; for a refresh the second clear
        // repeats the first.
        if (refresh) {
            stopRefreshing();
            gameList.clear();
        }
        if (!loadMore) {
            gameList.clear();
        }
        List<MyAllSelfBean.ListBean> list = data.getList();
        //告知列表第一条历史在哪里
        // Finished games of the pages already shown count too, so only the first one overall
        // shows the history label.
        int historyCount = 0;
        // Example: page 0 returns finished games at indexes 3 and 4, so historyCount starts at 0,
        // index 3 gets showHistory and index 4 does not; on the next load-more those rows are
        // kept, historyCount starts at 2 and no new row is flagged.
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).isFinished()) historyCount++;
        }
        for (int i = 0; i < list.size(); i++) {
            //有球局已经结束的
            if (list.get(i).isFinished()) {
                if (historyCount == 0) {
                    list.get(i).setShowHistory(true);
                }
                historyCount++;
            }
            // Every joined user is given its game's gameId and groupId, so each user entry carries
            // the ids of its game.
            for (int j = 0; j < list.get(i).getJoinUsers().size(); j++) {
                JoinUsersBean usersBean = list.get(i).getJoinUsers().get(j);
                //给item中的joinUsers赋值gameId和groupId
                usersBean.setGameId(list.get(i).getGameId());
                usersBean.setGroupId(list.get(i).getGroupId());
            }
        }
        gameList.addAll(list);
        // Example: total 25 with pages of 10 gives 10 and then 20 rows, both below 25, so the
        // footer stays ready; after the third page the list holds 25 and loadMoreEnd marks the
        // end.
        if (gameList.size() < data.getTotal()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // For a first load or a refresh, setNewData rebinds gameList; a short page means nothing
        // more exists, so load-more is turned off, while a full page turns it back on.
        if (!loadMore) {
            adapter.setNewData(gameList);
            if (data.getList().size() < defaultLimit) {
                adapter.setEnableLoadMore(false);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            // Load-more added to the same list object the adapter holds, so a full change notice
            // is enough.
            adapter.notifyDataSetChanged();
        }


    }
}
