/*
 * Carries a list of RecordBean rows with a total, an int response code and a message, each behind
 * a plain getter and setter and none checked or computed. The nested RecordBean keeps sixteen
 * String fields per row, stored as given, so codes, names, spelling helpers and ordering values
 * are never converted or derived from one another. A new instance has a null list and message and
 * zero for both ints.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class DrugUsageListBean {

    /**
     * Independent of record, so it can differ from record.size(); nothing here reconciles the two.
     */
    private int total;
    /**
     * A primitive, so a code that was never set reads as 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Stored and returned as the same List object, so changes made through the caller's reference
     * show up here. It is null until set.
     */
    private List<RecordBean> record;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static, so rows exist without an outer instance. Its simple name matches the RecordBean in
     * other beans of this package, so code mixing them must qualify it.
     */
    public static class RecordBean {
        private String hoscode;
        private String dataCode;
        private String dataType;
        private String dataName;
        /**
         * pinYin, pinYinHeadChar and pyCode are three separate Strings; none is computed from
         * dataName or from each other.
         */
        private String pinYin;
        private String deleteMark;
        private String createDateTime;
        private String createUserFlow;
        private String pinYinHeadChar;
        private String pyCode;
        /**
         * classCode and className are set independently, so nothing keeps them paired.
         */
        private String classCode;
        /**
         * A String with no type attached, so any numeric or other meaning must be parsed by the
         * caller.
         */
        private String value;
        private String className;
        /**
         * Stored as text; if callers sort by it as a String, "10" comes before "9".
         */
        private String orderPrint;
        private String printName;
        private String dataTypeFlow;

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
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

        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public String getPyCode() {
            return pyCode;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getOrderPrint() {
            return orderPrint;
        }

        public void setOrderPrint(String orderPrint) {
            this.orderPrint = orderPrint;
        }

        public String getPrintName() {
            return printName;
        }

        public void setPrintName(String printName) {
            this.printName = printName;
        }

        public String getDataTypeFlow() {
            return dataTypeFlow;
        }

        public void setDataTypeFlow(String dataTypeFlow) {
            this.dataTypeFlow = dataTypeFlow;
        }
    }
}
