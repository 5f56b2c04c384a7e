/*
 * Holds a country-list reply: the shared MSG, STATUS and OBJECT envelope plus a typed LIST of
 * rows, each a name paired with a dialing code. Values are stored and returned as given.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing countries and their phone area codes in LIST.
 */
public class ConturyModel {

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
     * One country.
     */
    public static class LISTBean {

        private String name;
        /**
         * phoneAreaCode is text, so any leading zeros or sign in the value are kept exactly;
         * nothing here adds or strips a prefix.
         */
        private String phoneAreaCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }
    }
}
