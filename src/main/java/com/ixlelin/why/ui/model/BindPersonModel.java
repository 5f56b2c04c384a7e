/*
 * Response holder for a bound-person lookup: STATUS, MSG, a wildcard LIST and an OBJECTBean that
 * holds a broker's real name and telephone as strings.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class BindPersonModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Typed List<?>, so callers get its elements only as Object.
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
     * Static nested class, so it can be created without a BindPersonModel; both fields stay null
     * until they are set.
     */
    public static class OBJECTBean {

        private String brokerRealName;
        private String brokerUserTel;

        public String getBrokerRealName() {
            return brokerRealName;
        }

        public void setBrokerRealName(String brokerRealName) {
            this.brokerRealName = brokerRealName;
        }

        public String getBrokerUserTel() {
            return brokerUserTel;
        }

        public void setBrokerUserTel(String brokerUserTel) {
            this.brokerUserTel = brokerUserTel;
        }
    }
}
