/*
 * Holds one response made of a message, a status string, a single detail object and a list whose
 * element type is left open, each reached through a plain getter and setter pair. The nested
 * OBJECTBean carries the detail record as strings. Within it, getInvestorsAvatar is the one
 * accessor that changes a value: it appends NetConst.HEAD_FIT to what was stored. The video URL
 * accessors are named for videoUrl while they read and write investorsVideoUrl. Nothing here
 * converts or validates a value, so callers must handle nulls and parse any dates or numbers
 * themselves.
 */
package com.ixlelin.why.ui.model;

import com.ixlelin.why.net.NetConst;

import java.util.List;

public class PreDetailModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Declared with a wildcard element type, so elements read from it come back typed only as
     * Object and must be cast; this class never looks at them.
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
     * Detail record held in OBJECT. Every one of its eighteen fields is a String, including the
     * dates and the status, so any ordering or comparison on them is textual unless the caller
     * parses them first.
     */
    public static class OBJECTBean {

        private String investorsBirthday;
        private String investorsCityOfBirth;
        private String investorsCode;
        private String investorsDescription;
        private String investorsEthnicity;
        private String investorsMainAchievements;
        private String investorsName;
        private String investorsNationality;
        private String investorsPcImg;
        private String investorsAvatar;
        private String investorsPresellDate;
        private String investorsPublishDate;
        private String investorsSchool;
        private String investorsSex;
        private String investorsStatus;
        private String investorsTimeScope;
        private String investorsWork;
        /**
         * Starts as an empty string rather than null, so a fresh object returns "" from
         * getVideoUrl until a setter call replaces it; setVideoUrl(null) brings null back.
         */
        private String investorsVideoUrl = "";

        /**
         * Named for a videoUrl property though it reads investorsVideoUrl, so anything that pairs
         * accessors with fields by matching names will not link the two.
         */
        public String getVideoUrl() {
            return investorsVideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.investorsVideoUrl = videoUrl;
        }

        /**
         * Returns the stored value with NetConst.HEAD_FIT appended on every call, so the result
         * never equals what was stored. Passing it back to setInvestorsAvatar would make the next
         * read carry the suffix twice. If the field is null, Java string concatenation yields the
         * text "null" followed by the suffix, not null.
         */
        public String getInvestorsAvatar() {
            return investorsAvatar + NetConst.HEAD_FIT;
        }

        /**
         * Stores the value as given; the suffix is added only on read, so pass the bare value
         * here.
         */
        public void setInvestorsAvatar(String investorsAvatar) {
            this.investorsAvatar = investorsAvatar;
        }

        public String getInvestorsBirthday() {
            return investorsBirthday;
        }

        public void setInvestorsBirthday(String investorsBirthday) {
            this.investorsBirthday = investorsBirthday;
        }

        public String getInvestorsCityOfBirth() {
            return investorsCityOfBirth;
        }

        public void setInvestorsCityOfBirth(String investorsCityOfBirth) {
            this.investorsCityOfBirth = investorsCityOfBirth;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getInvestorsDescription() {
            return investorsDescription;
        }

        public void setInvestorsDescription(String investorsDescription) {
            this.investorsDescription = investorsDescription;
        }

        public String getInvestorsEthnicity() {
            return investorsEthnicity;
        }

        public void setInvestorsEthnicity(String investorsEthnicity) {
            this.investorsEthnicity = investorsEthnicity;
        }

        public String getInvestorsMainAchievements() {
            return investorsMainAchievements;
        }

        public void setInvestorsMainAchievements(String investorsMainAchievements) {
            this.investorsMainAchievements = investorsMainAchievements;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsNationality() {
            return investorsNationality;
        }

        public void setInvestorsNationality(String investorsNationality) {
            this.investorsNationality = investorsNationality;
        }

        public String getInvestorsPcImg() {
            return investorsPcImg;
        }

        public void setInvestorsPcImg(String investorsPcImg) {
            this.investorsPcImg = investorsPcImg;
        }

        public String getInvestorsPresellDate() {
            return investorsPresellDate;
        }

        public void setInvestorsPresellDate(String investorsPresellDate) {
            this.investorsPresellDate = investorsPresellDate;
        }

        public String getInvestorsPublishDate() {
            return investorsPublishDate;
        }

        public void setInvestorsPublishDate(String investorsPublishDate) {
            this.investorsPublishDate = investorsPublishDate;
        }

        public String getInvestorsSchool() {
            return investorsSchool;
        }

        public void setInvestorsSchool(String investorsSchool) {
            this.investorsSchool = investorsSchool;
        }

        public String getInvestorsSex() {
            return investorsSex;
        }

        public void setInvestorsSex(String investorsSex) {
            this.investorsSex = investorsSex;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public void setInvestorsStatus(String investorsStatus) {
            this.investorsStatus = investorsStatus;
        }

        public String getInvestorsTimeScope() {
            return investorsTimeScope;
        }

        public void setInvestorsTimeScope(String investorsTimeScope) {
            this.investorsTimeScope = investorsTimeScope;
        }

        public String getInvestorsWork() {
            return investorsWork;
        }

        public void setInvestorsWork(String investorsWork) {
            this.investorsWork = investorsWork;
        }
    }
}
