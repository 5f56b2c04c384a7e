package com.baidu.mapapi.map;


/**
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the changes that
 * BaiduMap.setMapStatus applies.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus.target, mapStatus.zoom);
    }
}
