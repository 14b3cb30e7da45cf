/*
 * Lists the golf courts of one city, whose name arrives as the city_name extra. It starts location
 * updates and sends the first fix, together with the city name, to the nearby-courts API, then
 * fills the list with the result. Tapping a court posts its id and name on EventBus as a
 * GameAddressBean and opens MyGameIndexActivity. The location client started in onInit is
 * unregistered and stopped in onDestroy.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.os.Bundle;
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
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GameAddressBean;
import com.torrofen.golf.bean.NearbyCourtBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CityCourtActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private NearbyCourtAdapter adapter;
    /**
     * Rows are appended here on a successful response and read back by position when a row is
     * tapped.
     */
    private List<NearbyCourtBean.ListBean> courtList = new ArrayList<>();
    LocationClient locationClient;
    public MyLocationListener locationListener = new MyLocationListener();
    /**
     * Lets only the first non-null fix trigger a court request; every later fix is ignored.
     */
    boolean firstLocate = true;
    private   double  latitude;
    private   double  longitude;
    private String cityName;

    @Override
    protected void parseExtras(Bundle bundle) {
          // A missing extra leaves cityName null, and that value then reaches both the title and
          // the request's region.
          cityName=  bundle.getString("city_name");
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void onRefresh2() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_court_layout;
    }

    @Override
    public void initView() {
          topBar.setTitle(cityName).setLeftImage(R.mipmap.img_back_left)
                  .setLeftVisible(true);
    }

    @Override
    public void onInit(Context context) {
          initRecyclerView();

          startLocation();

        initRecyclerView();

    }
    //定位选址部分
    private void startLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        // Coordinates come back in the bd09ll system, and these latitude and longitude values are
        // sent unchanged to the API.
        locationClientOption.setCoorType("bd09ll");
        // A fix is delivered every 1000 ms until the screen is destroyed, but only the first
        // non-null one is used.
        locationClientOption.setScanSpan(1000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener, which refers back to this activity, is detached before the client is
        // stopped.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Called for each periodic fix. A null location leaves firstLocate true, so the next
            // fix is tried instead.
            if (location != null && firstLocate) {
                firstLocate = false;
                latitude= location.getLatitude();
                longitude =location.getLongitude();
                requestNearbyCourts(latitude,longitude);

            }
        }
    }


    private void initRecyclerView() {
        adapter = new NearbyCourtAdapter(this, courtList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setPaddingAll(0).build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the course id and name are copied into the posted bean. Subscribers to
                // GameAddressBean receive it before MyGameIndexActivity is opened.
                GameAddressBean addressBean=new GameAddressBean();
                addressBean.setCourseId(courtList.get(position).getCourseId());
                addressBean.setName(courtList.get(position).getName());

                EventBus.getDefault().post(addressBean);
                openActivity(MyGameIndexActivity.class);
            }
        });
    }



    private void requestNearbyCourts(double latitude, double longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("region", cityName);
        ApiUtils.getNearbyCourts(map, new DataObserver<NearbyCourtBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                // A failure only ends a refresh in progress; the list keeps whatever rows it
                // already had.
                if (isReloading) {
                    stopRefreshing();
                }
            }

            @Override
            protected void onSuccess(NearbyCourtBean data) {
                // A total of zero shows the empty layout. Otherwise the returned rows are appended
                // to courtList, so each successful response adds to the rows already shown.
                if (data.getTotal() == 0) {
                    adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                } else {
                    courtList.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



}
