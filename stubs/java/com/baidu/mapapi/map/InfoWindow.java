package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's InfoWindow: a view to show over the map at a point, yOffset
 * pixels off it. BaiduMap.showInfoWindow keeps it; it is not drawn.
 */
public class InfoWindow {
    private final View view;
    private final LatLng position;
    private final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    /** Stand-in only: the view that would be shown. */
    public View getView() {
        return view;
    }
}
