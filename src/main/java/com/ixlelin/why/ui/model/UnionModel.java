/*
 * Holds a status string, a message string and a nested UnionRecharge object that carries a pay
 * info string and an out trade number, all through plain getters and setters.
 */
package com.ixlelin.why.ui.model;

/**
 * Describe：银联支付获取流水号
 */
public class UnionModel {
    private String STATUS;
    private String MSG;
    private UnionRecharge OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public UnionRecharge getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(UnionRecharge OBJECT) {
        this.OBJECT = OBJECT;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing UnionModel and cannot be
     * built on its own with new UnionRecharge().
     */
    public class UnionRecharge {
        private String payInfo;
        private String outTradeNo;

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
