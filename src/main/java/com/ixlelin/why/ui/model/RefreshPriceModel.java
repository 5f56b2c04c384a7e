/*
 * Holds a price-refresh response whose OBJECT is a Product. A Product is a snapshot for one
 * investorsCode: latest, buyer and close prices, change amount and status, upper and lower limit
 * prices, fixed-price fields, a presell flag, an avatar, and two lists of price levels for the buy
 * and sell sides. The outer class only stores and returns its four fields. Inside Product, only
 * getInvestorsAvatar alters a value, by appending NetConst.HEAD_FIT. Every price, flag and count
 * is a String, so any arithmetic, comparison or limit check must parse it first and handle null or
 * malformed text.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class RefreshPriceModel {

    private String MSG;
    private Product OBJECT;
    private String STATUS;
    private List<?> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public Product getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(Product OBJECT) {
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
     * Named Product rather than OBJECTBean, unlike the sibling models, so code reaches it as
     * RefreshPriceModel.Product. The limit prices are stored beside the order prices but never
     * compared with them in this class.
     */
    public static class Product {

        private String buyerOrderPrice;
        private String investorsCode;
        private String investorsName;
        private String newOrderPrice;
        private String uplowPrice;
        private String uplowStatus;
        /**
         * The buy and sell sides use two separate classes with identical fields. Their lists are
         * not interchangeable as types even though every element holds the same num, price and
         * numStr, so code handling both sides must be written against each type.
         */
        private List<BuyFiverListBean> buyFiverList;
        private List<SellFiverListBean> sellFiverList;
        private String addPrice;
        private String investorsAvatar;

        private String investorsFixPrice;
        private String investorsFixFlag;

        private String limitUpPrice;
        private String limitDownPrice;

        /**
         * isPresell, like investorsFixFlag, is a String rather than a boolean, so a check on it
         * must compare text against the values the response uses.
         */
        private String isPresell;
        private String investorsClosePrice;

        public String getInvestorsClosePrice() {
            return investorsClosePrice;
        }

        public void setInvestorsClosePrice(String investorsClosePrice) {
            this.investorsClosePrice = investorsClosePrice;
        }

        public String getIsPresell() {
            return isPresell;
        }

        public void setIsPresell(String isPresell) {
            this.isPresell = isPresell;
        }

        public String getInvestorsFixFlag() {
            return investorsFixFlag;
        }

        public void setInvestorsFixFlag(String investorsFixFlag) {
            this.investorsFixFlag = investorsFixFlag;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public void setInvestorsFixPrice(String investorsFixPrice) {
            this.investorsFixPrice = investorsFixPrice;
        }

        public String getLimitUpPrice() {
            return limitUpPrice;
        }

        public void setLimitUpPrice(String limitUpPrice) {
            this.limitUpPrice = limitUpPrice;
        }

        public String getLimitDownPrice() {
            return limitDownPrice;
        }

        public void setLimitDownPrice(String limitDownPrice) {
            this.limitDownPrice = limitDownPrice;
        }

        public String getBuyerOrderPrice() {
            return buyerOrderPrice;
        }

        public void setBuyerOrderPrice(String buyerOrderPrice) {
            this.buyerOrderPrice = buyerOrderPrice;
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

        public List<BuyFiverListBean> getBuyFiverList() {
            return buyFiverList;
        }

        public void setBuyFiverList(List<BuyFiverListBean> buyFiverList) {
            this.buyFiverList = buyFiverList;
        }

        public List<SellFiverListBean> getSellFiverList() {
            return sellFiverList;
        }

        public void setSellFiverList(List<SellFiverListBean> sellFiverList) {
            this.sellFiverList = sellFiverList;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(String addPrice) {
            this.addPrice = addPrice;
        }

        /**
         * Appends NetConst.HEAD_FIT on each read while the setter stores the bare value; a null
         * field yields "null" plus the suffix.
         */
        public String getInvestorsAvatar() {
            return investorsAvatar + NetConst.HEAD_FIT;
        }

        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        /**
         * One buy-side price level. num, numStr and price are stored independently, and nothing
         * here keeps them consistent with one another.
         */
        public static class BuyFiverListBean {

            private String num;
            private String price;
            private String numStr;

            public String getNumStr() {
                return numStr;
            }

            public void setNumStr(String numStr) {
                this.numStr = numStr;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }


        /**
         * Sell-side counterpart of BuyFiverListBean with the same three String fields. A change to
         * one class's fields is not reflected in the other, so keep them matched by hand.
         */
        public static class SellFiverListBean {

            private String num;
            private String price;
            private String numStr;

            public String getNumStr() {
                return numStr;
            }

            public void setNumStr(String numStr) {
                this.numStr = numStr;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
