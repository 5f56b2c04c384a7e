package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's CandleStickChart: draws each entry as a candle, a high-low shadow
 * line and an open-close body, coloured and styled by whether the day rose, fell or stayed.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    private Paint mCandlePaint;

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected float getXSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] shadow = new float[4];
        float[] body = new float[4];
        for (CandleDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                int color;
                Paint.Style style;
                if (e.getClose() > e.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (e.getClose() < e.getOpen()) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.STROKE;
                }
                shadow[0] = e.getXIndex();
                shadow[1] = e.getHigh();
                shadow[2] = e.getXIndex();
                shadow[3] = e.getLow();
                // The body spans a fixed 0.4 either side of the x index, which matches
                // MPAndroidChart's default body space of 0.1, but unlike MPAndroidChart it follows
                // no body space set on the data set.
                body[0] = e.getXIndex() - 0.4f;
                body[1] = Math.max(e.getOpen(), e.getClose());
                body[2] = e.getXIndex() + 0.4f;
                body[3] = Math.min(e.getOpen(), e.getClose());
                getTransformer(set.getAxisDependency()).pointValuesToPixel(shadow);
                getTransformer(set.getAxisDependency()).pointValuesToPixel(body);

                mCandlePaint.setStyle(Paint.Style.STROKE);
                mCandlePaint.setStrokeWidth(Utils.convertDpToPixel(set.getShadowWidth()));
                mCandlePaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor(i));
                canvas.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mCandlePaint);

                mCandlePaint.setColor(color);
                mCandlePaint.setStyle(style);
                if (body[1] == body[3]) {
                    canvas.drawLine(body[0], body[1], body[2], body[3], mCandlePaint);
                } else {
                    canvas.drawRect(body[0], body[1], body[2], body[3], mCandlePaint);
                }
            }
        }
    }
}
