/*
 * Response holder for app start images: STATUS, MSG, a wildcard LIST and an OBJECTBean that
 * describes one image. OBJECTBean keeps the image, its URL, title, info, area, creation date and
 * validity date as strings, and an id, a validity flag and a status as ints. No values are checked
 * or converted here; every member is a plain get/set pair.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

public class AppStartImageEntity {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Typed List<?>, so elements can be read only as Object, and only null can be added through
     * this reference.
     */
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
     * Static nested class, so it can be created on its own without an outer AppStartImageEntity.
     */
    public static class OBJECTBean {

        private String bootImage;
        private String bootImageArea;
        /**
         * Dates are stored as strings, and this class does no parsing or format checking.
         */
        private String bootImageCreateDate;
        /**
         * If never set, the int fields stay 0, while unset String fields stay null.
         */
        private int bootImageId;
        private String bootImageInfo;
        /**
         * Held as an int rather than a boolean, and the setter stores any value unchanged.
         */
        private int bootImageIsValid;
        private int bootImageStatus;
        private String bootImageTitle;
        private String bootImageUrl;
        private String bootImageValidDate;

        public String getBootImage() {
            return bootImage;
        }

        public void setBootImage(String bootImage) {
            this.bootImage = bootImage;
        }

        public String getBootImageArea() {
            return bootImageArea;
        }

        public void setBootImageArea(String bootImageArea) {
            this.bootImageArea = bootImageArea;
        }

        public String getBootImageCreateDate() {
            return bootImageCreateDate;
        }

        public void setBootImageCreateDate(String bootImageCreateDate) {
            this.bootImageCreateDate = bootImageCreateDate;
        }

        public int getBootImageId() {
            return bootImageId;
        }

        public void setBootImageId(int bootImageId) {
            this.bootImageId = bootImageId;
        }

        public String getBootImageInfo() {
            return bootImageInfo;
        }

        public void setBootImageInfo(String bootImageInfo) {
            this.bootImageInfo = bootImageInfo;
        }

        public int getBootImageIsValid() {
            return bootImageIsValid;
        }

        public void setBootImageIsValid(int bootImageIsValid) {
            this.bootImageIsValid = bootImageIsValid;
        }

        public int getBootImageStatus() {
            return bootImageStatus;
        }

        public void setBootImageStatus(int bootImageStatus) {
            this.bootImageStatus = bootImageStatus;
        }

        public String getBootImageTitle() {
            return bootImageTitle;
        }

        public void setBootImageTitle(String bootImageTitle) {
            this.bootImageTitle = bootImageTitle;
        }

        public String getBootImageUrl() {
            return bootImageUrl;
        }

        public void setBootImageUrl(String bootImageUrl) {
            this.bootImageUrl = bootImageUrl;
        }

        public String getBootImageValidDate() {
            return bootImageValidDate;
        }

        public void setBootImageValidDate(String bootImageValidDate) {
            this.bootImageValidDate = bootImageValidDate;
        }
    }
}
