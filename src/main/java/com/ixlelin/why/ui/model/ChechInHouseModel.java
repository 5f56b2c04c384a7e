/*
 * Holds one reply whose payload is a single house record in OBJECT, next to the same MSG, STATUS
 * and LIST envelope fields used by the list replies. All members are plain stored values with no
 * checks.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with the house a booking is made for, in OBJECT.
 */
public class ChechInHouseModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * LIST is declared List<?>, so code holding this model can read elements only as Object and
     * cannot add any element other than null.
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
     * House name, owner, picture and nightly price.
     */
    public static class OBJECTBean {

        private String investorsName;
        /**
         * price is kept as text with no format enforced here, so parse it before computing with it
         * and expect null when it was never set.
         */
        private String price;
        private String investorsAvatar;
        private String createUserName;

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }
    }
}
