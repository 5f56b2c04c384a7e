/*
 * Carries the result of grabbing a red envelope. The usual MSG, STATUS and untyped LIST wrap an
 * OBJECTBean that gives the code the envelope belonged to and the amount won.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to grabbing a red envelope; OBJECT has the code and the amount won.
 */
public class GrapRedModel {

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
     * The envelope's investor code and amount.
     */
    public static class OBJECTBean {

        private String code;
        /**
         * The amount is text, so it must be parsed before adding or comparing. For example,
         * joining "0.5" and "1.2" as strings gives "0.51.2".
         */
        private String amount;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
