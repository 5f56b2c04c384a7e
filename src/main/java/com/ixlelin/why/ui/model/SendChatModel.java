/*
 * Holds a response whose only payload field is OBJECT.investorsCode, plus message, status and an
 * untyped list; all accessors just read or write their field.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class SendChatModel {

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
     * Carries a single investorsCode string; until it is set it stays null, and getInvestorsCode
     * returns that as is.
     */
    public static class OBJECTBean {

        private String investorsCode;

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }
    }
}
