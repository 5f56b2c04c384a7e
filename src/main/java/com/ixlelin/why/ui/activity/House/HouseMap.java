/*
 * Map screen for one house. initData shows the "address" extra and puts a marker at the "lat" and
 * "lon" extras, centred at zoom 16. The back control finishes the screen through ActivityManager.
 * The MapView's resume, pause and destroy follow the activity's lifecycle.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;

/**
 * 房源地图: the house's place on a full-screen map, from the "lat", "lon" and "address" extras.
 */
public class HouseMap extends BaseActivity {
    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_map;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.house_address)).setText(getIntent().getStringExtra("address"));
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(HouseMap.this);
            }
        });
        mapView = (MapView) findViewById(R.id.house_map);
        BaiduMap map = mapView.getMap();
        // Missing extras default to 0, so the marker then sits at latitude 0, longitude 0.
        LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
        map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)));
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(16).build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is set in initData, which BaseActivity.onCreate runs before onResume, so it is
        // not null here.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, before the base class unbinds views and drops the
        // screen from ActivityManager.
        mapView.onDestroy();
        super.onDestroy();
    }
}
