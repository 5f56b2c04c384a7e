/*
 * Holds a response with a status string, a message string, an untyped OBJECT and a typed list of
 * LISTBean entries. Each entry describes a posted item with user, investor, image, content, parent
 * id and time strings. All accessors store and return values as given, except the head URL getter,
 * which adds the suffix from NetConst on every read.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class UpFavortModel {

    private String MSG;
    /**
     * Typed as plain Object, so callers must cast whatever is stored here.
     */
    private Object OBJECT;
    private String STATUS;
    /**
     * Elements are typed as LISTBean, so entries can be read without casts.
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

    public static class LISTBean {

        private String investorsCode;
        private String investorsName;
        private String images;
        private String userId;
        private String headURL;
        private String userName;
        private String myContent;
        private String parentEvaId;
        private String postTime;

        public String getParentEvaId() {
            return parentEvaId;
        }

        public void setParentEvaId(String parentEvaId) {
            this.parentEvaId = parentEvaId;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Appends NetConst.HEAD_FIT to the stored value on each call without saving the result, so
         * repeated reads never stack the suffix. If headURL is null, string concatenation yields
         * the text "null" followed by the suffix.
         */
        public String getHeadURL() {
            return headURL + NetConst.HEAD_FIT;
        }

        /**
         * Stores the raw URL; the suffix is added only when the value is read back.
         */
        public void setHeadURL(String headURL) {
            this.headURL = headURL;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMyContent() {
            return myContent;
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }
    }
}
