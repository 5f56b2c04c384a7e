/*
 * Holds a response whose OBJECT gives an envelopId and a title as strings, next to message, status
 * and an untyped list; every accessor is a plain field read or write.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class SetRedModel {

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

    /**
     * Both fields stay null until set, and the getters return them unchanged, so callers check for
     * null before using envelopId as an identifier.
     */
    public static class OBJECTBean {

        private String envelopId;
        private String title;

        public String getEnvelopId() {
            return envelopId;
        }

        public void setEnvelopId(String envelopId) {
            this.envelopId = envelopId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
