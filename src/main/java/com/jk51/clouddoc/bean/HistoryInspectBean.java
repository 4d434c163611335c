/*
 * Holds inspection results as two levels of lists: a top-level object with an int status code, a
 * message, a total and a list of RecordBean entries. Each RecordBean carries twenty String fields
 * plus a list of AssayResultsBean rows of six Strings. All classes are mutable holders whose
 * setters store the given value or list reference and whose getters return it unchanged. Nothing
 * derives total from the list, and lists stay null until set, so callers walking record and then
 * assayResults must check for null at each level.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class HistoryInspectBean {

    private int rspCode;
    private String rspMsg;
    /**
     * Independent of record's size; setting total to 10 while record holds 3 entries leaves both
     * values exactly as given.
     */
    private int total;
    /**
     * Stored by reference, so changes made to the caller's list after setRecord show through
     * getRecord.
     */
    private List<RecordBean> record;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordBean> getRecord() {
        return record;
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

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested class; every scalar field is a String, so any numeric or date use of these
     * values requires parsing by the caller.
     */
    public static class RecordBean {

        private String age;
        private String assayInfoFlow;
        private String patientIdnum;
        private String sex;
        private String jzlsh;
        private String jyxm;
        private String bgrgh;
        private String bgrq;
        private String hoscode;
        private String patientName;
        private String jyrq;
        /**
         * reportFlow also appears on each AssayResultsBean; the two are set separately, and
         * nothing checks that a row's reportFlow matches its parent record.
         */
        private String reportFlow;
        private String jyybh;
        private String sqrq;
        private String sjysqm;
        private String hdr;
        private String patientFlow;
        private String hosname;
        private String bgrxm;
        private String sqksmc;
        /**
         * Null until setAssayResults runs; the list is kept by reference and its order is whatever
         * the caller supplied.
         */
        private List<AssayResultsBean> assayResults;

        public String getAge() {
            return age;
        }

        public String getAssayInfoFlow() {
            return assayInfoFlow;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public String getSex() {
            return sex;
        }

        public String getJzlsh() {
            return jzlsh;
        }

        public String getJyxm() {
            return jyxm;
        }

        public String getBgrgh() {
            return bgrgh;
        }

        public String getBgrq() {
            return bgrq;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getJyrq() {
            return jyrq;
        }

        public String getReportFlow() {
            return reportFlow;
        }

        public String getJyybh() {
            return jyybh;
        }

        public String getSqrq() {
            return sqrq;
        }

        public String getHdr() {
            return hdr;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getHosname() {
            return hosname;
        }

        public List<AssayResultsBean> getAssayResults() {
            return assayResults;
        }

        /**
         * Accessors for sjysqm, bgrxm and sqksmc are grouped apart from the others but behave the
         * same way.
         */
        public String getSjysqm() {
            return sjysqm;
        }

        public void setSjysqm(String sjysqm) {
            this.sjysqm = sjysqm;
        }

        public String getBgrxm() {
            return bgrxm;
        }

        public void setBgrxm(String bgrxm) {
            this.bgrxm = bgrxm;
        }

        public String getSqksmc() {
            return sqksmc;
        }

        public void setSqksmc(String sqksmc) {
            this.sqksmc = sqksmc;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAssayInfoFlow(String assayInfoFlow) {
            this.assayInfoFlow = assayInfoFlow;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setJzlsh(String jzlsh) {
            this.jzlsh = jzlsh;
        }

        public void setJyxm(String jyxm) {
            this.jyxm = jyxm;
        }

        public void setBgrgh(String bgrgh) {
            this.bgrgh = bgrgh;
        }

        public void setBgrq(String bgrq) {
            this.bgrq = bgrq;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setJyrq(String jyrq) {
            this.jyrq = jyrq;
        }

        public void setReportFlow(String reportFlow) {
            this.reportFlow = reportFlow;
        }

        public void setJyybh(String jyybh) {
            this.jyybh = jyybh;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        public void setHdr(String hdr) {
            this.hdr = hdr;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        /**
         * Replaces the nested list reference; passing null clears the rows.
         */
        public void setAssayResults(List<AssayResultsBean> assayResults) {
            this.assayResults = assayResults;
        }

        /**
         * Static nested row type of six Strings; all values stay text, and no method compares one
         * field against another.
         */
        public static class AssayResultsBean {

            private String resultFlow;
            private String jybgjg;
            private String yjxmmc;
            private String jyycbz;
            private String ckz;
            private String reportFlow;

            public String getResultFlow() {
                return resultFlow;
            }

            public String getJybgjg() {
                return jybgjg;
            }

            public String getYjxmmc() {
                return yjxmmc;
            }

            public String getJyycbz() {
                return jyycbz;
            }

            public String getCkz() {
                return ckz;
            }

            public String getReportFlow() {
                return reportFlow;
            }

            public void setResultFlow(String resultFlow) {
                this.resultFlow = resultFlow;
            }

            public void setJybgjg(String jybgjg) {
                this.jybgjg = jybgjg;
            }

            public void setYjxmmc(String yjxmmc) {
                this.yjxmmc = yjxmmc;
            }

            public void setJyycbz(String jyycbz) {
                this.jyycbz = jyycbz;
            }

            public void setCkz(String ckz) {
                this.ckz = ckz;
            }

            public void setReportFlow(String reportFlow) {
                this.reportFlow = reportFlow;
            }
        }
    }
}
