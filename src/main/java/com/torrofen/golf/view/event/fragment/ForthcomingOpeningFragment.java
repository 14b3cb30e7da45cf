/*
 * Shows upcoming games in a vertical list, fetched page by page through
 * ApiUtils.getPresentGameList. onInit builds the RecyclerView and adapter over gameList, and
 * onLazyLoad asks for page 0 only while that list is empty. Pull-to-refresh and each
 * SignUpSuccessEvent reload from page 0, and the adapter's load-more listener asks for the next
 * page. Every response goes through handleResult, which replaces or extends gameList and sets the
 * adapter's load-more state. pageIndex is shared by all these paths, and tapping an item opens one
 * of two detail screens chosen by the game's status.
 */
package com.torrofen.golf.view.event.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.ForthcomingOpeningAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.GameListBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.event.ActivityDetailActivity;
import com.torrofen.golf.view.event.NotSignUpActivityDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists upcoming games page by page. Every SignUpSuccessEvent clears the list and requests it
 * again from the first page.
 */
public class ForthcomingOpeningFragment extends BaseAppFragment {

    /**
     * The same list is handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<HomeGameBean> gameList = new ArrayList<>();

    private ForthcomingOpeningAdapter adapter;

    @BindView(R.id.recycler_event_list)
    RecyclerView recyclerEventList;

    /**
     * Zero-based page of the last successful request. A load-more raises it before the call, and a
     * failed load-more lowers it again, so a retry asks for the same page.
     */
    private int pageIndex = 0;

    public static ForthcomingOpeningFragment newInstance() {
        return new ForthcomingOpeningFragment();
    }

    @Override
    protected void onLazyLoad() {
        // Only the first lazy load fetches; once items are present, later calls keep them instead
        // of going back to page 0.
        if (gameList.size() <= 0) {
            loadEvents(false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forthcoming_opening_layout;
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
        // Load-more stays off while page 0 is reloading, so a scroll cannot move pageIndex during
        // the refresh; handleResult turns it back on when the new first page is full.
        adapter.setEnableLoadMore(false);
        loadEvents(true, false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so the fragment still gets sign-up events while
        // stopped and only stops at destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the list the adapter shows and starts a
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSignUpEvent(SignUpSuccessEvent event) {
        if (gameList != null) {
            gameList.clear();
        }
        loadEvents(true, false);
    }

    @Override
    public void onInit(Context context) {
        setupRecyclerView();

    }

    /**
     * refresh resets to page 0 and loadMore moves one page ahead; with both false the current
     * pageIndex is used, which is 0 on the first load. Example: after pages 0 and 1, pageIndex is
     * 1; a load-more asks for page 2, and if that fails pageIndex goes back to 1.
     */
    private void loadEvents(final boolean refresh, final boolean loadMore) {
        if (refresh)
            pageIndex = 0;
        if (loadMore)
            pageIndex++;
        ApiUtils.getPresentGameList("" + pageIndex, "" + pageSize, new DataObserver<GameListBean>(context) {
            @Override
            protected void onFailure(String message) {
                // A refresh stops its indicator. A load-more steps back to the page it failed
                // on and marks the footer failed, so a tap on it asks for that page again.
                if (refresh) {
                    stopRefreshing();
                }
                if (loadMore) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(GameListBean gameListBean) {
                handleResult(gameListBean, refresh, loadMore);
            }
        });
    }

    /**
     * A refresh or first load replaces the list, and a load-more appends to it. Example with
     * pageSize 10 and a total of 25: page 0 gives 10 items, 10 < 25 so loading continues and a
     * full page enables load-more; page 1 brings 20; page 2 adds 5, reaching 25, so loadMoreEnd
     * marks the end.
     */
    private void handleResult(GameListBean gameListBean, boolean refresh, boolean loadMore) {
        if (refresh) {
            stopRefreshing();
            gameList.clear();
        }
        if (!loadMore) {
            gameList.clear();
        }
        // A total of zero shows the empty view and leaves the list empty, without changing the
        // load-more footer.
        if (gameListBean.getTotal() == 0) {
            adapter.setEmptyView(R.layout.adapter_empty_view, recyclerEventList);
        } else {
            gameList.addAll(gameListBean.getList());

            // Compares the whole accumulated list with the server's total, not just this page.
            if (gameList.size() < gameListBean.getTotal()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (!loadMore) {
                adapter.setNewData(gameList);
                // A first page shorter than pageSize means there is no next page.
                // disableLoadMoreIfNotFullPage also turns load-more off when the items do not fill
                // the view.
                if (gameListBean.getList().size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                    adapter.disableLoadMoreIfNotFullPage();

                } else {
                    adapter.setEnableLoadMore(true);

                }
            } else {
                // Appended items are shown through a full rebind of the list the adapter already
                // holds.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // Starts paging from the first page each time the view is set up.
        pageIndex = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerEventList.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new ForthcomingOpeningAdapter(gameList, getActivity(), 1);
        // Each load-more request asks for the page after pageIndex.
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
                // Ignores taps while the list is empty, for example just after a sign-up event
                // cleared it.
                if (gameList == null || gameList.size() == 0) {
                    return;
                }

                // Status 0 to 3 opens the sign-up screen with only the game id. Status 4 or 5
                // passes the whole item, which must be Serializable at runtime or the cast throws.
                // Any other status ignores the tap.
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
                        Bundle detailBundle = new Bundle();
                        detailBundle.putSerializable("ListBean", (Serializable) gameList.get(position));
                        openActivity(ActivityDetailActivity.class, detailBundle);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerEventList.setAdapter(adapter);

    }


}
