package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry: one value at an x index, with optional attached data.
 */
public class Entry {

    private final float mVal;
    private final int mXIndex;
    /**
     * MPAndroidChart exposes this through getData.
     */
    private final Object mData;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
