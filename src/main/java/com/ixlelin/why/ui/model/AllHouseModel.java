/*
 * Holds the reply to the request that lists every house on the market, as PriceListFragment reads
 * it. STATUS "0" marks success, MSG carries the server's text for a toast, and LIST holds the
 * Product rows. OBJECT is kept untyped.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing every house on sale; each LIST row is a Product.
 */
public class AllHouseModel {

    /**
     * Server message, shown as a toast when STATUS is not "0".
     */
    private String MSG;
    private Object OBJECT;
    /**
     * Status code as text, compared with "0" by string equality, not as a number.
     */
    private String STATUS;
    /**
     * PriceListFragment calls size() on this list, so a reply with STATUS "0" needs a list here.
     */
    private List<Product> LIST;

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

    public List<Product> getLIST() {
        return LIST;
    }

    public void setLIST(List<Product> LIST) {
        this.LIST = LIST;
    }

    /**
     * One house row of the home price list; status, presell flag and uplow status are numbers.
     */
    public static class Product {

        /**
         * Product code, passed with investorsName to the detail screen as its "code" extra.
         */
        private String investorsCode;
        private String investorsAvatar;
        private String investorsName;
        private String houseDescription;
        private String createUserName;
        private int investorsStatus;
        private int presellFlag;
        /**
         * Dates are plain strings; no format is enforced here.
         */
        private String investorsPresellDate;
        private String investorsPublishDate;
        /**
         * Prices are strings, so they are shown as sent and any arithmetic needs parsing first.
         */
        private String investorsFixPrice;
        private String newOrderPrice;
        private String uplowPrice;
        private int uplowStatus;

        /**
         * This is the only field with a getter but no setter, so the code comes from whatever
         * fills this object, not from callers.
         */
        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getHouseDescription() {
            return houseDescription;
        }

        public void setHouseDescription(String houseDescription) {
            this.houseDescription = houseDescription;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public int getInvestorsStatus() {
            return investorsStatus;
        }

        public void setInvestorsStatus(int investorsStatus) {
            this.investorsStatus = investorsStatus;
        }

        public int getPresellFlag() {
            return presellFlag;
        }

        public void setPresellFlag(int presellFlag) {
            this.presellFlag = presellFlag;
        }

        public String getInvestorsPresellDate() {
            return investorsPresellDate;
        }

        public void setInvestorsPresellDate(String investorsPresellDate) {
            this.investorsPresellDate = investorsPresellDate;
        }

        public String getInvestorsPublishDate() {
            return investorsPublishDate;
        }

        public void setInvestorsPublishDate(String investorsPublishDate) {
            this.investorsPublishDate = investorsPublishDate;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public void setInvestorsFixPrice(String investorsFixPrice) {
            this.investorsFixPrice = investorsFixPrice;
        }

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public void setNewOrderPrice(String newOrderPrice) {
            this.newOrderPrice = newOrderPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public void setUplowPrice(String uplowPrice) {
            this.uplowPrice = uplowPrice;
        }

        public int getUplowStatus() {
            return uplowStatus;
        }

        public void setUplowStatus(int uplowStatus) {
            this.uplowStatus = uplowStatus;
        }
    }
}
