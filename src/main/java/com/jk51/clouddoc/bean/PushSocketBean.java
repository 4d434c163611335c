/*
 * Groups seven text values naming an expert, a business flow, a schedule flow, a visit state, a
 * patient and visit times, each behind a plain getter and setter. The setters store values as
 * given with no validation, so the object can be filled field by field in any order.
 */
package com.jk51.clouddoc.bean;

public class PushSocketBean {

    private String expertName;
    private String businessFlow;
    private String scheduleFlow;
    private String expertFlow;
    private String visitState;
    /**
     * patient is a single String rather than a nested object, so any structure inside it is left
     * for the caller to interpret.
     */
    private String patient;
    private String visitTimes;

    public String getBusinessFlow() {
        return businessFlow;
    }

    public String getExpertFlow() {
        return expertFlow;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getPatient() {
        return patient;
    }

    public String getScheduleFlow() {
        return scheduleFlow;
    }

    public String getVisitState() {
        return visitState;
    }

    public String getVisitTimes() {
        return visitTimes;
    }

    public void setBusinessFlow(String businessFlow) {
        this.businessFlow = businessFlow;
    }

    public void setExpertFlow(String expertFlow) {
        this.expertFlow = expertFlow;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public void setScheduleFlow(String scheduleFlow) {
        this.scheduleFlow = scheduleFlow;
    }

    public void setVisitState(String visitState) {
        this.visitState = visitState;
    }

    public void setVisitTimes(String visitTimes) {
        this.visitTimes = visitTimes;
    }
}
