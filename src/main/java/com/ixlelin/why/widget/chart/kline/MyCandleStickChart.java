/*
 * Candlestick chart with the same custom axis renderers as KBarChart, drawing a price marker for
 * each highlight. setMarker must supply both marker views and the row list before a highlight is
 * drawn, since drawMarkers uses them without null checks. For the highlighted row, the price
 * marker gets the row's highest price and the date marker gets the date and weekday text. Both
 * views are measured and laid out. The price marker is drawn at the left content edge, vertically
 * centred on the highlighted point.
 */
package com.ixlelin.why.widget.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.utils.DateUtils;

import java.util.List;

public class MyCandleStickChart extends CandleStickChart {

    /**
     * Shows the highest price of the highlighted row.
     */
    private MyMarkerView myMarkerView;
    /**
     * Receives the date text for the highlighted row.
     */
    private KXMarkerView KXMarkerView;
    private boolean isLand;
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList;

    public MyCandleStickChart(Context context) {
        super(context);
    }

    public MyCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
         // Installed after super.init(), which creates the axes and transformer passed in,
         // replacing the default renderers.
         mXAxisRenderer = new KXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
        mAxisRendererLeft = new KYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    /**
     * Replaces the highlights with this one and redraws, without calling a selection listener;
     * with no data the highlights are cleared.
     */
    public void setHighlightValue(Highlight highlight) {
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{
                    highlight
            };
        }
        // redraw the chart
        invalidate();
    }

    public void setMarker(MyMarkerView myMarkerView, KXMarkerView kxMarkerView, boolean isLand, List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        this.myMarkerView = myMarkerView;
        this.KXMarkerView = kxMarkerView;
        this.isLand = isLand;
        this.mList = list;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (!mDrawMarkerViews || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = mIndicesToHighlight[i].getXIndex(); // get the
            // x-position
            int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();
            float xPos = xIndex;
            // Same range and animation-phase check as in KBarChart: highlights past the axis range
            // or past the animated part get no marker.
            float deltaX = mXAxis != null ? mXAxis.mAxisRange : (mData == null ? 0f : mData.getXValCount()) - 1f;
            if (xPos <= deltaX && xPos <= deltaX * mAnimator.getPhaseX()) {
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                // make sure entry not null
                if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                    continue;
                float[] pos = getMarkerPosition(e, highlight);

                // Only rows present in the list update the markers; otherwise the markers keep
                // their last content.
                if (mIndicesToHighlight[i].getXIndex() < mList.size()) {
                    // The highest price arrives as a string; a non-numeric value throws
                    // NumberFormatException.
                    myMarkerView.setData(Float.parseFloat(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsHighestPrice()));
                    KXMarkerView.setData(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate() + "  " + DateUtils
                            .dayForWeek(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate()));
                    myMarkerView.refreshContent(e, mIndicesToHighlight[i]);
                    KXMarkerView.refreshContent(e, mIndicesToHighlight[i]);
                }

                // Measuring with unspecified specs and laying out at the origin gives each view
                // its natural size, which getHeight in the draw call needs.
                myMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                myMarkerView.layout(0, 0, myMarkerView.getMeasuredWidth(), myMarkerView.getMeasuredHeight());


                KXMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                KXMarkerView.layout(0, 0, KXMarkerView.getMeasuredWidth(), KXMarkerView.getMeasuredHeight());


                String string = mXAxis.getValues().get(i);
                //使标记保持在内容区域内
                int textWidth = Utils.calcTextWidth(mXAxisRenderer.getPaintAxisLabels(), string);
                // Keeps half the label width inside the content area, e.g. textWidth 60,
                // contentRight 500 and pos[0] 480 give pos[0] 470.
                if (textWidth / 2 + pos[0] > getViewPortHandler().contentRight()) {
                    pos[0] = getViewPortHandler().contentRight() - textWidth / 2;
                } else if (pos[0] - textWidth / 2 < getViewPortHandler().contentLeft()) {
                    pos[0] = getViewPortHandler().contentLeft() + textWidth / 2;
                }

                if (!isLand) {
                    // MyMarkerView adds its own x offset: 0 outside landscape, minus its width in
                    // landscape. Subtracting half the height centres the marker on the point's y.
                    myMarkerView.draw(canvas, mViewPortHandler.contentLeft(), pos[1] - myMarkerView.getHeight() / 2);
                } else {
                    myMarkerView.draw(canvas, mViewPortHandler.contentLeft(), pos[1] - myMarkerView.getHeight() / 2);
                }
            }
        }
    }
}
