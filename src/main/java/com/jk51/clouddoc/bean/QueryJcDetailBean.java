/*
 * Models a response of rspCode, rspMsg and one nested DataBean whose fifteen text fields describe
 * a single record, including patient, department and several flow identifiers. There is no list
 * level: each response carries at most one DataBean, which is null until setData runs. All values
 * are strings stored exactly as given, with no parsing.
 */
package com.jk51.clouddoc.bean;

public class QueryJcDetailBean {

    /**
     * An unset rspCode reads as 0 because it is a primitive int, so callers cannot tell a missing
     * code from an explicit 0.
     */
    private int rspCode;
    private String rspMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Static nested class, so it can be instantiated without a QueryJcDetailBean and attached
     * later through setData.
     */
    public static class DataBean {

        private String patientName;
        private String age;
        private String sex;
        private String reportFlow;
        private String patientFlow;
        private String checkInfoFlow;
        private String hoscode;
        /**
         * jcrq and jcbgrq are kept as raw strings with no format imposed, so comparing or ordering
         * them needs parsing by the caller.
         */
        private String jcrq;
        private String jcbgrq;
        private String depCode;
        private String depName;
        private String jcxm;
        private String jcbw;
        /**
         * Each of these fields defaults to null, and the setters store null or empty text
         * unchanged, so a partially filled DataBean is a valid state here.
         */
        private String jcysgh;
        private String yxid;

        public String getAge() {
            return age;
        }

        public String getCheckInfoFlow() {
            return checkInfoFlow;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getDepName() {
            return depName;
        }

        /**
         * Returns whatever was last set, or null, with no lookup or normalisation.
         */
        public String getHoscode() {
            return hoscode;
        }

        public String getJcbgrq() {
            return jcbgrq;
        }

        public String getJcbw() {
            return jcbw;
        }

        public String getJcrq() {
            return jcrq;
        }

        public String getJcxm() {
            return jcxm;
        }

        public String getJcysgh() {
            return jcysgh;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getReportFlow() {
            return reportFlow;
        }

        public String getSex() {
            return sex;
        }

        public String getYxid() {
            return yxid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCheckInfoFlow(String checkInfoFlow) {
            this.checkInfoFlow = checkInfoFlow;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setJcbgrq(String jcbgrq) {
            this.jcbgrq = jcbgrq;
        }

        public void setJcbw(String jcbw) {
            this.jcbw = jcbw;
        }

        public void setJcrq(String jcrq) {
            this.jcrq = jcrq;
        }

        public void setJcxm(String jcxm) {
            this.jcxm = jcxm;
        }

        public void setJcysgh(String jcysgh) {
            this.jcysgh = jcysgh;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setReportFlow(String reportFlow) {
            this.reportFlow = reportFlow;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setYxid(String yxid) {
            this.yxid = yxid;
        }
    }
}
