/*
 * Holds an int status code, a message, a total and a list of plain strings, with total stored
 * independently of the list's size and the list kept by reference; ints read 0 and the list null
 * until set.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class HistoryTimeListBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    private List<String> record;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public List<String> getRecord() {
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

    public void setRecord(List<String> record) {
        this.record = record;
    }
}
