/*
 * Holds a response whose OBJECT carries a chatrooms id and password pair as two strings, next to
 * the usual message, status and untyped list. Accessors only read or write their fields.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class RegistDexHxModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<?> LIST;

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

    public List<?> getLIST() {
        return LIST;
    }

    public void setLIST(List<?> LIST) {
        this.LIST = LIST;
    }

    public static class OBJECTBean {

        private String chatroomsEasemobId;
        /**
         * Held as a plain String that the getter returns unchanged. The id and password are read
         * and written independently, so nothing here ensures both are set together.
         */
        private String chatroomsEasemobPassword;

        public String getChatroomsEasemobId() {
            return chatroomsEasemobId;
        }

        public void setChatroomsEasemobId(String chatroomsEasemobId) {
            this.chatroomsEasemobId = chatroomsEasemobId;
        }

        public String getChatroomsEasemobPassword() {
            return chatroomsEasemobPassword;
        }

        public void setChatroomsEasemobPassword(String chatroomsEasemobPassword) {
            this.chatroomsEasemobPassword = chatroomsEasemobPassword;
        }
    }
}
