/*
 * Wraps the reply that fills the mine tab: the outer class carries STATUS and MSG, and its
 * OBJECTBean carries the person data. Only OBJECTBean implements Serializable, so only it, not the
 * whole reply, can go into a Bundle or other serialized store. No method here computes or checks
 * anything; each getter returns what the matching setter or the reply left, or null if nothing
 * did.
 */
package com.ixlelin.why.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Person data for the "mine" tab: OBJECT holds the user's name, avatar and money totals.
 */
public class MineFgModel {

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
     * Serializable because it is handed to the tab's pages in a Bundle. The amounts are Strings.
     */
    public static class OBJECTBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
         * removing or retyping a field changes it, and a copy written before the change can no
         * longer be read back.
         */
        private String userName;
        private String userAvatar;
        /**
         * The money totals are plain text, so any sum or comparison among them needs the caller to
         * parse each one first, and null or non-numeric text fails that parse.
         */
        private String generalAssets;
        private String totalRechargeMoney;
        private String totalWithdrawMoney;
        private String netRecharge;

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

        public String getGeneralAssets() {
            return generalAssets;
        }

        public void setGeneralAssets(String generalAssets) {
            this.generalAssets = generalAssets;
        }

        public String getTotalRechargeMoney() {
            return totalRechargeMoney;
        }

        public void setTotalRechargeMoney(String totalRechargeMoney) {
            this.totalRechargeMoney = totalRechargeMoney;
        }

        public String getTotalWithdrawMoney() {
            return totalWithdrawMoney;
        }

        public void setTotalWithdrawMoney(String totalWithdrawMoney) {
            this.totalWithdrawMoney = totalWithdrawMoney;
        }

        public String getNetRecharge() {
            return netRecharge;
        }

        public void setNetRecharge(String netRecharge) {
            this.netRecharge = netRecharge;
        }
    }
}
