/*
 * Holds a response whose LIST is a list of LISTBean rows. Each row is one record tied to an
 * envelope id and a user: amount, state, state time, a best flag and the user's name and avatar.
 * OBJECT is typed as an OBJECTBean that declares no members, so it carries nothing callers can
 * read. All accessors are plain except getUserAvatar, which appends NetConst.HEAD_FIT.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class RedDetailModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<LISTBean> LIST;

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

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    public static class OBJECTBean {
    }

    public static class LISTBean {

        private String amount;
        private String envelopId;
        private String stateTime;
        private String userId;
        private String state;
        /**
         * isBest and state are Strings, not booleans or enums, so tests on them compare text, and
         * this class does not fix which values are allowed.
         */
        private String isBest;
        private String userName;

        private String userAvatar;

        public String getEnvelopId() {
            return envelopId;
        }

        public void setEnvelopId(String envelopId) {
            this.envelopId = envelopId;
        }

        public String getIsBest() {
            return isBest;
        }

        public void setIsBest(String isBest) {
            this.isBest = isBest;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStateTime() {
            return stateTime;
        }

        public void setStateTime(String stateTime) {
            this.stateTime = stateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Appends NetConst.HEAD_FIT to the raw field on every read. Feeding the result back into
         * setUserAvatar would double the suffix, and a null field reads as "null" plus the suffix.
         */
        public String getUserAvatar() {
            return userAvatar + NetConst.HEAD_FIT;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }
}
