/*
 * Holds a response with a status string, a message string, a nested OBJECTBean and an untyped
 * list, exposed through plain getters and setters. The nested bean stores an id, an image, a
 * title, a room id and a text content value, and the content is reached through accessors named
 * result rather than content.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class SinaModel {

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

        /**
         * Starts as an empty string rather than null, so reading it before any set gives "" while
         * the other fields give null.
         */
        private String evaId = "";
        private String image;
        private String title;
        private String roomId;
        private String content;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        /**
         * Returns the content field; there is no accessor named getContent.
         */
        public String getResult() {
            return content;
        }

        public void setResult(String content) {
            this.content = content;
        }
    }
}
