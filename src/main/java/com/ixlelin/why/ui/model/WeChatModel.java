/*
 * Holds a WeChat recharge response as plain data. OBJECT is an OBJECTBean with the seven prepay
 * values, every one a String that is stored and returned unchanged. Nothing here builds, checks or
 * signs them, so each value reaches the caller exactly as set, or null if unset.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * WeChat recharge response: OBJECT holds the prepay order that is handed to WeChat's PayReq.
 */
public class WeChatModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Wildcard type, so any elements can only be read as Object.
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
     * The prepay order as signed by the server.
     */
    public static class OBJECTBean {

        private String appid;
        private String mch_id;
        private String prepay_id;
        /**
         * Named packages rather than package; the getter and setter follow that name.
         */
        private String packages;
        private String nonce_str;
        /**
         * Text, not a number, so it is passed on as received with no conversion.
         */
        private String timeStamp;
        /**
         * Returned exactly as stored; this class never computes or verifies it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
