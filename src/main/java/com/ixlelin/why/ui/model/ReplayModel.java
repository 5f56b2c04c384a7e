/*
 * Carries one page of replies as plain data. It has the envelope fields MSG, STATUS and an untyped
 * OBJECT, and LIST, whose LISTBean rows each hold one reply. No member computes or checks
 * anything: getters hand back the stored reference and setters replace it. Every field that is not
 * set stays null, and every value is text, ids and times included.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * A page of replies to the user's posts, one per LIST row.
 */
public class ReplayModel {

    private String MSG;
    /**
     * Declared as Object, so a reader must test its runtime type before casting.
     */
    private Object OBJECT;
    private String STATUS;
    /**
     * Stored by reference: the list passed to setLIST is the one getLIST returns, with no copy.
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
     * One reply: who wrote it, its text and image, and the post it answers (myContent).
     */
    public static class LISTBean {

        /**
         * Ids are Strings, so comparing two of them needs equals rather than ==.
         */
        private String evaId;
        private String parentEvaId;
        private String userId;
        private String userName;
        private String headURL;
        private String content;
        private String myContent;
        /**
         * A single String. This class does not split it, so a row with several images is split by
         * the reader, not here.
         */
        private String images;
        /**
         * Held as text in whatever form it arrives, so sorting rows by it compares strings unless
         * the value is parsed first.
         */
        private String postTime;
        /**
         * Each row carries its own code and name, and nothing here stops two rows from holding the
         * same code.
         */
        private String investorsCode;
        private String investorsName;

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        public String getParentEvaId() {
            return parentEvaId;
        }

        public void setParentEvaId(String parentEvaId) {
            this.parentEvaId = parentEvaId;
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

        public String getHeadURL() {
            return headURL;
        }

        public void setHeadURL(String headURL) {
            this.headURL = headURL;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMyContent() {
            return myContent;
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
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
