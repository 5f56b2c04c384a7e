/*
 * Line chart that swaps in its own x-axis and x-axis renderer, and for each highlighted point
 * draws three markers: price on the left edge, ratio on the right edge and time along the bottom.
 * setMarker supplies the three marker views and the per-minute price list. drawMarkers reads that
 * list at the highlighted x index, so the list is expected to line up index for index with the
 * chart's x values. setMarker needs to run before a highlight is drawn, because drawMarkers uses
 * the stored marker views directly.
 */
package com.ixlelin.why.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的
 */
public class MyLineChartLand1 extends LineChart {
    private MyLeftMarkerView myMarkerViewLeft;
    private MyRightMarkerView myMarkerViewRight;
    private MyXMarkerView xMyMarkerView;
    /**
     * Defaults to an empty list; while it is empty the markers show 0, 0 and an empty time.
     */
    List<DetailModel.OBJECTBean.MinitePriceListBean> mList=new ArrayList<>();
    public MyLineChartLand1(Context context) {
        super(context);
    }

    public MyLineChartLand1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChartLand1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the axis that super.init created, which is what lets getXAxis cast to MyXAxis;
        // the renderer is built after it so it holds this axis and the left-axis transformer.
        mXAxis = new MyXAxis();
        mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, (MyXAxis) mXAxis, mLeftAxisTransformer, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) super.getXAxis();
    }

    /**
     * Replaces any highlights with just this one, or clears them when no data is set; invalidate
     * schedules a redraw so drawMarkers shows the new selection.
     */
    public void setHighlightValue(Highlight highlight) {
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            // set the indices to highlight
            mIndicesToHighlight = new Highlight[]{
                    highlight};
        }

        invalidate();
    }


    public void setMarker(MyLeftMarkerView myMarkerViewLeft, MyRightMarkerView myMarkerViewRight, MyXMarkerView myMarkerView,
                          List<DetailModel.OBJECTBean.MinitePriceListBean> data) {
        this.myMarkerViewLeft = myMarkerViewLeft;
        this.myMarkerViewRight = myMarkerViewRight;
        this.xMyMarkerView = myMarkerView;
        this.mList=data;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (!mDrawMarkerViews || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            int xIndex = mIndicesToHighlight[i].getXIndex();

            // The highest x index allowed a marker comes from the custom axis range, with the
            // data's x-value count minus one as the fallback.
            float max = 0;
            if(mXAxis!=null){
                max=mXAxis.mAxisRange;
            }else {
                max = (mData == null ? 0.f : mData.getXValCount()) - 1.f;
            }
            // Also skips points beyond the animated part: with max 240 and an x-animation phase of
            // 0.5, only indices up to 120 get markers.
            if (xIndex <= max && xIndex <= max * mAnimator.getPhaseX()) {

                MarkerView markerView = myMarkerViewLeft;
                MarkerView markerView1 = myMarkerViewRight;
                MarkerView xMarkerView = xMyMarkerView;
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);


                // A highlight whose entry is missing or sits at another x index draws nothing.
                if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                    continue;

                float[] pos = getMarkerPosition(e, highlight);

                float leftPrice =0;
                float rightPrice=0;
                String time="";
                // All three values come from the list item at the highlight's x index: the price
                // is parsed from the item's string, while the ratio and time are read as they are.
                if(mList.size()>0){
                    leftPrice =Float.parseFloat(mList.get(mIndicesToHighlight[i].getXIndex()).getPrice());
                    rightPrice=mList.get(mIndicesToHighlight[i].getXIndex()).getRadio();
                    time= mList.get(mIndicesToHighlight[i].getXIndex()).getTime();
                }

                myMarkerViewLeft.setData(leftPrice);
                myMarkerViewRight.setData(rightPrice);

                xMyMarkerView.setData(time);
                // Content is refreshed before measuring so each marker's size reflects the new
                // text.
                markerView.refreshContent(e, mIndicesToHighlight[i]);
                markerView1.refreshContent(e, mIndicesToHighlight[i]);
                xMarkerView.refreshContent(e, mIndicesToHighlight[i]);
                // Measuring with UNSPECIFIED lets each marker take its wrapped size, and layout
                // then fixes the width and height that the draw calls below use for positioning.
                markerView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                markerView.layout(0, 0, markerView.getMeasuredWidth(),
                        markerView.getMeasuredHeight());

                markerView1.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                markerView1.layout(0, 0, markerView1.getMeasuredWidth(),
                        markerView1.getMeasuredHeight());


                xMarkerView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


                xMarkerView.layout(0, 0, xMarkerView.getMeasuredWidth(),
                        xMarkerView.getMeasuredHeight());

                // The left marker touches the content's left edge, vertically centered on the
                // point's y pixel pos[1]; the right marker mirrors it against the right edge.
                markerView.draw(canvas, mViewPortHandler.contentLeft(),
                        pos[1] - markerView.getHeight() / 2);

                markerView1.draw(canvas, mViewPortHandler.contentRight() - markerView1.getWidth(),
                        pos[1] - markerView1.getHeight() / 2);

                // The time marker sits on the chart's bottom edge, with its x taken from the
                // point's x pixel pos[0] plus half the marker's width.
                xMarkerView.draw(canvas, pos[0] + xMarkerView.getWidth() / 2,
                        mViewPortHandler.getChartHeight() - xMarkerView.getHeight());

            }
        }
    }
}
