/*
 * Models an exam search response in the same shape as the lab-test one: rspCode, rspMsg and total
 * beside a list of nested RecordBean rows, one per exam request. Unlike the lab-test row, each row
 * here carries doctorName and has no price, payment or report fields. setRecord keeps the caller's
 * list reference and getRecord returns it unchanged, so the list is shared with the caller and
 * stays null until set.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class SearchCheckInfoBean {

    private int rspCode;
    private String rspMsg;
    /**
     * Stored apart from record, so a total of 50 beside a list of 10 rows is accepted as is, and
     * an unset total reads 0.
     */
    private int total;
    /**
     * Null until setRecord is called, so iterating getRecord on a fresh instance throws
     * NullPointerException.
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

    /**
     * No copy is made: later changes to the passed list also change what getRecord returns.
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

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A separate class from SearchAssayInfoBean.RecordBean despite the same simple name, so code
     * importing both needs qualified names. Fields cannot be copied over one to one, because the
     * sets differ.
     */
    public static class RecordBean {

        /**
         * Held as text, as is createDateTime, so ordering rows by either compares characters and
         * matches time order only with one consistent zero-padded format.
         */
        private String applicationDate;
        private String applicationNum;
        private String birthday;
        private String checkInfoFlow;
        private String checkProCode;
        private String checkProFlow;
        private String checkProName;
        private String checkTypeCode;
        private String checkTypeName;
        private String createDateTime;
        /**
         * DeleteMark, resMark and useMark are plain Strings that no accessor looks at, so flagged
         * rows stay in the list and callers must filter them.
         */
        private String deleteMark;
        private String depCode;
        private String doctorCode;
        /**
         * Present only in this row type; the lab-test row has doctorCode but no doctorName, so a
         * shared display of both kinds has to allow for a missing name.
         */
        private String doctorName;
        private String hosCode;
        private String hosDistrictCode;
        private String num;
        private String patientFlow;
        private String patientIdnum;
        private String patientMobile;
        private String patientName;
        private String resMark;
        /**
         * Free text, as in the other beans, so matching on it must use the exact strings the
         * setter stored.
         */
        private String sex;
        private String useMark;

        public String getApplicationDate() {
            return applicationDate;
        }

        public String getApplicationNum() {
            return applicationNum;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCheckInfoFlow() {
            return checkInfoFlow;
        }

        public String getCheckProCode() {
            return checkProCode;
        }

        public String getCheckProFlow() {
            return checkProFlow;
        }

        public String getCheckProName() {
            return checkProName;
        }

        public String getCheckTypeCode() {
            return checkTypeCode;
        }

        public String getCheckTypeName() {
            return checkTypeName;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getNum() {
            return num;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public String getPatientMobile() {
            return patientMobile;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getResMark() {
            return resMark;
        }

        public String getSex() {
            return sex;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setApplicationDate(String applicationDate) {
            this.applicationDate = applicationDate;
        }

        public void setApplicationNum(String applicationNum) {
            this.applicationNum = applicationNum;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCheckInfoFlow(String checkInfoFlow) {
            this.checkInfoFlow = checkInfoFlow;
        }

        public void setCheckProCode(String checkProCode) {
            this.checkProCode = checkProCode;
        }

        public void setCheckProFlow(String checkProFlow) {
            this.checkProFlow = checkProFlow;
        }

        public void setCheckProName(String checkProName) {
            this.checkProName = checkProName;
        }

        public void setCheckTypeCode(String checkTypeCode) {
            this.checkTypeCode = checkTypeCode;
        }

        public void setCheckTypeName(String checkTypeName) {
            this.checkTypeName = checkTypeName;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public void setPatientMobile(String patientMobile) {
            this.patientMobile = patientMobile;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setResMark(String resMark) {
            this.resMark = resMark;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
