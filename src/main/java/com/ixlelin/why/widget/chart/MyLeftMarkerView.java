package com.ixlelin.why.widget.chart;

import android.content.Context;

import com.ixlelin.why.widget.chart.kline.MyMarkerView;

/**
 * Marker on the left edge of the minute-line chart: the highlighted minute's price, set through
 * setData, with two decimals as MyMarkerView shows it, kept at the left edge in landscape too.
 */
public class MyLeftMarkerView extends MyMarkerView {

    public MyLeftMarkerView(Context context, int layoutResource, boolean isLand) {
        super(context, layoutResource, isLand);
    }

    @Override
    public int getXOffset(float xpos) {
        // Zero shift puts the marker's left edge at the x it is drawn at, replacing any offset
        // from MyMarkerView.
        return 0;
    }
}
