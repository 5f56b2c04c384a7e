/*
 * Wraps the investor codes the user holds. OBJECT is an untyped Object, and LIST carries one
 * LISTBean per code with its name, avatar, work, two status strings and a user id. Every field is
 * stored as given, with no checks or conversion.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing the investor codes the user holds, in LIST.
 */
public class HaveCodeModel {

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
     * One held code; investorsSaidStatus "2" means the issuer chat is open.
     */
    public static class LISTBean {

        /**
         * The code is stored as text, so leading zeros such as those in "000123" are kept, which a
         * numeric field would drop.
         */
        private String investorsCode;
        private String investorsName;
        private String investorsAvatar;
        private String investorsWork;
        /**
         * investorsStatus and investorsSaidStatus are read independently. Only the latter's value
         * "2" has a stated meaning.
         */
        private String investorsStatus;
        /**
         * Compare this as text. Calling "2".equals(value) treats a null or " 2" as not open,
         * whereas value.equals("2") would throw on null.
         */
        private String investorsSaidStatus;
        private String investorsUserId;

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getInvestorsWork() {
            return investorsWork;
        }

        public void setInvestorsWork(String investorsWork) {
            this.investorsWork = investorsWork;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public void setInvestorsStatus(String investorsStatus) {
            this.investorsStatus = investorsStatus;
        }

        public String getInvestorsSaidStatus() {
            return investorsSaidStatus;
        }

        public void setInvestorsSaidStatus(String investorsSaidStatus) {
            this.investorsSaidStatus = investorsSaidStatus;
        }

        public String getInvestorsUserId() {
            return investorsUserId;
        }

        public void setInvestorsUserId(String investorsUserId) {
            this.investorsUserId = investorsUserId;
        }
    }
}
