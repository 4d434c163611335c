/*
 * Carries the result of a payment query: a response code and message, a total count, and a list of
 * RecordBean entries. Each entry is a flat set of text fields covering patient, department, doctor
 * and payment details. The class has no logic, and each accessor reads or writes one field as is.
 * Unlike the prescription beans, neither this class nor RecordBean implements Serializable, so
 * Java serialization of either throws NotSerializableException.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * 支付查询
 */

public class PaymentInquiryBean {

    /**
     * Has no initializer, so getRecord returns null until setRecord runs, and callers must check
     * for null before iterating. setRecord keeps the caller's list itself, so later changes to
     * that list show here.
     */
    private List<RecordBean> record;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Stored independently of record, and nothing keeps it equal to record.size(). It is also an
     * int, so it reads 0 when never set.
     */
    private int total;

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes this
     * bean.
     */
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
     * Static nested, so it can be built without an outer PaymentInquiryBean. Every field is a
     * String, including payFee, age and num, so any numeric use needs parsing. It shares its
     * simple name with PinlvBean.RecordBean, but the two are unrelated classes, so code importing
     * both must qualify them.
     */
    public static class RecordBean {

        private String address;
        private String age;
        private String assaySample;
        private String assayTarget;
        private String bodilySign;
        /**
         * Held as text with no validation. Code deciding on it must compare strings and handle
         * null, for example by calling equals on a constant rather than on this value.
         */
        private String canPay;
        private String checkTarget;
        /**
         * The field and its accessors use this exact spelling, so anything mapping by name must
         * match creeateTime. Times here are plain strings and are never parsed or compared as
         * dates.
         */
        private String creeateTime;
        private String deliveType;
        private String description;
        private String electronicSignature;
        private String hosArea;
        private String hosCode;
        private String hosName;
        private String implDepId;
        private String implDepName;
        private String jzState;
        private String jzType;
        private String ledgerName;
        private String ledgerNo;
        private String medicalHistory;
        private String num;
        private String openDepId;
        private String openDepName;
        private String openDocId;
        private String openDocName;
        private String patientFlow;
        private String patientId;
        private String patientName;
        /**
         * Kept as text, so fees must be parsed before totalling. For example, "12.50" and "7.50"
         * become 12.5 and 7.5 for a sum of 20.0, whereas adding the strings would concatenate them
         * to "12.507.50".
         */
        private String payFee;
        /**
         * Text with no allowed set of values enforced here; any value, null included, is stored as
         * given.
         */
        private String payState;
        private String payTime;
        private String paymentType;
        private String projectType;
        private String sex;

        /**
         * The getters are grouped before the setters in this class. Each returns its field
         * unchanged, and null when it was never set.
         */
        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getAssaySample() {
            return assaySample;
        }

        public String getAssayTarget() {
            return assayTarget;
        }

        public String getBodilySign() {
            return bodilySign;
        }

        public String getCanPay() {
            return canPay;
        }

        public String getCheckTarget() {
            return checkTarget;
        }

        public String getCreeateTime() {
            return creeateTime;
        }

        public String getDeliveType() {
            return deliveType;
        }

        public String getDescription() {
            return description;
        }

        public String getElectronicSignature() {
            return electronicSignature;
        }

        public String getHosArea() {
            return hosArea;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosName() {
            return hosName;
        }

        public String getImplDepId() {
            return implDepId;
        }

        public String getImplDepName() {
            return implDepName;
        }

        public String getJzState() {
            return jzState;
        }

        public String getJzType() {
            return jzType;
        }

        public String getLedgerName() {
            return ledgerName;
        }

        public String getLedgerNo() {
            return ledgerNo;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public String getNum() {
            return num;
        }

        public String getOpenDepId() {
            return openDepId;
        }

        public String getOpenDepName() {
            return openDepName;
        }

        public String getOpenDocId() {
            return openDocId;
        }

        public String getOpenDocName() {
            return openDocName;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPayFee() {
            return payFee;
        }

        public String getPayState() {
            return payState;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Each setter stores its argument as given, with no trimming, validation or copying.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAssaySample(String assaySample) {
            this.assaySample = assaySample;
        }

        public void setAssayTarget(String assayTarget) {
            this.assayTarget = assayTarget;
        }

        public void setBodilySign(String bodilySign) {
            this.bodilySign = bodilySign;
        }

        public void setCanPay(String canPay) {
            this.canPay = canPay;
        }

        public void setCheckTarget(String checkTarget) {
            this.checkTarget = checkTarget;
        }

        public void setCreeateTime(String creeateTime) {
            this.creeateTime = creeateTime;
        }

        public void setDeliveType(String deliveType) {
            this.deliveType = deliveType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setElectronicSignature(String electronicSignature) {
            this.electronicSignature = electronicSignature;
        }

        public void setHosArea(String hosArea) {
            this.hosArea = hosArea;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setImplDepId(String implDepId) {
            this.implDepId = implDepId;
        }

        public void setImplDepName(String implDepName) {
            this.implDepName = implDepName;
        }

        public void setJzState(String jzState) {
            this.jzState = jzState;
        }

        public void setJzType(String jzType) {
            this.jzType = jzType;
        }

        public void setLedgerName(String ledgerName) {
            this.ledgerName = ledgerName;
        }

        public void setLedgerNo(String ledgerNo) {
            this.ledgerNo = ledgerNo;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOpenDepId(String openDepId) {
            this.openDepId = openDepId;
        }

        public void setOpenDepName(String openDepName) {
            this.openDepName = openDepName;
        }

        public void setOpenDocId(String openDocId) {
            this.openDocId = openDocId;
        }

        public void setOpenDocName(String openDocName) {
            this.openDocName = openDocName;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * Accepts any text, including an empty string or one with a currency sign. Parsing
         * failures only surface where callers parse it.
         */
        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
