/*
 * Holds a response code, a message and a list of person records whose fields are all strings, with
 * plain accessors only; nothing is validated or copied.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * Declared final with final accessors, so no subclass can override how values are stored or
 * returned; it does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
public final class PatientInfoByMobileBean {

    /**
     * Reads 0 when never set, exactly as an explicit 0 would.
     */
    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public final int getRspCode() {
        return rspCode;
    }

    public final void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public final String getRspMsg() {
        return rspMsg;
    }

    public final void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public final List<RecordBean> getRecord() {
        return record;
    }

    public final void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Unrelated to NoVisitModule.RecordBean despite the same simple name.
     */
    public static final class RecordBean {

        private String idnum;
        private String sex;
        private String idtype;
        private String userName;
        private String name;
        private String patientFlow;

        public final String getIdnum() {
            return idnum;
        }

        public final void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public final String getSex() {
            return sex;
        }

        public final void setSex(String sex) {
            this.sex = sex;
        }

        public final String getIdtype() {
            return idtype;
        }

        public final void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public final String getUserName() {
            return userName;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPatientFlow() {
            return patientFlow;
        }

        public final void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }
    }
}
