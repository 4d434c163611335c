/*
 * Wraps one patient-case data bean by reference, so edits other code makes to that bean remain
 * visible through getPatientCase.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.QueryPatientCaseBean;

public class PatientCaseHolder {

    private QueryPatientCaseBean.DataBean patientCase;

    public PatientCaseHolder(QueryPatientCaseBean.DataBean patientCase) {
        this.patientCase = patientCase;
    }

    public QueryPatientCaseBean.DataBean getPatientCase() {
        return patientCase;
    }
}
