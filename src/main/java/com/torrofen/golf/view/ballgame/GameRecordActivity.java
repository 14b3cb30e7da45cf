/*
 * Shows a user's played golf courses both as markers on a Baidu map and as a list grouped by
 * region in a bottom sheet. onInit wires the map, sheet and RecyclerView, then loadGameRecords
 * fetches regions for the userId extra. On success addMarkers redraws the markers and computes
 * their bounds, while the list is rebuilt as region headers with course rows and the sheet heading
 * shows totals. The camera move needs both the bounds and a loaded map. Whichever arrives last
 * triggers it: fitMapBounds directly, or the "mapLoaded" EventBus string. The "refreshHomePage"
 * string triggers a reload.
 */
package com.torrofen.golf.view.ballgame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.GameRecordAdapter;
import com.torrofen.golf.adapter.GameRecordBean;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordActivity extends BaseAppActivity {

    @BindView(R.id.bottomSheetLayout)
    LinearLayout bottomSheetLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.bottomSheetHeading_stv)
    SuperTextView bottomSheetHeading;

    /**
     * Created in initBottomSheet; the expand, collapse and hide helpers rely on it being set.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private BaiduMap baiduMap;

    private MapStatusUpdate mapStatusUpdate;

    /**
     * Bounds of the markers from the latest load. boundsReady stays true after the first load, so
     * a late mapLoaded event always uses the newest bounds.
     */
    private LatLngBounds bounds;
    private boolean boundsReady;

    /**
     * Read from the "userId" extra; used for the request and forwarded to whichever screen a
     * course row opens.
     */
    private String userId;

    private GameRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loadGameRecords must refill it in place
     * rather than replace it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private InfoWindow infoWindow;
    /**
     * Set once the map has loaded. While true, fitMapBounds moves the camera at once; otherwise
     * the move waits for the mapLoaded event.
     */
    private boolean mapLoaded;

    @Override
    protected void parseExtras(Bundle bundle) {
        userId = bundle.getString("userId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_record;
    }

    @Override
    public void initView() {
        topBar.setTitle("球场记录").setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {
        // Reloads the same records onInit loads, updating both the markers and the list.
        loadGameRecords();
    }

    @Override
    public void onInit(Context context) {
        // Order matters: the request's success path uses baiduMap, the adapter and
        // bottomSheetHeading, so everything must be set up before loadGameRecords is called.
        initMap();
        initBottomSheet();
        initRecyclerView();
        loadGameRecords();
    }

    private void initBottomSheet() {
        // The empty listener makes the sheet clickable, so taps on it are used up by the sheet and
        // do not reach the map underneath.
        bottomSheetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {


                // The heading shows only while the sheet is hidden and disappears once the user
                // drags it; collapse also hides it, so tapping the heading brings the list back.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheetHeading.setVisibility(View.VISIBLE);
                        Log.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("Bottom Sheet Behaviour", "STATE_COLLAPSED" + bottomSheetBehavior.getPeekHeight());
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        bottomSheetHeading.setVisibility(View.GONE);
                        Log.e("Bottom Sheet Behaviour", "STATE_DRAGGING");

                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        bottomSheetHeading.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                collapseBottomSheet();
            }
        });

    }

    private void initRecyclerView() {

        adapter = new GameRecordAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 rows are courses (ListBean); region header rows fall through and do
                // nothing.
                if (items.get(position).getItemType() == 1) {
                    Bundle bundle = new Bundle();
                    GameRecordBean.ListBean bean = (GameRecordBean.ListBean) items.get(position);
                    // Several games at one course open the track screen with the course id; a
                    // single game opens that game's scorecard. Both branches use the key "GameId",
                    // with different ids behind it.
                    if (bean.getGameCount()>1) {
                        //去球场详情
                        bundle.putString("GameId",bean.getCourseId());
                        bundle.putString("userId",userId);
                        startActivityWithAnim(MyTrackActivity.class,bundle);
                    }else {
                        //去球场记分卡
                        bundle.putString("GameId",bean.getGameId());
                        bundle.putString("userId",userId);
                        startActivityWithAnim(TotalScoreCardActivity.class,bundle);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this).build());
        recyclerView.setAdapter(adapter);
        // The layout manager is set after the adapter; RecyclerView lays out nothing until both
        // are present.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // Sets the flag for fitMapBounds and posts the event for the case where bounds came first.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                EventBus.getDefault().post("mapLoaded");
            }
        });
        // Each marker tap builds a fresh button showing the marker's title (the course name) and
        // shows it 60 pixels above the marker. A tap on the button closes it, and false leaves the
        // click unconsumed.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //创建InfoWindow展示的view
                final Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.mipmap.popup);
                button.setText(marker.getTitle());
                button.setTextColor(Color.BLACK);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baiduMap.hideInfoWindow();
                    }
                });
                LatLng point = marker.getPosition();

                infoWindow = new InfoWindow(button, point, -60);
                //使InfoWindow生效
                baiduMap.showInfoWindow(infoWindow);

                return false;
            }
        });
        // A tap on empty map closes any open popup and hides the sheet, whose heading then
        // reappears.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //浮层消失
                baiduMap.hideInfoWindow();
                //隐藏底部列表
                hideBottomSheet();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        initMapTouchListener();
    }

    private void loadGameRecords() {
        // The loading dialog is passed to the observer, and both the success and failure paths
        // stop the refresh indicator.
        ApiUtils.getGameRecords(userId, new DataObserver<List<GameRecordBean>>(loadingDialog) {
            @Override
            protected void onFailure(String errorMsg) {
                stopRefreshing();
            }

            @Override
            protected void onSuccess(List<GameRecordBean> data) {
                // Markers are drawn from the same data before the list is rebuilt, so the map and
                // the list show the same courses, apart from those without coordinates.
                addMarkers(data);
                stopRefreshing();

                items.clear();
                int regionCount = data.size();
                // Sums gameCount over every course of every region; e.g. two regions whose courses
                // have 3, 1 and 2 games give gameNum 6 and regionCount 2.
                int gameNum = 0;
                for (int i = 0; i < regionCount; i++) {
                    int courseCount = data.get(i).getList().size();
                    GameRecordBean.TagBean tagBean = new GameRecordBean.TagBean();
                    tagBean.setTagCityName(data.get(i).getName());
                    // The header text is the course count with a suffix; e.g. a region with 3
                    // courses gets "3" followed by the suffix.
                    tagBean.setTagCount(courseCount + "个球场");

                    for (int k = 0; k < courseCount; k++) {
                        gameNum += data.get(i).getList().get(k).getGameCount();
                        tagBean.addSubItem(data.get(i).getList().get(k));
                    }
                    items.add(tagBean);
                }
                // Every region is expanded, so the course rows appear under their headers without
                // a tap.
                adapter.expandAll();
                adapter.notifyDataSetChanged();


                String regionText = "已踏过 " + regionCount + " 个地区";
                String gameText = "打过 " + gameNum + " 场球局";
                // colorMatches highlights the number inside each sentence; e.g. regionCount 2
                // colors the "2" in the region text.
                bottomSheetHeading.setLeftString(SpannableStringUtils.colorMatches(regionText, String.valueOf(regionCount), getResources().getColor(R.color.color_DAA903)))
                        .setRightString(SpannableStringUtils.colorMatches(gameText, String.valueOf(gameNum), getResources().getColor(R.color.color_DAA903)));
            }

        });
    }

    private void expandBottomSheet() {
        bottomSheetHeading.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void collapseBottomSheet() {
        // Hiding the heading here keeps it shown only in the hidden state, which the state
        // callback restores.
        bottomSheetHeading.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void hideBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void initMapTouchListener() {
        // The map's first child gets the touch. While a finger is down, the RecyclerView and its
        // parents may not intercept, so map pans are not taken as sheet drags. Returning false
        // still lets the map handle the event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当用户抬起手指的时候，允许父容器拦截事件，响应滑动事件
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 首先不允许父容器拦截滑动事件，传递到地图上
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void addMarkers(List<GameRecordBean> data) {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> markerPoints = new ArrayList<>();
        int regionCount = data.size();
        double lat;
        double lng;
        if (regionCount > 0) {
            int courseCount;
            for (int j = 0; j < regionCount; j++) {
                courseCount = data.get(j).getList().size();
                for (int k = 0; k < courseCount; k++) {
                    lat = data.get(j).getList().get(k).getLatitude();
                    lng = data.get(j).getList().get(k).getLongitude();
                    // A latitude of exactly 0 is treated as missing coordinates. Such a course
                    // gets no marker and is left out of the bounds, but still appears in the list.
                    if (lat == 0) { // 没有经纬度
                        continue;
                    }
                    String times = data.get(j).getList().get(k).getGameCount() + "";
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromView(createMarkerView(times));
                    LatLng mapPoint = new LatLng(lat, lng);
                    // The anchor puts the bottom centre of the icon, which shows the game count,
                    // on the course position.
                    options.add(new MarkerOptions()
                            .position(mapPoint)
                            .anchor(0.5f, 1f)
                            .animateType(MarkerOptions.MarkerAnimateType.none)
                            .title(data.get(j).getList().get(k).getName())
                            .icon(bitmap));
                    markerPoints.add(mapPoint);
                }
            }
        }
        // Clearing first removes the previous load's markers, so a reload replaces the markers
        // instead of adding duplicates.
        baiduMap.clear();
        baiduMap.addOverlays(options); // 批量的添加Marker
        fitMapBounds(markerPoints); // 缩放地图，使所有Marker显示在可视范围内
    }

    private View createMarkerView(String times) {
        View markView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_custom_marks_icon_text_layout, null);
        TextView textView = (TextView) markView.findViewById(R.id.map_marks_text_tv);
        textView.setText(times);
        return markView;
    }

    /**
     * Builds the bounds from the marker points and moves the camera at once only if the map has
     * loaded; otherwise the "mapLoaded" handler does it later.
     */
    private void fitMapBounds(List<LatLng> markerPoints) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latlng : markerPoints) {
            builder = builder.include(latlng);
        }
        bounds = builder.build();
        boundsReady = true;
        if (mapLoaded) {
            moveCameraToBounds();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check keeps the activity from
        // registering twice; it is unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive lifecycle calls from its activity; here onResume and onDestroy
        // are passed on.
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiyGame(String type) {
        if (type.equals("refreshHomePage"))
            loadGameRecords();
        // If the map loads before any data arrives, boundsReady is false and nothing happens here.
        // The later fitMapBounds sees mapLoaded true and moves the camera itself.
        if (type.equals("mapLoaded") && boundsReady) {
            moveCameraToBounds();
        }
    }

    private void moveCameraToBounds() {
        // The bounds are fitted into half the view's width and height, e.g. 540×960 pixels on a
        // 1080×1920 map, which leaves space around the outer markers.
        mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth() / 2, mapView.getHeight() / 2);
        baiduMap.setMapStatus(mapStatusUpdate);
    }
}
