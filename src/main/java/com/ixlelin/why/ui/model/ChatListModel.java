/*
 * Holds one page of the one-to-one chat record. Each LIST row is one message with its text, type,
 * time, sender side and state. STATUS and MSG give the outcome, and OBJECT is left untyped. Seat
 * and status are ints, so readers compare them with numbers, while msgType and incomeStatus are
 * strings compared as text.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with one page of the one-to-one chat record in LIST.
 */
public class ChatListModel {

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
     * One chat message; seat 1 is sent by this user, seat 2 received, status 1 unpaid, 2 paid or read.
     */
    public static class LISTBean {

        private String miaochatId;
        /**
         * Held as one string whatever msgType is.
         */
        private String miaochatContent;
        private String msgType;
        /**
         * An int, so a value that is never set reads as 0, which is neither of the two states
         * named above.
         */
        private int miaochatStatus;
        /**
         * Likewise reads 0 when unset, which marks neither a sent nor a received message.
         */
        private int miaochatSeat;
        private String miaochatTime;
        /**
         * Reads 0 when never set.
         */
        private int speechLength;
        private String userAvatar;
        /**
         * Kept as a string, unlike the int miaochatStatus.
         */
        private String incomeStatus;
        /**
         * Each message carries a product code and name of its own.
         */
        private String investorsCode;
        private String investorsName;

        public String getMiaochatId() {
            return miaochatId;
        }

        public void setMiaochatId(String miaochatId) {
            this.miaochatId = miaochatId;
        }

        public String getMiaochatContent() {
            return miaochatContent;
        }

        public void setMiaochatContent(String miaochatContent) {
            this.miaochatContent = miaochatContent;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getMiaochatStatus() {
            return miaochatStatus;
        }

        public void setMiaochatStatus(int miaochatStatus) {
            this.miaochatStatus = miaochatStatus;
        }

        public int getMiaochatSeat() {
            return miaochatSeat;
        }

        public void setMiaochatSeat(int miaochatSeat) {
            this.miaochatSeat = miaochatSeat;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public void setMiaochatTime(String miaochatTime) {
            this.miaochatTime = miaochatTime;
        }

        public int getSpeechLength() {
            return speechLength;
        }

        public void setSpeechLength(int speechLength) {
            this.speechLength = speechLength;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getIncomeStatus() {
            return incomeStatus;
        }

        public void setIncomeStatus(String incomeStatus) {
            this.incomeStatus = incomeStatus;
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
