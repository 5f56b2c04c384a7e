/*
 * Carries the quick-booking page for one house. OBJECT holds the location, an image and a name,
 * title and subtitle pairs for house, people and beds, two forms of the minimum stay, a packed
 * facility string and a list of platform prices. The class only stores what it is given. Splitting
 * houseDevice and turning price strings into numbers are left to whoever reads these values. LIST
 * has no declared element type here.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with a house's quick booking page in OBJECT: place, pictures, facilities and platform prices.
 */
public class FastBookingDataModel {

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
     * The house; houseDevice is a comma list of "id-name" entries.
     */
    public static class OBJECTBean {

        /**
         * Latitude and longitude are primitive doubles, so an unset pair reads 0.0, 0.0 rather
         * than null. These fields alone cannot tell a missing point from that real coordinate.
         */
        private double houseLat;
        private double houseLon;
        /**
         * The address text and the coordinates are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private String houseAddress;
        private String investorsPcImg;
        private String investorsName;
        /**
         * The price is text, so arithmetic or sorting needs parsing first. For example, "299" and
         * "299.00" are unequal as strings.
         */
        private String bookPrice;
        private String houseDescription;
        /**
         * Each area has a title and a subtitle: the house, then people, then beds. The getters
         * return them exactly as set.
         */
        private String houserTitle;
        private String houserSubTitle;
        private String peopleTitle;
        private String peopleSubTitle;
        private String bedTitle;
        private String bedSubTitle;
        /**
         * The minimum stay is held in two fields, leastBookDay_Str and leastBookDay. Nothing keeps
         * them in step, so setting one leaves the other unchanged.
         */
        private String leastBookDay_Str;
        private String leastBookDay;
        /**
         * To read it, split on commas, then split each entry at its first hyphen. For example,
         * "3-WiFi,7-Parking" gives (3, WiFi) and (7, Parking). A name that itself contains a
         * hyphen needs the split limited to two parts.
         */
        private String houseDevice;
        /**
         * The list is null until set and is stored as given. The getter returns that same list, so
         * changes made through it change this bean.
         */
        private List<BookPlatformBean> bookPlatform;

        public double getHouseLat() {
            return houseLat;
        }

        public void setHouseLat(double houseLat) {
            this.houseLat = houseLat;
        }

        public double getHouseLon() {
            return houseLon;
        }

        public void setHouseLon(double houseLon) {
            this.houseLon = houseLon;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public String getInvestorsPcImg() {
            return investorsPcImg;
        }

        public void setInvestorsPcImg(String investorsPcImg) {
            this.investorsPcImg = investorsPcImg;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getBookPrice() {
            return bookPrice;
        }

        public void setBookPrice(String bookPrice) {
            this.bookPrice = bookPrice;
        }

        public String getHouseDescription() {
            return houseDescription;
        }

        public void setHouseDescription(String houseDescription) {
            this.houseDescription = houseDescription;
        }

        public String getHouserTitle() {
            return houserTitle;
        }

        public void setHouserTitle(String houserTitle) {
            this.houserTitle = houserTitle;
        }

        public String getHouserSubTitle() {
            return houserSubTitle;
        }

        public void setHouserSubTitle(String houserSubTitle) {
            this.houserSubTitle = houserSubTitle;
        }

        public String getPeopleTitle() {
            return peopleTitle;
        }

        public void setPeopleTitle(String peopleTitle) {
            this.peopleTitle = peopleTitle;
        }

        public String getPeopleSubTitle() {
            return peopleSubTitle;
        }

        public void setPeopleSubTitle(String peopleSubTitle) {
            this.peopleSubTitle = peopleSubTitle;
        }

        public String getBedTitle() {
            return bedTitle;
        }

        public void setBedTitle(String bedTitle) {
            this.bedTitle = bedTitle;
        }

        public String getBedSubTitle() {
            return bedSubTitle;
        }

        public void setBedSubTitle(String bedSubTitle) {
            this.bedSubTitle = bedSubTitle;
        }

        public String getLeastBookDay_Str() {
            return leastBookDay_Str;
        }

        public void setLeastBookDay_Str(String leastBookDay_Str) {
            this.leastBookDay_Str = leastBookDay_Str;
        }

        public String getLeastBookDay() {
            return leastBookDay;
        }

        public void setLeastBookDay(String leastBookDay) {
            this.leastBookDay = leastBookDay;
        }

        public String getHouseDevice() {
            return houseDevice;
        }

        public void setHouseDevice(String houseDevice) {
            this.houseDevice = houseDevice;
        }

        public List<BookPlatformBean> getBookPlatform() {
            return bookPlatform;
        }

        public void setBookPlatform(List<BookPlatformBean> bookPlatform) {
            this.bookPlatform = bookPlatform;
        }

        /**
         * One booking platform and its nightly price.
         */
        public static class BookPlatformBean {

            private String bookPlatformName;
            /**
             * The price is text like the house's bookPrice, and no currency or unit is stored with
             * it.
             */
            private String bookPlatformPrice;

            public String getBookPlatformName() {
                return bookPlatformName;
            }

            public void setBookPlatformName(String bookPlatformName) {
                this.bookPlatformName = bookPlatformName;
            }

            public String getBookPlatformPrice() {
                return bookPlatformPrice;
            }

            public void setBookPlatformPrice(String bookPlatformPrice) {
                this.bookPlatformPrice = bookPlatformPrice;
            }
        }
    }
}
