// Stand-in for Baidu map's MarkerOptions (com.baidu.mapapi.map): position, anchor, title and icon of a marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    /**
     * Only none exists here, while Baidu's enum also offers drop, grow and jump.
     */
    public enum MarkerAnimateType {
        none
    }

    LatLng position;
    float anchorX = 0.5f;
    float anchorY = 1f;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Point of the icon pinned to the position: (0,0) top left, (1,1) bottom right. */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    /** The stand-in map does not animate its markers. */
    public MarkerOptions animateType(MarkerAnimateType animateType) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
