/*
 * Has the same response code, message and total header as the other beans here, but its payload is
 * a single String, not a list or nested object. Any structure inside data is left for the caller
 * to interpret.
 */
package com.jk51.clouddoc.bean;

public class JixingBean {

    private int rspCode;
    private String rspMsg;
    private int total;
    private String data;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
