/*
 * Models a response carrying rspCode, rspMsg, an int total and a list of RecordBean entries. Each
 * entry holds fourteen values, including names, pinyin text, several mark fields and a parentFlow
 * reference. The outer object and its entries link only through the record list, which stays null
 * until setRecord runs. Nothing here validates, sorts or filters entries, and values are stored
 * exactly as set.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class RecipTypeListBean {

    private int rspCode;
    private String rspMsg;
    /**
     * total is stored separately from record and is never derived from it, so a total of 25
     * alongside a 10-element record list is a representable state. Like rspCode, it reads as 0
     * when unset.
     */
    private int total;
    /**
     * setRecord keeps the caller's list reference and getRecord returns the same list, so changes
     * through either side are shared.
     */
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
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
     * Static nested class, so entries can be created with new RecipTypeListBean.RecordBean() and
     * gathered into a list before setRecord.
     */
    public static class RecordBean {

        private String createDateTime;
        /**
         * seq is the only int in an entry and defaults to 0. The list's order is not tied to it,
         * so a caller needing seq order must sort.
         */
        private int seq;
        private String description;
        private String currentLevel;
        private String ddName;
        private String pinYinHeadChar;
        private String ddId;
        /**
         * deleteMark, useMark and loadMark are text mark fields left uninterpreted. Entries are
         * kept whatever these hold, so any filtering falls to the caller.
         */
        private String deleteMark;
        private String useMark;
        private String pinYin;
        private String ddFlow;
        private String loadMark;
        private String value;
        /**
         * parentFlow is stored as given, and this class resolves no reference from it to any other
         * entry in the list.
         */
        private String parentFlow;

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCurrentLevel() {
            return currentLevel;
        }

        public String getDdFlow() {
            return ddFlow;
        }

        public String getDdId() {
            return ddId;
        }

        public String getDdName() {
            return ddName;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getDescription() {
            return description;
        }

        public String getLoadMark() {
            return loadMark;
        }

        public String getParentFlow() {
            return parentFlow;
        }

        public String getPinYin() {
            return pinYin;
        }

        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }

        public int getSeq() {
            return seq;
        }

        public String getUseMark() {
            return useMark;
        }

        public String getValue() {
            return value;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCurrentLevel(String currentLevel) {
            this.currentLevel = currentLevel;
        }

        public void setDdFlow(String ddFlow) {
            this.ddFlow = ddFlow;
        }

        public void setDdId(String ddId) {
            this.ddId = ddId;
        }

        public void setDdName(String ddName) {
            this.ddName = ddName;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLoadMark(String loadMark) {
            this.loadMark = loadMark;
        }

        public void setParentFlow(String parentFlow) {
            this.parentFlow = parentFlow;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
