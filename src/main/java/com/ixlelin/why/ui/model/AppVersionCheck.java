/*
 * Response holder for an app version check: STATUS, MSG and an AppVersion object. AppVersion holds
 * the version, upgrade details, a redirect location, a strategy value, a hidden flag and a payment
 * channel state, all as strings.
 */
package com.ixlelin.why.ui.model;

import java.io.Serializable;

public class AppVersionCheck implements Serializable {

    /**
     * Declares the serial version explicitly, so the runtime does not compute one from the class's
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String STATUS;
    private String MSG;
    private AppVersion OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public AppVersion getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(AppVersion OBJECT) {
        this.OBJECT = OBJECT;
    }

    /**
     * Non-static inner class, so each AppVersion is tied to an enclosing AppVersionCheck instance.
     */
    public class AppVersion {

        private String redirectlocation;
        private String stratery;
        private String version;
        private String ishidden;
        private String upgradeDetails;
        private String payChannelState;

        public String getPayChannelState() {
            return payChannelState;
        }

        public void setPayChannelState(String payChannelState) {
            this.payChannelState = payChannelState;
        }

        public String getUpgradeDetails() {
            return upgradeDetails;
        }

        public void setUpgradeDetails(String upgradeDetails) {
            this.upgradeDetails = upgradeDetails;
        }

        public String getIshidden() {
            return ishidden;
        }

        public void setIshidden(String ishidden) {
            this.ishidden = ishidden;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRedirectlocation() {
            return redirectlocation;
        }

        public void setRedirectlocation(String redirectlocation) {
            this.redirectlocation = redirectlocation;
        }

        /**
         * The accessors use the name STRATERY while the field is named stratery. A mapper that
         * works through getters and setters sees STRATERY, whereas one that maps fields directly
         * sees stratery.
         */
        public String getSTRATERY() {
            return stratery;
        }

        public void setSTRATERY(String STRATERY) {
            this.stratery = STRATERY;
        }
    }
}
