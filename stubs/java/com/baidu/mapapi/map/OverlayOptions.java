// Stand-in for Baidu map's OverlayOptions (com.baidu.mapapi.map): the options of one thing drawn over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
