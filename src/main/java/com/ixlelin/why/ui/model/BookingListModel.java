/*
 * Holds one page of the user's bookings, read by BookingListAdapter. Each LISTBean gives a row its
 * house, date and status, and its bookingId is what the row's cancel request sends.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing one page of the user's offline bookings in LIST.
 */
public class BookingListModel {

    private String MSG;
    private Object OBJECT;
    private String STATUS;
    private List<LISTBean> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public Object getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(Object OBJECT) {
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
     * One booking row.
     */
    public static class LISTBean {

        /**
         * Sent with cancleBook when the row's cancel button is tapped.
         */
        private String bookingId;
        private String houseName;
        private String bookingCalendarDate;
        /**
         * Only "0" and "1" show the cancel button; statusText turns null or unknown codes into
         * empty text.
         */
        private String bookingStatus;

        public String getBookingId() {
            return bookingId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getBookingCalendarDate() {
            return bookingCalendarDate;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
