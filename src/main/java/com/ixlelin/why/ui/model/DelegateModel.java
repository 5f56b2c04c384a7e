/*
 * Holds one page of order rows under the shared MSG, STATUS and untyped OBJECT envelope. Each row
 * is flat text: identifiers, price, date, ordered and actual quantities, and the status and type
 * codes listed on the row class. None are parsed or validated here, so an unknown status code is
 * stored as readily as a known one. The model carries no page number or total; the page is
 * whatever LIST holds.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing one page of the user's trade orders (delegations) in LIST.
 */
public class DelegateModel {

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
     * One order; type "1" buys, orderStatus "0"/"4" reported, "1" void, "2" filled.
     */
    public static class LISTBean {

        /**
         * orderId is the row's identifier text. The model keeps no index by it, so finding a row
         * means scanning LIST.
         */
        private String orderId;
        private String investorsName;
        private String investorsCode;
        private String orderPrice;
        private String orderDate;
        /**
         * orderNum and actualNumber are separate text counts, and nothing here derives one from
         * the other. Their difference must be computed by the caller after parsing; for example,
         * "10" and "4" give 6.
         */
        private String orderNum;
        private String actualNumber;
        /**
         * orderStatus and type are compared as strings. "2".equals(getOrderStatus()) is the form
         * that returns false rather than throwing when the field is null.
         */
        private String orderStatus;
        private String type;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
