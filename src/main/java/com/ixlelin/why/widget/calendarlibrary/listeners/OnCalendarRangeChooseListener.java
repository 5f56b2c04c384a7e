package com.ixlelin.why.widget.calendarlibrary.listeners;

import java.util.Date;

/**
 * Told each time the chosen range of an MNCalendarVertical changes: the start alone (endDate null)
 * after the first tap, both after the second.
 */
public interface OnCalendarRangeChooseListener {

    /**
     * From MNCalendarVertical, startDate is never null and both dates fall at local midnight.
     */
    void onRangeDate(Date startDate, Date endDate);
}
