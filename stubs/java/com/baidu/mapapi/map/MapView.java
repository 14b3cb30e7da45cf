// Stand-in for Baidu map's MapView (com.baidu.mapapi.map): a plain view (no tiles) that places the markers by projecting their
// latitude/longitude linearly into the visible area, shows the info window, and answers marker and map taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = Color.rgb(237, 234, 226);
    /** Smallest span in degrees shown, so a single marker still gets a sensible scale. */
    private static final double MIN_SPAN = 0.01;

    private final BaiduMap map;
    private final MarkerLayer layer;
    private View infoView;
    private boolean loadedReported;
    private double centerLat;
    private double centerLng;
    /** Pixels per degree. */
    private double scale;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer = new MarkerLayer(context);
        addView(layer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
        refresh();
    }

    public void onDestroy() {
        map.clear();
    }

    void refresh() {
        layer.invalidate();
        requestLayout();
    }

    void showInfoView(InfoWindow infoWindow) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoView = infoWindow == null ? null : infoWindow.view;
        if (infoView != null) {
            if (infoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && map.infoWindow != null && computeViewport()) {
            float[] point = project(map.infoWindow.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = Math.round(point[0] - w / 2f);
            int t = Math.round(point[1] + map.infoWindow.yOffset - h);
            infoView.layout(l, t, l + w, t + h);
        }
        // Runs once, after the first layout that gives the view a size, since there are no tiles
        // to wait for; Baidu's callback instead fires when its map has loaded.
        if (!loadedReported && getWidth() > 0 && getHeight() > 0) {
            loadedReported = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.mapLoadedCallback != null) {
                        map.mapLoadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    /**
     * The visible area: the last map status (its bounds fitted into its centred box), else all
     * markers fitted into the view, else the whole world. False before the view has a size.
     */
    private boolean computeViewport() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }
        int boxWidth = viewWidth;
        int boxHeight = viewHeight;
        LatLngBounds bounds;
        MapStatusUpdate status = map.mapStatus;
        if (status != null && status.bounds != null && status.bounds.northeast != null) {
            bounds = status.bounds;
            boxWidth = status.width > 0 ? status.width : viewWidth;
            boxHeight = status.height > 0 ? status.height : viewHeight;
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : map.markers) {
                builder.include(marker.getPosition());
            }
            bounds = builder.build();
        }
        double north = 90;
        double south = -90;
        double east = 180;
        double west = -180;
        if (bounds.northeast != null) {
            north = bounds.northeast.latitude;
            east = bounds.northeast.longitude;
            south = bounds.southwest.latitude;
            west = bounds.southwest.longitude;
        }
        double spanLat = Math.max(north - south, MIN_SPAN);
        double spanLng = Math.max(east - west, MIN_SPAN);
        scale = Math.min(boxWidth / spanLng, boxHeight / spanLat);
        centerLat = (north + south) / 2;
        centerLng = (east + west) / 2;
        return true;
    }

    private float[] project(LatLng point) {
        // Latitude and longitude share one pixels-per-degree scale, so the layout is plain
        // degrees, not Baidu's Mercator projection, and placements drift apart from a real map as
        // the span or the latitude grows.
        float x = (float) (getWidth() / 2.0 + (point.longitude - centerLng) * scale);
        float y = (float) (getHeight() / 2.0 - (point.latitude - centerLat) * scale);
        return new float[]{x, y};
    }

    private LatLng unproject(float x, float y) {
        return new LatLng(centerLat - (y - getHeight() / 2.0) / scale, centerLng + (x - getWidth() / 2.0) / scale);
    }

    /** Where the marker's icon is drawn, its anchor on the marker's point; null without an icon. */
    private RectF iconBounds(Marker marker) {
        if (marker.options.icon == null) {
            return null;
        }
        float[] point = project(marker.getPosition());
        int width = marker.options.icon.bitmap.getWidth();
        int height = marker.options.icon.bitmap.getHeight();
        float left = point[0] - marker.options.anchorX * width;
        float top = point[1] - marker.options.anchorY * height;
        return new RectF(left, top, left + width, top + height);
    }

    /** The first child: draws the background and the markers and takes the taps. */
    private class MarkerLayer extends View {
        private final int touchSlop;
        private float downX;
        private float downY;

        MarkerLayer(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(BACKGROUND);
            if (!computeViewport()) {
                return;
            }
            for (Marker marker : map.markers) {
                RectF icon = iconBounds(marker);
                if (icon != null) {
                    canvas.drawBitmap(marker.options.icon.bitmap, icon.left, icon.top, null);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only a short tap does anything; drags and pinches are swallowed and never
                    // pan or zoom, unlike Baidu's MapView, which moves the map on those gestures.
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                        performClick();
                        onTap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }

        /** The topmost marker whose icon holds the point gets the tap; otherwise the map does. */
        private void onTap(float x, float y) {
            if (!computeViewport()) {
                return;
            }
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                RectF icon = iconBounds(marker);
                if (icon != null && icon.contains(x, y)) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
            if (map.mapClickListener != null) {
                // Taps that miss every marker always go to onMapClick; onMapPoiClick is never
                // called.
                map.mapClickListener.onMapClick(unproject(x, y));
            }
        }
    }
}
