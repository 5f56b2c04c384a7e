/*
 * Marker that displays a number stored by setData, formatted to two decimals. refreshContent
 * ignores the entry and highlight. The landscape flag given at construction decides the x offset.
 */
package com.ixlelin.why.widget.chart.kline;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.R;

import java.text.DecimalFormat;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private float num;
    private DecimalFormat mFormat;
    private boolean isLand;

    public MyMarkerView(Context context, int layoutResource, boolean isLand) {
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
        // Outside landscape the marker starts at the given x. In landscape it is shifted left by
        // its full width, so it ends there.
        if (!isLand) {
            return 0;
        } else {
            return -(getWidth());
        }
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

}
