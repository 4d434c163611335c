/*
 * Carries a coded list response: a response code and message, a total count, and a list of
 * RecordBean entries. Each entry's text fields hold a code, a name, a type, pinyin lookups, a
 * printed name and a value. It shares the envelope layout of PaymentInquiryBean but is a separate
 * class with no common supertype other than Object, so code handling both must treat them apart.
 * No method holds logic; each accessor reads or writes one field.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class PinlvBean {

    /**
     * A primitive int, so an absent code reads as 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Not tied to record; nothing keeps it equal to record.size().
     */
    private int total;
    /**
     * Null until setRecord is called. The setter stores the caller's list itself and getRecord
     * returns it, so both sides share one list.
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
     * Unrelated to PaymentInquiryBean.RecordBean despite the shared simple name, so neither type
     * can be assigned to the other.
     */
    public static class RecordBean {

        private String createDateTime;
        private String createUserFlow;
        private String dataCode;
        private String dataName;
        private String dataType;
        /**
         * dataType and dataTypeFlow are separate strings; setting one leaves the other unchanged.
         */
        private String dataTypeFlow;
        private String deleteMark;
        private String hoscode;
        private String pinYin;
        private String pinYinHeadChar;
        private String printName;
        private String pyCode;
        private String value;
        /**
         * Kept as text like every other field, so any numeric use needs parsing. A null or empty
         * value makes Double.parseDouble throw an exception.
         */
        private String zfbl;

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

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDataTypeFlow() {
            return dataTypeFlow;
        }

        public void setDataTypeFlow(String dataTypeFlow) {
            this.dataTypeFlow = dataTypeFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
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

        public String getPrintName() {
            return printName;
        }

        public void setPrintName(String printName) {
            this.printName = printName;
        }

        public String getPyCode() {
            return pyCode;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getZfbl() {
            return zfbl;
        }

        public void setZfbl(String zfbl) {
            this.zfbl = zfbl;
        }
    }
}
