package com.ixlelin.why.ui.activity.main;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class DetailsActivity$4
        implements OnChartValueSelectedListener
{

    final DetailsActivity this$0;

    DetailsActivity$4(DetailsActivity detailsactivity)
    {
        this$0 = detailsactivity;
    }

    public void onNothingSelected()
    {
    }

    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // Mirrors a selection from the detail chart onto the bar chart at the same x index, with
        // data set 0.
        this$0.barChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        // The detail chart gets the original highlight unchanged.
        this$0.detailChart.setHighlightValue(highlight);
    }
}
