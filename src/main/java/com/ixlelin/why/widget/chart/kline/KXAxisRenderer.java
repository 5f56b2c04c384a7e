/*
 * Draws x axis labels and vertical grid lines only where the month changes between consecutive x
 * values, so a daily series gets one label and one line per month. Both methods compare
 * DateUtils.getMonth of each value with that of the previous value. Index 0 always gets a label
 * and a line. The label field carries the previous value between loop steps.
 */
package com.ixlelin.why.widget.chart.kline;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixlelin.why.utils.DateUtils;

public class KXAxisRenderer extends XAxisRenderer {
    protected XAxis mXAxis;
    private final BarLineChartBase mChart;
    /**
     * Holds the x value just before the one being labelled; only meaningful once i is above 0.
     */
    private String label = "";

    public KXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarLineChartBase mChart) {
        super(viewPortHandler, xAxis, trans);
        this.mXAxis = xAxis;
        this.mChart = mChart;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        float[] position = new float[]{
                0f, 0f
        };

        // Steps by the modulus, which both owning charts fix at 1, so each index is checked for a
        // month change.
        for (int i = mMinX; i <= mMaxX; i += mXAxis.mAxisLabelModulus) {

            position[0] = i;
            mTrans.pointValuesToPixel(position);
            float x = position[0];

            // 是否越界
            if (mViewPortHandler.isInBoundsX(x)) {
                //记录上一个标签，用于判断月份是否变化
                if (i > 0) {
                    label = mXAxis.getValues().get(i - 1);
                }
                String label = mXAxis.getValues().get(i);
                // Keeps the first seven characters; a value shorter than that throws
                // StringIndexOutOfBoundsException.
                label = label.substring(0, 7);

                int remainWidth = Utils.calcTextWidth(mAxisLabelPaint, label) / 2;

                // 解决第一个lable和最后一个label的位置不合理问题
                if (x + remainWidth > mChart.getViewPortHandler().contentRight()) {
                    x = mChart.getViewPortHandler().contentRight() - remainWidth;
                } else if (x - remainWidth < mChart.getViewPortHandler().contentLeft()) {
                    x = mChart.getViewPortHandler().contentLeft() + remainWidth;
                }
                if (i > 0) {
                    // Compares the previous full value with the current full value, not the
                    // shortened label.
                    if (DateUtils.getMonth(this.label) != DateUtils.getMonth(mXAxis.getValues().get(i))) {
                        // The baseline adds the bottom offset, converted to dp, to the given
                        // position.
                        c.drawText(label, x, pos + Utils.convertPixelsToDp(mChart.getViewPortHandler().offsetBottom()), mAxisLabelPaint);
                    }
                } else {
                    c.drawText(label, x, pos + Utils.convertPixelsToDp(mChart.getViewPortHandler().offsetBottom()),
                            mAxisLabelPaint);
                }

            }
        }
    }

    @Override
    public void renderGridLines(final Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        float[] position = new float[]{
                0f, 0f
        };
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());

        int size = mXAxis.getValues().size();
        // Without x scaling, the last value gets no grid line.
        if (!mChart.isScaleXEnabled()) {
            size = size - 1;
        }
        String str = null;
        // draw the vertical grid lines
        for (int j = 0; j < size; j++) {
            if (j > 0) {
                str = mXAxis.getValues().get(j - 1);
            }
            String mMonth = mXAxis.getValues().get(j);
            position[0] = j;
            mTrans.pointValuesToPixel(position);
            if (j > 0) {
                if (DateUtils.getMonth(str) != DateUtils.getMonth(mMonth)) {
                    c.drawLine(position[0], mViewPortHandler.offsetTop(), position[0], mViewPortHandler
                            .contentBottom(), mGridPaint);
                }
            } else {
                // The first line is drawn at pixel 0, the view's left edge, not at the transformed
                // position of index 0.
                c.drawLine(0f, mViewPortHandler.offsetTop(), 0f, mViewPortHandler
                        .contentBottom(), mGridPaint);
            }
            // With a single value, a second line is also drawn at that value's transformed
            // position.
            if (size == 1) {
                c.drawLine(position[0], mViewPortHandler.offsetTop(), position[0], mViewPortHandler
                        .contentBottom(), mGridPaint);
            }
        }
    }

}
