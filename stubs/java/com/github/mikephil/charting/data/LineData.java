package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's LineData: the x values and the line data set of a LineChart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(String[] xVals, LineDataSet dataSet) {
        super(xVals, dataSet);
    }
}
