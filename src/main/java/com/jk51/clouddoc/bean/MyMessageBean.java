/*
 * Holds a paged message-summary reply: a status code and message, a total count, and a list of
 * RecordBean rows. Each row holds a latest time, a message type and remarks, all stored as given
 * by plain accessors.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class MyMessageBean {

    /**
     * Null until set, and getRecord returns this same list object rather than a copy.
     */
    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;
    /**
     * Stored independently of record. Nothing checks it against the list size, so total 25 with 10
     * rows is accepted as is.
     */
    private int total;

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

    public static class RecordBean {

        private String latestTime;
        /**
         * A String, unlike the int type in MessageInfo. No conversion between the two happens
         * here.
         */
        private String msgType;
        private String remarks;

        public String getLatestTime() {
            return latestTime;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
