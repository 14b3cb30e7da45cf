/*
 * Per-game tab page that lists score statistics for one game in a paged RecyclerView with a header
 * row. newInstance stores the game in the fragment's arguments, and readArguments restores
 * gameBean, whose game id loadData needs. onInit builds the adapter over the shared scoreList and
 * fetches page 0. Pull-to-refresh goes back to page 0, and load-more advances pageIndex. bindData
 * merges each response into the list and sets the adapter's load-more state from the reported
 * total. Tapping a row opens PersonScoreActivity for that row's game user and game.
 */
package com.torrofen.golf.view.hall.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.LiveHallAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.mine.PersonScoreActivity;
import com.torrofen.golf.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: LiveHallFragment
 * @Package com.torrofen.golf.view.hall.frament
 */
public class LiveHallFragment extends BaseAppFragment {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    private LiveHallAdapter adapter;

    private HomeGameBean gameBean;
    private List<ScoreStatisticBean.ListBean> scoreList = new ArrayList<>();
    /**
     * Zero-based page last requested. loadData changes it before sending, and a failed load-more
     * steps it back.
     */
    private int pageIndex = 0;


    /**
     * The game travels in the arguments as a Serializable, so it survives fragment recreation.
     * readArguments must read the same "HomeGameBean" key.
     */
    public static LiveHallFragment newInstance(HomeGameBean data){
        LiveHallFragment fragment = new LiveHallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HomeGameBean",data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_hall_layout;
    }

    @Override
    public void readArguments() {
        gameBean = (HomeGameBean)getArguments().getSerializable("HomeGameBean");
    }

    @Override
    public void initView() {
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
        // Load-more is switched off during a refresh so reaching the list end cannot start a
        // second request; bindData turns it back on or off from the new page's size.
        adapter.setEnableLoadMore(false);
        loadData(true,false);
    }

    @Override
    public void onInit(Context context) {
        initRecycler();
        loadData(false,false);
    }

    private View createHeaderView(){
        return View.inflate(getActivity(),R.layout.header_option_layout,null);
    }


    private void initRecycler() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        adapter = new LiveHallAdapter(scoreList,getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row's game user id and game id are passed to PersonScoreActivity under the
                // keys "GameUserId" and "GameId".
                bundle.putString("GameUserId", scoreList.get(position).getGameUserId());
                bundle.putString("GameId", scoreList.get(position).getGameId());
                openActivity(PersonScoreActivity.class, bundle);
            }
        });
        // Reaching the end of the list requests the next page with loadMore set.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false, true);
            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(adapter);

        // The header is added after the adapter is attached and stays above the score rows.
        adapter.addHeaderView(createHeaderView());
    }


    private void loadData(final boolean refresh, final boolean loadMore) {
        if (refresh) {
            // For example, after pages 0 to 2 have loaded, a refresh requests page 0 again and a
            // load-more requests page 3.
            pageIndex = 0;
        }
        if (loadMore) {
            pageIndex++;
        }

        // The game id comes from gameBean, so readArguments must already have run; pageSize sets
        // how many rows each page holds.
        ApiUtils.getScoreStatistic(gameBean.getGameId(), true, true, true, pageIndex, pageSize, new DataObserver<ScoreStatisticBean>() {
            @Override
            protected void onFailure(String message) {
                if (refresh) {
                    stopRefreshing();
                }
                if (loadMore) {
                    // Undoes the increment so the next load-more asks for the same page again;
                    // loadMoreFail puts the footer into its failure state.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(ScoreStatisticBean data) {
                bindData(data, refresh, loadMore);
            }
        });
    }

    public void bindData(ScoreStatisticBean data, boolean refresh, boolean loadMore) {
        if (refresh) {
            stopRefreshing();
            scoreList.clear();
        }
        // Every response that is not a load-more, whether the first load or a refresh, replaces
        // the list instead of adding to it.
        if (!loadMore) {
            scoreList.clear();
        }
        scoreList.addAll(data.getList());
        // For example, with a total of 45 and pages of 20, the list holds 40 rows after two pages,
        // so loadMoreComplete keeps paging on; after the third page it holds 45, and loadMoreEnd
        // shows the end footer.
        if (scoreList.size() < data.getTotal()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (!loadMore) {
            // setNewData gives the adapter the same list instance it already reads from.
            adapter.setNewData(scoreList);
            // a short first page means there is nothing more to load
            if (data.getList().size() < pageSize) {
                adapter.setEnableLoadMore(false);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            // An empty load-more page ends paging even if the total says more rows remain.
            if (data.getList().size() == 0) {
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        }
    }


}
