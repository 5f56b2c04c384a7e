/*
 * Left axis renderer with two modes. When the axis starts at 0 and only min and max are shown, it
 * draws a fixed caption at the bottom and the top value at the top, shortened to units of 10000
 * when large. Otherwise it draws every label, clamped vertically into the content area.
 */
package com.ixlelin.why.widget.chart.kline;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class KYAxisRenderer extends YAxisRenderer {
    protected YAxis mYAxis;

    public KYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        this.mYAxis = yAxis;
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        //最小值为0且只显示最大最小值时，只绘制底部和顶部两个标签
        if (mYAxis.getAxisMinimum() == 0 && mYAxis.isShowOnlyMinMaxEnabled()) {
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                String text = mYAxis.getFormattedLabel(i);
                if (i == 0) {
                    // The bottom caption is chosen by an exact comparison of the axis text size:
                    // 7dp gives one caption, 8dp the other, and any other size keeps the formatted
                    // minimum.
                    if (mYAxis.getTextSize() == Utils.convertDpToPixel(7)) {
                        text = "额(元)";
                    } else if (mYAxis.getTextSize() == Utils.convertDpToPixel(8)) {
                        text = "量(个)";
                    }
                }
                if (i == 1) {
                    // Commas are stripped before parsing; a label that is still not numeric throws
                    // NumberFormatException.
                    float no = Float.parseFloat(text.replace(",",""));
                    // Top labels of 10000 or more are shown in units
                    // of 10000, e.g. 25000 becomes "2.50万".
                    if (no/10000 >= 1) {
                       text= Number2((double) (Float.parseFloat(text.replace(",","")) / 10000))+"万";
                    }
                    c.drawText(text, fixedPosition, mViewPortHandler
                            .offsetTop() + offset * 2 + 2.5f * 2, mAxisLabelPaint);
                } else if (i == 0) {
                    c.drawText(text, fixedPosition, mViewPortHandler
                            .contentBottom() - 3 , mAxisLabelPaint);
                }
            }

            return;
        }

        for (int i = 0; i < mYAxis.mEntryCount; i++) {

            String text = mYAxis.getFormattedLabel(i);
            // With the top entry disabled, drawing stops at the last index.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            int textHeight = Utils.calcTextHeight(mAxisLabelPaint, text);
            float yItem = positions[i * 2 + 1] + offset;
            // A label that would cross the content top is moved just below it; one that would
            // cross the bottom is placed 3 px above it.
            if (yItem - textHeight < mViewPortHandler.contentTop()) {
                yItem = mViewPortHandler.contentTop() + 2.5f * offset + 3;
            } else if (yItem + textHeight / 2 > mViewPortHandler.contentBottom()) {
                yItem = mViewPortHandler.contentBottom() - 3;
            }

            c.drawText(text, fixedPosition, yItem, mAxisLabelPaint);
        }

    }

    /**
     * Formats to two decimals with at least one integer digit, e.g. 2.5 gives "2.50". A "NaN"
     * result becomes "0.00".
     */
    public String Number2(double number) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String aim = df.format(number);
        if ("NaN".equals(aim)) {
            aim = "0.00";
        }
        return aim;
    }
}
