/*
 * Holds the login or registration reply as plain fields: STATUS and MSG carry the outcome text,
 * OBJECT the user and LIST the chats, each reached only through its getter and setter. Nothing
 * here checks, parses or converts a value, so a key the reply leaves out stays null and callers
 * must test for null before use. The nested OBJECTBean and LISTBean are static, so each can be
 * built and filled without a LoginModel around it.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Login and registration response: OBJECT is the signed-in user's profile, LIST the group chats
 * the user belongs to.
 */
public class LoginModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Typed as LISTBean rows, unlike the List<?> of replies that carry no rows, so each element
     * reads as a LISTBean without a cast.
     */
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

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getLIST; passing null leaves the chat list absent rather than empty.
     */
    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * The signed-in user. Every value is a String, flags included ("0", "1", "2").
     */
    public static class OBJECTBean {

        /**
         * Every field below is raw text: using userFeeRate in arithmetic or comparing userId as a
         * number needs the caller to parse it, which fails on null or non-digit text.
         */
        private String userId;
        private String userTel;
        private String mobileCountryCode;
        private String userName;
        private String userAvatar;
        private String userEasemobId;
        private String userEasemobPassword;
        private String brokerNo;
        /**
         * Flags are Strings, so test them with equals on the literal, as in "1".equals(flag),
         * which gives false rather than a NullPointerException when the flag is null.
         */
        private String issuerFlag;
        private String miaochatAlertFlag;
        private String userFeeRate;
        private String userPasswordFlag;
        private String userPayStats;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        public String getMobileCountryCode() {
            return mobileCountryCode;
        }

        public void setMobileCountryCode(String mobileCountryCode) {
            this.mobileCountryCode = mobileCountryCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserEasemobId() {
            return userEasemobId;
        }

        public void setUserEasemobId(String userEasemobId) {
            this.userEasemobId = userEasemobId;
        }

        public String getUserEasemobPassword() {
            return userEasemobPassword;
        }

        public void setUserEasemobPassword(String userEasemobPassword) {
            this.userEasemobPassword = userEasemobPassword;
        }

        public String getBrokerNo() {
            return brokerNo;
        }

        public void setBrokerNo(String brokerNo) {
            this.brokerNo = brokerNo;
        }

        public String getIssuerFlag() {
            return issuerFlag;
        }

        public void setIssuerFlag(String issuerFlag) {
            this.issuerFlag = issuerFlag;
        }

        public String getMiaochatAlertFlag() {
            return miaochatAlertFlag;
        }

        public void setMiaochatAlertFlag(String miaochatAlertFlag) {
            this.miaochatAlertFlag = miaochatAlertFlag;
        }

        public String getUserFeeRate() {
            return userFeeRate;
        }

        public void setUserFeeRate(String userFeeRate) {
            this.userFeeRate = userFeeRate;
        }

        public String getUserPasswordFlag() {
            return userPasswordFlag;
        }

        public void setUserPasswordFlag(String userPasswordFlag) {
            this.userPasswordFlag = userPasswordFlag;
        }

        public String getUserPayStats() {
            return userPayStats;
        }

        public void setUserPayStats(String userPayStats) {
            this.userPayStats = userPayStats;
        }
    }

    /**
     * One group chat of the user; groupAvatar holds the avatar paths of its members.
     */
    public static class LISTBean {

        private String groupId;
        private String groupName;
        private String nickName;
        /**
         * Kept as the received list; it can be empty or null, so a caller drawing member avatars
         * must handle both before reading any element.
         */
        private List<String> groupAvatar;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public List<String> getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(List<String> groupAvatar) {
            this.groupAvatar = groupAvatar;
        }
    }
}
