/*
 * Switches between two trade panels when a radio button is chosen. The first button shows
 * llDetailTrade and hides detailsTradeList, and the second does the reverse and moves the list's
 * selection.
 */
package com.ixlelin.why.ui.activity.main;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class DetailsActivity$7
        implements RadioGroup.OnCheckedChangeListener
{

    final DetailsActivity activity;

    DetailsActivity$7(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The checked id argument is ignored; the checked button is found by scanning the group's
        // children in order.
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
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A checked button at index 2 or
                // beyond returns without changing anything.
                if (j == 0)
                {
                    activity.llDetailTrade.setVisibility(0);
                    activity.detailsTradeList.setVisibility(8);
                } else
                if (j == 1)
                {
                    activity.llDetailTrade.setVisibility(8);
                    activity.detailsTradeList.setVisibility(0);
                    activity.detailsTradeList.setSelection(activity.detailsTradeList.getBottom());
                }
                return;
            }
            j++;
        } while (true);
    }
}
