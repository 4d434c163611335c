/*
 * Models a response of rspCode, rspMsg and a single DataBean holding ten text fields about one
 * record plus a list of AssayResultBean rows. Each row repeats a reportFlow and adds its own
 * values. A reader goes from getData() to getAssayResult() and then to each row, null-checking at
 * each step, because nothing here creates the nested objects. Fields are stored as given with no
 * parsing or cross-checks.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class QueryJyDetailBean {

    /**
     * Primitive int: an unset rspCode reads as 0, while rspMsg and data read as null.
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

    public static class DataBean {

        private String patientName;
        private String patientIdnum;
        private String jzlsh;
        private String patientFlow;
        private String hoscode;
        private String sqrq;
        private String bgrq;
        private String jyxm;
        private String assayInfoFlow;
        /**
         * reportFlow exists both here and on every AssayResultBean. The fields are independent, so
         * nothing keeps a row's reportFlow equal to its parent's.
         */
        private String reportFlow;
        /**
         * Null until setAssayResult runs. The setter keeps the caller's list reference and the
         * getter hands back that same list, so edits through either side change this DataBean.
         */
        private List<AssayResultBean> assayResult;

        public String getAssayInfoFlow() {
            return assayInfoFlow;
        }

        public List<AssayResultBean> getAssayResult() {
            return assayResult;
        }

        public String getBgrq() {
            return bgrq;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getJyxm() {
            return jyxm;
        }

        public String getJzlsh() {
            return jzlsh;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getReportFlow() {
            return reportFlow;
        }

        public String getSqrq() {
            return sqrq;
        }

        public void setAssayInfoFlow(String assayInfoFlow) {
            this.assayInfoFlow = assayInfoFlow;
        }

        public void setAssayResult(List<AssayResultBean> assayResult) {
            this.assayResult = assayResult;
        }

        public void setBgrq(String bgrq) {
            this.bgrq = bgrq;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setJyxm(String jyxm) {
            this.jyxm = jyxm;
        }

        public void setJzlsh(String jzlsh) {
            this.jzlsh = jzlsh;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setReportFlow(String reportFlow) {
            this.reportFlow = reportFlow;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        /**
         * Static nested class, so result rows can be created with new
         * QueryJyDetailBean.DataBean.AssayResultBean() and collected before calling
         * setAssayResult.
         */
        public static class AssayResultBean {

            private String reportFlow;
            /**
             * All five row fields are strings that default to null. Any numeric meaning in jybgjg
             * or ckz has to be parsed by the caller, for example "4.5" to 4.5.
             */
            private String jybgjg;
            private String yjxmmc;
            private String ckz;
            /**
             * resultFlow is plain text with no uniqueness check, so two rows in one list may carry
             * the same value.
             */
            private String resultFlow;

            public String getCkz() {
                return ckz;
            }

            public String getJybgjg() {
                return jybgjg;
            }

            public String getReportFlow() {
                return reportFlow;
            }

            public String getResultFlow() {
                return resultFlow;
            }

            public String getYjxmmc() {
                return yjxmmc;
            }

            public void setCkz(String ckz) {
                this.ckz = ckz;
            }

            public void setJybgjg(String jybgjg) {
                this.jybgjg = jybgjg;
            }

            public void setReportFlow(String reportFlow) {
                this.reportFlow = reportFlow;
            }

            public void setResultFlow(String resultFlow) {
                this.resultFlow = resultFlow;
            }

            public void setYjxmmc(String yjxmmc) {
                this.yjxmmc = yjxmmc;
            }
        }
    }
}
