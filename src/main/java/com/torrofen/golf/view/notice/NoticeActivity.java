/*
 * Shows the user's notices in a paged RecyclerView with pull-to-refresh and load-more. onInit
 * fires the first request and builds the adapter over noticeList. onRefresh2 and
 * onLoadMoreRequested set the inherited pageIndex and loading-more state, then call loadNotices.
 * Its callback either undoes the page step on failure or hands the result to showNotices, which
 * replaces noticeList on a first page or refresh and appends to it on load-more. Both ways out of
 * the screen post the string "refresh_notice" on the default EventBus before finishing.
 */
package com.torrofen.golf.view.notice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.NoticeAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.NoticeListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class NoticeActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built over noticeList, so showNotices changes the rows by editing that same list and then
     * notifying the adapter.
     */
    private NoticeAdapter adapter;

    /**
     * Rows of every page loaded so far; cleared and refilled for a first page or refresh, appended
     * to on load-more.
     */
    private List<NoticeListBean.ListBean> noticeList = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_notice;
    }

    @Override
    public void initView() {
        topBar.setTitle("消息中心").setLeftImage(R.mipmap.img_back_left).setLineVisible(true).setTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                EventBus.getDefault().post("refresh_notice");
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Restarts at page 0; with loading-more switched off, the reply is handled as a first page
        // and replaces the list.
        pageIndex = 0;
        setLoadingMore(false);
        loadNotices();
    }

    @Override
    public void onLoadMoreRequested() {
        // This counts pages, one per load-more; a failed one steps it back. It is sent as a string
        // along with defaultLimit.
        pageIndex++;
        setLoadingMore(true);
        loadNotices();
    }


    @Override
    public void onInit(Context context) {
        loadNotices();
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        adapter = new NoticeAdapter(NoticeActivity.this, noticeList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the load-more footer from firing when the first rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setLayoutManager(new LinearLayoutManager(NoticeActivity.this));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(NoticeActivity.this)
                .setPaddingAll(0)
                .build());
        recyclerView.setAdapter(adapter);
    }

    private void loadNotices(){
        ApiUtils.getNoticeList("" + pageIndex,("" + defaultLimit), new DataObserver<NoticeListBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                // A failed refresh only stops the spinner. A failed load-more also steps pageIndex
                // back, so the next attempt asks for the same page, and puts the adapter into its
                // retry state.
                if (NoticeActivity.this.isReloading){
                    NoticeActivity.this.stopRefreshing();
                }
                if (NoticeActivity.this.isLoadingMore){
                    NoticeActivity.this.pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(NoticeListBean result) {
                // Stops the refresh spinner on every success, whether it was a refresh, the first
                // load or a load-more.
                NoticeActivity.this.stopRefreshing();
                showNotices(result);
            }
        });
    }

    private void showNotices(NoticeListBean result){
        if (result != null){
            if (isLoadingMore){
                // A short page means the server has no more; with defaultLimit 10, a page of 7
                // ends loading while a page of 10 leaves it open.
                if (result.getList().size()<defaultLimit) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                noticeList.addAll(result.getList());
                adapter.notifyDataSetChanged();
            } else {
                noticeList.clear();
                noticeList.addAll(result.getList());
                adapter.setNewData(noticeList);
                // Load-more is offered only when the first page came back full.
                if(result.getList().size() < defaultLimit){
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the top bar's back arrow, and the method returns
        // false whatever the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("refresh_notice");
            finish();
        }
        return false;
    }
}
