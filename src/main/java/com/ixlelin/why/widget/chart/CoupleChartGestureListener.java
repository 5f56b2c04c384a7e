package com.ixlelin.why.widget.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Keeps charts drawn one above the other in step: when the source chart is scrolled or zoomed,
 * each destination chart takes over its touch matrix and redraws, so the same x range shows in all.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    private Chart srcChart;
    private Chart[] dstCharts;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    /** Copies the source's zoom and scroll into each destination chart. */
    public void syncCharts() {
        // Copied by value with set(), so each later move of the source needs another sync.
        Matrix srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        for (Chart dstChart : dstCharts) {
            // Only the matrix and a redraw change; the destination's listeners are not called, so
            // a destination never syncs back.
            dstChart.getViewPortHandler().getMatrixTouch().set(srcMatrix);
            dstChart.invalidate();
        }
    }
}
