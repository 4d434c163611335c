/*
 * Holds four text values about a diagnosis (a code, a mark, a name and a type), each read and
 * written through a plain getter and setter pair with no checks or conversion.
 */
package com.jk51.clouddoc.bean;

public class PostZhenduanBean {

    /**
     * Every field starts as null and stays null until its setter runs, and the setters store null
     * or empty text unchanged.
     */
    private String diagnosisCode;
    private String diagnosisMark;
    private String diagnosisName;
    private String diagnosisType;

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getDiagnosisMark() {
        return diagnosisMark;
    }

    public void setDiagnosisMark(String diagnosisMark) {
        this.diagnosisMark = diagnosisMark;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }
}
