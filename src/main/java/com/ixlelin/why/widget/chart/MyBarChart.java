package com.ixlelin.why.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume bars under the minute-line chart: the x axis carries the same hour labels (MyXAxis), the
 * left axis shows only its top value and the unit (MyYAxis), and a highlighted bar shows the
 * minute's time at the bottom edge.
 */
public class MyBarChart extends BarChart {
    private MyXMarkerView xMyMarkerView;
    private List<DetailModel.OBJECTBean.MinitePriceListBean> mList = new ArrayList<>();

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the default axes built by super.init(); the renderers are then rebuilt to draw
        // these, and the getters' casts rely on it.
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, (MyXAxis) mXAxis, mLeftAxisTransformer, this);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisLeft, mLeftAxisTransformer);
    }

    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) super.getXAxis();
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) super.getAxisLeft();
    }

    /**
     * Highlights exactly one bar without telling the selection listener; with no data the
     * highlight is cleared.
     */
    public void setHighlightValue(Highlight highlight) {
        // With no data no bar exists, so the highlight is cleared instead of kept.
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{highlight};
        }
        invalidate();
    }

    /** The list is indexed by x index, one element per minute drawn. */
    public void setMarker(MyXMarkerView markerView, List<DetailModel.OBJECTBean.MinitePriceListBean> list) {
        this.xMyMarkerView = markerView;
        // Kept by reference and must not be null, since drawMarkers reads its size.
        this.mList = list;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (!mDrawMarkerViews || !valuesToHighlight() || xMyMarkerView == null)
            return;
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            // Skips highlights that no longer land on an entry at their own x index.
            if (e == null || e.getXIndex() != highlight.getXIndex())
                continue;
            float[] pos = getMarkerPosition(e, highlight);
            // The time is set only while the list covers this index; otherwise the marker keeps
            // its previous text.
            if (highlight.getXIndex() < mList.size()) {
                xMyMarkerView.setData(mList.get(highlight.getXIndex()).getTime());
                xMyMarkerView.refreshContent(e, highlight);
            }
            // The marker is outside any layout, so it is measured and laid out by hand at its
            // wanted size.
            xMyMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            xMyMarkerView.layout(0, 0, xMyMarkerView.getMeasuredWidth(), xMyMarkerView.getMeasuredHeight());
            // x is the bar's x plus half the marker width (bar at 100, marker 40 wide: 120); y is
            // one marker height above the chart's bottom.
            xMyMarkerView.draw(canvas, pos[0] + xMyMarkerView.getWidth() / 2,
                    mViewPortHandler.getChartHeight() - xMyMarkerView.getHeight());
        }
    }
}
