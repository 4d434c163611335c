/*
 * Holds a list response whose records describe assay types per hospital and hospital district:
 * codes, names, a flow id, audit fields, and delete and use marks. As with the other list beans
 * here, a response code, a message and a total sit beside the record list, and no accessor
 * validates or transforms anything.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class InspectProjectBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    /**
     * Null until set. The getter returns the exact list passed to the setter, not a copy, so both
     * holders see the same entries.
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
     * Every field in this record is a String, so an unset record returns null from every getter.
     * There are no numeric zero defaults to tell apart from real values.
     */
    public static class RecordBean {

        /**
         * hosCode and hosName use different capitalisation from hoscode and hosname in
         * HospitalBean.RecordBean, so code mapping between the two types has to call each type's
         * own accessor pair.
         */
        private String hosCode;
        private String assayTypeCode;
        private String assayTypeName;
        /**
         * District code and district name are stored separately, and nothing here keeps them in
         * step with each other or with the hospital fields.
         */
        private String hosDistrictCode;
        private String hosDistrictName;
        private String hosName;
        private String assayTypeFlow;
        /**
         * Audit timestamps are plain strings, and their format is whatever the setter received.
         */
        private String createDateTime;
        private String createUserFlow;
        private String updateDateTime;
        private String updateUserFlow;
        /**
         * deleteMark and useMark are text flags, so any check on them needs a string comparison
         * such as equals.
         */
        private String deleteMark;
        private String useMark;

        public String getHosCode() {
            return hosCode;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public String getAssayTypeCode() {
            return assayTypeCode;
        }

        public void setAssayTypeCode(String assayTypeCode) {
            this.assayTypeCode = assayTypeCode;
        }

        public String getAssayTypeName() {
            return assayTypeName;
        }

        public void setAssayTypeName(String assayTypeName) {
            this.assayTypeName = assayTypeName;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public String getHosDistrictName() {
            return hosDistrictName;
        }

        public void setHosDistrictName(String hosDistrictName) {
            this.hosDistrictName = hosDistrictName;
        }

        public String getHosName() {
            return hosName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public String getAssayTypeFlow() {
            return assayTypeFlow;
        }

        public void setAssayTypeFlow(String assayTypeFlow) {
            this.assayTypeFlow = assayTypeFlow;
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

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
