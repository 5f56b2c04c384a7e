/*
 * Holds one account statement as plain data. OBJECT is typed as OBJECTBean, whose detailList holds
 * DetailListBean rows, so rows are reached through getOBJECT().getDetailList(). Both links may be
 * null when the response lacked them, which means two null checks before iterating.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Sina account statement: OBJECT holds the account's detail rows.
 */
public class SinaAccountModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Wildcard type: elements can only be read as Object, and nothing but null can be added
     * through this reference.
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
     * The detail rows of the account.
     */
    public static class OBJECTBean {

        /**
         * Stored by reference; setDetailList keeps the caller's list, not a copy.
         */
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * One account movement; the row shows type in front of amount, and acount on its own.
         */
        public static class DetailListBean {

            private String desc;
            private String time;
            private String type;
            /**
             * Text, so summing movements needs each amount parsed first, and a null or malformed
             * value throws in that parse.
             */
            private String amount;
            /**
             * A separate field from amount; neither is ever set from the other.
             */
            private String acount;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAcount() {
                return acount;
            }

            public void setAcount(String acount) {
                this.acount = acount;
            }
        }
    }
}
