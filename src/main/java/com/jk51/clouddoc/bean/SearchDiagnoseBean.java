/*
 * Holds a diagnosis search result as plain data: an int code, a message and a list of RecordBean
 * entries, each made only of text fields. Nothing here fetches or computes anything. Values enter
 * only through the setters and come back unchanged from the getters, so every field stays null, or
 * 0 for rspCode, until something sets it.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 *
 *诊断搜索
 */

public class SearchDiagnoseBean {

    /**
     * Defaults to 0 when never set, and the setter accepts any int with no range check.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Stays null until setRecord is called, so a caller looping over getRecord() must check for
     * null as well as for an empty list.
     */
    private List<RecordBean> record;

    public int getRspCode() {
        return rspCode;
    }


    public String getRspMsg() {
        return rspMsg;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Stores the given list reference itself, so later changes made through either reference show
     * up in both places.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static, so it can be created without an outer instance. Its simple name RecordBean is also
     * used by nested types in the other beans of this package, so code that handles more than one
     * of them needs qualified names such as SearchDiagnoseBean.RecordBean.
     */
    public static class RecordBean {
        /**
         * Every field of a record is a String, including ones that read like dates or flags, so
         * parsing, date comparison and flag checks are left to callers, and a field never set
         * reads as null.
         */
        private String createDateTime;
        private String createUserFlow;
        private String dataCode;

        private String dataName;
        private String dataType;
        private String dataTypeFlow;
        private String deleteMark;
        private String hoscode;
        private String pinYin;
        private String pinYinHeadChar;
        private String pyCode;
        private String value;

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getDataCode() {
            return dataCode;
        }


        public String getDataName() {
            return dataName;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataTypeFlow() {
            return dataTypeFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }


        public String getHoscode() {
            return hoscode;
        }


        public String getPinYin() {
            return pinYin;
        }


        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }


        public String getPyCode() {
            return pyCode;
        }


        public String getValue() {
            return value;
        }


        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDataTypeFlow(String dataTypeFlow) {
            this.dataTypeFlow = dataTypeFlow;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
