/*
 * Holds the reply for recommendation rewards in one shape for two requests: a totals reply fills
 * OBJECT, a member list fills LIST, and both use OBJECTBean. Fields that belong to the other use
 * stay null, so a reader picks the getters that match the request it made.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response for the user's recommendation rewards: totals in OBJECT, or the recommended users in LIST.
 */
public class BranchsModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<OBJECTBean> LIST;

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

    public List<OBJECTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<OBJECTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * Reward totals, or one recommended user when it is a LIST row.
     */
    public static class OBJECTBean {

        private String aCount;
        /**
         * Reward amount kept as a string; parse it before any sum.
         */
        private String rewardPurse;
        private String userAvatar;
        private String userName;
        /**
         * Read through getuserTel and setuserTel, whose lower-case u differs from the other
         * accessors.
         */
        private String userTel;
        private String tReward;
        private String aReward;

        /**
         * Getters put the first letter in upper case, so aCount is read with getACount and tReward
         * with getTReward.
         */
        public String getACount() {
            return aCount;
        }

        public void setACount(String aCount) {
            this.aCount = aCount;
        }

        public String getRewardPurse() {
            return rewardPurse;
        }

        public void setRewardPurse(String rewardPurse) {
            this.rewardPurse = rewardPurse;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getuserTel() {
            return userTel;
        }

        public void setuserTel(String userTel) {
            this.userTel = userTel;
        }

        public String getTReward() {
            return tReward;
        }

        public void setTReward(String tReward) {
            this.tReward = tReward;
        }

        public String getAReward() {
            return aReward;
        }

        public void setAReward(String aReward) {
            this.aReward = aReward;
        }
    }
}
