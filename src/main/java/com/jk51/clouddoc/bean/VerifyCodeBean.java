/*
 * Carries a status code, a message and a DataBean holding one verification code string. The class,
 * its nested class and every accessor are final, so none can be subclassed or overridden. Neither
 * class implements Serializable.
 */
package com.jk51.clouddoc.bean;

public final class VerifyCodeBean {

    private DataBean data;
    private int rspCode;
    private String rspMsg;

    public final DataBean getData() {
            return data;
        }

    public final int getRspCode() {
            return rspCode;
        }

    public final String getRspMsg() {
            return rspMsg;
        }

    public final void setData(DataBean data) {
            this.data = data;

        }

    public final void setRspCode(int rspCode) {
            this.rspCode = rspCode;
        }

    public final void setRspMsg(String rspMsg) {
            this.rspMsg = rspMsg;
        }

    public static final class DataBean {

        private String verificationCode;

        public final String getVerificationCode() {
                return verificationCode;
            }

        public final void setVerificationCode(String verificationCode) {
                this.verificationCode = verificationCode;
            }
    }
}
