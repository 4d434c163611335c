/*
 * Holds one check-report result: a top-level object with an int status code, a message, a total
 * and a single DataBean of twenty-three String fields. Both classes are mutable holders with
 * implicit default constructors and getters and setters that store and return values unchanged,
 * with no parsing or validation. The int fields read as 0 and the references as null until set.
 */
package com.jk51.clouddoc.bean;

public class HistoryCheckBean {

    /**
     * A single DataBean, not a list; null until setData runs, and getData returns that same object
     * rather than a copy.
     */
    private DataBean data;
    private int rspCode;
    private String rspMsg;
    /**
     * Set on its own and never tied to data, which holds at most one record here, so a total of 4
     * alongside one DataBean is stored as given.
     */
    private int total;

    public DataBean getData() {
        return data;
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
     * Replaces any previous DataBean reference; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested class, creatable without an outer instance; every field is a String, including
     * age and sex, so any numeric or coded use requires parsing by callers.
     */
    public static class DataBean {

        /**
         * reportFlow and patientFlow also appear in HistoryInspectBean's records; nothing here
         * links or compares them.
         */
        private String reportFlow;
        private String checkInfoFlow;
        private String age;
        private String bgysqm;
        private String depName;
        private String jcjgdm;
        private String jclb;
        private String sex;
        private String depCode;
        private String jzlsh;
        private String jcxm;
        /**
         * Each abbreviated field is stored exactly as set; no method interprets, trims or
         * reformats them.
         */
        private String jcbgrq;
        private String shysqm;
        private String jcbgjgzgts;
        private String patientFlow;
        private String yxid;
        private String jcbgjgkgsj;
        private String hoscode;
        private String patientName;
        private String jcbw;
        private String jcrq;
        private String jcysgh;
        private String hosname;

        public String getReportFlow() {
            return reportFlow;
        }

        public String getCheckInfoFlow() {
            return checkInfoFlow;
        }

        public String getAge() {
            return age;
        }

        public String getBgysqm() {
            return bgysqm;
        }

        public String getDepName() {
            return depName;
        }

        public String getJcjgdm() {
            return jcjgdm;
        }

        public String getJclb() {
            return jclb;
        }

        public String getSex() {
            return sex;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getJzlsh() {
            return jzlsh;
        }

        public String getJcxm() {
            return jcxm;
        }

        public String getJcbgrq() {
            return jcbgrq;
        }

        public String getShysqm() {
            return shysqm;
        }

        public String getJcbgjgzgts() {
            return jcbgjgzgts;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getYxid() {
            return yxid;
        }

        public String getJcbgjgkgsj() {
            return jcbgjgkgsj;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getJcbw() {
            return jcbw;
        }

        public String getJcrq() {
            return jcrq;
        }

        public String getJcysgh() {
            return jcysgh;
        }

        public String getHosname() {
            return hosname;
        }

        public void setReportFlow(String reportFlow) {
            this.reportFlow = reportFlow;
        }

        public void setCheckInfoFlow(String checkInfoFlow) {
            this.checkInfoFlow = checkInfoFlow;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBgysqm(String bgysqm) {
            this.bgysqm = bgysqm;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setJcjgdm(String jcjgdm) {
            this.jcjgdm = jcjgdm;
        }

        public void setJclb(String jclb) {
            this.jclb = jclb;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public void setJzlsh(String jzlsh) {
            this.jzlsh = jzlsh;
        }

        public void setJcxm(String jcxm) {
            this.jcxm = jcxm;
        }

        public void setJcbgrq(String jcbgrq) {
            this.jcbgrq = jcbgrq;
        }

        public void setShysqm(String shysqm) {
            this.shysqm = shysqm;
        }

        public void setJcbgjgzgts(String jcbgjgzgts) {
            this.jcbgjgzgts = jcbgjgzgts;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setYxid(String yxid) {
            this.yxid = yxid;
        }

        public void setJcbgjgkgsj(String jcbgjgkgsj) {
            this.jcbgjgkgsj = jcbgjgkgsj;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setJcbw(String jcbw) {
            this.jcbw = jcbw;
        }

        public void setJcrq(String jcrq) {
            this.jcrq = jcrq;
        }

        public void setJcysgh(String jcysgh) {
            this.jcysgh = jcysgh;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }
    }
}
