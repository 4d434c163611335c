/*
 * Holds a list of records plus a status code and message, with no total. The records carry the
 * same fields as ZhichengBean's records plus updateDateTime and updateUserFlow. Accessors read and
 * write fields directly, and the list is shared by reference rather than copied. Callers needing a
 * count must use record.size() after a null check.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * Outer result with no total field; rspCode reads 0 when unset.
 */
public class ZhiyeBean {

    /**
     * Null until setRecord is called; getRecord hands back this same list.
     */
    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    /**
     * Stores the given list by reference; passing null clears the rows.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * One record; seq is the only non-String field.
     */
    public static class RecordBean {

        private String createDateTime;
        private String currentLevel;
        private String ddFlow;
        private String ddId;
        private String ddName;
        private String deleteMark;
        private String description;
        private String levelDescription;
        private String loadMark;
        /**
         * Stored as given; nothing here checks that it matches the ddFlow of another record in the
         * list.
         */
        private String parentFlow;
        private String pinYin;
        /**
         * Kept apart from pinYin; neither is computed from ddName or from each other here.
         */
        private String pinYinHeadChar;
        /**
         * Order value as an int. It defaults to 0, so records with no seq set all share 0, and
         * nothing here sorts or breaks ties.
         */
        private int seq;
        /**
         * Update time kept as text next to createDateTime. Nothing here orders the two or checks
         * that one follows the other.
         */
        private String updateDateTime;
        /**
         * Stored as text exactly as set, with no check against any other field.
         */
        private String updateUserFlow;
        private String useMark;
        private String value;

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

        public String getLevelDescription() {
            return levelDescription;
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

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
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

        public void setLevelDescription(String levelDescription) {
            this.levelDescription = levelDescription;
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

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
