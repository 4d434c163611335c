/*
 * Holds an int status code, a message and a list of RecordBean entries, each pairing a reservcode
 * with a time string; fields read 0 or null until set, and the list is stored and returned by
 * reference.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class HistoryCaseTimeListBean {

    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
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

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {

        private String reservcode;
        /**
         * Time is plain text, so ordering records by it needs parsing first; nothing here sorts or
         * validates it.
         */
        private String time;

        public String getReservcode() {
            return reservcode;
        }

        public String getTime() {
            return time;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
