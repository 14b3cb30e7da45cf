/*
 * Shows one event ranking, picked by the "ranking_status" extra, as a paged list with
 * pull-to-refresh and load-more. parseExtras stores the game id, status and title from the bundle,
 * and initView and onInit read them. onInit builds the adapter over rankingList and then fetches
 * page 0. Every fetch goes through requestRanking, which turns the status into one flag on
 * EventReportRankBean, sends all the flags to ApiUtils.getEventRanking, and passes each result to
 * handleRankingResult. After each first-page load, rankingList starts with a header row built from
 * the same status.
 */
package com.torrofen.golf.view.event;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.TotalRankingAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.EventRankingBean;
import com.torrofen.golf.bean.EventReportRankBean;
import com.torrofen.golf.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 总排榜
 */
public class TotalRankingActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TotalRankingAdapter adapter;
    /**
     * Rows shown by the adapter: the header row at index 0, then ranking entries.
     * setupRecyclerView replaces this list before the adapter is built.
     */
    private List<EventRankingBean.ListBean> rankingList = new ArrayList<>();
    private String gameId;
    /**
     * Zero-based page index, sent as a string. Refresh resets it to 0, load-more raises it before
     * the request, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Expected to be "0" to "5". Any other value sets no metric flag and leaves the header's third
     * title unset.
     */
    private String rankingStatus;
    private String rankingName;

    @Override
    protected void parseExtras(Bundle bundle) {
        gameId = bundle.getString("GameId");
        rankingStatus = bundle.getString("ranking_status");
        rankingName = bundle.getString("ranking_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_ranking_layout;
    }

    @Override
    public void initView() {
        topBar.setTitle(rankingName);
        topBar.setLeftVisible(true).setLeftImage(R.mipmap.img_back_left);

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        requestRanking(true, false);
    }

    @Override
    public void onInit(Context context) {
        setupRecyclerView();
        requestRanking(false, false);
    }

    /**
     * Builds the header row and appends it to rankingList. Its first two titles are fixed, and its
     * third names the ranked metric for the current status.
     */
    private void addHeaderRow() {
        EventRankingBean.ListBean listBean = new EventRankingBean.ListBean();
        listBean.setTitle("用户");
        listBean.setTitleTwo("球员");
        switch (rankingStatus) {
            case "0":
                listBean.setTitleThree("总杆");
                break;
            case "1":
                listBean.setTitleThree("净杆");
                break;
            case "2":
                listBean.setTitleThree("鸟个数");
                break;
            case "3":
                listBean.setTitleThree("鹰个数");
                break;
            case "4":
                listBean.setTitleThree("PAR");
                break;
            case "5":
                listBean.setTitleThree("一杆进洞");
                break;
        }
        rankingList.add(listBean);
    }

    /**
     * Only one of the two flags is set in any call here. For example, if page is 2, a load-more
     * sends 3, and a failure puts it back to 2.
     */
    private void requestRanking(final boolean isRefresh, final boolean isLoadMore) {
        if (isRefresh) {
            page = 0;
        }
        if (isLoadMore) {
            page++;
        }
        // For statuses 0 to 5, the switch sets exactly one flag on this bean. The call below
        // passes every flag of the bean.
        EventReportRankBean reportRankBean = new EventReportRankBean();
        switch (rankingStatus) {
            case "0":
                reportRankBean.setTotalScore(true);
                break;
            case "1":
                reportRankBean.setTotalNetScore(true);
                break;
            case "2":
                reportRankBean.setBirdieCount(true);
                break;
            case "3":
                reportRankBean.setEagleCount(true);
                break;
            case "4":
                reportRankBean.setParCount(true);
                break;
            case "5":
                reportRankBean.setHoleInOneCount(true);
                break;
        }
        // defaultLimit is the page size. Both page and limit are sent as strings.
        ApiUtils.getEventRanking(gameId, reportRankBean.isBogeyCount(),
                reportRankBean.isParCount(), reportRankBean.isBirdieCount(), reportRankBean.isEagleCount(),
                reportRankBean.isBirdieEagleCount(), reportRankBean.isTotalNetScore(), reportRankBean.isTotalScore(),
                reportRankBean.isTotalPar(), reportRankBean.isHoleInOneCount(), "" + page,
                "" + defaultLimit, new DataObserver<EventRankingBean>(loadingDialog) {
                    @Override
                    protected void onFailure(String s) {
                        // On failure the list is left as it was. A refresh stops its indicator;
                        // a load-more steps back its page and marks the footer failed.
                        if (isRefresh) {
                            stopRefreshing();
                        }
                        if (isLoadMore) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(EventRankingBean eventRankingBean) {
                        Log.e("TotalRanking", "onSuccess: "+eventRankingBean.toString() );
                        handleRankingResult(eventRankingBean, isRefresh, isLoadMore);
                    }
                });
    }

    /**
     * A first-page result (refresh or initial load) replaces the list with the header plus the new
     * rows. A load-more appends rows to the same list.
     */
    private void handleRankingResult(EventRankingBean eventRankingBean, boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            stopRefreshing();
            rankingList.clear();
        }

        if (!isLoadMore) {
            rankingList.clear();
        }

        // The header is added only with a first page, so it stays at index 0 and is never
        // repeated.
        if (isRefresh || !isLoadMore) {
            addHeaderRow();
        }
        rankingList.addAll(eventRankingBean.getList());
        // The size includes the header row, which the total does not count. With total 25 and
        // limit 20, page 0 gives 20 < 25, so more can load. Page 1 gives 25, which ends paging.
        if (rankingList.size() - 1 < eventRankingBean.getTotal()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // On a first page the adapter gets the list again, and load-more is enabled only if the
        // page came back full. With limit 20, a first page of 12 rows turns load-more off.
        if (!isLoadMore) {
            adapter.setNewData(rankingList);
//            更新是否分页
            if (eventRankingBean.getList().size() < defaultLimit) {
                adapter.setEnableLoadMore(false);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            // On load-more the rows were appended in place, so a full redraw is enough.
            adapter.notifyDataSetChanged();
        }
    }


    private void setupRecyclerView() {
        // The adapter is built after this, so the adapter and this activity start with the same
        // list.
        rankingList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TotalRankingAdapter(rankingList, this,rankingStatus);
        // Scrolling to the end asks for the next page through requestRanking.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestRanking(false, true);
            }
        }, recyclerView);
        // Called before any data arrives, so load-more does not start while the list is still
        // empty.
        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The empty view is shown while the adapter has no rows.
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
    }
}
