/*
 * Holds one chat-room push for the detail screen. MSG, STATUS and a LIST with no declared element
 * type wrap an OBJECTBean. Readers check OBJECTBean's MESSAGETYPE and UPDATETYPE before they use
 * UPDATEOBJECT.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Chat-room push for the detail screen; OBJECT says what changed and carries the update.
 */
public class DetailRoomMessageModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * With a wildcard element type, items read back as Object and nothing but null can be added
     * through this reference.
     */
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

    /**
     * MESSAGETYPE 2 with UPDATETYPE "1" is a quote update whose UPDATEOBJECT has the shape of DetailModel.OBJECTBean.
     */
    public static class OBJECTBean {

        /**
         * This is a primitive int, so it reads 0 until set, and 0 matches no message type named
         * above.
         */
        private int MESSAGETYPE;
        /**
         * This is kept as a String, so checks must compare against the text "1", not the number 1.
         */
        private String UPDATETYPE;
        /**
         * This is declared Object, so callers must cast or convert it to the update's shape after
         * checking the two type fields. No conversion happens here.
         */
        private Object UPDATEOBJECT;

        public int getMESSAGETYPE() {
            return MESSAGETYPE;
        }

        public void setMESSAGETYPE(int MESSAGETYPE) {
            this.MESSAGETYPE = MESSAGETYPE;
        }

        public String getUPDATETYPE() {
            return UPDATETYPE;
        }

        public void setUPDATETYPE(String UPDATETYPE) {
            this.UPDATETYPE = UPDATETYPE;
        }

        public Object getUPDATEOBJECT() {
            return UPDATEOBJECT;
        }

        public void setUPDATEOBJECT(Object UPDATEOBJECT) {
            this.UPDATEOBJECT = UPDATEOBJECT;
        }
    }
}
