package com.ixlelin.why.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;

/**
 * Minute-line chart of the detail screens: the line chart with price markers (MyLineChartLand1),
 * whose left axis shows prices and right axis percentages through MyYAxis, each label drawn from
 * the axis's stored low, base and top values by MyYAxisRenderer.
 */
public class MyLineChartLand extends MyLineChartLand1 {

    public MyLineChartLand(Context context) {
        super(context);
    }

    public MyLineChartLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChartLand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // super.init() builds the default axes first; they are replaced here, and both renderers
        // are rebuilt to draw the new axes, which the getters' casts depend on.
        super.init();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisRight, mRightAxisTransformer);
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) super.getAxisLeft();
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) super.getAxisRight();
    }
}
