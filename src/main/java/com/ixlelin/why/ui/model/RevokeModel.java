/*
 * Holds one page of cancellable orders as plain data. It has the envelope fields MSG, STATUS and
 * an untyped OBJECT, and LIST, whose LISTBean rows each describe one order. Every member is a bare
 * getter or setter, so values arrive and leave exactly as set, and unset fields stay null.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * A page of orders that can still be cancelled, one per LIST row.
 */
public class RevokeModel {

    private String MSG;
    /**
     * Typed as Object, so a caller must check the runtime type before casting.
     */
    private Object OBJECT;
    private String STATUS;
    /**
     * setLIST stores the given reference and getLIST returns that same list.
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
     * One order. type "1" is a buy; orderStatus and the numbers are Strings.
     */
    public static class LISTBean {

        private String orderId;
        /**
         * Compared as text; "1".equals(getType()) gives false for a null type rather than
         * throwing.
         */
        private String type;
        private String investorsCode;
        private String investorsName;
        /**
         * Price and both quantities are Strings, so arithmetic between them needs parsing first:
         * "100" and "40" give 60 only after Integer.parseInt on each.
         */
        private String orderPrice;
        private String orderNum;
        private String actualNumber;
        /**
         * Kept as text in whatever format it arrives in; nothing here parses or checks it.
         */
        private String orderDate;
        /**
         * Stored as text like type, so a status check uses equals on the String value.
         */
        private String orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public void setActualNumber(String actualNumber) {
            this.actualNumber = actualNumber;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
