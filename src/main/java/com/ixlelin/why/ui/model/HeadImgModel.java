/*
 * Carries the reply to an image upload. The usual MSG, STATUS and untyped LIST wrap an OBJECTBean
 * with the stored path.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * Response to an image upload; OBJECT has the stored image's path.
 */
public class HeadImgModel {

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
     * Server path of the uploaded image.
     */
    public static class OBJECTBean {

        /**
         * This holds whatever path string the server returned. It is not checked or joined to a
         * host here, so a caller that needs a full address must build it.
         */
        private String imageURL;

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }
    }
}
