package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi, a named place tapped on the map. No map is drawn, so
 * no place is ever tapped and nothing makes one.
 */
public final class MapPoi {
}
