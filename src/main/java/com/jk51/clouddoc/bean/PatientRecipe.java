/*
 * Holds one record of twenty fields with plain getters and setters: nineteen are strings and
 * validDays is a nullable Integer. No method computes, parses or cross-checks any value, so
 * expiryDate, validDays and the create and update fields stay whatever the caller last set.
 */
package com.jk51.clouddoc.bean;

/**
 * Does not implement Serializable, unlike the classes in NoVisitModule, so Java serialization of
 * an instance throws NotSerializableException.
 */
public class PatientRecipe {

    /**
     * Names such as bqwdxcqfybz and xdbbbz are kept as they stand; any mapper that matches by
     * property name needs exactly this spelling.
     */
    private String bqwdxcqfybz;
    private String caseFlow;
    private String createDateTime;
    private String createUserFlow;
    /**
     * A string, not a boolean, so any check on it is a string comparison, and null means unset.
     */
    private String deleteMark;
    private String diseaseType;
    private String electronicSignature;
    /**
     * Not derived from createDateTime and validDays, so a record can hold an expiryDate that
     * disagrees with them.
     */
    private String expiryDate;
    private String hoscode;
    private String openDepCode;
    private String openDepName;
    private String patientFlow;
    private String recipeFlow;
    /**
     * Text rather than a number, so totals need parsing first, and a malformed or null value fails
     * only at that point.
     */
    private String recipePrice;
    private String reservcode;
    private String state;
    private String updateDateTime;
    private String updateUserFlow;
    /**
     * Boxed Integer that is null when unset; unboxing it into an int, as in int d =
     * getValidDays(), then throws NullPointerException.
     */
    private Integer validDays;
    private String xdbbbz;

    public String getBqwdxcqfybz() {
        return bqwdxcqfybz;
    }

    public String getCaseFlow() {
        return caseFlow;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getCreateUserFlow() {
        return createUserFlow;
    }

    public String getDeleteMark() {
        return deleteMark;
    }

    public String getDiseaseType() {
        return diseaseType;
    }

    public String getElectronicSignature() {
        return electronicSignature;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHoscode() {
        return hoscode;
    }

    public String getOpenDepCode() {
        return openDepCode;
    }

    public String getOpenDepName() {
        return openDepName;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getRecipeFlow() {
        return recipeFlow;
    }

    public String getRecipePrice() {
        return recipePrice;
    }

    public String getReservcode() {
        return reservcode;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public String getUpdateUserFlow() {
        return updateUserFlow;
    }

    public Integer getValidDays() {
        return validDays;
    }

    public String getXdbbbz() {
        return xdbbbz;
    }

    public void setBqwdxcqfybz(String bqwdxcqfybz) {
        this.bqwdxcqfybz = bqwdxcqfybz;
    }

    public void setCaseFlow(String caseFlow) {
        this.caseFlow = caseFlow;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setCreateUserFlow(String createUserFlow) {
        this.createUserFlow = createUserFlow;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    public void setDiseaseType(String diseaseType) {
        this.diseaseType = diseaseType;
    }

    public void setElectronicSignature(String electronicSignature) {
        this.electronicSignature = electronicSignature;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHoscode(String hoscode) {
        this.hoscode = hoscode;
    }

    public void setOpenDepCode(String openDepCode) {
        this.openDepCode = openDepCode;
    }

    public void setOpenDepName(String openDepName) {
        this.openDepName = openDepName;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public void setRecipePrice(String recipePrice) {
        this.recipePrice = recipePrice;
    }

    public void setReservcode(String reservcode) {
        this.reservcode = reservcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public void setUpdateUserFlow(String updateUserFlow) {
        this.updateUserFlow = updateUserFlow;
    }

    /**
     * Accepts null and any value, including zero or negative numbers; no range is enforced.
     */
    public void setValidDays(Integer validDays) {
        this.validDays = validDays;
    }

    public void setXdbbbz(String xdbbbz) {
        this.xdbbbz = xdbbbz;
    }
}
