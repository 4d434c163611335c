/*
 * Holds a response made of an int data value, an int response code, a message string and an int
 * total, each read and written through a plain getter and setter. Ints read 0 until set and the
 * message reads null.
 */
package com.jk51.clouddoc.bean;

public class ChangeFastReplyBean {
    private int data;
    private int rspCode;
    private String rspMsg;
    private int total;

    public int getData() {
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

    public void setData(int data) {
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
}
