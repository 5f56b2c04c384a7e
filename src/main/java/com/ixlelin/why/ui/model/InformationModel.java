package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response of the platform information list (queryPlatformInfomation.do); nothing reads its
 * OBJECT or LIST, so both stay untyped.
 */
public class InformationModel {

    private String MSG;
    /**
     * Object and List<?> fix no shape, so any payload fits these fields.
     */
    private Object OBJECT;
    private String STATUS;
    private List<?> LIST;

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

    public List<?> getLIST() {
        return LIST;
    }

    public void setLIST(List<?> LIST) {
        this.LIST = LIST;
    }
}
