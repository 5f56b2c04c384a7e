package com.ixlelin.why.widget.calendarlibrary.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What an MNCalendarVertical shows: the first month (year and month as text; the current month
 * when either is empty), how many months, whether a weekday header is shown, and the days that
 * can be chosen ("yyyy-M-d" texts). Lunar dates are not drawn, so showLunar only keeps the
 * caller's choice.
 */
public class MNCalendarVerticalConfig {
    private boolean mnCalendar_showWeek = true;
    private boolean mnCalendar_showLunar = false;
    /**
     * setConfig loops over this list, so it should stay non-null; it starts empty.
     */
    private List<String> dateList = new ArrayList<>();
    private String year;
    private String month;
    /**
     * Six months unless set; 0 shows no months at all.
     */
    private int mnCalendar_countMonth = 6;

    /**
     * Private, so instances come only from Builder.
     */
    private MNCalendarVerticalConfig() {
    }

    public boolean isMnCalendar_showWeek() {
        return mnCalendar_showWeek;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public int getMnCalendar_countMonth() {
        return mnCalendar_countMonth;
    }

    public static class Builder {
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_showWeek(boolean showWeek) {
            config.mnCalendar_showWeek = showWeek;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            config.mnCalendar_showLunar = showLunar;
            return this;
        }

        public Builder setDateList(List<String> dateList) {
            // The caller's list is kept, not copied; later changes to it show at the next
            // setConfig.
            config.dateList = dateList;
            return this;
        }

        public Builder setYear(String year) {
            config.year = year;
            return this;
        }

        public Builder setMonth(String month) {
            config.month = month;
            return this;
        }

        public Builder setMnCalendar_countMonth(int countMonth) {
            config.mnCalendar_countMonth = countMonth;
            return this;
        }

        /**
         * Returns the same object each time, so further setter calls on this Builder also change
         * configs already built.
         */
        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
