package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to the house detail query (newQueryHouseDetail.do): the market of the product's house
 * that the deals screen shows.
 */
public class HouseInformationModel {

    /**
     * The outer model and OBJECTBean have only getters, so code here cannot set these fields.
     */
    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    private List<?> LIST;

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Today's deals, the month, the price, and the changes month on month (linkRatio) and year on
     * year (yearRatio) as texts, with the address of today's chart.
     */
    public static class OBJECTBean {
        private String dealNum;
        private String month;
        private String price;
        /**
         * The ratios are text, so parse them before comparing with zero. Expect null when a key is
         * missing.
         */
        private String linkRatio;
        private String yearRatio;
        private String todealTrendImg;

        public String getDealNum() {
            return dealNum;
        }

        public String getMonth() {
            return month;
        }

        public String getPrice() {
            return price;
        }

        public String getLinkRatio() {
            return linkRatio;
        }

        public String getYearRatio() {
            return yearRatio;
        }

        public String getTodealTrendImg() {
            return todealTrendImg;
        }
    }
}
