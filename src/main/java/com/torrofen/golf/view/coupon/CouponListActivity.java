/*
 * Loads the user's coupons a page at a time from ApiUtils.getCoupons into couponList, which is the
 * adapter's backing list. One callback serves every load and branches on isLoadingMore: a reload
 * replaces the list and decides whether load-more is enabled, and a load-more appends and updates
 * the footer. Reloads come from onInit, pull-to-refresh and the "refreshCouponList" EventBus
 * message; load-more comes from the adapter's footer.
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
import com.torrofen.golf.adapter.CouponListAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A paged coupon list with pull-to-refresh and load-more. pageIndex serves as the page
 * index sent with defaultLimit.
 */
public class CouponListActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CouponListAdapter adapter;
    private List<CouponListBean.ListBean> couponList = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_list;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true)
                .setTitle("我的奖券");
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Resetting to page 0 and clearing load-more mode before the call makes onSuccess take the
        // replace branch.
        pageIndex = 0;
        setLoadingMore(false);
        loadCoupons();
    }

    @Override
    public void onInit(Context context) {
        adapter = new CouponListAdapter(context, couponList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Rows map one-to-one to couponList, which the adapter is given again by
                // setNewData on every reload.
                bundle.putString("groupId", couponList.get(position).getGroupId());
                openActivity(PrizeAwardingActivity.class, bundle);
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown by the adapter whenever couponList has no rows, such as after a reload that
        // returns nothing.
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
        recyclerView.setAdapter(adapter);
        loadCoupons();
    }

    private void loadCoupons() {
        ApiUtils.getCoupons(pageIndex, defaultLimit,
                new DataObserver<CouponListBean>() {

                    @Override
                    protected void onFailure(String msg) {
                        // On failure, a refresh-style load stops the refresh indicator, and a
                        // load-more steps back its page and marks the footer failed.
                        if (isReloading) {
                            stopRefreshing();
                        }
                        if (isLoadingMore) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(CouponListBean data) {
                        if (isLoadingMore) {
                            // A short page means the server has no more. With a limit of 10, a
                            // page of 7 ends loading. A full page of 10 keeps the footer, and if
                            // the next page comes back empty, that page ends loading.
                            if (data.getList().size() < defaultLimit) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            couponList.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            stopRefreshing();
                            couponList.clear();
                            if (data.getList().size()>0) {
                                // Only the first row of a fresh load is flagged; appended pages
                                // never set the flag, and an empty result skips this so get(0)
                                // cannot fail.
                                data.getList().get(0).setFirst(true);
                            }
                            couponList.addAll(data.getList());
                            adapter.setNewData(couponList);
                            // Load-more is turned on only when the first page came back full,
                            // using the same rule as the load-more branch.
                            if (data.getList().size() < defaultLimit) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and the failure callback decrements it. So if a
        // load of page 2 fails, the next request asks for page 2 again.
        pageIndex = pageIndex + 1;
        setLoadingMore(true);
        loadCoupons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each return to this screen, and registering an already
        // registered subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String on the default bus. Only "refreshCouponList",
     * posted by CouponExchangeSuccessActivity, reloads, and it resets the same state as
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCouponList(String msg) {
        if (msg.equals("refreshCouponList")) {
            pageIndex = 0;
            setLoadingMore(false);
            loadCoupons();
        }
    }
}
