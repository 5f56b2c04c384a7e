/*
 * Keeps two charts' selections in step: a picked value is highlighted on detailChart as given and
 * on barChart at the same x index.
 */
package com.ixlelin.why.ui.activity.main;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class DetailsActivity$4
        implements OnChartValueSelectedListener
{

    final DetailsActivity activity;

    DetailsActivity$4(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void onNothingSelected()
    {
    }

    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // barChart gets a new highlight with dataset index 0, so only the x position carries over.
        activity.barChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        activity.detailChart.setHighlightValue(highlight);
    }
}
