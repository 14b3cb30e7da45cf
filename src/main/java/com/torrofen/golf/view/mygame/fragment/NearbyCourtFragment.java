/*
 * Lists golf courses near the device's location in a paged list and hands the tapped course back
 * to whatever is listening on EventBus. onInit sets up the list and asks for location permissions.
 * When they are granted, a one-shot Baidu location request starts, and its first fix stores the
 * coordinates and loads page 0. Pull-to-refresh restarts at page 0 and replaces the list, while
 * scrolling to the end advances pageIndex and appends. Both paths share loadNearbyCourts and
 * renderCourts, which tell them apart by isLoadingMore. Tapping a course posts its id and name as
 * a GameAddressBean and finishes the hosting activity.
 */
package com.torrofen.golf.view.mygame.fragment;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.NearbyCourtAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.GameAddressBean;
import com.torrofen.golf.bean.NearbyCourtBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.permission.BasePermissionActivity;
import com.library.base.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近球场
 */
public class NearbyCourtFragment extends BaseAppFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NearbyCourtAdapter adapter;

    /**
     * Backing list handed to the adapter: renderCourts clears or appends to it, and item clicks
     * index into it by adapter position. That indexing works because the list has no header view.
     */
    private List<NearbyCourtBean.ListBean> courts = new ArrayList<>();

    /**
     * Last coordinates reported by the location listener, reused by refresh and load-more
     * requests; they stay 0.0 until the first fix arrives.
     */
    private double latitude;
    private double longitude;

    public static NearbyCourtFragment newInstance() {
        return new NearbyCourtFragment();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newby_court_layout;
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initView() {
        showRefresh();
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
        // Page numbering starts at 0. With isLoadingMore false, renderCourts replaces the list
        // instead of appending.
        pageIndex = 0;
        setLoadingMore(false);
        loadNearbyCourts(latitude, longitude);
    }

    @Override
    public void onInit(Context context) {
        initRecyclerView();

        // Location is only started from onGranted. On denial no request is made and the list shows
        // the empty-address layout instead.
        BasePermissionActivity.requestPermission(new String[]
                {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                initLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                adapter.setEmptyView(R.layout.adapter_empty_address_view, recyclerView);
            }
        });
    }

    LocationClient locationClient;
    /**
     * One listener instance is kept so onDestroyView can unregister the same object that
     * initLocation registered.
     */
    public MyLocationListener locationListener = new MyLocationListener();

    /**
     * Reached only after permission is granted; builds the client on the activity and starts it,
     * with results delivered to locationListener.
     */
    private void initLocation() {
        locationClient = new LocationClient(getActivity());

        // 注册监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);//0：仅定位一次
        locationClient.setLocOption(option);

        // 开启定位
        locationClient.start();
    }

    private void initRecyclerView() {
        adapter = new NearbyCourtAdapter(getActivity(), courts);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the adapter from firing load-more while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(getContext()).setThickness(20).build());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameAddressBean addressBean = new GameAddressBean();
                addressBean.setCourseId(courts.get(position).getCourseId());
                addressBean.setName(courts.get(position).getName());
                // The course id and name travel to the subscriber as a GameAddressBean, and the
                // activity is closed right after, so a selection ends the screen.
                EventBus.getDefault().post(addressBean);
                getActivity().finish();
            }
        });
    }

    /**
     * Sends the current pageIndex and pageSize with the given coordinates. Refresh and load-more
     * both land here, and the observer callbacks use isReloading and isLoadingMore to decide how
     * to settle the UI.
     */
    private void loadNearbyCourts(double latitude, double longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("page", pageIndex);
        params.put("size", pageSize);
        ApiUtils.searchNearbyCourts(params, new DataObserver<NearbyCourtBean>(context) {
            @Override
            protected void onFailure(String errorMsg) {
                // 刷新布局：取消刷新
                if (isReloading) stopRefreshing();
                // A failed next page steps the page back and lets the footer offer a retry.
                if (isLoadingMore) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(NearbyCourtBean nearbyCourtBean) {
                stopRefreshing();//刷新布局：取消刷新

                // 渲染球场的数据
                renderCourts(nearbyCourtBean);
            }
        });
    }

    /**
     * A page shorter than pageSize means there is no further page. With a pageSize of 10, a
     * load-more page of 7 calls loadMoreEnd and appends 7 rows, while a first page of 10 turns
     * load-more on. A null bean is ignored, leaving the list and footer as they were.
     */
    private void renderCourts(NearbyCourtBean nearbyCourtBean) {
        if (nearbyCourtBean == null) return;

        if (isLoadingMore) {
            if (nearbyCourtBean.getList().size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            courts.addAll(nearbyCourtBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // A refresh discards earlier pages before taking the new first page, and an empty
            // first page shows the empty-address layout.
            courts.clear();
            if (nearbyCourtBean.getList().size() <= 0) {
                adapter.setEmptyView(R.layout.adapter_empty_address_view, recyclerView);
            } else {
                courts.addAll(nearbyCourtBean.getList());
                adapter.setNewData(courts);
                if (nearbyCourtBean.getList().size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location starts with the view (onInit), when permission is granted; it stops with it.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request (a failed request steps it back), and
        // isLoadingMore true makes renderCourts append.
        pageIndex++;
        setLoadingMore(true);
        loadNearbyCourts(latitude, longitude);
    }

    /**
     * Makes only the first fix trigger a load; later fixes just update latitude and longitude for
     * the next refresh or page.
     */
    boolean firstLocation = true;

    /**
     * Receives Baidu location results; a null location is ignored, so nothing loads until a
     * non-null fix arrives.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (firstLocation) {
                    firstLocation = false;
                    loadNearbyCourts(latitude, longitude);
                }
            }
        }
    }
}
