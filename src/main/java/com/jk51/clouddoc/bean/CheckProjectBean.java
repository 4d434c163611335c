/*
 * Models a result holding a response code, a message, a total and a list of records. Each record
 * describes one check type by its flow, code and name, plus a hospital code and name, a district
 * code and name, creating and updating user flows and times, and delete and use marks. Everything
 * is a plain getter and setter pair with no validation or copying, and unset fields read null for
 * objects and 0 for ints.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class CheckProjectBean {
    /**
     * Null until setRecord is called and kept by reference, so callers must null-check before
     * iterating.
     */
    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;
    /**
     * Not derived from record, so a total larger than record.size() is stored unchanged.
     */
    private int total;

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
     * Static nested type with the same simple name as CheckPrescriptionResultBean.RecordBean but
     * different fields, so code that uses both must qualify which one is meant.
     */
    public static class RecordBean {
        private String checkTypeFlow;
        private String checkTypeCode;
        private String checkTypeName;
        /**
         * Hospital and district each come as a code and name pair; the class does not check that a
         * name matches its code.
         */
        private String hosCode;
        private String hosName;
        private String hosDistrictCode;
        private String hosDistrictName;
        private String createUserFlow;
        /**
         * Creation and update times are Strings, so this class does no date parsing, and any
         * comparison done on them as Strings is lexical rather than by time.
         */
        private String createDateTime;
        private String updateUserFlow;
        private String updateDateTime;
        /**
         * deleteMark and useMark are free-form Strings; nothing here filters records or enforces
         * particular values.
         */
        private String deleteMark;
        private String useMark;

        public String getCheckTypeFlow() {
            return checkTypeFlow;
        }

        public String getCheckTypeCode() {
            return checkTypeCode;
        }

        public String getCheckTypeName() {
            return checkTypeName;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosName() {
            return hosName;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getHosDistrictName() {
            return hosDistrictName;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setCheckTypeFlow(String checkTypeFlow) {
            this.checkTypeFlow = checkTypeFlow;
        }

        public void setCheckTypeCode(String checkTypeCode) {
            this.checkTypeCode = checkTypeCode;
        }

        public void setCheckTypeName(String checkTypeName) {
            this.checkTypeName = checkTypeName;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setHosDistrictName(String hosDistrictName) {
            this.hosDistrictName = hosDistrictName;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
