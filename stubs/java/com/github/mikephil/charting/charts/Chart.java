package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's Chart: the View that every chart is. It holds the data, the
 * highlighted values, the listeners and the view port, draws a description or, without data, the
 * no-data text, and leaves the chart itself to drawChart.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    /** The values highlighted now; null or empty when none. */
    protected Highlight[] mIndicesToHighlight;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraLeftOffset;
    protected float mExtraRightOffset;
    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private Paint mDescPaint;
    private Paint mInfoPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Builds the chart's parts; runs from the constructor, before any field initializer of a subclass. */
    protected void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mLegend = new Legend();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** Shows the data and drops any highlight; null shows the no-data text. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Lays the chart out again for data that has changed; draws on the next invalidate. */
    public abstract void notifyDataSetChanged();

    /** Draws the chart with its data; only called when there is data. */
    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only null counts as no data here; the library also shows the no-data text for data
        // holding no values.
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        canvas.drawText(mDescription, getWidth() - Utils.convertDpToPixel(10f),
                getHeight() - Utils.convertDpToPixel(10f), mDescPaint);
    }

    /** True when at least one value is highlighted. */
    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Highlights exactly these values (null for none) without telling the selection listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights one value (null for none) without telling the selection listener. */
    public void highlightValue(Highlight high) {
        highlightValues(high == null ? null : new Highlight[]{high});
    }

    /** Highlights the value at xIndex of the data set, without telling the selection listener. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        highlightValue(new Highlight(xIndex, dataSetIndex));
    }

    /**
     * Highlights a value as a tap does: the selection listener hears of a value that exists; a
     * null highlight only clears the highlight.
     */
    public void highlightTouch(Highlight high) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        highlightValue(e == null ? null : high);
        // A null or unknown highlight tells the listener nothing here, while the library calls
        // onNothingSelected.
        if (e != null && mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The text drawn in the bottom right corner. */
    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    /** Description text size in dp. */
    public void setDescriptionTextSize(float size) {
        mDescPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    /** The text drawn in the middle while there is no data. */
    public void setNoDataText(String text) {
        mNoDataText = text == null ? "" : text;
    }

    /** The stand-in writes no log, so this changes nothing. */
    public void setLogEnabled(boolean enabled) {
    }

    /** Extra room left of the content, in dp. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
        notifyDataSetChanged();
    }

    /** Extra room right of the content, in dp. */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
        notifyDataSetChanged();
    }

    /** The stand-in shows charts at once, so this only redraws. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The stand-in shows charts at once, so this only redraws. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }
}
