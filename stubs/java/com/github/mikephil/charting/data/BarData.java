package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData: the x values and the bar data set of a BarChart.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }

    public BarData(String[] xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
