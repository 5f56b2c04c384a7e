package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's XAxis: the horizontal axis, whose labels are the chart data's x
 * values, drawn above or below the content every mAxisLabelModulus values.
 */
public class XAxis extends AxisBase {

    /** Only every this many x values gets a label; the chart sets it. */
    public int mAxisLabelModulus = 1;

    private List<String> mValues = new ArrayList<>();
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public enum XAxisPosition {
        /**
         * MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    public void setValues(List<String> values) {
        mValues = values;
    }

    public List<String> getValues() {
        return mValues;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Labels are drawn level. */
    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
