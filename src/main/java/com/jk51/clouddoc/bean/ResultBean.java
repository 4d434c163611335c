/*
 * Wraps a response as a status code, a message, a total count and a data payload held as one
 * String, so any structured content in data must be parsed by the caller.
 */
package com.jk51.clouddoc.bean;

public class ResultBean {
    private String data;
    private int rspCode;
    private String rspMsg;
    /**
     * Unset int fields read 0, so rspCode and total of 0 may mean either a real zero or that the
     * setter was never called.
     */
    private int total;

    public String getData() {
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

    public void setData(String data) {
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
