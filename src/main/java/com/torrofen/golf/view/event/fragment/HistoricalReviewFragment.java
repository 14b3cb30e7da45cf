/*
 * Shows past games in a vertical list, paged through ApiUtils.getHistoryGameList in the same way
 * as the upcoming list, but without sign-up events. onLazyLoad fetches page 0 while the list is
 * empty, pull-to-refresh reloads from page 0, and load-more asks for the next page. handleResult
 * always appends the page and sets the footer, and the empty view is attached once during setup.
 * Every tap opens the same detail screen with the tapped item.
 */
package com.torrofen.golf.view.event.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.ForthcomingOpeningAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.GameListBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.event.ActivityDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoricalReviewFragment extends BaseAppFragment {


    /**
     * Given to the adapter at setup, so every change is made in place.
     */
    private List<HomeGameBean> gameList = new ArrayList<>();

    private ForthcomingOpeningAdapter adapter;

    @BindView(R.id.recycler_event_list)
    RecyclerView recyclerEventList;

    /**
     * Page of the last successful request. It is raised before a load-more call and lowered when
     * that call fails.
     */
    private int pageIndex = 0;

    public static HistoricalReviewFragment newInstance() {
        return new HistoricalReviewFragment();
    }

    @Override
    protected void onLazyLoad() {
        // Fetches only while nothing is loaded, so later lazy loads keep the current items and
        // page.
        if (gameList.size() <= 0) {
            loadEvents(false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_historical_review_layout;
    }

    @Override
    public void readArguments() {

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
        // Load-more is off while page 0 reloads; handleResult re-enables it when the first page is
        // full.
        adapter.setEnableLoadMore(false);
        loadEvents(true, false);

    }



    @Override
    public void onInit(Context context) {
        setupRecyclerView();

    }

    /**
     * refresh starts again at page 0, loadMore asks for pageIndex + 1, and with neither flag set
     * the current page is used, which is 0 on the first load.
     */
    private void loadEvents(final boolean refresh, final boolean loadMore) {
        if (refresh)
            pageIndex = 0;
        if (loadMore)
            pageIndex++;
        ApiUtils.getHistoryGameList("" + pageIndex, "" + pageSize, new DataObserver<GameListBean>(context) {
            @Override
            protected void onFailure(String message) {
                if (refresh) {
                    stopRefreshing();
                }
                if (loadMore) {
                    // Steps back to the page that loaded, so tapping the failed footer asks for
                    // the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(GameListBean gameListBean) {
                Log.e("GolfDebug", "onSuccess: "+gameListBean.getList().size() );
                handleResult(gameListBean, refresh, loadMore);
            }
        });
    }

    /**
     * With no zero-total branch, an empty result still goes through the footer logic: the list
     * stays empty, 0 < 0 is false so loadMoreEnd runs, and the empty view set during setup is
     * shown.
     */
    private void handleResult(GameListBean gameListBean, boolean refresh, boolean loadMore) {
        if (refresh) {
            stopRefreshing();
            gameList.clear();
        }
        if (!loadMore) {
            gameList.clear();
        }
        gameList.addAll(gameListBean.getList());

        // Loading continues while fewer items are held than the server's total.
        if (gameList.size() < gameListBean.getTotal()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (!loadMore) {
            adapter.setNewData(gameList);
            // A first page shorter than pageSize means no further pages, so load-more is turned
            // off.
            if (gameListBean.getList().size() < pageSize) {
                adapter.setEnableLoadMore(false);
                adapter.disableLoadMoreIfNotFullPage();

            } else {
                adapter.setEnableLoadMore(true);

            }
        } else {
            // An appended page is shown by rebinding the whole list.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        pageIndex = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerEventList.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new ForthcomingOpeningAdapter(gameList, getActivity(),0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadEvents(false, true);
            }
        }, recyclerEventList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no status check: every tapped item is passed as a Serializable to the
                // detail screen.
                Bundle bundle=new Bundle();
                bundle.putSerializable("ListBean",(Serializable) gameList.get(position));
                openActivity(ActivityDetailActivity.class,bundle);
            }
        });
        // The empty view is attached before any data arrives, so it shows whenever the list is
        // empty.
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerEventList);
        recyclerEventList.setAdapter(adapter);

    }


}
