package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart: draws each entry as a bar from zero to its value,
 * centred on its x index, in the data set's colour for its position.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private Paint mBarPaint;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mBarPaint = new Paint();
        mBarPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected float getXSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] pts = new float[4];
        // Every data set's bar sits in the same x slot, so several sets overlap, and no value is
        // written on a bar, unlike MPAndroidChart, which groups the sets' bars side by side and
        // labels them.
        for (BarDataSet set : mData.getDataSets()) {
            float half = (1f - set.getBarSpace()) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                pts[0] = e.getXIndex() - half;
                pts[1] = Math.max(e.getVal(), 0f);
                pts[2] = e.getXIndex() + half;
                pts[3] = Math.min(e.getVal(), 0f);
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(pts[0], pts[1], pts[2], pts[3], mBarPaint);
            }
        }
    }
}
