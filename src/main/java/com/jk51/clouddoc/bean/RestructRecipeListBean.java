/*
 * Represents one prescription detail line, tying a drug item to its recipe, case and patient
 * through String id fields, with dosing text such as frequence, days and useCount alongside. Only
 * drugNumber and seq are int, and they default to 0 when unset. All the others are Strings that
 * default to null. The accessors only store and return values, so ordering lines by seq or
 * totalling quantities is left to callers.
 */
package com.jk51.clouddoc.bean;

public class RestructRecipeListBean {
    private String caseFlow;
    private String createDateTime;
    private String createUserFlow;
    /**
     * Kept as text, like useCount, so any arithmetic with them, for example multiplying "3" by "2"
     * to get 6, needs both parsed to numbers first.
     */
    private String days;
    /**
     * Only a stored String flag. Nothing here filters on it, so a line marked deleted is still
     * returned in full by every getter.
     */
    private String deleteMark;
    private String doctorAdvice;
    private String dosage;
    private String drugCode;
    private String drugItemFlow;
    private String drugName;
    /**
     * A primitive int, unlike the String drugNumber in the patient case bean, so an unset count
     * reads 0 and no quantity above Integer.MAX_VALUE can be held.
     */
    private int drugNumber;
    private String frequence;
    private String orderDosage;
    private String packUnit;
    private String patientFlow;
    /**
     * Price, unitPrice and orderDosage are all text, so a line total has to parse these and
     * combine them with the int drugNumber.
     */
    private String price;
    private String recipeCode;
    private String recipeDetailsFlow;
    private String recipeFlow;
    private String recipeName;
    private String reservcode;
    /**
     * Being an int, sorting lines by seq compares numbers, so 2 comes before 10; an unset seq is 0
     * and sorts ahead of every positive value.
     */
    private int seq;
    private String specification;
    private String type;
    private String unitPrice;
    private String useCount;

    public String getCaseFlow() {
        return caseFlow;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getCreateUserFlow() {
        return createUserFlow;
    }

    public String getDays() {
        return days;
    }

    public String getDeleteMark() {
        return deleteMark;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public String getDrugItemFlow() {
        return drugItemFlow;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getDrugNumber() {
        return drugNumber;
    }

    public String getFrequence() {
        return frequence;
    }

    public String getOrderDosage() {
        return orderDosage;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getPrice() {
        return price;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public String getRecipeDetailsFlow() {
        return recipeDetailsFlow;
    }

    public String getRecipeFlow() {
        return recipeFlow;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getReservcode() {
        return reservcode;
    }

    public int getSeq() {
        return seq;
    }

    public String getSpecification() {
        return specification;
    }

    public String getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUseCount() {
        return useCount;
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

    public void setDays(String days) {
        this.days = days;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setDrugItemFlow(String drugItemFlow) {
        this.drugItemFlow = drugItemFlow;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugNumber(int drugNumber) {
        this.drugNumber = drugNumber;
    }

    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    public void setOrderDosage(String orderDosage) {
        this.orderDosage = orderDosage;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecipeCode(String recipeCode) {
        this.recipeCode = recipeCode;
    }

    public void setRecipeDetailsFlow(String recipeDetailsFlow) {
        this.recipeDetailsFlow = recipeDetailsFlow;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public void setReservcode(String reservcode) {
        this.reservcode = reservcode;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }
}
