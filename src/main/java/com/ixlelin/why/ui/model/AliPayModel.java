/*
 * Holds a payment response: a status string, a message, and an AlipayRecharge object that carries
 * a trade number and a pay-info string.
 */
package com.ixlelin.why.ui.model;

public class AliPayModel {

    private String MSG;
    private AlipayRecharge OBJECT;
    private String STATUS;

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

    public AlipayRecharge getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(AlipayRecharge OBJECT) {
        this.OBJECT = OBJECT;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing AliPayModel; it holds outTradeNo
     * and payInfo.
     */
    public class AlipayRecharge {

        private String outTradeNo;
        private String payInfo;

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
