/*
 * Holds a list result of information records, each with title, label, state, times, a read count
 * and a video URL, plus a status code, message and total. Every accessor reads or writes its field
 * directly, with no copying or checks. Neither class here implements Serializable.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * Outer result: record carries the rows, rspCode and rspMsg the outcome, and total a count stored
 * apart from record.
 */
public class VideoInformationBean {

    /**
     * Null until setRecord is called. Since the setter accepts any list, both null and empty are
     * possible, so callers should handle both before iterating.
     */
    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;
    /**
     * Not derived from record.size(); the two can differ, since each is set separately.
     */
    private int total;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's list.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list are seen here too.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * One row of the list; static nested so it can be created without an outer instance.
     */
    public static class RecordBean {

        private String createDateTime;
        private String createUserFlow;
        private String deleteMark;
        private String infoFlow;
        private String infoType;
        private String label;
        /**
         * The only numeric field in a record; defaults to 0 when never set.
         */
        private int readNumber;
        private String releasePerson;
        /**
         * Times such as this are kept as text; no format is checked or parsed here.
         */
        private String releaseTime;
        private String state;
        private String submitTime;
        private String title;
        private String topMark;
        private String updateDateTime;
        private String updateUserFlow;
        private String useMark;
        /**
         * URL kept as a plain String; nothing here checks that it is well formed.
         */
        private String videoUrl;

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getInfoFlow() {
            return infoFlow;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getLabel() {
            return label;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public String getReleasePerson() {
            return releasePerson;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getState() {
            return state;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTopMark() {
            return topMark;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public String getUseMark() {
            return useMark;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setInfoFlow(String infoFlow) {
            this.infoFlow = infoFlow;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public void setReleasePerson(String releasePerson) {
            this.releasePerson = releasePerson;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopMark(String topMark) {
            this.topMark = topMark;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
