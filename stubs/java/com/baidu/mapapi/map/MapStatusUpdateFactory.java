// Stand-in for Baidu map's MapStatusUpdateFactory (com.baidu.mapapi.map): builds visible-area changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    /** Shows the bounds inside a centred box of width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(bounds, width, height);
    }
}
