/*
 * Gathers string identifiers such as caseFlow, patientFlow, recipeFlow, recipeMainFlow and
 * userFlow, together with diagnosisName, dataSource, reservcode and a list of PatientRecipesBean
 * entries, into one mutable object. Unlike the other beans, it has no rspCode or data wrapper and
 * no nested classes. Each method reads or writes a single field.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class RecipesUploadBean {

    private String caseFlow;
    private String dataSource;
    private String diagnosisName;
    private String patientFlow;
    private String recipeFlow;
    private String recipeMainFlow;
    private String reservcode;
    private String userFlow;
    /**
     * recipeList is null until setRecipeList is called. The setter keeps the caller's list object
     * rather than a copy, so later edits to that list show up here, and getRecipeList hands the
     * same object back.
     */
    private List<PatientRecipesBean> recipeList;

    public String getCaseFlow() {
        return caseFlow;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getRecipeFlow() {
        return recipeFlow;
    }

    public String getRecipeMainFlow() {
        return recipeMainFlow;
    }

    public String getReservcode() {
        return reservcode;
    }

    public String getUserFlow() {
        return userFlow;
    }

    public List<PatientRecipesBean> getRecipeList() {
        return recipeList;
    }

    public void setCaseFlow(String caseFlow) {
        this.caseFlow = caseFlow;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public void setRecipeMainFlow(String recipeMainFlow) {
        this.recipeMainFlow = recipeMainFlow;
    }

    public void setReservcode(String reservcode) {
        this.reservcode = reservcode;
    }

    public void setUserFlow(String userFlow) {
        this.userFlow = userFlow;
    }

    public void setRecipeList(List<PatientRecipesBean> recipeList) {
        this.recipeList = recipeList;
    }

}
