/*
 * Holds text for a check upload: a checkProFlow string, a check target, medical history, bodily
 * signs and a free description. Each value is stored and returned unchanged by its setter and
 * getter, so unset fields read null and no length or format is enforced.
 */
package com.jk51.clouddoc.bean;

public class CheckUploadBean {
    private String checkProFlow;
    private String checkTarget;
    private String medicalHistory;
    private String bodilySign;
    private String description;

    public String getBodilySign() {
        return bodilySign;
    }

    public String getCheckProFlow() {
        return checkProFlow;
    }

    public String getCheckTarget() {
        return checkTarget;
    }

    public String getDescription() {
        return description;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setBodilySign(String bodilySign) {
        this.bodilySign = bodilySign;
    }

    public void setCheckProFlow(String checkProFlow) {
        this.checkProFlow = checkProFlow;
    }

    public void setCheckTarget(String checkTarget) {
        this.checkTarget = checkTarget;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }
}
