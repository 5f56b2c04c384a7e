package com.ixlelin.why.ui.model;

/**
 * Response in the RESULT/MESSAGE envelope with the days that can be bought or sold, in OBJECT.
 */
public class DiffPriceModel {

    private int RESULT;
    private String MESSAGE;
    private OBJECTBean OBJECT;

    public int getRESULT() {
        return RESULT;
    }

    public void setRESULT(int RESULT) {
        this.RESULT = RESULT;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(OBJECTBean OBJECT) {
        this.OBJECT = OBJECT;
    }

    /**
     * Day counts.
     */
    public static class OBJECTBean {

        private int canBuyNum;
        private int canSelledNum;

        public int getCanBuyNum() {
            return canBuyNum;
        }

        public void setCanBuyNum(int canBuyNum) {
            this.canBuyNum = canBuyNum;
        }

        public int getCanSelledNum() {
            return canSelledNum;
        }

        public void setCanSelledNum(int canSelledNum) {
            this.canSelledNum = canSelledNum;
        }
    }
}
