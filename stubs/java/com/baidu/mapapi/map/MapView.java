package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu map SDK's MapView: a FrameLayout holding a BaiduMap. No map is drawn:
 * child 0 is a plain surface standing for the map, whose tap is a tap on the map's centre, and
 * child 1 is the logo. Markers and the map status are kept by the BaiduMap, not drawn.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        addLayers(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLayers(context);
    }

    private void addLayers(Context context) {
        View surface = new View(context);
        surface.setBackgroundColor(0xFFE9E5DC);
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performMapClick(map.getMapStatus().target);
            }
        });
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu 地图");
        addView(logo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No scale bar is drawn, so there is nothing to show or hide. */
    public void showScaleControl(boolean show) {
    }

    /** No zoom buttons are drawn, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /**
     * These three are empty; Baidu's MapView resumes, pauses and frees its map here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
