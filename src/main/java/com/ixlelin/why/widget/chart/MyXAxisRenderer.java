/*
 * Renders the x-axis labels and vertical grid lines at the x positions stored as keys in
 * MyXAxis.getXLabels, using the stored values as label text. Labels near either side are shifted
 * inward so their text stays within the content area. The last grid line is dropped when x scaling
 * is off.
 */
package com.ixlelin.why.widget.chart;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * XAxisRenderer
 * Class which calculates the values for the lines that represent each entry on the x-axis (provide dynamic labels)
 * 重绘x轴，是其在最左显示不缩进
 */
public class MyXAxisRenderer extends XAxisRenderer {

    protected MyXAxis mXAxis;

    private final BarLineChartBase mChart;

    public MyXAxisRenderer(ViewPortHandler viewPortHandler, MyXAxis xAxis, Transformer trans, BarLineChartBase barLineChartBase) {
        super(viewPortHandler, xAxis, trans);
        this.mXAxis = xAxis;
        this.mChart=barLineChartBase;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float[] position = new float[]{0f, 0f};

        int sum = mXAxis.getXLabels().size();

        for (int i = 0; i < sum; i++) {

            position[0] = mXAxis.getXLabels().keyAt(i);

            // Converts the key in position[0] from a chart value to a screen pixel in place;
            // position[1] is only filler.
            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsX(position[0])) {

                String label = mXAxis.getXLabels().valueAt(i);
                int textLength= Utils.calcTextWidth(mAxisLabelPaint, label);
                // keep the label inside the content area
                if(position[0]+(textLength/2)>mChart.getViewPortHandler().contentRight()){
                    position[0]=mChart.getViewPortHandler().contentRight()-(textLength/2);
                }else if(position[0]-(textLength/2)<mChart.getViewPortHandler().contentLeft()){
                    position[0]=mChart.getViewPortHandler().contentLeft()+(textLength/2);
                }

                // The baseline is the given pos plus the bottom offset run through
                // Utils.convertPixelsToDp.
                c.drawText(label, position[0],
                        pos + Utils.convertPixelsToDp(mChart.getViewPortHandler().offsetBottom()),
                        mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        float[] position = new float[]{
                0f, 0f
        };

        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        int entryCount = mXAxis.getXLabels().size();
        //去掉最右端的边
        if (!mChart.isScaleXEnabled()){
            entryCount=entryCount -1;
        }
        for (int i = 0; i < entryCount; i++) {

            position[0] = mXAxis.getXLabels().keyAt(i);

            mTrans.pointValuesToPixel(position);

            c.drawLine(position[0], mViewPortHandler.offsetTop(),
                    position[0], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }
}
