package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Stand-in for MPAndroidChart's OnChartGestureListener: told when a finger scrolls a chart
 * sideways or two fingers zoom it, after the chart's touch matrix has changed.
 */
public interface OnChartGestureListener {

    /** The chart was scrolled by dX pixels (dY is always 0 here). */
    void onChartTranslate(MotionEvent me, float dX, float dY);

    /** The chart was zoomed by scaleX (scaleY is always 1 here). */
    void onChartScale(MotionEvent me, float scaleX, float scaleY);
}
