/*
 * Wraps the group chat list shown at the head of the holdings screen. OBJECT is a plain Object,
 * and only LIST has a typed element.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing the group chats shown above the holdings list, in LIST.
 */
public class GroupListHeadModel {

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
     * One group chat row.
     */
    public static class LISTBean {

        /**
         * Neither field has a setter, so they are filled only by code that writes fields directly,
         * such as reflection. Otherwise they stay null.
         */
        private String groupId;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
