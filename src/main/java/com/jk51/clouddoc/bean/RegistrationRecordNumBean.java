/*
 * Holds four int counters in a DataBean (consultNum, visitNum, hzs and yjzs) next to a top-level
 * int total and the rspCode and rspMsg pair. Each method reads or writes one field.
 */
package com.jk51.clouddoc.bean;

public class RegistrationRecordNumBean {

    private DataBean data;
    /**
     * total sits on the outer bean, not inside DataBean. Nothing computes it from the four
     * counters, so it can differ from their sum: counters of 1, 2, 3 and 4 may sit beside any
     * total.
     */
    private int total;
    private int rspCode;
    private String rspMsg;

    public DataBean getData() {
        return data;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public static class DataBean {

        /**
         * All four counters are ints, so an unset one reads 0 and cannot be told apart from a real
         * zero. The setters also accept negative values.
         */
        private int consultNum;
        private int visitNum;
        private int hzs;
        private int yjzs;

        public int getConsultNum() {
            return consultNum;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public int getHzs() {
            return hzs;
        }

        public int getYjzs() {
            return yjzs;
        }

        public void setConsultNum(int consultNum) {
            this.consultNum = consultNum;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        public void setHzs(int hzs) {
            this.hzs = hzs;
        }

        public void setYjzs(int yjzs) {
            this.yjzs = yjzs;
        }
    }
}
