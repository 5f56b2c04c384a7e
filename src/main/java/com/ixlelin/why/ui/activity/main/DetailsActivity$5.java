/*
 * Mirrors the other selection listener: a picked value is highlighted on barChart as given and on
 * detailChart at the same x index.
 */
package com.ixlelin.why.ui.activity.main;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class DetailsActivity$5
        implements OnChartValueSelectedListener
{

    final DetailsActivity activity;

    DetailsActivity$5(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void onNothingSelected()
    {
    }

    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // Only the x index carries over to detailChart; its dataset index is fixed at 0.
        activity.detailChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        activity.barChart.setHighlightValue(highlight);
    }
}
