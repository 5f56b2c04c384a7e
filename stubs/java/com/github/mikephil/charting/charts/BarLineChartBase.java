package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: a chart over x indices with an x axis and a
 * left and right y axis. It works out the axis ranges and the content area, draws grid lines,
 * data (drawData of the subclass), highlights, axes and markers, and answers taps (highlight),
 * sideways drags (scroll) and pinches (horizontal zoom).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    /** Drawn at each highlighted value when set and mDrawMarkerViews is true. */
    protected MarkerView mMarkerView;
    protected boolean mDrawMarkerViews = true;

    private boolean mDrawBorders;
    private Paint mBorderPaint;
    private Paint mHighlightPaint;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mCustomViewPortEnabled;
    private float mMoveViewToX = Float.NaN;
    private float mXChartMin;
    private float mDeltaX = 1f;
    private ScaleGestureDetector mScaleDetector;
    private MotionEvent mCurrentEvent;
    private float mDownX;
    private float mLastX;
    private boolean mMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return zoomX(detector.getScaleFactor(), detector.getFocusX());
            }
        });
    }

    /** Half an x slot of room at each end of the x range; bars and candles need 0.5. */
    protected float getXSpace() {
        return 0f;
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public void notifyDataSetChanged() {
        prepare();
        invalidate();
    }

    /** Works out the axis ranges and labels, the content area, the label modulus and the matrices. */
    private void prepare() {
        if (mData == null)
            return;
        mXAxis.setValues(mData.getXVals());
        mXChartMin = -getXSpace();
        mDeltaX = Math.max(1f, mData.getXValCount() - 1 + 2 * getXSpace());
        mXAxis.mAxisRange = mDeltaX;
        calculateAxis(mAxisLeft, mAxisRendererLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        calculateAxis(mAxisRight, mAxisRendererRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
        calculateOffsets();
        calcModulus();
        mViewPortHandler.restrain(mViewPortHandler.getMatrixTouch());
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.getAxisMinimum());
        if (!Float.isNaN(mMoveViewToX) && mViewPortHandler.contentWidth() > 0) {
            applyMoveViewToX(mMoveViewToX);
            mMoveViewToX = Float.NaN;
        }
    }

    /** An axis without data of its own takes the range of the other axis's data. */
    private void calculateAxis(YAxis axis, YAxisRenderer renderer, YAxis.AxisDependency own, YAxis.AxisDependency other) {
        YAxis.AxisDependency from = mData.hasEntries(own) ? own : other;
        axis.calculate(mData.getYMin(from), mData.getYMax(from));
        renderer.computeAxis(axis.getAxisMinimum(), axis.getAxisMaximum());
    }

    /** Room around the content for outside y labels, the x labels and the extra offsets. */
    private void calculateOffsets() {
        if (mCustomViewPortEnabled)
            return;
        float min = Utils.convertDpToPixel(10f);
        float left = min + mExtraLeftOffset + outsideLabelWidth(mAxisLeft, mAxisRendererLeft);
        float right = min + mExtraRightOffset + outsideLabelWidth(mAxisRight, mAxisRendererRight);
        float top = min;
        float bottom = min;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint paint = mXAxisRenderer.getPaintAxisLabels();
            paint.setTextSize(mXAxis.getTextSize());
            float height = Utils.calcTextHeight(paint, "Q") + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float outsideLabelWidth(YAxis axis, YAxisRenderer renderer) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            return 0f;
        Paint paint = renderer.getPaintAxisLabels();
        paint.setTextSize(axis.getTextSize());
        int width = 0;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(paint, axis.getFormattedLabel(i)));
        }
        return width + axis.getXOffset() * 2;
    }

    /** Labels every so many x values that the widest label fits in its share of the width. */
    protected void calcModulus() {
        Paint paint = mXAxisRenderer.getPaintAxisLabels();
        paint.setTextSize(mXAxis.getTextSize());
        int widest = 0;
        for (String value : mXAxis.getValues()) {
            widest = Math.max(widest, Utils.calcTextWidth(paint, value));
        }
        float[] values = new float[9];
        mViewPortHandler.getMatrixTouch().getValues(values);
        float width = mViewPortHandler.contentWidth() * values[Matrix.MSCALE_X];
        mXAxis.mAxisLabelModulus = width <= 0 ? 1
                : Math.max(1, (int) Math.ceil(mXAxis.getValues().size() * (widest + Utils.convertDpToPixel(4f)) / width));
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        float[] bounds = new float[]{mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
        mLeftAxisTransformer.pixelsToValue(bounds);
        int last = mData.getXValCount() - 1;
        mXAxisRenderer.setXBounds(Math.max(0, (int) Math.floor(bounds[0])), Math.min(last, (int) Math.ceil(bounds[2])));

        if (mDrawBorders)
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restore();

        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        // No legend is drawn, and calculateOffsets keeps no room for one, unlike MPAndroidChart,
        // which draws the chart's legend and shrinks the content area to fit it.
        drawMarkers(canvas);
    }

    /** Draws a cross of the data set's highlight colour through each highlighted value. */
    private void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight())
            return;
        for (Highlight high : mIndicesToHighlight) {
            Entry e = high == null ? null : mData.getEntryForHighlight(high);
            if (e == null)
                continue;
            DataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            if (!set.isHighlightEnabled())
                continue;
            // Every chart here marks a highlight with two crossing lines, unlike MPAndroidChart,
            // whose BarChart instead draws the highlighted bar over in a translucent colour.
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            float[] pos = getMarkerPosition(e, high);
            canvas.drawLine(pos[0], mViewPortHandler.contentTop(), pos[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            canvas.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mHighlightPaint);
        }
    }

    /** Draws mMarkerView at each highlighted value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !mDrawMarkerViews || !valuesToHighlight())
            return;
        for (Highlight high : mIndicesToHighlight) {
            Entry e = high == null ? null : mData.getEntryForHighlight(high);
            if (e == null)
                continue;
            float[] pos = getMarkerPosition(e, high);
            mMarkerView.refreshContent(e, high);
            mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }

    /** The pixel position {x, y} of the entry, plotted against its data set's axis. */
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        float[] pos = new float[]{e.getXIndex(), e.getVal()};
        getTransformer(mData.getDataSetByIndex(highlight.getDataSetIndex()).getAxisDependency()).pointValuesToPixel(pos);
        return pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null)
            return false;
        mCurrentEvent = event;
        mScaleDetector.onTouchEvent(event);
        // Only taps, one-finger sideways drags and pinches are handled, unlike MPAndroidChart,
        // where a double tap zooms in and the gesture listener also hears of gesture start and
        // end, single and double taps, long presses and flings; here the listener hears only of
        // scrolling and zooming.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMoved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    mMoved = true;
                // Dragging moves the view along x only, unlike MPAndroidChart, which also drags
                // along y once the chart is zoomed in vertically.
                if (mMoved && mDragEnabled && event.getPointerCount() == 1)
                    scrollX(event.getX() - mLastX);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mHighLightPerTapEnabled)
                    tapped(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollX(float dX) {
        mViewPortHandler.getMatrixTouch().postTranslate(dX, 0f);
        mViewPortHandler.restrain(mViewPortHandler.getMatrixTouch());
        invalidate();
        if (mGestureListener != null)
            mGestureListener.onChartTranslate(mCurrentEvent, dX, 0f);
    }

    private boolean zoomX(float scale, float focusX) {
        if (!mScaleXEnabled)
            return false;
        mViewPortHandler.getMatrixTouch().postScale(scale, 1f, focusX - mViewPortHandler.contentLeft(), 0f);
        mViewPortHandler.restrain(mViewPortHandler.getMatrixTouch());
        invalidate();
        if (mGestureListener != null)
            mGestureListener.onChartScale(mCurrentEvent, scale, 1f);
        return true;
    }

    /** Highlights the value under a tap, or clears the highlight on a second tap or a miss. */
    private void tapped(float x, float y) {
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, Math.round(pts[0])));
        Highlight high = null;
        // The highlight goes to the first data set with an entry at the tapped x index, whatever
        // the tap's height, unlike MPAndroidChart, which picks the data set whose value at that
        // index lies closest to the tapped y value.
        for (int i = 0; i < mData.getDataSetCount() && high == null; i++) {
            if (mData.getDataSetByIndex(i).getEntryForXIndex(xIndex) != null)
                high = new Highlight(xIndex, i);
        }
        boolean same = high != null && valuesToHighlight()
                && mIndicesToHighlight[0].getXIndex() == high.getXIndex()
                && mIndicesToHighlight[0].getDataSetIndex() == high.getDataSetIndex();
        if (high == null || same) {
            highlightValue(null);
            if (mSelectionListener != null)
                mSelectionListener.onNothingSelected();
        } else {
            highlightTouch(high);
        }
    }

    /** Scrolls so that the x index is at the content's left edge, as far as the zoom allows. */
    public void moveViewToX(float xIndex) {
        if (mViewPortHandler.contentWidth() <= 0 || mData == null) {
            mMoveViewToX = xIndex;
            return;
        }
        applyMoveViewToX(xIndex);
        invalidate();
    }

    private void applyMoveViewToX(float xIndex) {
        float[] pts = new float[]{xIndex, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        mViewPortHandler.getMatrixTouch().postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
        mViewPortHandler.restrain(mViewPortHandler.getMatrixTouch());
    }

    /** Fixes the content area's offsets in pixels instead of working them out. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Turns zooming on or off along both axes. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** The stand-in only zooms along x, so the y setting is kept and not used. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** The stand-in keeps the y range of all data while scrolling, so this is only kept. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }
}
