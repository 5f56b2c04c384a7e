package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's AxisBase: what both axes share, whether labels, grid lines and the
 * axis line are drawn, their colours, and the range the axis spans.
 */
public abstract class AxisBase extends ComponentBase {

    /** The span of the axis in values, set by the chart when it lays out its data. */
    public float mAxisRange;

    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    /**
     * With no setters here, both widths stay 1, unlike the library's setGridLineWidth and
     * setAxisLineWidth.
     */
    private float mGridLineWidth = 1f;
    private float mAxisLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Null: grid lines are solid. */
    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }
}
