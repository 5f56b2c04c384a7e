/*
 * Holds a comment-list reply as nested plain data: the envelope, a LIST of comment rows, and
 * inside each row a list of replies and a list of names of people who liked it. Nothing is
 * derived. Counts, flags and times arrive as text and are handed back unchanged, and nothing here
 * keeps likeNum in step with likedPeople or commentNum in step with userCommentList. Lists are
 * stored and returned by reference, so edits to a returned list change the model.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing comments on a house in LIST, each with its replies and likers.
 */
public class CommentModel {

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
     * One comment; counts are decimal text, flags are "0" or "1".
     */
    public static class LISTBean {

        /**
         * id is the identifier text of the row; nothing here checks that ids are unique across
         * LIST.
         */
        private String id;
        private String hasInvestorsTag;
        private String headURL;
        /**
         * ifIsSelf, isLiked and isShowAll are text flags, so tests must compare strings. For
         * example, "1".equals(getIsLiked()) returns false rather than throwing when the value is
         * null.
         */
        private String ifIsSelf;
        private String userName;
        /**
         * likeNum and commentNum are text counts that are not tied to the list sizes. A row may
         * report commentNum "5" while userCommentList holds two replies, and the model keeps both
         * exactly as set.
         */
        private String likeNum;
        private String isLiked;
        private String commentNum;
        private String postTime;
        private String content;
        /**
         * images is a single String, not a list; any splitting into several image addresses is
         * left to the caller.
         */
        private String images;
        private String isShowAll;
        /**
         * A reply list or liker list that was never set reads back as null, not empty, so loops
         * over either need a null check first.
         */
        private List<UserCommentListBean> userCommentList;
        private List<String> likedPeople;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHasInvestorsTag() {
            return hasInvestorsTag;
        }

        public void setHasInvestorsTag(String hasInvestorsTag) {
            this.hasInvestorsTag = hasInvestorsTag;
        }

        public String getHeadURL() {
            return headURL;
        }

        public void setHeadURL(String headURL) {
            this.headURL = headURL;
        }

        public String getIfIsSelf() {
            return ifIsSelf;
        }

        public void setIfIsSelf(String ifIsSelf) {
            this.ifIsSelf = ifIsSelf;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getIsShowAll() {
            return isShowAll;
        }

        public void setIsShowAll(String isShowAll) {
            this.isShowAll = isShowAll;
        }

        public List<UserCommentListBean> getUserCommentList() {
            return userCommentList;
        }

        public void setUserCommentList(List<UserCommentListBean> userCommentList) {
            this.userCommentList = userCommentList;
        }

        public List<String> getLikedPeople() {
            return likedPeople;
        }

        public void setLikedPeople(List<String> likedPeople) {
            this.likedPeople = likedPeople;
        }

        /**
         * One reply under a comment.
         */
        public static class UserCommentListBean {

            /**
             * evaId and parentEvaId are text identifiers. Nothing here links a reply to its parent
             * or checks that parentEvaId names an existing reply.
             */
            private String evaId;
            private String parentEvaId;
            private String userId;
            private String userName;
            private String content;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
