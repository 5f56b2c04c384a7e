/*
 * Holds a ranking response: message, status, an OBJECT typed only as Object, and a LIST of
 * LISTBean rows, each giving a user's name, avatar, held count and position market value as
 * strings. All members are plain field reads and writes with no checks.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class RankModel {

    private String MSG;
    /**
     * Typed as Object, so callers must test and cast before use; this class imposes no shape on
     * it.
     */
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
     * One ranking row. Values are kept as strings, so sorting them as text would put "10" before
     * "9"; parse them before comparing or doing arithmetic.
     */
    public static class LISTBean {

        private String positionMarketValue;
        private String possessNum;
        private String userAvatar;
        private String userName;

        public String getPositionMarketValue() {
            return positionMarketValue;
        }

        public void setPositionMarketValue(String positionMarketValue) {
            this.positionMarketValue = positionMarketValue;
        }

        public String getPossessNum() {
            return possessNum;
        }

        public void setPossessNum(String possessNum) {
            this.possessNum = possessNum;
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
    }
}
