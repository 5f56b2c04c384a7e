/*
 * Holds the reply listing the user's payout accounts. Bank cards and Alipay accounts share one
 * LISTBean shape and are told apart by bankCardType. STATUS, MSG and the untyped OBJECT follow the
 * same reply layout as the other models.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing the user's bank cards and Alipay accounts in LIST.
 */
public class BankCardModel {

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
     * One card; bankCardType "8" marks an Alipay account, bankIsDefault "1" the default card.
     */
    public static class LISTBean {

        /**
         * Id of the account record, separate from the number in bankCard.
         */
        private String bankId;
        private String bankCard;
        private String bankOwner;
        /**
         * Kept as text, so the Alipay check must compare with the string "8", not the number 8.
         */
        private String bankCardType;
        /**
         * Also text: only "1" marks the default, so any other value, null included, means not
         * default.
         */
        private String bankIsDefault;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankOwner() {
            return bankOwner;
        }

        public void setBankOwner(String bankOwner) {
            this.bankOwner = bankOwner;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public void setBankCardType(String bankCardType) {
            this.bankCardType = bankCardType;
        }

        public String getBankIsDefault() {
            return bankIsDefault;
        }

        public void setBankIsDefault(String bankIsDefault) {
            this.bankIsDefault = bankIsDefault;
        }
    }
}
