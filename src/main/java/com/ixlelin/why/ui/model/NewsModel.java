/*
 * Holds a news reply: LIST carries typed LISTBean articles and OBJECT stays an untyped Object. The
 * class only stores and returns what it is given, with every field null until set.
 */
package com.ixlelin.why.ui.model;

import java.util.List;

/**
 * News about an investor code, one article per LIST row.
 */
public class NewsModel {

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
     * One article: title, date and the text in html.
     */
    public static class LISTBean {

        private String title;
        /**
         * Kept as text in whatever form the reply sends.
         */
        private String date;
        /**
         * Markup, not plain text; putting it in a text view without an html parser shows the tags,
         * and this class does no parsing or escaping.
         */
        private String html;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
