/*
 * Models a lab-test search response: an outer envelope with rspCode, rspMsg and total, plus a list
 * of nested RecordBean rows, each describing one test request with patient, doctor, hospital and
 * pricing fields. Callers fill the envelope through setRecord and read rows back through
 * getRecord, which returns the same list object it was given, so changes through either reference
 * show in both. Nothing ties total to the list size, and the list is null until setRecord is
 * called.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class SearchAssayInfoBean {

    private int rspCode;
    private String rspMsg;
    /**
     * Independent of record: the setter stores whatever count it gets, so total 50 beside a record
     * list of 10 rows is accepted, and no method reconciles them.
     */
    private int total;
    /**
     * Null until setRecord runs, and getRecord returns it directly, so callers must check for null
     * before iterating or calling size().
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
     * Stores the caller's list reference, not a copy, so later adds or removes on that list show
     * through getRecord.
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
     * Static nested class, so rows can be created without an outer instance. Its simple name
     * matches the row class in SearchCheckInfoBean, so code using both must write
     * SearchAssayInfoBean.RecordBean.
     */
    public static class RecordBean {

        /**
         * Held as text, as is createDateTime, so sorting rows by either compares characters and
         * follows time order only when all values use one zero-padded format.
         */
        private String applicationDate;
        private String applicationNum;
        private String assayInfoFlow;
        private String assayProCode;
        private String assayProFlow;
        private String assayProName;
        private String assayTypeCode;
        private String assayTypeFlow;
        private String assayTypeName;
        /**
         * Kept as plain text with no date parsing, so any age worked out from it depends on
         * parsing whatever format the setter received.
         */
        private String birthday;
        /**
         * ChargePrice and price are float, which holds about seven significant digits, so 12345.67
         * is stored as 12345.669921875 and shows that value once widened to double. This is also a
         * different type from the double chargePrice in the patient case bean.
         */
        private float chargePrice;
        private String createDateTime;
        private String createUserFlow;
        private String deleteMark;
        private String depCode;
        private String description;
        private String doctorCode;
        private String hosCode;
        private String hosDistrictCode;
        /**
         * IsPay, isUrgent, useMark and deleteMark are Strings rather than booleans, so flag values
         * are kept exactly as given and callers decide which text counts as set.
         */
        private String isPay;
        private String isUrgent;
        private String num;
        private String patientFlow;
        private String patientIdnum;
        private String patientMobile;
        private String patientName;
        private float price;
        /**
         * Free text with no fixed set of values enforced here, so comparisons against it must
         * match the exact strings the setter received.
         */
        private String reportState;
        private String resMark;
        private String reservcode;
        private String sex;
        private String useMark;

        public String getApplicationDate() {
            return applicationDate;
        }

        public String getApplicationNum() {
            return applicationNum;
        }

        public String getAssayInfoFlow() {
            return assayInfoFlow;
        }

        public String getAssayProCode() {
            return assayProCode;
        }

        public String getAssayProFlow() {
            return assayProFlow;
        }

        public String getAssayProName() {
            return assayProName;
        }

        public String getAssayTypeCode() {
            return assayTypeCode;
        }

        public String getAssayTypeFlow() {
            return assayTypeFlow;
        }

        public String getAssayTypeName() {
            return assayTypeName;
        }

        public String getBirthday() {
            return birthday;
        }

        public float getChargePrice() {
            return chargePrice;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getDescription() {
            return description;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getIsPay() {
            return isPay;
        }

        public String getIsUrgent() {
            return isUrgent;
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

        public float getPrice() {
            return price;
        }

        public String getReportState() {
            return reportState;
        }

        public String getResMark() {
            return resMark;
        }

        public String getReservcode() {
            return reservcode;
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

        public void setAssayInfoFlow(String assayInfoFlow) {
            this.assayInfoFlow = assayInfoFlow;
        }

        public void setAssayProCode(String assayProCode) {
            this.assayProCode = assayProCode;
        }

        public void setAssayProFlow(String assayProFlow) {
            this.assayProFlow = assayProFlow;
        }

        public void setAssayProName(String assayProName) {
            this.assayProName = assayProName;
        }

        public void setAssayTypeCode(String assayTypeCode) {
            this.assayTypeCode = assayTypeCode;
        }

        public void setAssayTypeFlow(String assayTypeFlow) {
            this.assayTypeFlow = assayTypeFlow;
        }

        public void setAssayTypeName(String assayTypeName) {
            this.assayTypeName = assayTypeName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChargePrice(float chargePrice) {
            this.chargePrice = chargePrice;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public void setIsUrgent(String isUrgent) {
            this.isUrgent = isUrgent;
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

        /**
         * A float parameter, so passing a double literal needs an explicit cast or an f suffix,
         * for example 9.5f.
         */
        public void setPrice(float price) {
            this.price = price;
        }

        public void setReportState(String reportState) {
            this.reportState = reportState;
        }

        public void setResMark(String resMark) {
            this.resMark = resMark;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
