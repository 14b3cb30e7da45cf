// Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi.map): a change of the map's visible area.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final LatLngBounds bounds;
    final int width;
    final int height;

    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }
}
