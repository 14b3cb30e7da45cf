// Stand-in for Baidu map's BaiduMap (com.baidu.mapapi.map): the markers, info window, visible area and listeners of a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    MapStatusUpdate mapStatus;
    OnMapLoadedCallback mapLoadedCallback;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Adds a marker for every MarkerOptions in the list. */
    public void addOverlays(List<OverlayOptions> options) {
        // Only markers are drawn; other overlay options, such as Baidu's polylines or circles, are
        // dropped without a trace, and so are markers that have no position.
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions && ((MarkerOptions) option).position != null) {
                markers.add(new Marker((MarkerOptions) option));
            }
        }
        mapView.refresh();
    }

    /** One info window at a time: a new one replaces the shown one. */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.showInfoView(infoWindow);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.showInfoView(null);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update;
        mapView.refresh();
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
    }
}
