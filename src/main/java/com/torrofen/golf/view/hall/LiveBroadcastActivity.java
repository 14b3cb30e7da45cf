/*
 * Shows a vertical list of hall scores requested from ApiUtils.getHallListScores. onInit builds
 * the RecyclerView and its adapter over the shared scoreList, then asks for the first page. Each
 * successful response is appended to that same list, and the adapter is then told to redraw.
 * initRecycler has to run before loadData or onRefresh2, because both use adapter.
 */
package com.torrofen.golf.view.hall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.LiveBroadcastAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.HallListScoreBean;
import com.torrofen.golf.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: LiveBroadcastActivity
 * @Package com.torrofen.golf.view.hall
 */
public class LiveBroadcastActivity extends BaseAppActivity {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    /**
     * Page number sent with each request; it is set to 0 when the recycler is built.
     */
    private int pageIndex = 0;
    private LiveBroadcastAdapter adapter;
    /**
     * The adapter is given this same list instance, so rows added here appear after
     * notifyDataSetChanged without passing a new list.
     */
    private List<HallListScoreBean.ListBean> scoreList = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    public void initView() {
        topBar.setTitle("球局直播").setLeftVisible(true).setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {
        // Load-more is switched off before the refresh request starts.
        adapter.setEnableLoadMore(false);
        loadData(true, false);
    }

    @Override
    public void onInit(Context context) {
        initRecycler();
        loadData(false, false);
    }


    private void loadData(final boolean refresh, boolean loadMore) {
        ApiUtils.getHallListScores(pageIndex, defaultLimit, new DataObserver<HallListScoreBean>() {
            @Override
            protected void onFailure(String message) {
                // Only a refresh-triggered request has a spinner to stop; the first load from
                // onInit passes false.
                if (refresh) {
                    stopRefreshing();
                }
            }

            @Override
            protected void onSuccess(HallListScoreBean data) {
                // The response is appended rather than replacing the list, so rows from earlier
                // responses stay.
                scoreList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initRecycler() {
        pageIndex = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(layoutManager);
        adapter = new LiveBroadcastAdapter(this, scoreList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerList.setAdapter(adapter);
    }

}
