/*
 * Holds the reply for one booking's details. The booking sits in OBJECT as an OBJECTBean, and LIST
 * is left untyped.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to the booking details query (queryBookingDetails.do).
 */
public class BookDetailModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<?> LIST;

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

    public List<?> getLIST() {
        return LIST;
    }

    public void setLIST(List<?> LIST) {
        this.LIST = LIST;
    }

    /**
     * The booking: its house, dates, price and state ("0" unpaid, "1" booked, "2" stayed, "3"
     * cancelled, "4" evaluated).
     */
    public static class OBJECTBean {

        private String bookingId;
        private String investorsCode;
        private String houseName;
        private String bookingCalendarDate;
        /**
         * Price kept as a string and shown as sent.
         */
        private String positionPrice;
        /**
         * Uses the same codes as BookingListAdapter.statusText, so that method can label it.
         */
        private String bookingStatus;

        /**
         * Getters only: the fields are filled from the reply, not by callers.
         */
        public String getBookingId() {
            return bookingId;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getBookingCalendarDate() {
            return bookingCalendarDate;
        }

        public String getPositionPrice() {
            return positionPrice;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
