/*
 * Wraps a ranking of houses. OBJECT is an untyped Object, and LIST holds one row per house with
 * its code, name, avatar and a money figure. No rank number is stored, so any rank shown must come
 * from a row's position in LIST.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing a hot ranking of houses in LIST.
 */
public class HotModel {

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
     * One ranked house and its figure.
     */
    public static class LISTBean {

        private String investorsCode;
        private String investorsName;
        private String investorsAvatar;
        /**
         * The figure is text, so ordering rows by value requires parsing. As strings, "90" sorts
         * after "100".
         */
        private String money;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
