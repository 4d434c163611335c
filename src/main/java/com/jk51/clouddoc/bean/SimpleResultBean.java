/*
 * Holds a bare reply made of a code, a message and a total. The two ints read 0 until set, and
 * rspMsg reads null.
 */
package com.jk51.clouddoc.bean;

public class SimpleResultBean {
    private int rspCode;
    private String rspMsg;
    private int total;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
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
