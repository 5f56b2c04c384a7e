/*
 * Holds the reply to an open red envelope request in three levels: the outer class with STATUS and
 * MSG, OBJECTBean with the state code and seconds text, and HeadBean with the envelope and its
 * sender. A caller reads getOBJECT(), then getHead(), and each step can return null when the reply
 * lacks that part. No method here checks or converts anything; codes, counts and money stay text.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to opening a red envelope: OBJECT holds its state code, the seconds text and the
 * envelope's head.
 */
public class OpenRedModel {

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
     * code is "1" while the envelope can be taken, "2" when all are taken, "3" when it has
     * expired.
     */
    public static class OBJECTBean {

        /**
         * Compared as text; null or any value other than the three above matches none of the
         * states, so a caller needs a default branch.
         */
        private String code;
        /**
         * Kept as text, not a number; using it as a duration means parsing it, which fails on null
         * or non-digit text.
         */
        private String seconds;
        /**
         * Nested object; null when the reply has no head, so check it before reading the sender.
         */
        private HeadBean head;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        /**
         * The envelope and its sender. The counts and amounts are Strings.
         */
        public static class HeadBean {

            private String userId;
            private String userName;
            private String userAvatar;
            private String title;
            /**
             * Kept as text, so leading zeros in a code survive.
             */
            private String investorsCode;
            private String investorsName;
            /**
             * childrens and childrensUsed are separate texts with no rule between them here; any
             * figure built from the two, such as their difference, needs both parsed first: "10"
             * and "3" parse to 10 and 3, giving 7.
             */
            private String childrens;
            private String childrensUsed;
            /**
             * amount, amountUser and totalPrice are three separate texts; nothing here ties one to
             * another, so parse each before any arithmetic.
             */
            private String amount;
            private String amountUser;
            private String totalPrice;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getChildrens() {
                return childrens;
            }

            public void setChildrens(String childrens) {
                this.childrens = childrens;
            }

            public String getChildrensUsed() {
                return childrensUsed;
            }

            public void setChildrensUsed(String childrensUsed) {
                this.childrensUsed = childrensUsed;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAmountUser() {
                return amountUser;
            }

            public void setAmountUser(String amountUser) {
                this.amountUser = amountUser;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
