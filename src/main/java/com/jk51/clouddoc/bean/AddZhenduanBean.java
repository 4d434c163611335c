/*
 * Plain mutable holder for one diagnosis entry: a code, a mark, a name, a diagnosis type, a
 * separate type string and a selection flag. Every field is read and written only through its
 * matching getter and setter, with no checks or conversion, so any value, including null, is
 * stored as given.
 */
package com.jk51.clouddoc.bean;

public class AddZhenduanBean {

    private String diagnosisCode;
    private String diagnosisMark;
    private String diagnosisName;
    private String diagnosisType;
    /**
     * Starts false, so a new entry reads as unselected until setSelect(true) is called.
     */
    private boolean select = false;
    private String type;

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public String getDiagnosisMark() {
        return diagnosisMark;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public String getDiagnosisType() {
        return diagnosisType;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public void setDiagnosisMark(String diagnosisMark) {
        this.diagnosisMark = diagnosisMark;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }
}
