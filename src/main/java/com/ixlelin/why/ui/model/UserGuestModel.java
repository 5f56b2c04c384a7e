/*
 * Holds a response with a status string, a message string, an OBJECTBean and a list of LISTBean
 * entries. Each entry holds a guest name, a guest id, a user id and a guest card string. Values
 * pass through the getters and setters unchanged.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class UserGuestModel {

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
     * Declares no fields or methods, so an instance carries no data.
     */
    public static class OBJECTBean {

    }

    /**
     * Static nested, so entries can be created without an enclosing UserGuestModel; every field is
     * null until it is set.
     */
    public static class LISTBean {

        private String guestName;
        private String guestId;
        private String userId;
        private String guestCard;

        public String getGuestCard() {
            return guestCard;
        }

        public void setGuestCard(String guestCard) {
            this.guestCard = guestCard;
        }

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
