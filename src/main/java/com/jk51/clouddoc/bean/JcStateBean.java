/*
 * Holds a list response whose records carry a flow id, value, parent flow, name, id, level,
 * description, pinyin strings, a sequence number and audit marks. Each record may also hold a list
 * of HospitalBean.RecordBean entries. A caller walks the records and, for each one, its nested
 * hospitals, so this type ties the two beans together. Nothing here sorts by seq or resolves
 * parentFlow to another record, and every value is kept exactly as given.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class JcStateBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    /**
     * Null until set. The list reference is stored and returned as-is, so additions or removals by
     * the caller show up here.
     */
    private List<RecordBean> record;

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

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested, separate from the other RecordBean classes of the same simple name. Its
     * hospital field references HospitalBean's record type, so changes to that class shape what
     * each entry here carries.
     */
    public static class RecordBean {

        private String ddFlow;
        private String value;
        /**
         * parentFlow is only a stored string. Nothing in this class looks it up or checks that a
         * record with that flow exists in the list.
         */
        private String parentFlow;
        private String deleteMark;
        private String updateDateTime;
        private String updateUserFlow;
        private String createDateTime;
        private String createUserFlow;
        private String useMark;
        /**
         * seq is an int defaulting to 0, so records that never set it all share 0. Nothing here
         * orders records by it.
         */
        private int seq;
        private String loadMark;
        /**
         * pinYin and pinYinHeadChar are held as given, and nothing here derives either one from
         * the other or from ddName.
         */
        private String pinYin;
        private String pinYinHeadChar;
        private String ddName;
        private String ddId;
        /**
         * currentLevel is a String, not a number, so ordering levels as strings puts "10" before
         * "9". Numeric comparison requires parsing it first.
         */
        private String currentLevel;
        private String description;
        private String levelDescription;
        /**
         * Null until setHospital is called. The list and its HospitalBean.RecordBean elements are
         * shared with whoever supplied them, not copied.
         */
        private List<HospitalBean.RecordBean> hospital;

        public String getDdFlow() {
            return ddFlow;
        }

        public void setDdFlow(String ddFlow) {
            this.ddFlow = ddFlow;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getParentFlow() {
            return parentFlow;
        }

        public void setParentFlow(String parentFlow) {
            this.parentFlow = parentFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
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

        public String getUseMark() {
            return useMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getLoadMark() {
            return loadMark;
        }

        public void setLoadMark(String loadMark) {
            this.loadMark = loadMark;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public String getDdName() {
            return ddName;
        }

        public void setDdName(String ddName) {
            this.ddName = ddName;
        }

        public String getDdId() {
            return ddId;
        }

        public void setDdId(String ddId) {
            this.ddId = ddId;
        }

        public String getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(String currentLevel) {
            this.currentLevel = currentLevel;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLevelDescription() {
            return levelDescription;
        }

        public void setLevelDescription(String levelDescription) {
            this.levelDescription = levelDescription;
        }

        public List<HospitalBean.RecordBean> getHospital() {
            return hospital;
        }

        public void setHospital(List<HospitalBean.RecordBean> hospital) {
            this.hospital = hospital;
        }

        /**
         * String conversion yields only ddName, so anything that prints or concatenates a record
         * shows just the name, and a record whose name was never set gives null.
         */
        @Override
        public String toString() {
            return ddName;
        }
    }
}
