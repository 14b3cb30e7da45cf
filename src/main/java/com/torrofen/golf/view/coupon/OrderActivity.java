/*
 * Shows the user's orders in a paged RecyclerView list. onInit builds the adapter and loads the
 * first page. Pull-to-refresh resets pageIndex and reloads, and reaching the end of the list
 * increments pageIndex and appends the next page. pageIndex, defaultLimit, isLoadingMore and
 * isReloading belong to the base activity and are shared by all three entry points. loadOrders
 * reads isLoadingMore to choose between appending and replacing, and it treats a page shorter than
 * defaultLimit as the last one.
 */
package com.torrofen.golf.view.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.OrderAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.OrderListBean;
import com.torrofen.golf.observer.DataObserver;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The activity owns this single list and hands it to the adapter; refresh clears and refills
     * it in place rather than swapping in a new list.
     */
    private List<OrderListBean.ListBean> orderList = new ArrayList<>();

    private OrderAdapter adapter;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

        // The left image closes the screen, and the right image starts a call through the base
        // activity's callPhone.
        topBar.setTitle("我的订单").setLeftImage(R.mipmap.img_back_left)
                .setRightVisible(true)
                .setRightImage(getResources().getDrawable(R.mipmap.call_phone))
                .setTopBarClickListener(new TopBar.OnTopBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        callPhone("13800000000");
                    }
                });
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Restarts at page 0 and clears the load-more flag before the request, so onSuccess takes
        // the replace branch.
        pageIndex = 0;
        setLoadingMore(false);
        loadOrders();
    }

    @Override
    public void onInit(Context context) {
        setupAdapter();
        loadOrders();
    }

    private void setupAdapter() {
        adapter =new OrderAdapter(this,orderList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Stops the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows this view whenever orderList is empty, for example after a refresh
        // returns no orders.
        adapter.setEmptyView(R.layout.adapter_empty_view,recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request; onFailure steps it back so that the next attempt
        // asks for the same page.
        pageIndex++;
        setLoadingMore(true);
        loadOrders();
    }

    private void loadOrders(){
        ApiUtils.getOrders(pageIndex, defaultLimit, new DataObserver<OrderListBean>() {
            @Override
            protected void onFailure(String message) {
                // A failed refresh only stops the spinner and keeps the old list; a failed
                // load-more also undoes the increment from onLoadMoreRequested.
                if(isReloading)
                    stopRefreshing();
                if(isLoadingMore){
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(OrderListBean bean) {
                if(isLoadingMore){
                    // With defaultLimit 10, a page of 7 ends paging through loadMoreEnd, while a
                    // full page of 10 leaves load-more armed for another request.
                    if(bean.getList().size()<defaultLimit)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                    orderList.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }else{
                    // On a first load or refresh, the list is replaced and load-more is enabled
                    // only if this page came back full.
                    stopRefreshing();
                    orderList.clear();
                    orderList.addAll(bean.getList());
                    adapter.setNewData(orderList);
                    if(bean.getList().size()<defaultLimit)
                        adapter.setEnableLoadMore(false);
                    else
                        adapter.setEnableLoadMore(true);
                }
            }
        });
    }

}
