/*
 * Carries nine text values about a patient and a visit, each exposed through an unchecked getter
 * and setter pair. Nothing ties the fields together: setting mobile does not touch patientId, and
 * any mix of set and unset fields is allowed. A reader must therefore check each value it needs
 * for null.
 */
package com.jk51.clouddoc.bean;

public class PushMsgBean {

    /**
     * type is free text, and no fixed set of values is enforced here, so any string, including
     * null, is stored as given.
     */
    private String type;
    private String patientIdnum;
    private String mobile;
    private String patientFlow;
    private String reservcode;
    private String schcode;
    /**
     * visitTimes is held as text, not a number, so a caller that needs arithmetic must parse it
     * and handle null or non-numeric content.
     */
    private String visitTimes;
    private String patientId;
    private String patientName;

    public String getMobile() {
        return mobile;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientIdnum() {
        return patientIdnum;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getReservcode() {
        return reservcode;
    }

    public String getSchcode() {
        return schcode;
    }

    public String getType() {
        return type;
    }

    public String getVisitTimes() {
        return visitTimes;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientIdnum(String patientIdnum) {
        this.patientIdnum = patientIdnum;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setReservcode(String reservcode) {
        this.reservcode = reservcode;
    }

    public void setSchcode(String schcode) {
        this.schcode = schcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisitTimes(String visitTimes) {
        this.visitTimes = visitTimes;
    }
}
