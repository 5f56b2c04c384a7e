package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/**
 * Stand-in for MPAndroidChart's Transformer: turns chart values (x index, y value) into pixels and
 * back. Values are first scaled onto the content size, then the touch matrix (zoom and scroll)
 * applies, then the content rectangle's offset.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private final Matrix mMatrixValueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Maps xChartMin..xChartMin+deltaX onto the content width and yChartMin..yChartMin+deltaY onto
     * the content height, with larger y values higher up.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        // A zero deltaX or deltaY gives an infinite scale here; MPAndroidChart sets such a scale
        // to 0.
        mMatrixValueToPx.postScale(mViewPortHandler.contentWidth() / deltaX,
                -mViewPortHandler.contentHeight() / deltaY);
        mMatrixValueToPx.postTranslate(0f, mViewPortHandler.contentHeight());
    }

    /** Turns pairs of values {x, y, x, y...} into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] += mViewPortHandler.contentLeft();
            pts[i + 1] += mViewPortHandler.contentTop();
        }
    }

    /** Turns pairs of pixels {x, y, x, y...} back into values in place. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] -= mViewPortHandler.contentLeft();
            pts[i + 1] -= mViewPortHandler.contentTop();
        }
        Matrix inverse = new Matrix();
        mViewPortHandler.getMatrixTouch().invert(inverse);
        inverse.mapPoints(pts);
        mMatrixValueToPx.invert(inverse);
        inverse.mapPoints(pts);
    }
}
