/*
 * Holds the reply to placing a booking. STATUS and MSG give the outcome, OBJECT carries the id of
 * the booking made, and LIST is left untyped.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to placing an offline booking; OBJECT carries the new booking id.
 */
public class BookingModel {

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
     * The booking just placed.
     */
    public static class OBJECTBean {

        /**
         * Stored as a string, like the bookingId that the booking list and details replies carry.
         */
        private String bookingId;

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }
    }
}
