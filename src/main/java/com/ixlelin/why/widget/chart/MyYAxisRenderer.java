/*
 * Renders a MyYAxis whose labels come from prices stored on the axis rather than from tick values.
 * computeAxisValues reduces the axis to its minimum and maximum when the min/max-only mode is on.
 * drawYLabels then chooses between price labels and fixed-caption labels based on that mode and
 * the axis min value string. Label positions still come from the computed entries, so label i is
 * drawn at entry i's height.
 */
package com.ixlelin.why.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * YAxisRenderer
 * Class responsible for rendering the YAxis
 */
public class MyYAxisRenderer extends YAxisRenderer {

    protected MyYAxis mYAxis;

    public MyYAxisRenderer(ViewPortHandler viewPortHandler, MyYAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        this.mYAxis = yAxis;
    }

    /**
     * 计算Y轴的坐标
     *
     * @param yMin the minimum value in the data object for this axis
     * @param yMax the maximum value in the data object for this axis
     */
    @Override
    protected void computeAxisValues(float yMin, float yMax) {

        if (mYAxis.isShowOnlyMinMaxEnabled()) {
            int labelCount = 2;

            // Sets both the count and the array, since drawYLabels loops on mEntryCount and reads
            // one position per entry.
            mYAxis.mEntryCount = labelCount;

            mYAxis.mEntries = new float[labelCount];
            mYAxis.mEntries[0] = yMin;
            mYAxis.mEntries[1] = yMax;
        } else {
            super.computeAxisValues(yMin, yMax);
        }
    }

    /**
     * 绘制y轴坐标
     *
     * @param c
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // Price labels are used unless the min value string is set and min/max-only is on.
        if (TextUtils.isEmpty(mYAxis.getMinValue()) || !mYAxis.isShowOnlyMinMaxEnabled()) {
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                String text;
                // Indices 0 to 4 show the low, middle1, base, middle and ten prices in that order;
                // index 5 and up fall back to the entry's own formatted value.
                if (i == 0) {
                    text = mYAxis.getValueFormatter().getFormattedValue(mYAxis.getLowprice(), mYAxis);
                    mAxisLabelPaint.setColor(Color.rgb(4, 193, 146));
                } else if (i == 1) {
                    text = mYAxis.getValueFormatter().getFormattedValue(mYAxis.getMiddlePrice1(), mYAxis);
                    mAxisLabelPaint.setColor(Color.rgb(4, 193, 146));
                } else if (i == 2) {
                    text = mYAxis.getValueFormatter().getFormattedValue(mYAxis.getBaseValue(), mYAxis);
                    mAxisLabelPaint.setColor(Color.rgb(153, 153, 153));
                } else if (i == 3) {
                    text = mYAxis.getValueFormatter().getFormattedValue(mYAxis.getMiddlePrice(), mYAxis);
                    mAxisLabelPaint.setColor(Color.rgb(212, 45, 65));
                } else if (i == 4) {
                    text = mYAxis.getValueFormatter().getFormattedValue(mYAxis.getTenPrice(), mYAxis);
                    mAxisLabelPaint.setColor(Color.rgb(212, 45, 65));
                } else {
                    text = mYAxis.getFormattedLabel(i);
                }
                // When the top label is disabled, the loop ends at the last index before drawing
                // it.
                if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                    return;
                }
                int textHeight = Utils.calcTextHeight(mAxisLabelPaint, text);
                // positions holds x,y pairs, so index i*2+1 is the y pixel for entry i.
                float pos = positions[i * 2 + 1] + offset;
                // keep the label inside the content area
                if ((pos - textHeight) < mViewPortHandler.contentTop()) {
                    pos = mViewPortHandler.contentTop() + (2.5f * offset) + 3;
                } else if ((pos + textHeight / 2) > mViewPortHandler.contentBottom()) {
                    pos = mViewPortHandler.contentBottom() - 3;
                }
                // Inside the chart, only index 0, index 2 and the last index are drawn, so with
                // five entries labels 1 and 3 are skipped; outside the chart, every label is
                // drawn.
                if (i == 0 || i == 2 || i == mYAxis.mEntryCount - 1
                        || mYAxis.getLabelPosition() != YAxis.YAxisLabelPosition.INSIDE_CHART) {
                    c.drawText(text, fixedPosition,
                            pos, mAxisLabelPaint);
                }
            }
        } else {
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                String text = mYAxis.getFormattedLabel(i);
                // In this mode, index 0 becomes the fixed caption at the content bottom, index 1
                // keeps its formatted value near the top, and no other index is drawn.
                if (i == 0) {
                    text = "量(个)";
                }
                if (i == 1) {
                    float pos = (2 * offset) + 5 + mViewPortHandler.offsetTop();
                    c.drawText(text, fixedPosition,
                            pos,
                            mAxisLabelPaint);
                } else if (i == 0) {
                    float pos = (mViewPortHandler.contentBottom() - 3);
                    c.drawText(text, fixedPosition,
                            pos,
                            mAxisLabelPaint);
                }
            }
        }
    }


    /**
     * Formats to two decimals, so 3.14159 gives "3.14" and 7 gives "7.00"; a result of "NaN"
     * becomes "0.00".
     */
    public String Number2(double value) {
        DecimalFormat format = new DecimalFormat("#0.00");
        String number = format.format(value);
        if ("NaN".equals(number)) {
            number = "0.00";
        }
        return number;
    }
}
