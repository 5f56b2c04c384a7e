/*
 * Holds a response made of a status string, a message string, a nested OBJECTBean and an untyped
 * list, each kept behind a plain getter and setter with no checks or conversion. The nested bean
 * carries four string values: bonus, seconds, ticket and result.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class SetSinaModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * The element type is a wildcard, so callers can read elements only as Object and cannot add
     * typed entries.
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
     * Static nested, so it can be created without an outer SetSinaModel instance; every field
     * stays null until its setter runs.
     */
    public static class OBJECTBean {

        private String bonus;
        private String seconds;
        private String ticket;
        private String result;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
