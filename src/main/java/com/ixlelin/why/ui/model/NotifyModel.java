/*
 * Holds one page of notices: STATUS and MSG on the outer class, the rows in LIST as typed LISTBean
 * items, and OBJECT untyped. The rows only store text; which fields a row uses depends on its type
 * value, and this class does not enforce that the matching fields are set. Every getter returns
 * null for a key the reply left out.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * A page of notices, one per LIST row.
 */
public class NotifyModel {

    private String MSG;
    private Object OBJECT;
    private String STATUS;
    private List<LISTBean> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public Object getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(Object OBJECT) {
        this.OBJECT = OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * One notice. type tells what a tap opens: "1" a web page (noticeFtpUrl), "2" to "4"
     * an investor code (name and code).
     */
    public static class LISTBean {

        /**
         * Compared as text; a value outside the documented ones, or null, matches no tap target,
         * so a caller switching on it needs a default branch.
         */
        private String type;
        private String noticeTitle;
        private String noticeContent;
        /**
         * Meant for type "1" rows; on other rows it can be null, so read it only after checking
         * type.
         */
        private String noticeFtpUrl;
        private String miaochatTime;
        private String notifyAvatar;
        /**
         * name and code go together for types "2" to "4"; on a type "1" row nothing here fills
         * them.
         */
        private String name;
        private String code;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticeFtpUrl() {
            return noticeFtpUrl;
        }

        public void setNoticeFtpUrl(String noticeFtpUrl) {
            this.noticeFtpUrl = noticeFtpUrl;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public void setMiaochatTime(String miaochatTime) {
            this.miaochatTime = miaochatTime;
        }

        public String getNotifyAvatar() {
            return notifyAvatar;
        }

        public void setNotifyAvatar(String notifyAvatar) {
            this.notifyAvatar = notifyAvatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
