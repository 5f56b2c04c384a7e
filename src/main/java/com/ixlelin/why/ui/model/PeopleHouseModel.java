/*
 * Holds the banner list reply: the outer class carries STATUS and MSG, and OBJECTBean carries two
 * typed lists, banners and bookable houses. BannerListBean has no fields, so a banner row keeps
 * only its place in the list and not its content. FastBookInvestorsBean rows hold text fields
 * only. Nothing here checks or converts, and each list setter keeps the given list itself.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Banner list response (queryBannerList.do): OBJECT holds the banners and the houses that can
 * be booked.
 */
public class PeopleHouseModel {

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
     * The banners and the bookable houses.
     */
    public static class OBJECTBean {

        /**
         * Elements have no fields, so the list gives only how many banners came back.
         */
        private List<BannerListBean> bannerList;
        private List<FastBookInvestorsBean> fastBookInvestors;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<FastBookInvestorsBean> getFastBookInvestors() {
            return fastBookInvestors;
        }

        public void setFastBookInvestors(List<FastBookInvestorsBean> fastBookInvestors) {
            this.fastBookInvestors = fastBookInvestors;
        }

        /**
         * One banner; no caller reads its fields, so none are mapped.
         */
        public static class BannerListBean {
        }

        /**
         * One bookable house; bookPrice is a String.
         */
        public static class FastBookInvestorsBean {

            /**
             * investorsCode has a getter but no setter, unlike the other four fields, so only code
             * that writes the field directly, such as reflection, can fill it, and it stays null
             * on an object built by hand.
             */
            private String investorsCode;
            private String investorsName;
            private String investorsAvatar;
            private String investorsDescription;
            /**
             * As text it keeps the reply's exact digits; comparing or summing prices needs
             * parsing, e.g. "199.00" parses to 199.0, and null or non-numeric text fails.
             */
            private String bookPrice;

            public String getInvestorsCode() {
                return investorsCode;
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

            public String getInvestorsDescription() {
                return investorsDescription;
            }

            public void setInvestorsDescription(String investorsDescription) {
                this.investorsDescription = investorsDescription;
            }

            public String getBookPrice() {
                return bookPrice;
            }

            public void setBookPrice(String bookPrice) {
                this.bookPrice = bookPrice;
            }
        }
    }
}
