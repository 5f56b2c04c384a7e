/*
 * Holds a holdings reply: a typed OBJECT with two totals, and a LIST of holding rows under the
 * usual MSG and STATUS fields. Most row fields are text copied as received. Two are primitives:
 * redNum as an int count and showBootom as a boolean per-row mark. Rows are mutable and LIST is
 * returned by reference, so toggling showBootom on a row taken from getLIST changes that row in
 * this model. The mark is lost when the model is replaced by a fresh instance, whose rows start at
 * false.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response listing the user's holdings in LIST.
 */
public class DepositoryModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<LISTBean> LIST;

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

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * The totals above the holdings: their market value and the user's balance.
     */
    public static class OBJECTBean {

        /**
         * OBJECTBean declares getters but no setters, so no method shown here writes positionPrice
         * or userPurse. They stay null unless something fills the fields directly.
         */
        private String positionPrice;
        private String userPurse;

        public String getPositionPrice() {
            return positionPrice;
        }

        public String getUserPurse() {
            return userPurse;
        }
    }

    /**
     * One holding; showBootom is the screen's own expand/select mark.
     */
    public static class LISTBean {

        private String investorsName;
        private String investorsCode;
        private String investorsAvatar;
        /**
         * investorsStatus, uplowStatus and cancelFlag are codes kept as text; this class defines
         * and checks no values for them.
         */
        private String investorsStatus;
        private String singlePosition;
        private String possessNum;
        /**
         * The quantity and price fields are all text, so a product such as possessNum times
         * newOrderPrice needs both parsed first; for example, "3" and "12.50" give 37.50.
         */
        private String buyerOrderNum;
        private String newOrderPrice;
        private String buyerOrderPrice;
        private String uplowPrice;
        private String addPrice;
        private String uplowStatus;
        private String cancelFlag;
        /**
         * redNum is a primitive int, so a row whose value was never set reads 0, the same as an
         * explicit 0.
         */
        private int redNum;
        /**
         * showBootom starts false on every new row, so after a reload every row reads unmarked
         * until setShowBootom is called.
         */
        private boolean showBootom;

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public void setInvestorsStatus(String investorsStatus) {
            this.investorsStatus = investorsStatus;
        }

        public String getSinglePosition() {
            return singlePosition;
        }

        public void setSinglePosition(String singlePosition) {
            this.singlePosition = singlePosition;
        }

        public String getPossessNum() {
            return possessNum;
        }

        public void setPossessNum(String possessNum) {
            this.possessNum = possessNum;
        }

        public String getBuyerOrderNum() {
            return buyerOrderNum;
        }

        public void setBuyerOrderNum(String buyerOrderNum) {
            this.buyerOrderNum = buyerOrderNum;
        }

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public void setNewOrderPrice(String newOrderPrice) {
            this.newOrderPrice = newOrderPrice;
        }

        public String getBuyerOrderPrice() {
            return buyerOrderPrice;
        }

        public void setBuyerOrderPrice(String buyerOrderPrice) {
            this.buyerOrderPrice = buyerOrderPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public void setUplowPrice(String uplowPrice) {
            this.uplowPrice = uplowPrice;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(String addPrice) {
            this.addPrice = addPrice;
        }

        public String getUplowStatus() {
            return uplowStatus;
        }

        public void setUplowStatus(String uplowStatus) {
            this.uplowStatus = uplowStatus;
        }

        public String getCancelFlag() {
            return cancelFlag;
        }

        public void setCancelFlag(String cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

        public int getRedNum() {
            return redNum;
        }

        public void setRedNum(int redNum) {
            this.redNum = redNum;
        }

        public boolean isShowBootom() {
            return showBootom;
        }

        public void setShowBootom(boolean showBootom) {
            this.showBootom = showBootom;
        }
    }
}
