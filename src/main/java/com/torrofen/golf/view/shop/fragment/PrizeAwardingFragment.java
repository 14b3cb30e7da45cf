/*
 * Shows a paged, pull-to-refresh list of commodities for one group, passed in as a serialized
 * GroupListBean.ListBean. onInit sets up the adapter and loads the first page. A refresh resets
 * pageIndex to 0, while each load-more raises it by one before requesting. showCommodities appends
 * or replaces rows depending on isLoadingMore, and compares the page's size with pageSize to
 * decide whether more pages may exist. Tapping a row opens the product detail screen with that
 * row's bean.
 */
package com.torrofen.golf.view.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.CommodityAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.GroupListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.shop.ProductDetailActivity;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrizeAwardingFragment extends BaseAppFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CommodityAdapter adapter;
    private GroupListBean.ListBean groupBean;

    /**
     * The adapter is given this same instance, both when it is built and in setNewData, so the
     * list is changed in place and never reassigned.
     */
    private List<CommodityBean.ListBean> commodityList = new ArrayList<>();


    public static PrizeAwardingFragment newInstance(GroupListBean.ListBean groupBean) {
        PrizeAwardingFragment fragment = new PrizeAwardingFragment();
        Bundle args = new Bundle();
        // This key must match the one readArguments reads.
        args.putSerializable("HomeGameBean", groupBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prize_awarding_layout;
    }

    @Override
    public void readArguments() {
        // This relies on newInstance having set the arguments; otherwise getArguments returns
        // null.
        groupBean = (GroupListBean.ListBean) getArguments().getSerializable("HomeGameBean");

    }

    @Override
    public void initView() {
        lazyLoad();
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Page 0 with load-more mode off makes showCommodities take its replace branch.
        pageIndex = 0;
        setLoadingMore(false);
        loadCommodities();

    }

    @Override
    public void onInit(Context context) {
        initAdapter();
        loadCommodities();
    }

    private void initAdapter() {
        adapter = new CommodityAdapter(getContext(), commodityList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes commodityList directly because the adapter displays that same
                // list.
                bundle.putSerializable("ListBean", commodityList.get(position));
                openActivity(ProductDetailActivity.class, bundle);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Stops load-more from firing while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    private void loadCommodities() {
        // Without a group no request is made.
        if (groupBean != null) {
            ApiUtils.getCommoditiesByCategory(groupBean.getGroupId(), pageIndex, pageSize, new DataObserver<CommodityBean>(context) {
                @Override
                protected void onFailure(String msg) {
                    // On failure, a running refresh is stopped, and a load-more steps back its
                    // page and marks the footer failed.
                    if (isReloading) {
                        stopRefreshing();
                    }
                    if (isLoadingMore) {
                        // Stepping back undoes the increment from onLoadMoreRequested: a failed
                        // request for page 2 leaves pageIndex at 1, so the retry asks for page 2
                        // again.
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                protected void onSuccess(CommodityBean response) {
                    showCommodities(response);
                }
            });
        }
    }

    public void showCommodities(CommodityBean commodityBean) {
        if (isLoadingMore) {
            // A short page marks the end. With pageSize 10, a page of 7 calls loadMoreEnd, while a
            // full page of 10 calls loadMoreComplete so that another load can be requested.
            if (commodityBean.getList().size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            commodityList.addAll(commodityBean.getList());
            adapter.notifyDataSetChanged();

        } else {
            // First load or refresh: the list is cleared and refilled, and load-more is enabled
            // only if this page was full.
            stopRefreshing();
            commodityList.clear();
            commodityList.addAll(commodityBean.getList());
            adapter.setNewData(commodityList);
            if (commodityBean.getList().size() < pageSize) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes first because loadCommodities reads pageIndex when it builds the
        // request.
        pageIndex++;
        setLoadingMore(true);
        loadCommodities();
    }

}
