/*
 * Holds a search response whose LIST is a list of LISTBean rows, each with an investorsCode and
 * name, price, num, a favour state and an int red_num. OBJECT is typed only as Object. Members
 * only read or write fields, with no conversion or checking.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class SerachModel {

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

    public static class LISTBean {

        /**
         * favorState is a String, so a caller testing it compares text; this class does not define
         * its possible values.
         */
        private String favorState;
        private String num;
        private String price;
        private String investorsCode;
        private String investorsName;
        /**
         * A primitive int, unlike every other field in the row, so an unset value reads as 0
         * rather than null. Its accessors keep the underscore, giving getRed_num and setRed_num.
         */
        private int red_num;

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }

        public int getRed_num() {
            return red_num;
        }

        public String getFavorState() {
            return favorState;
        }

        public void setFavorState(String favorState) {
            this.favorState = favorState;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }
}
