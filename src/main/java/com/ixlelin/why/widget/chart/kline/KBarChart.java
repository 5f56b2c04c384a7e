/*
 * Bar chart for the investment history rows that swaps in the custom axis renderers and draws one
 * date marker per highlight. setMarker must supply the marker view and the row list before a
 * highlight is drawn. drawMarkers reads the row at the highlighted x index to build the marker
 * text, sizes the view, then pins it to the bottom of the chart.
 */
package com.ixlelin.why.widget.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.utils.DateUtils;

import java.util.List;

public class KBarChart extends BarChart {
    private KXMarkerView xMyMarkerView;
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList;

    public KBarChart(Context context) {
        super(context);
    }

    public KBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init() because the axes, view port handler and left transformer passed
        // in are created there. The default renderers built by the base class are replaced.
        mAxisRendererLeft = new KYAxisRenderer(mViewPortHandler,mAxisLeft,mLeftAxisTransformer);
        mXAxisRenderer = new KXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
    }

    @Override
    protected void calcModulus() {
        // A modulus of 1 makes the x renderer visit every index, so KXAxisRenderer decides which
        // month labels appear.
        mXAxis.mAxisLabelModulus = 1;
    }

    public void setHighlightValue(Highlight highlight) {
        // Sets the highlight directly and redraws, without calling a selection listener; with no
        // data the highlights are cleared.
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

    public void setMarker(KXMarkerView myMarkerView, List<DetailModel.OBJECTBean.TInvestHisListBean> list) {
        this.xMyMarkerView = myMarkerView;
        this.mList = list;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {

        // if there is no marker view or drawing marker is disabled
        if (!mDrawMarkerViews || !valuesToHighlight() || xMyMarkerView == null)
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = mIndicesToHighlight[i].getXIndex();// get the
            // x-position
            int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();
            float xPos = xIndex;
            // deltaX is the x axis range, or the x value count minus one when there is no axis.
            // Highlights past it, or past the current animation phase, get no marker.
            float deltaX = mXAxis != null ? mXAxis.mAxisRange : (mData == null ? 0f : mData.getXValCount()) - 1f;
            if (xPos <= deltaX && xPos <= deltaX * mAnimator.getPhaseX()) {
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                // make sure entry not null
                if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                    continue;
                float[] pos = getMarkerPosition(e, highlight);

                // Rows beyond the list leave the marker with its previous text.
                if (mIndicesToHighlight[i].getXIndex() < mList.size()) {
                    xMyMarkerView
                            .setData(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate() + "  " + DateUtils
                                    .dayForWeek(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate()));
                    xMyMarkerView.refreshContent(e, mIndicesToHighlight[i]);
                }

                // Measuring with unspecified specs, then laying out at the origin, gives the view
                // its natural size, which getWidth and getHeight below rely on.
                xMyMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                xMyMarkerView.layout(0, 0, xMyMarkerView.getMeasuredWidth(), xMyMarkerView.getMeasuredHeight());

                String string = mXAxis.getValues().get(i);
                //使标记保持在内容区域内
                int textWidth = Utils.calcTextWidth(mXAxisRenderer.getPaintAxisLabels(), string);
                // E.g. textWidth 60, contentRight 500, pos[0] 480: 30 + 480 exceeds 500, so pos[0]
                // becomes 500 - 40 = 460.
                if (textWidth / 2 + pos[0] > getViewPortHandler().contentRight()) {
                    pos[0] = getViewPortHandler().contentRight() - textWidth / 1.5f;
                } else if (pos[0] - textWidth / 2 < getViewPortHandler().contentLeft()) {
                    pos[0] = getViewPortHandler().contentLeft() + textWidth / 1.5f;
                }

                // KXMarkerView's x offset of minus its width cancels the added half width, so the
                // marker is centred on pos[0] with its bottom on the chart's bottom edge.
                xMyMarkerView.draw(canvas, pos[0] + xMyMarkerView.getWidth() / 2, mViewPortHandler.getChartHeight() - xMyMarkerView.getHeight());


            }
        }
    }
}
