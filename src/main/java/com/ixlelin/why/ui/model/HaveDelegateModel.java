/*
 * Wraps one page of the user's completed trades. OBJECT is an untyped Object, and each LIST row
 * gives a trade's code, name, date, time, price, quantity, total and direction, all as strings
 * with no conversion.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing one page of the user's completed trades in LIST.
 */
public class HaveDelegateModel {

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
     * One trade; type is "买入" or "卖出".
     */
    public static class LISTBean {

        private String investorsName;
        private String investorsCode;
        /**
         * Date and time arrive as separate strings. Sorting rows by when a trade happened needs
         * both, compared date first.
         */
        private String actualDate;
        private String actualTime;
        /**
         * Price, quantity and total are independent text values, and nothing here checks that
         * total equals price times quantity. For example, price "10.5" and number "100" need not
         * come with total "1050".
         */
        private String actualPrice;
        private String actualNumber;
        private String actualTotalMoney;
        /**
         * The direction is a Chinese label, not a code: "买入" is buy and "卖出" is sell. Comparisons
         * must use these exact characters.
         */
        private String type;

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

        public String getActualDate() {
            return actualDate;
        }

        public void setActualDate(String actualDate) {
            this.actualDate = actualDate;
        }

        public String getActualTime() {
            return actualTime;
        }

        public void setActualTime(String actualTime) {
            this.actualTime = actualTime;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public void setActualNumber(String actualNumber) {
            this.actualNumber = actualNumber;
        }

        public String getActualTotalMoney() {
            return actualTotalMoney;
        }

        public void setActualTotalMoney(String actualTotalMoney) {
            this.actualTotalMoney = actualTotalMoney;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
