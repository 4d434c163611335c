/*
 * Holds a list response of consultation records: a response code, a message, a total count and a
 * list of RecordBean entries. Each entry carries identifiers, a chat time, complaint text and
 * patient details as strings, plus an int age. No parsing or validation happens here: values go in
 * through setters and come out through getters unchanged.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class IndexConsultBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    /**
     * Null until set. The getter returns the same list object the setter received, so changes made
     * by either holder are shared.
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
     * A separate type from HospitalBean.RecordBean despite having the same simple name, so code
     * using both has to qualify it by its outer class.
     */
    public static class RecordBean {

        private String consultFlow;
        private String chatTime;
        /**
         * Mobile and id numbers are stored as Strings, which keeps leading zeros and any non-digit
         * characters that a numeric type would drop.
         */
        private String patientMobile;
        private String mainSuit;
        private String patientIdnum;
        /**
         * age is the only int in this record. It defaults to 0, so an unset age cannot be told
         * apart from a stored 0.
         */
        private int age;
        private String patientName;
        private String patientFlow;
        private String docname;

        public String getConsultFlow() {
            return consultFlow;
        }

        public void setConsultFlow(String consultFlow) {
            this.consultFlow = consultFlow;
        }

        public String getChatTime() {
            return chatTime;
        }

        public void setChatTime(String chatTime) {
            this.chatTime = chatTime;
        }

        public String getPatientMobile() {
            return patientMobile;
        }

        public void setPatientMobile(String patientMobile) {
            this.patientMobile = patientMobile;
        }

        public String getMainSuit() {
            return mainSuit;
        }

        public void setMainSuit(String mainSuit) {
            this.mainSuit = mainSuit;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public String getDocname() {
            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }
    }
}
