/*
 * Holds a response with a status string, a message string, a nested OBJECTBean and an untyped
 * list, all through plain getters and setters. The nested bean combines two string values, a flag
 * and a consume order id, with two int counters, num and days.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class VoteModel {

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

    public static class OBJECTBean {

        private String flag;
        /**
         * A primitive int, so an unset value reads as 0 rather than null and cannot be told apart
         * from a real zero.
         */
        private int num;
        private String consumeOrderId;
        /**
         * Behaves the same way as num: it reads as 0 when never set.
         */
        private int days;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getConsumeOrderId() {
            return consumeOrderId;
        }

        public void setConsumeOrderId(String consumeOrderId) {
            this.consumeOrderId = consumeOrderId;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
