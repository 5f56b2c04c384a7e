package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry: the height of one bar at an x index, with optional
 * attached data.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}
