package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis's labels, vertical grid lines and
 * axis line for the x indices mMinX to mMaxX that the chart shows.
 */
public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    /** First and last x index in view, set by the chart before drawing. */
    protected int mMinX;
    protected int mMaxX;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXBounds(int minX, int maxX) {
        mMinX = minX;
        mMaxX = maxX;
    }

    /**
     * Draws the labels below the content (XAxisPosition.BOTTOM) or above it; pos is the top of
     * the label row.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), new PointF(0.5f, 0f));
        } else {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset() - textHeight, new PointF(0.5f, 1f));
        }
    }

    /** Draws each x value that has a label, centred on its x index, with its top at pos. */
    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        float[] position = new float[]{0f, 0f};
        for (int i = mMinX; i <= mMaxX && i < mXAxis.getValues().size(); i += mXAxis.mAxisLabelModulus) {
            String label = mXAxis.getValues().get(i);
            if (label == null)
                continue;
            position[0] = i;
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                // anchor is ignored here; MPAndroidChart places each label by it and the rotation
                // angle.
                c.drawText(label, position[0], pos + Utils.calcTextHeight(mAxisLabelPaint, label), mAxisLabelPaint);
            }
        }
    }

    /** Draws a vertical grid line at every labelled x index. */
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] position = new float[]{0f, 0f};
        for (int i = mMinX; i <= mMaxX; i += mXAxis.mAxisLabelModulus) {
            position[0] = i;
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                c.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    /** Draws the axis line along the content's bottom or top edge. */
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled())
            return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
