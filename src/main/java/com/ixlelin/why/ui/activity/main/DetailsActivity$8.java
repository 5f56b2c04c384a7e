/*
 * Switches the chart area between the minute-line view and two K-line variants, according to which
 * radio button is checked. For each K-line variant it couples gestures between the main K-line
 * chart and the bar chart shown beneath it.
 */
package com.ixlelin.why.ui.activity.main;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.Chart;
import com.ixlelin.why.widget.chart.CoupleChartGestureListener;

class DetailsActivity$8
        implements RadioGroup.OnCheckedChangeListener
{

    final DetailsActivity activity;

    DetailsActivity$8(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // As in the trade tab listener, the id argument is unused, and the position of the first
        // checked child picks the view.
        int j = 0;
        do
        {
            if (j >= radiogroup.getChildCount())
            {
                return;
            }
            // only the first checked child is handled
            if (((RadioButton)radiogroup.getChildAt(j)).isChecked())
            {
                // Index 0 only swaps visibility (0 is View.VISIBLE, 8 is View.GONE) and leaves the
                // charts' gesture listeners as they were.
                if (j == 0)
                {
                    activity.llMinuteline.setVisibility(0);
                    activity.llKline.setVisibility(8);
                } else
                if (j == 1)
                {
                    activity.llMinuteline.setVisibility(8);
                    activity.llKline.setVisibility(0);
                    activity.detailKbar.setVisibility(0);
                    activity.detailKbar_num.setVisibility(8);
                    // Each chart gets a CoupleChartGestureListener naming the other chart, set in
                    // both directions. detailKchart's listener is replaced on every switch, so it
                    // names only the bar chart now shown.
                    activity.detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(activity.detailKchart, new Chart[] {
                            activity.detailKbar
                    }));
                    activity.detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(activity.detailKbar, new Chart[] {
                            activity.detailKchart
                    }));
                } else
                if (j == 2)
                {
                    activity.llMinuteline.setVisibility(8);
                    activity.llKline.setVisibility(0);
                    // Index 2 shows detailKbar_num instead of detailKbar. If index 1 was chosen
                    // earlier, the hidden detailKbar still holds its listener naming detailKchart.
                    activity.detailKbar.setVisibility(8);
                    activity.detailKbar_num.setVisibility(0);
                    activity.detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(activity.detailKchart, new Chart[] {
                            activity.detailKbar_num
                    }));
                    activity.detailKbar_num.setOnChartGestureListener(new CoupleChartGestureListener(activity.detailKbar_num, new Chart[] {
                            activity.detailKchart
                    }));
                }
                return;
            }
            j++;
        } while (true);
    }
}
