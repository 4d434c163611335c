/*
 * Wraps a single-item response. It has the same rspCode, rspMsg and total header as the list beans
 * in this package, but its payload is one DataBean, not a list. DataBean holds an information
 * item's title, label, content, type, several mark strings, a read count, release details, a video
 * link and audit timestamps. All of these are plain stored values with direct accessors. total
 * sits beside a single object, and nothing here relates the two.
 */
package com.jk51.clouddoc.bean;

public class InformationDetailBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    /**
     * Null until setData is called. getData returns that same object, so mutating the result
     * changes what this bean holds.
     */
    private DataBean data;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not override toString, so printing a DataBean shows Object's default class-and-hash
     * form, not any of its fields.
     */
    public static class DataBean {

        private String infoFlow;
        private String title;
        private String label;
        /**
         * infoContent and contentCopy are independent fields, and setting one never changes the
         * other.
         */
        private String infoContent;
        private String infoType;
        /**
         * Date and time values are kept as Strings with no parsing. Comparing them as strings
         * matches time order only when every value uses the same fixed-width format.
         */
        private String updateDateTime;
        private String createDateTime;
        private String createUserFlow;
        /**
         * deleteMark, topMark, state and useMark are all Strings, so their values must be compared
         * as text, for example with equals, and not as numbers or booleans.
         */
        private String deleteMark;
        private String topMark;
        /**
         * readNumber is the only numeric field in DataBean. It is an int that defaults to 0 and
         * tops out at 2147483647.
         */
        private int readNumber;
        private String state;
        private String releaseTime;
        private String releasePerson;
        /**
         * videoUrl is held as a raw string, and nothing here checks its form or whether it is
         * empty.
         */
        private String videoUrl;
        private String useMark;
        private String contentCopy;

        public String getInfoFlow() {
            return infoFlow;
        }

        public void setInfoFlow(String infoFlow) {
            this.infoFlow = infoFlow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getInfoContent() {
            return infoContent;
        }

        public void setInfoContent(String infoContent) {
            this.infoContent = infoContent;
        }

        public String getInfoType() {
            return infoType;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getTopMark() {
            return topMark;
        }

        public void setTopMark(String topMark) {
            this.topMark = topMark;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getReleasePerson() {
            return releasePerson;
        }

        public void setReleasePerson(String releasePerson) {
            this.releasePerson = releasePerson;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public String getContentCopy() {
            return contentCopy;
        }

        public void setContentCopy(String contentCopy) {
            this.contentCopy = contentCopy;
        }
    }
}
