/*
 * Holds one pre-sale list response as plain data, with no logic. It has the envelope fields MSG,
 * STATUS and an untyped OBJECT, and LIST, whose LISTBean rows each hold text fields only. Getters
 * return the stored reference and setters replace it, so any field never set stays null.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Pre-sale list, one investor code per LIST row.
 */
public class PreBuyModel {

    private String MSG;
    /**
     * Typed as Object, so its content has no shape here; a reader must check its type before
     * casting.
     */
    private Object OBJECT;
    private String STATUS;
    /**
     * setLIST keeps the list it is given rather than a copy, so later changes to that list show
     * through getLIST.
     */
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
     * One pre-sale code. investorsPresellDate is epoch milliseconds as a String; status "1"
     * means it can be bought.
     */
    public static class LISTBean {

        private String investorsCode;
        private String investorsName;
        private String investorsAvatar;
        /**
         * Text, so the price needs parsing before any arithmetic; a blank or malformed value fails
         * in that parse, not here.
         */
        private String investorsFixPrice;
        /**
         * Any date or time arithmetic needs a parse first, such as Long.parseLong, and that parse
         * throws on null.
         */
        private String investorsPresellDate;
        /**
         * A check written as "1".equals(getStatus()) reads a null status as false instead of
         * throwing.
         */
        private String status;

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public void setInvestorsFixPrice(String investorsFixPrice) {
            this.investorsFixPrice = investorsFixPrice;
        }

        public String getInvestorsPresellDate() {
            return investorsPresellDate;
        }

        public void setInvestorsPresellDate(String investorsPresellDate) {
            this.investorsPresellDate = investorsPresellDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
