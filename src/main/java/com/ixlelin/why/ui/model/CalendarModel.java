/*
 * Holds the reply for a house's booking calendar. OBJECT gives the publish date, and each LIST row
 * gives one month with its free days. A reader splits each month's day string to mark the days.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with a house's booking calendar: publish date in OBJECT, free days per month in LIST.
 */
public class CalendarModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<LISTBean> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(OBJECTBean OBJECT) {
        this.OBJECT = OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * Publish date as "yyyy-MM-dd".
     */
    public static class OBJECTBean {

        private String publishDate;

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
    }

    /**
     * One month ("yyyy.MM") and its comma-separated days.
     */
    public static class LISTBean {

        /**
         * Uses dots, unlike the dashes in publishDate, so the two need different parse patterns.
         */
        private String yearMonth;
        /**
         * Days are held in one string: for example, "3,4,15" names three days of this row's month.
         */
        private String day;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
