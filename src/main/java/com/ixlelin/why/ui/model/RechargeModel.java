package com.ixlelin.why.ui.model;

/**
 * Purse response in the RESULT/MESSAGE form: RESULT 1 is success, and OBJECT holds the
 * user's money as a number.
 */
public class RechargeModel {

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
     * The user's money, as a double.
     */
    public static class OBJECTBean {

        private double userMoney;

        public double getUserMoney() {
            return userMoney;
        }

        public void setUserMoney(double userMoney) {
            this.userMoney = userMoney;
        }
    }
}
