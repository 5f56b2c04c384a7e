/*
 * Formats Y axis labels to two decimals with a leading digit, so 3.14159 gives "3.14" and 0.5
 * gives "0.50". The axis argument is not used.
 */
package com.ixlelin.why.ui.activity.main;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class DetailsActivity$9
        implements YAxisValueFormatter
{

    final DetailsActivity activity;

    DetailsActivity$9(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public String getFormattedValue(float f, YAxis yaxis)
    {
        return (new DecimalFormat("#0.00")).format(f);
    }
}
