/*
 * Holds the reply with the user's purse as plain fields: STATUS and MSG on the outer class, the
 * money and card data in OBJECTBean. Nothing here converts, checks or relates the values, so each
 * getter hands back the text the reply or setter left, or null.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * The user's money: OBJECT holds the purse, the amount that may be withdrawn and the bound bank card.
 */
public class MoneyManagerModel {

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
     * Amounts are Strings; an empty bankCard means no card is bound.
     */
    public static class OBJECTBean {

        private String userPurse;
        /**
         * Kept apart from userPurse; this class does not relate the two, so any check that a
         * withdrawal fits must parse both.
         */
        private String withDrawMoney;
        /**
         * Test for null as well as empty, since a reply that omits this key leaves the field null.
         */
        private String bankCard;
        private String bankId;

        public String getUserPurse() {
            return userPurse;
        }

        public void setUserPurse(String userPurse) {
            this.userPurse = userPurse;
        }

        public String getWithDrawMoney() {
            return withDrawMoney;
        }

        public void setWithDrawMoney(String withDrawMoney) {
            this.withDrawMoney = withDrawMoney;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }
    }
}
