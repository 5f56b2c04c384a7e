/*
 * Marker that shows a date string set beforehand with setData. refreshContent ignores the entry
 * and highlight and copies that string into its text view. Its x offset of minus its width shifts
 * it left by its full width.
 */
package com.ixlelin.why.widget.chart.kline;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.R;

public class KXMarkerView extends MarkerView {

    private TextView tvContent;
    private String date;

    public KXMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setData(String date) {
        this.date = date;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(date);
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth());
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
