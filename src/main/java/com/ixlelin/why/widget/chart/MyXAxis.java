package com.ixlelin.why.widget.chart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis of the minute-line charts: besides the x values it holds a fixed set of labels keyed by
 * x index (for example 0 -> "00:00", 360 -> "06:00"), which MyXAxisRenderer draws with a grid line
 * each.
 */
public class MyXAxis extends XAxis {
    private SparseArray<String> labels = new SparseArray<>();

    public SparseArray<String> getXLabels() {
        return labels;
    }

    public void setXLabels(SparseArray<String> labels) {
        // Keeps the caller's map itself, not a copy, so changes the caller makes to it later reach
        // the axis.
        this.labels = labels;
    }
}
