/*
 * Carries one row of a patient case that can mix a diagnosis, a lab test, an exam and a
 * prescription line, each group keyed by its own id field, all held flat behind getter and setter
 * pairs. Only chargePrice is numeric, a double that defaults to 0.0. Every other amount, including
 * price, unitPrice and drugNumber, is text. The accessors do no checks, so a field never set reads
 * back as null.
 */
package com.jk51.clouddoc.bean;

/**
 * Fields from different groups sit side by side with nothing linking them, so a row filled only
 * with drug data still returns null for every lab and exam field.
 */
public class RestructPatientCaseBean {
    /**
     * Held as text, so ordering rows by it compares characters and matches time order only when
     * every value shares one zero-padded format.
     */
    private String applicationDate;//检查申请时间
    private String assayInfoFlow;//	化验Id
    private String assayProName;//	化验名称
    private String assayTypeName;//	化验类型名称
    private String caseFlow;//	病例Id
    /**
     * A primitive double, so an unset charge reads 0.0 and cannot be told apart from a real zero
     * charge. Binary floating point also means sums such as 0.1 + 0.2 come out as
     * 0.30000000000000004.
     */
    private double chargePrice;//收费
    private String checkInfoFlow;//	检查Id
    private String checkProName;//	检查名称
    private String checkTypeName;//	检查类型名称
    private String clcs;//处理措施
    private String createDateTime;//	创建时间
    private String diagnosisName;//	诊断
    private String dosage;    //剂量
    private String drugItemFlow;//	药品Id
    private String drugName;//	药品名称
    /**
     * The count is text here, whereas the recipe list bean stores drugNumber as an int, so copying
     * between the two needs Integer.parseInt one way and String.valueOf the other.
     */
    private String drugNumber;//	药品数量
    private String packUnit;//包装单位
    /**
     * Unlike chargePrice, this price is a String, so arithmetic on it, or mixing it with
     * chargePrice, needs parsing first.
     */
    private String price;// 单价
    private String recipeDetailsFlow;//处方明细Id
    private String recipeFlow;// 处方
    private String recipeName;//处方药
    private String reservcode;//	商户Id
    private String specification;//规格
    /**
     * The 0 versus greater-than-0 rule lives only in text because the field is a String. A caller
     * must parse it before comparing, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric input.
     */
    private String type;//是否处方，0为未处方，>0为已处方
    /**
     * Has no note like its neighbours and is a separate field from price. The two setters are
     * independent, so nothing keeps the two values equal.
     */
    private String unitPrice;
    private String xbs;//现病史
    private String zs;//主诉

    public String getApplicationDate() {
        return applicationDate;
    }

    public String getAssayInfoFlow() {
        return assayInfoFlow;
    }

    public String getAssayProName() {
        return assayProName;
    }

    public String getAssayTypeName() {
        return assayTypeName;
    }

    public String getCaseFlow() {
        return caseFlow;
    }

    public double getChargePrice() {
        return chargePrice;
    }

    public String getCheckInfoFlow() {
        return checkInfoFlow;
    }

    public String getCheckProName() {
        return checkProName;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public String getClcs() {
        return clcs;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugItemFlow() {
        return drugItemFlow;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugNumber() {
        return drugNumber;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public String getPrice() {
        return price;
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

    public String getSpecification() {
        return specification;
    }

    public String getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getXbs() {
        return xbs;
    }

    public String getZs() {
        return zs;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public void setAssayInfoFlow(String assayInfoFlow) {
        this.assayInfoFlow = assayInfoFlow;
    }

    public void setAssayProName(String assayProName) {
        this.assayProName = assayProName;
    }

    public void setAssayTypeName(String assayTypeName) {
        this.assayTypeName = assayTypeName;
    }

    public void setCaseFlow(String caseFlow) {
        this.caseFlow = caseFlow;
    }

    /**
     * Accepts any double, including negative values or NaN, without checking, and getChargePrice
     * hands back exactly what was stored.
     */
    public void setChargePrice(double chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setCheckInfoFlow(String checkInfoFlow) {
        this.checkInfoFlow = checkInfoFlow;
    }

    public void setCheckProName(String checkProName) {
        this.checkProName = checkProName;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public void setClcs(String clcs) {
        this.clcs = clcs;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugItemFlow(String drugItemFlow) {
        this.drugItemFlow = drugItemFlow;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugNumber(String drugNumber) {
        this.drugNumber = drugNumber;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * Stores the text as given; no value is checked against the 0 or greater-than-0 convention
     * noted on the field.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setXbs(String xbs) {
        this.xbs = xbs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
