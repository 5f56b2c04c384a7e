/*
 * Holds a response whose OBJECT summarises a record as three strings (times, sum and best),
 * alongside the usual message, status and untyped list. The nested class is declared ahead of the
 * outer accessors, but that order has no effect. Every member is a plain read or write.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class RedRecordModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<?> LIST;


    public static class OBJECTBean {

        /**
         * Counts and amounts arrive as strings; parse them before adding them or comparing them as
         * numbers.
         */
        private String times;
        private String sum;
        private String best;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getBest() {
            return best;
        }

        public void setBest(String best) {
            this.best = best;
        }
    }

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
}
