package com.ixlelin.why.booking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.server.Booking;

import java.time.LocalDate;

/**
 * Test helper: finds a day's cell on the shown calendar and a booking on the server.
 */
class Calendars {

    /** The shown cell of the day, under its month's title, or null when not shown yet. */
    static View day(View calendar, LocalDate day) {
        // The month title has an unpadded month number, so month 3 reads "3月".
        View month = Stays.find(calendar, day.getYear() + "年" + day.getMonthValue() + "月");
        if (month == null) {
            return null;
        }
        LinearLayout monthView = (LinearLayout) month.getParent();
        // Row 0 of the month is passed over; each later row is a week of TextView cells.
        for (int week = 1; week < monthView.getChildCount(); week++) {
            ViewGroup weekView = (ViewGroup) monthView.getChildAt(week);
            for (int i = 0; i < weekView.getChildCount(); i++) {
                TextView cell = (TextView) weekView.getChildAt(i);
                // Matched on the day number's text; the first matching cell in the month wins.
                if (String.valueOf(day.getDayOfMonth()).equals(cell.getText().toString())) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the server's bookings; answers null when no booking has the id.
     */
    static Booking.Stay stay(String id) {
        for (Booking.Stay stay : Booking.stays) {
            if (stay.id.equals(id)) {
                return stay;
            }
        }
        return null;
    }
}
