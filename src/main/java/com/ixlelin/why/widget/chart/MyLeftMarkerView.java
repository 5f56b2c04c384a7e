package com.ixlelin.why.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.R;

import java.text.DecimalFormat;

/**
 * Marker on the left edge of the minute-line chart: shows the highlighted minute's price, set
 * through setData, with two decimals.
 */
public class MyLeftMarkerView extends MarkerView {

    private TextView tvContent;
    private float num;
    private DecimalFormat mFormat;
    private boolean isLand;

    public MyLeftMarkerView(Context context, int layoutResource, boolean isLand) {
        super(context, layoutResource);
        this.isLand = isLand;
        tvContent = (TextView) findViewById(R.id.tvContent);
        mFormat = new DecimalFormat("#0.00");
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(mFormat.format(num));
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
