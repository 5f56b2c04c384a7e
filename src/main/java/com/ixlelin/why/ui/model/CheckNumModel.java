/*
 * Wraps one reply whose OBJECT carries a single count, beside the shared MSG, STATUS and LIST
 * envelope fields. Every member is a stored value with no checks.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with how many days can be bought at a price, in OBJECT.
 */
public class CheckNumModel {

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
     * The count as text.
     */
    public static class OBJECTBean {

        /**
         * num is text, so a caller must parse it and handle null or non-numeric input itself.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
