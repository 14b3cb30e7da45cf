/*
 * Shows the user's own notices in a paged list with pull-to-refresh and load-more. loadNotices
 * asks for page pageIndex of defaultLimit rows, and showNotices either replaces noticeList on a
 * refresh or appends to it on a load-more, while the page size returned decides whether the
 * adapter's load-more footer is enabled, completed or ended. noticeList is the one list that both
 * this class and the adapter read.
 */
package com.torrofen.golf.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.NoticeListAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.NoticeListSelfBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Changed only in showNotices; the adapter is built on this same list, so each change is
     * followed by notifyDataSetChanged or setNewData.
     */
    private List<NoticeListSelfBean.ListBean> noticeList = new ArrayList<>(); // 显示的数据列表
    private NoticeListAdapter adapter;

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_notice;
    }

    @Override
    public void initView() {
        topBar
                .setTitle("我的消息")
                .setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Paging starts over from the first page.
        pageIndex = 0;
        setLoadingMore(false);
        loadNotices();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before the request is built from pageIndex.
        pageIndex++;
        setLoadingMore(true);
        loadNotices();
    }

    @Override
    public void onInit(Context context) {
        // The request is sent before setupRecycler; the response handlers use adapter, which is
        // created right after.
        loadNotices();
        setupRecycler();
    }

    private void setupRecycler() {
        adapter = new NoticeListAdapter(this, noticeList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setPaddingAll(0).build());
        recyclerView.setAdapter(adapter);
    }

    private void loadNotices() {
        ApiUtils.getNoticeListSelf(pageIndex + "", defaultLimit + "", new DataObserver<NoticeListSelfBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                // A refresh stops the refresh indicator on failure. A failed load-more steps its
                // page index back and marks the footer failed, so a tap asks for that page again.
                if (isReloading) {
                    stopRefreshing();
                }
                if (isLoadingMore) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(NoticeListSelfBean data) {
                stopRefreshing();
                showNotices(data);
            }
        });
    }

    private void showNotices(NoticeListSelfBean data) {
        // A null response changes nothing and leaves the list and the footer as they were.
        if (data == null) {
            return;
        }

        // A page shorter than defaultLimit means no more rows. With defaultLimit 10, a page of 7
        // calls loadMoreEnd, and a page of 10 calls loadMoreComplete so another load-more may
        // follow.
        if (isLoadingMore) {
            // 上拉加载更多
            if (data.getList().size() < defaultLimit) {
                adapter.loadMoreEnd(); // 已加载到底
            } else {
                adapter.loadMoreComplete();
            }
            noticeList.addAll(data.getList());
            adapter.notifyDataSetChanged();

        } else {
            // 下拉刷新
            noticeList.clear();
            noticeList.addAll(data.getList());
            adapter.setNewData(noticeList);
            // Load-more stays on only when the refresh returned a full page, so a short first page
            // shows no footer.
            if (data.getList().size() < defaultLimit) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
    }

}
