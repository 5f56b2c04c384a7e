/*
 * Holds a response whose OBJECT is a single record described by OBJECTBean: ids, sender and
 * accepter, content, time, type and status codes, seat, speech length and two avatar fields. The
 * outer class has the same MSG, STATUS, OBJECT and LIST members as the other models here, all with
 * plain accessors. Inside the record, getInvestorsAvatar is the only accessor that changes a
 * value, by appending NetConst.HEAD_FIT. getUserAvatar returns its field untouched, so the two
 * avatars come back in different forms on read.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class ReadMiaoShuoModel {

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
     * The int fields (seat, status, type and speech length) are primitives, so they never hold
     * null. An unset value reads as 0, which callers cannot tell apart from a real zero. Every
     * other field is a String and may be null.
     */
    public static class OBJECTBean {
        private String consumeOrderId;
        private String investorsCode;
        private String investorsAvatar;
        private String miaochatAccepter;
        private String miaochatContent;
        private String miaochatId;
        private int miaochatSeat;
        private String miaochatSender;
        private int miaochatStatus;
        private String miaochatTime;
        private int miaochatType;
        private String msgType;
        private int speechLength;
        private String userAvatar;

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getConsumeOrderId() {
            return consumeOrderId;
        }

        public void setConsumeOrderId(String consumeOrderId) {
            this.consumeOrderId = consumeOrderId;
        }

        /**
         * Appends NetConst.HEAD_FIT on every read, so give the setter only the bare value; a null
         * field reads as the text "null" followed by the suffix.
         */
        public String getInvestorsAvatar() {
            return investorsAvatar + NetConst.HEAD_FIT;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getMiaochatAccepter() {
            return miaochatAccepter;
        }

        public void setMiaochatAccepter(String miaochatAccepter) {
            this.miaochatAccepter = miaochatAccepter;
        }

        public String getMiaochatContent() {
            return miaochatContent;
        }

        public void setMiaochatContent(String miaochatContent) {
            this.miaochatContent = miaochatContent;
        }

        public String getMiaochatId() {
            return miaochatId;
        }

        public void setMiaochatId(String miaochatId) {
            this.miaochatId = miaochatId;
        }

        public int getMiaochatSeat() {
            return miaochatSeat;
        }

        public void setMiaochatSeat(int miaochatSeat) {
            this.miaochatSeat = miaochatSeat;
        }

        public String getMiaochatSender() {
            return miaochatSender;
        }

        public void setMiaochatSender(String miaochatSender) {
            this.miaochatSender = miaochatSender;
        }

        public int getMiaochatStatus() {
            return miaochatStatus;
        }

        public void setMiaochatStatus(int miaochatStatus) {
            this.miaochatStatus = miaochatStatus;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public void setMiaochatTime(String miaochatTime) {
            this.miaochatTime = miaochatTime;
        }

        public int getMiaochatType() {
            return miaochatType;
        }

        public void setMiaochatType(int miaochatType) {
            this.miaochatType = miaochatType;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getSpeechLength() {
            return speechLength;
        }

        public void setSpeechLength(int speechLength) {
            this.speechLength = speechLength;
        }

        /**
         * Unlike getInvestorsAvatar, returns the field with no suffix, so a caller wanting the
         * same form for this avatar must append NetConst.HEAD_FIT itself.
         */
        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }
}
