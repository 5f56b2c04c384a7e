/*
 * Holds a group's member list in LIST and the current user's role, nickname and group notice in
 * OBJECT. The outer class and both nested beans implement Serializable, so the whole response can
 * be passed as one serialized value. That only works if the List placed in LIST is itself
 * serializable. No serialVersionUID is declared, so Java derives one from each class's shape.
 * Adding or removing a field therefore makes copies written earlier unreadable.
 */
package com.ixlelin.why.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response with a group's members in LIST and this user's own membership in OBJECT.
 */
public class GroupMemberModel implements Serializable {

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

    /**
     * This user in the group; isOwner 1 owner, 2 or 3 manager.
     */
    public static class OBJECTBean implements Serializable {

        /**
         * This is a primitive int, so an unset role reads 0, which matches none of the codes 1, 2
         * or 3.
         */
        private int isOwner;
        private String nickName;
        /**
         * The notice text and its time are set separately. noticeTime is kept as a string and is
         * not parsed here.
         */
        private String groupNotice;
        private String noticeTime;

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGroupNotice() {
            return groupNotice;
        }

        public void setGroupNotice(String groupNotice) {
            this.groupNotice = groupNotice;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }
    }

    /**
     * One member; sortLetters is set by the contact screen for the index bar.
     */
    public static class LISTBean implements Serializable {

        /**
         * This uses the same role codes as OBJECTBean.isOwner, one per member row, and also reads
         * 0 when never set.
         */
        private int isOwner;
        private String nickName;
        private String groupMemberAvatar;
        private String groupMemberLevel;
        private String userEasemobId;
        /**
         * This is null until a caller sets it. Ordering or grouping rows by it only works after
         * every row has been given a value.
         */
        private String sortLetters;

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGroupMemberAvatar() {
            return groupMemberAvatar;
        }

        public void setGroupMemberAvatar(String groupMemberAvatar) {
            this.groupMemberAvatar = groupMemberAvatar;
        }

        public String getGroupMemberLevel() {
            return groupMemberLevel;
        }

        public void setGroupMemberLevel(String groupMemberLevel) {
            this.groupMemberLevel = groupMemberLevel;
        }

        public String getUserEasemobId() {
            return userEasemobId;
        }

        public void setUserEasemobId(String userEasemobId) {
            this.userEasemobId = userEasemobId;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
