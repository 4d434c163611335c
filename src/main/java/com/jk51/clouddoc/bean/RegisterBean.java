/*
 * Holds an rspCode, an rspMsg and a DataBean carrying three strings, patientFlow, password and
 * mobile. Each accessor reads or writes one field.
 */
package com.jk51.clouddoc.bean;

/**
 * The class and its nested DataBean are both final, so neither can be subclassed. The final
 * modifiers on their methods therefore add no further restriction.
 */
public final class RegisterBean {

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

        /**
         * All three DataBean fields are null until set, and no setter checks their format or
         * whether they are empty.
         */
        private String patientFlow;
        private String password;
        private String mobile;

        public final String getPatientFlow() {
            return patientFlow;
        }

        public final String getPassword() {
            return password;
        }

        public final String getMobile() {
            return mobile;
        }

        public final void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
