package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the content. It
 * works out its range from the data and the limits it is given, and holds the label values
 * (mEntries) that its renderer computes.
 */
public class YAxis extends AxisBase {

    /** The label values, from the bottom up. */
    public float[] mEntries = new float[0];
    /** How many of mEntries are used. */
    public int mEntryCount;

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter mValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mShowOnlyMinMax;
    private boolean mStartAtZero = true;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawZeroLine;
    private float mCustomAxisMin = Float.NaN;
    private float mCustomAxisMax = Float.NaN;
    private float mAxisMinimum;
    private float mAxisMaximum;

    /** Which side of the chart an axis is on, and which axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Whether the labels sit outside the content or inside its edge. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** How many labels to draw; the stand-in spreads them evenly over the whole range either way. */
    public void setLabelCount(int count, boolean force) {
        // Not clamped here; MPAndroidChart keeps the count between 2 and 25.
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Only the lowest and highest values get a label. */
    public void setShowOnlyMinMax(boolean enabled) {
        mShowOnlyMinMax = enabled;
    }

    public boolean isShowOnlyMinMaxEnabled() {
        return mShowOnlyMinMax;
    }

    /** When true the range reaches down (or up) to zero unless a limit is set. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    /**
     * Always true here, since this stub has no setDrawTopYLabelEntry as MPAndroidChart does.
     */
    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /** Fixes the bottom of the range, whatever the data. */
    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    /** Fixes the top of the range, whatever the data. */
    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Works out the range from the data's lowest and highest values: fixed limits win; otherwise
     * the data range gets 10% room above and below (or reaches zero with startAtZero). A range of
     * nothing is widened by 1 each way so values can still be placed.
     */
    public void calculate(float dataMin, float dataMax) {
        float room = Math.abs(dataMax - dataMin) * 0.1f;
        float min = mStartAtZero ? Math.min(0f, dataMin) : dataMin - room;
        float max = mStartAtZero ? Math.max(0f, dataMax) + room : dataMax + room;
        mAxisMinimum = Float.isNaN(mCustomAxisMin) ? min : mCustomAxisMin;
        mAxisMaximum = Float.isNaN(mCustomAxisMax) ? max : mCustomAxisMax;
        if (mAxisMaximum - mAxisMinimum <= 0f) {
            mAxisMaximum = mAxisMinimum + 1f;
            mAxisMinimum = mAxisMinimum - 1f;
        }
        mAxisRange = mAxisMaximum - mAxisMinimum;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter set, or one that shows the value with up to two decimals and grouping. */
    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            // The pattern is fixed; MPAndroidChart's default formatter takes its decimals from the
            // label spacing.
            final DecimalFormat format = new DecimalFormat("#,##0.##");
            mValueFormatter = new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return format.format(value);
                }
            };
        }
        return mValueFormatter;
    }

    /** The text of label index, or "" when there is no such label. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
