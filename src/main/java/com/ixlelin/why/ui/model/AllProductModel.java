/*
 * Response holder for a product list: STATUS, MSG, an untyped OBJECT and a LIST of Product
 * entries. Each Product keeps string fields for an investor's name, code, status and avatar, and
 * for prices and up/low values, plus a selection flag. Every member is a plain get/set pair except
 * the avatar getter, which changes what it returns.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class AllProductModel {
    private String MSG;
    private Object OBJECT;
    private String STATUS;
    private List<Product> LIST;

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

    public List<Product> getLIST() {
        return LIST;
    }

    public void setLIST(List<Product> LIST) {
        this.LIST = LIST;
    }

    /**
     * Static nested class, so a Product can be created without an AllProductModel.
     */
    public static class Product {

        private String investorsStatus;
        private String investorsAvatar;
        private String investorsCode;
        private String investorsName;
        private String newOrderPrice;
        private String uplowPrice;
        private String uplowStatus;
        /**
         * Starts false for every new Product, and only setSelected changes it.
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public void setInvestorsStatus(String investorsStatus) {
            this.investorsStatus = investorsStatus;
        }

        /**
         * Adds NetConst.HEAD_FIT to the end of the stored value on every read, so what comes back
         * is the stored value plus that suffix. If the field is null, the result is the text
         * "null" followed by HEAD_FIT, because string concatenation renders null that way.
         */
        public String getInvestorsAvatar() {
            return investorsAvatar + NetConst.HEAD_FIT;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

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

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public void setNewOrderPrice(String newOrderPrice) {
            this.newOrderPrice = newOrderPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public void setUplowPrice(String uplowPrice) {
            this.uplowPrice = uplowPrice;
        }

        public String getUplowStatus() {
            return uplowStatus;
        }

        public void setUplowStatus(String uplowStatus) {
            this.uplowStatus = uplowStatus;
        }
    }
}
