/*
 * Lets the user search golf courts by name near their position and pick one. onInit asks for
 * location permission; only if it is granted does a location client start, and its listener keeps
 * the first fix in latitude and longitude. Every change of the search text goes through
 * onKeywordChanged. A non-empty keyword sends the keyword and the stored coordinates to
 * ApiUtils.getNearbyCourts and replaces courtList with the reply, while an empty one clears the
 * list. Tapping a court posts a GameAddressBean on EventBus and opens MyGameIndexActivity.
 */
package com.torrofen.golf.view.mygame;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.library.base.permission.PermissionListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameAddressActivity extends BaseAppActivity {
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NearbyCourtAdapter adapter;
    /**
     * This is the same list object handed to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<NearbyCourtBean.ListBean> courtList = new ArrayList<>();
    /**
     * Both stay 0.0 until the first fix arrives, so a search typed before then sends "0.0" for
     * each coordinate.
     */
    private double latitude, longitude;

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 只记录第一次定位得到的经纬度
            if (location != null && firstLocation) {
                // The flag is cleared here, so later updates, which keep arriving every second
                // until the screen is destroyed, are ignored.
                firstLocation = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    LocationClient locationClient;                                                          //百度地图定位客户端
    public MyLocationListener locationListener = new MyLocationListener();                  //定位监听
    /**
     * The listener reads and clears this flag, so only one fix is stored per screen.
     */
    boolean firstLocation = true;

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_address;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.icon_delete);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                startLocation();
            }

            // On denial no location client is created, so searches keep sending the 0.0
            // coordinates and onDestroy skips the stop.
            @Override
            public void onDenied(List<String> deniedPermissionList) {
            }
        });

        initRecyclerView();
        initSearchWatcher();
        // Setting the text to empty goes through the watcher's empty branch, leaving the clear
        // icon hidden and the list empty.
        searchView.setText("");
    }


    /**
     * Parameter order is keyword, longitude, latitude; the map keys keep the two coordinates
     * apart. On failure nothing changes and the list keeps its previous results.
     */
    private void searchCourts(String courtName, String longitude, String latitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("keyword", courtName);
        ApiUtils.getNearbyCourts(map, new DataObserver<NearbyCourtBean>() {
            @Override
            protected void onFailure(String msg) {
            }

            @Override
            protected void onSuccess(NearbyCourtBean data) {
                // The reply replaces the earlier results rather than adding to them.
                courtList.clear();
                courtList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new NearbyCourtAdapter(this, courtList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes courtList, the list the adapter shows; only the course id and
                // name are passed on in the event.
                GameAddressBean addressEvent = new GameAddressBean();
                addressEvent.setCourseId(courtList.get(position).getCourseId());
                addressEvent.setName(courtList.get(position).getName());
                EventBus.getDefault().post(addressEvent);
                openActivity(MyGameIndexActivity.class);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this).setPaddingAll(20).build());
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.clear_iv)
    public void onViewClicked() {
        // Setting empty text also triggers the watcher's empty branch, which repeats the hiding
        // and clearing done below.
        searchView.setText("");
        clearIv.setVisibility(View.GONE);
        courtList.clear();
        adapter.notifyDataSetChanged();
    }

    private void initSearchWatcher() {
        // textChanges emits the current text when subscribed and then every change, so each
        // keystroke sends its own search request.
        RxTextView.textChanges(searchView)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        String keyword = charSequence.toString();
                        onKeywordChanged(keyword);
                    }
                });
    }


    private void onKeywordChanged(String keyword) {
        // isEmpty does not trim, so a keyword made only of spaces still sends a search.
        if (!TextUtils.isEmpty(keyword)) {
            clearIv.setVisibility(View.VISIBLE);
            searchCourts(keyword, String.valueOf(longitude), String.valueOf(latitude));
        } else {
            clearIv.setVisibility(View.GONE);
            courtList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void startLocation() {
        locationClient = new LocationClient(this);                       //声明LocationClient类
        locationClient.registerLocationListener(locationListener);    //注册监听函数


        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);            //开启GPS
        option.setCoorType("bd09ll");       //设置坐标类型为bd09ll,代表百度地图类型
        // Updates keep coming every second, but the listener stores only the first.
        option.setScanSpan(1000);           //位置更新间隔1s

        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void finish() {
        super.finish();
        //结束自己时，关闭上一个动画
        overridePendingTransition(0, R.anim.push_top_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location runs only when permission was granted; it stops with the screen.
        if (locationClient != null) {
            // The listener is unregistered before stopping, so no late fix reaches the screen.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }
}
