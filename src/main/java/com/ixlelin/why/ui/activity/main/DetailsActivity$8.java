package com.ixlelin.why.ui.activity.main;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.Chart;
import com.ixlelin.why.widget.chart.CoupleChartGestureListener;

class DetailsActivity$8
        implements RadioGroup.OnCheckedChangeListener
{

    final DetailsActivity this$0;

    DetailsActivity$8(DetailsActivity detailsactivity)
    {
        this$0 = detailsactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Scans the children by position: 0 is the minute line, 1 is the K-line with the volume
        // bar chart, and 2 is the K-line with the number bar chart.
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
                if (j == 0)
                {
                    // Visibility values are VISIBLE 0 and GONE 8.
                    this$0.llMinuteline.setVisibility(0);
                    this$0.llKline.setVisibility(8);
                } else
                if (j == 1)
                {
                    this$0.llMinuteline.setVisibility(8);
                    this$0.llKline.setVisibility(0);
                    this$0.detailKbar.setVisibility(0);
                    this$0.detailKbar_num.setVisibility(8);
                    // Couples gestures both ways between the K chart and the visible lower chart,
                    // so panning or zooming one moves the other.
                    this$0.detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(this$0.detailKchart, new Chart[] {
                            this$0.detailKbar
                    }));
                    this$0.detailKbar.setOnChartGestureListener(new CoupleChartGestureListener(this$0.detailKbar, new Chart[] {
                            this$0.detailKchart
                    }));
                } else
                if (j == 2)
                {
                    this$0.llMinuteline.setVisibility(8);
                    this$0.llKline.setVisibility(0);
                    this$0.detailKbar.setVisibility(8);
                    this$0.detailKbar_num.setVisibility(0);
                    // Re-coupling replaces the K chart listener, so it stops driving detailKbar
                    // and drives detailKbar_num instead.
                    this$0.detailKchart.setOnChartGestureListener(new CoupleChartGestureListener(this$0.detailKchart, new Chart[] {
                            this$0.detailKbar_num
                    }));
                    this$0.detailKbar_num.setOnChartGestureListener(new CoupleChartGestureListener(this$0.detailKbar_num, new Chart[] {
                            this$0.detailKchart
                    }));
                }
                return;
            }
            j++;
        } while (true);
    }
}
