package com.ixlelin.why.widget.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

/**
 * Pull-to-refresh and load-more list of the price and ranking pages; it works as
 * GruySmoothListView does, and SmoothListView.ISmoothListViewListener is that class's listener.
 */
public class SmoothListView extends GruySmoothListView {

    public SmoothListView(Context context) {
        // Layout inflation calls this two-argument constructor; without it the view could not be
        // declared in XML.
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
