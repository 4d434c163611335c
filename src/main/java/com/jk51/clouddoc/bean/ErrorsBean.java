/*
 * Holds a response code and message, both as Strings, in a final class whose accessors are also
 * final; unlike the int rspCode in the other beans here, this code is text.
 */
package com.jk51.clouddoc.bean;

public final class ErrorsBean {

      private String rspCode;

      private String rspMsg;

    public final String getRspCode() {
        return rspCode;
    }

    public final String getRspMsg() {
        return rspMsg;
    }

    public final void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public final void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }
}
