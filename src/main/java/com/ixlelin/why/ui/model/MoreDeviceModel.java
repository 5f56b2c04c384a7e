/*
 * Holds the reply listing the account's devices: LIST is typed as LISTBean rows, while OBJECT
 * stays an untyped Object. Each getter returns what its setter or the reply stored, and setLIST
 * keeps the given list itself, not a copy.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * The devices the account has logged in on, one per LIST row.
 */
public class MoreDeviceModel {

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
     * One device; infoId is the id used to remove it.
     */
    public static class LISTBean {

        private String infoId;
        private String deviceName;
        /**
         * Kept as the reply's text; sorting or comparing devices by it means parsing the text
         * first, which this class does not do.
         */
        private String deviceLastTime;

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceLastTime() {
            return deviceLastTime;
        }

        public void setDeviceLastTime(String deviceLastTime) {
            this.deviceLastTime = deviceLastTime;
        }
    }
}
