/*
 * Holds one page of bill records: STATUS and MSG on the outer class, typed LISTBean rows in LIST,
 * and an untyped OBJECT. Rows carry both trade fields and bank card fields; nothing here says
 * which a row fills, so any of them can be null on a given row. The class does no parsing or
 * checking, and setLIST keeps the given list itself rather than a copy, so edits to it show
 * through getLIST.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * A page of bill records, one per LIST row.
 */
public class OrderRecordModel {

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
     * One record; all values are Strings, shown as they come.
     */
    public static class LISTBean {

        private String recordId;
        /**
         * type and recordType are two separate text fields; this class draws no link between them,
         * so a caller must pick the one its display logic keys on.
         */
        private String type;
        private String recordType;
        private String recordStatus;
        /**
         * Kept as the reply's text, so ordering rows by date needs parsing; as received, LIST
         * keeps the order of the reply.
         */
        private String recordTradeDate;
        /**
         * Money, market value and fee rate are texts; a sum over a page, such as "12.50" plus
         * "7.50" giving 20.00, needs each row parsed, and a null or non-numeric value fails the
         * parse.
         */
        private String recordTradeMoney;
        private String marketValue;
        private String feeRate;
        private String name;
        private String title;
        private String picture;
        /**
         * bankCard, bankCardType and bankOwner stay null on any row whose reply item lacks them,
         * so check each before display.
         */
        private String bankCard;
        private String bankCardType;
        private String bankOwner;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getRecordTradeDate() {
            return recordTradeDate;
        }

        public void setRecordTradeDate(String recordTradeDate) {
            this.recordTradeDate = recordTradeDate;
        }

        public String getRecordTradeMoney() {
            return recordTradeMoney;
        }

        public void setRecordTradeMoney(String recordTradeMoney) {
            this.recordTradeMoney = recordTradeMoney;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public String getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(String feeRate) {
            this.feeRate = feeRate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public void setBankCardType(String bankCardType) {
            this.bankCardType = bankCardType;
        }

        public String getBankOwner() {
            return bankOwner;
        }

        public void setBankOwner(String bankOwner) {
            this.bankOwner = bankOwner;
        }
    }
}
