package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response with the home page house data of a zone, in OBJECT.
 */
public class HouseDataModel {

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
     * Home page data: the products listed on the home page.
     */
    public static class OBJECTBean {

        /**
         * There is no setter here, and the list is null when investorsList is missing. Its
         * elements are AllHouseModel.Product, so a change to that type changes this list too.
         */
        private List<AllHouseModel.Product> investorsList;

        public List<AllHouseModel.Product> getInvestorsList() {
            return investorsList;
        }
    }
}
