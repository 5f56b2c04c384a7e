/*
 * Holds one decoded chat-list reply as plain mutable state: three envelope fields, an untyped
 * OBJECT and a typed LIST of conversation rows. Nothing is computed or checked. Each getter
 * returns its field as stored and each setter overwrites it, so every value is null until it is
 * set.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing the user's chat conversations in LIST.
 */
public class ChatModel {

    private String MSG;
    /**
     * OBJECT is typed Object, so this class gives it no shape; a caller must check its runtime
     * type before casting.
     */
    private Object OBJECT;
    private String STATUS;
    /**
     * getLIST and setLIST pass the list reference through unchanged, so changes made to the
     * returned list are seen by this model and by anyone else holding it. A LIST that was never
     * set reads back as null, not as an empty list.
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
     * One conversation row with its peer, last time, unread count and marks.
     */
    public static class LISTBean {

        /**
         * Every row field is a String, including the count and the marks, so any arithmetic or
         * comparison needs parsing first, and a field left out stays null.
         */
        private String miaochatListTopMark;
        private String miaochatListReadMark;
        private String miaochatListAccepter;
        private String investorsName;
        private String investorsAvatar;
        private String investorsCode;
        private String miaochatTime;
        /**
         * unreadNum is text, so a caller that turns it into a number with Integer.parseInt gets a
         * NumberFormatException for null or non-digit text.
         */
        private String unreadNum;
        private String msgType;

        public String getMiaochatListTopMark() {
            return miaochatListTopMark;
        }

        public void setMiaochatListTopMark(String miaochatListTopMark) {
            this.miaochatListTopMark = miaochatListTopMark;
        }

        public String getMiaochatListReadMark() {
            return miaochatListReadMark;
        }

        public void setMiaochatListReadMark(String miaochatListReadMark) {
            this.miaochatListReadMark = miaochatListReadMark;
        }

        public String getMiaochatListAccepter() {
            return miaochatListAccepter;
        }

        public void setMiaochatListAccepter(String miaochatListAccepter) {
            this.miaochatListAccepter = miaochatListAccepter;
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

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public void setMiaochatTime(String miaochatTime) {
            this.miaochatTime = miaochatTime;
        }

        public String getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }
}
