package com.ixlelin.why.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.R;

/**
 * Marker that shows the time text given through setData; the entry and highlight are not used.
 */
public class MyXMarkerView extends MarkerView
{
    private TextView tvContent;
    private String date;

    public MyXMarkerView(Context context, int layoutResource)
    {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }


    public void setData(String date)
    {
        this.date=date;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {
        // Shows whatever setData stored last; the text is null if setData was never called.
        tvContent.setText(date);
    }

    @Override
    public int getXOffset(float xpos)
    {
        // shifts the marker-view left by its full width
        return -getWidth();
    }

    @Override
    public int getYOffset(float ypos)
    {
        return 0;
    }
}
