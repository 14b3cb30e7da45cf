// Stand-in for Baidu map's MapPoi (com.baidu.mapapi.map): a map point of interest. The stand-in map draws no tiles, so it has none to tap.
package com.baidu.mapapi.map;

public class MapPoi {
}
