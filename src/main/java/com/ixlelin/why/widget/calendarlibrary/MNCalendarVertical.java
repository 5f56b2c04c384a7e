/*
 * Shows a weekday row and a ListView of months, starting at the configured year and month, or the
 * current one, and running for countMonth rows. Days are kept as yyyymmdd ints, so comparing them
 * with < and > follows calendar order. setConfig fills freeDays from "year-month-day" strings and
 * resets the choice. MonthAdapter lays out each month as a grid of weeks and colours it from
 * startDay, endDay and freeDays. onDayClicked updates the range, redraws the list and then tells
 * the listener.
 */
package com.ixlelin.why.widget.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.widget.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.ixlelin.why.widget.calendarlibrary.model.MNCalendarVerticalConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A vertical list of months for choosing a stay: a first tap on a day that can be chosen picks the
 * check-in day, a tap on a later day the check-out day, and the listener hears both. A tap on an
 * earlier day, or any tap once both are picked, starts again from that day. Nothing shows until
 * setConfig is called.
 */
public class MNCalendarVertical extends LinearLayout {
    /**
     * Sunday comes first, to match the offset that getView computes as DAY_OF_WEEK minus SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_CHOSEN = Color.rgb(0x2D, 0x8C, 0xF0);
    private static final int COLOR_IN_RANGE = Color.rgb(0xCC, 0xE4, 0xFC);
    private static final int COLOR_FREE = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_NOT_FREE = Color.rgb(0xBB, 0xBB, 0xBB);

    private final TextView[] weekHeader = new TextView[7];
    private final LinearLayout weekRow;
    private final ListView monthList;
    private final MonthAdapter monthAdapter = new MonthAdapter();
    /**
     * Only these days can become the check-in day; the check-out day does not have to be in the
     * set.
     */
    private final Set<Integer> freeDays = new HashSet<>();
    private OnCalendarRangeChooseListener onCalendarRangeChooseListener;
    private int firstYear;
    /**
     * firstMonth is 1-based, unlike Calendar.MONTH.
     */
    private int firstMonth;
    private int countMonth;
    /** The chosen days as yyyymmdd numbers, 0 when not chosen. */
    private int startDay;
    /**
     * An endDay of 0 with a non-zero startDay means only the check-in day is chosen.
     */
    private int endDay;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekHeader[i] = cell(context);
            weekHeader[i].setText(WEEK_DAYS[i]);
            weekRow.addView(weekHeader[i]);
        }
        weekRow.setVisibility(GONE);
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthList = new ListView(context);
        monthList.setDivider(null);
        monthList.setAdapter(monthAdapter);
        // Height 0 with weight 1 makes the list fill the space below the week row.
        addView(monthList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener onCalendarRangeChooseListener) {
        this.onCalendarRangeChooseListener = onCalendarRangeChooseListener;
    }

    /**
     * Shows the months and days that config describes and clears the chosen range.
     */
    public void setConfig(MNCalendarVerticalConfig config) {
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        firstMonth = now.get(Calendar.MONTH) + 1;
        // The current month is replaced only when both year and month are given; text that is not
        // a number throws NumberFormatException.
        if (config.getYear() != null && !config.getYear().isEmpty() && config.getMonth() != null && !config.getMonth().isEmpty()) {
            firstYear = Integer.parseInt(config.getYear());
            firstMonth = Integer.parseInt(config.getMonth());
        }
        countMonth = config.getMnCalendar_countMonth();
        freeDays.clear();
        // Each entry is split on '-' into year, month and day and parsed as ints, so zero padding
        // is optional; an entry with fewer than three parts throws.
        for (String date : config.getDateList()) {
            String[] parts = date.split("-");
            freeDays.add(dayNumber(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        }
        weekRow.setVisibility(config.isMnCalendar_showWeek() ? VISIBLE : GONE);
        startDay = 0;
        endDay = 0;
        monthAdapter.notifyDataSetChanged();
    }

    private static int dayNumber(int year, int month, int day) {
        // Month and day each take two decimal digits below the year, so numeric order matches
        // calendar order.
        return year * 10000 + month * 100 + day;
    }

    private static Date dateOf(int dayNumber) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The reverse of dayNumber; clear() first leaves the time of day at midnight in the
        // default time zone.
        calendar.set(dayNumber / 10000, dayNumber / 100 % 100 - 1, dayNumber % 100);
        return calendar.getTime();
    }

    private static TextView cell(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 16, 0, 16);
        // Width 0 with weight 1 shares each row evenly among its seven cells.
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    private void onDayClicked(int day) {
        // A later tap becomes the check-out day even if that day is not free; a tap on the
        // check-in day itself fails day > startDay and restarts from it if it is free.
        if (startDay != 0 && endDay == 0 && day > startDay) {
            endDay = day;
        } else if (freeDays.contains(day)) {
            startDay = day;
            endDay = 0;
        } else {
            // A day that is not free and cannot close the range is ignored, with no redraw and no
            // callback.
            return;
        }
        monthAdapter.notifyDataSetChanged();
        if (onCalendarRangeChooseListener != null) {
            // The end date is null while only the check-in day is chosen.
            onCalendarRangeChooseListener.onRangeDate(dateOf(startDay), endDay == 0 ? null : dateOf(endDay));
        }
    }

    /**
     * One row per month: its title and a grid of six weeks of days.
     */
    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countMonth;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already holds the title and six week rows of seven cells, so only its
            // contents are refilled below.
            LinearLayout monthView = (LinearLayout) convertView;
            if (monthView == null) {
                monthView = new LinearLayout(parent.getContext());
                monthView.setOrientation(VERTICAL);
                TextView title = new TextView(parent.getContext());
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, 24, 0, 12);
                monthView.addView(title);
                for (int week = 0; week < 6; week++) {
                    LinearLayout weekView = new LinearLayout(parent.getContext());
                    for (int i = 0; i < 7; i++) {
                        weekView.addView(cell(parent.getContext()));
                    }
                    monthView.addView(weekView);
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(firstYear, firstMonth - 1, 1);
            // Adding months to day 1 rolls the year over: month 12 plus one gives month 1 of the
            // next year.
            calendar.add(Calendar.MONTH, position);
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            // The number of blank cells before day 1: 0 when the month starts on Sunday, 6 when it
            // starts on Saturday.
            int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            ((TextView) monthView.getChildAt(0)).setText(year + "年" + month + "月");
            for (int week = 0; week < 6; week++) {
                LinearLayout weekView = (LinearLayout) monthView.getChildAt(week + 1);
                // A week row is hidden when its first cell falls past the month's end: with offset
                // 0 and 28 days, week 4 starts at 28, which is not < 28, so only four rows show.
                weekView.setVisibility(week * 7 - offset < daysInMonth ? VISIBLE : GONE);
                for (int i = 0; i < 7; i++) {
                    TextView dayView = (TextView) weekView.getChildAt(i);
                    // With offset 3, cell i = 0 of week 0 gives -2 (blank) and i = 3 gives day 1.
                    int dayOfMonth = week * 7 + i - offset + 1;
                    if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                        dayView.setText("");
                        dayView.setBackgroundColor(Color.TRANSPARENT);
                        // Cells are reused across months, so a blank cell must drop the click
                        // listener of an earlier day.
                        dayView.setOnClickListener(null);
                        dayView.setClickable(false);
                        continue;
                    }
                    final int day = dayNumber(year, month, dayOfMonth);
                    dayView.setText(String.valueOf(dayOfMonth));
                    // No real day number is 0, so nothing is highlighted while nothing is chosen.
                    if (day == startDay || day == endDay) {
                        dayView.setBackgroundColor(COLOR_CHOSEN);
                        dayView.setTextColor(Color.WHITE);
                    } else {
                        // The band leaves out both ends, and while endDay is 0 no day is below it,
                        // so no band shows.
                        dayView.setBackgroundColor(day > startDay && day < endDay ? COLOR_IN_RANGE : Color.TRANSPARENT);
                        dayView.setTextColor(freeDays.contains(day) ? COLOR_FREE : COLOR_NOT_FREE);
                    }
                    dayView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // day is final and captured per cell, so each listener reports its own
                            // day even after the row is reused.
                            onDayClicked(day);
                        }
                    });
                }
            }
            return monthView;
        }
    }
}
