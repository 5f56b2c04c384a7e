/*
 * Holds recharge records as plain data. OBJECT is an OBJECTBean whose depositList carries
 * DepositListBean rows, reached through getOBJECT().getDepositList(); either step may return null.
 * LIST has a wildcard type and carries no rows of its own here.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Sina recharge records: OBJECT holds the deposit rows.
 */
public class SinaRechargeModel {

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
     * The deposit rows.
     */
    public static class OBJECTBean {

        /**
         * The list given to setDepositList is kept as is, without copying.
         */
        private List<DepositListBean> depositList;

        public List<DepositListBean> getDepositList() {
            return depositList;
        }

        public void setDepositList(List<DepositListBean> depositList) {
            this.depositList = depositList;
        }

        /**
         * One deposit; status_time starts with the date (yyyy-MM-dd).
         */
        public static class DepositListBean {

            /**
             * Cutting out the date with substring(0, 10) throws on null or on a value shorter than
             * ten characters.
             */
            private String status_time;
            /**
             * Text, so totals need a parse per row first.
             */
            private String amount;
            private String status;

            public String getStatus_time() {
                return status_time;
            }

            public void setStatus_time(String status_time) {
                this.status_time = status_time;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
